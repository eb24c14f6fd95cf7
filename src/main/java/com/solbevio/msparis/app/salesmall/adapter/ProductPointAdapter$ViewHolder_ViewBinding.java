/*
 * Binds each view field of a ProductPointAdapter.ViewHolder to its view in the item layout, and
 * later clears those fields. The constructor looks up every id under the given source view and
 * stores each result on the held target. unbind() reverses this by nulling the same fields. The
 * binding must be built for a holder before any of its fields is read, and unbind() may run only
 * once after that.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ProductPointAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind() sets this to null, so a second unbind can be
   * detected.
   */
  private ProductPointAdapter.ViewHolder target;

  @UiThread
  public ProductPointAdapter$ViewHolder_ViewBinding(ProductPointAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches below source by id and throws if the id is absent, with the quoted text
    // naming the field in the error. The AsType variants also cast to the given class, so a layout
    // view of another type fails here rather than at first use.
    target.itemView = Utils.findRequiredView(source, R.id.root_layout, "field 'itemView'");
    target.skuIv = Utils.findRequiredViewAsType(source, R.id.point_sku_iv, "field 'skuIv'", ImageView.class);
    // zanRl, like itemView and pointView, is kept as a plain View, so no type is checked for it.
    target.zanRl = Utils.findRequiredView(source, R.id.point_sku__zanRl, "field 'zanRl'");
    target.zanIv = Utils.findRequiredViewAsType(source, R.id.point_sku_zan, "field 'zanIv'", ImageView.class);
    target.enabledIv = Utils.findRequiredViewAsType(source, R.id.point_sku_type, "field 'enabledIv'", ImageView.class);
    target.skuNewTv = Utils.findRequiredViewAsType(source, R.id.point_sku_newTv, "field 'skuNewTv'", TextView.class);
    target.skuZheTv = Utils.findRequiredViewAsType(source, R.id.sku_zhe_Tv2, "field 'skuZheTv'", TextView.class);
    target.skuMunTv = Utils.findRequiredViewAsType(source, R.id.point_sku_munTv, "field 'skuMunTv'", TextView.class);
    target.skuBrandTv = Utils.findRequiredViewAsType(source, R.id.point_sku_brandTv, "field 'skuBrandTv'", TextView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.point_sku_name_Tv, "field 'skuNameTv'", TextView.class);
    target.skuPrice01Tv = Utils.findRequiredViewAsType(source, R.id.point_sku_price01Tv, "field 'skuPrice01Tv'", TextView.class);
    target.skuText1 = Utils.findRequiredViewAsType(source, R.id.point_sku_text1, "field 'skuText1'", TextView.class);
    target.skuText2 = Utils.findRequiredViewAsType(source, R.id.point_sku_text2, "field 'skuText2'", TextView.class);
    target.pointView = Utils.findRequiredView(source, R.id.point_sku_pointLl, "field 'pointView'");
    target.skuPrice02Tv = Utils.findRequiredViewAsType(source, R.id.point_sku_price02Tv, "field 'skuPrice02Tv'", TextView.class);
    target.skuPrice03Tv = Utils.findRequiredViewAsType(source, R.id.point_sku_price03Tv, "field 'skuPrice03Tv'", TextView.class);
    target.itemSkuRl = Utils.findRequiredViewAsType(source, R.id.point_sku_Rl, "field 'itemSkuRl'", RelativeLayout.class);
    target.zheRl = Utils.findRequiredViewAsType(source, R.id.sku_zheRl, "field 'zheRl'", RelativeLayout.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.point_sku_numTv, "field 'numberTv'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.point_sku_tagTv, "field 'tagTv'", TextView.class);
    target.tagTopTv = Utils.findRequiredViewAsType(source, R.id.item_sku_tagTv, "field 'tagTopTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPointAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views, and any later read of these
    // fields sees null.
    target.itemView = null;
    target.skuIv = null;
    target.zanRl = null;
    target.zanIv = null;
    target.enabledIv = null;
    target.skuNewTv = null;
    target.skuZheTv = null;
    target.skuMunTv = null;
    target.skuBrandTv = null;
    target.skuNameTv = null;
    target.skuPrice01Tv = null;
    target.skuText1 = null;
    target.skuText2 = null;
    target.pointView = null;
    target.skuPrice02Tv = null;
    target.skuPrice03Tv = null;
    target.itemSkuRl = null;
    target.zheRl = null;
    target.numberTv = null;
    target.tagTv = null;
    target.tagTopTv = null;
  }
}
