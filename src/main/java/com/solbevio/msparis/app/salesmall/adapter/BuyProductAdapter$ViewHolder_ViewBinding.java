/*
 * Binds each view field of a BuyProductAdapter.ViewHolder to its child view, by resource id,
 * inside the item layout passed as source. The constructor does all the lookups at once, and
 * unbind later drops those references. The two have to be paired: unbind only works once per
 * binding, because the target reference it clears is what marks the binding as live.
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

public class BuyProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null means the bindings were already cleared.
   */
  private BuyProductAdapter.ViewHolder target;

  @UiThread
  public BuyProductAdapter$ViewHolder_ViewBinding(BuyProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error. The AsType variant also casts the view to the given class, so a layout
    // type mismatch fails here rather than later.
    target.itemView = Utils.findRequiredView(source, R.id.root_layout, "field 'itemView'");
    target.skuIv = Utils.findRequiredViewAsType(source, R.id.point_sku_iv, "field 'skuIv'", ImageView.class);
    // zanRl is looked up as a plain View, so no cast check applies to it.
    target.zanRl = Utils.findRequiredView(source, R.id.point_sku__zanRl, "field 'zanRl'");
    target.zanIv = Utils.findRequiredViewAsType(source, R.id.point_sku_zan, "field 'zanIv'", ImageView.class);
    target.enabledIv = Utils.findRequiredViewAsType(source, R.id.point_sku_type, "field 'enabledIv'", ImageView.class);
    target.skuNewTv = Utils.findRequiredViewAsType(source, R.id.point_sku_newTv, "field 'skuNewTv'", TextView.class);
    target.skuMunTv = Utils.findRequiredViewAsType(source, R.id.point_sku_munTv, "field 'skuMunTv'", TextView.class);
    target.skuBrandTv = Utils.findRequiredViewAsType(source, R.id.point_sku_brandTv, "field 'skuBrandTv'", TextView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.point_sku_name_Tv, "field 'skuNameTv'", TextView.class);
    target.skuPrice01Tv = Utils.findRequiredViewAsType(source, R.id.point_sku_price01Tv, "field 'skuPrice01Tv'", TextView.class);
    target.skuText1 = Utils.findRequiredViewAsType(source, R.id.point_sku_text1, "field 'skuText1'", TextView.class);
    target.skuText2 = Utils.findRequiredViewAsType(source, R.id.point_sku_text2, "field 'skuText2'", TextView.class);
    target.skuPrice02Tv = Utils.findRequiredViewAsType(source, R.id.point_sku_price02Tv, "field 'skuPrice02Tv'", TextView.class);
    target.skuPrice03Tv = Utils.findRequiredViewAsType(source, R.id.point_sku_price03Tv, "field 'skuPrice03Tv'", TextView.class);
    target.itemSkuRl = Utils.findRequiredViewAsType(source, R.id.point_sku_Rl, "field 'itemSkuRl'", RelativeLayout.class);
    target.zheRl = Utils.findRequiredViewAsType(source, R.id.sku_zheRl, "field 'zheRl'", RelativeLayout.class);
    target.skuZheTv = Utils.findRequiredViewAsType(source, R.id.sku_zhe_Tv2, "field 'skuZheTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.point_sku_numTv, "field 'numberTv'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.point_sku_tagTv, "field 'tagTv'", TextView.class);
    target.tagTopTv = Utils.findRequiredViewAsType(source, R.id.item_sku_tagTv, "field 'tagTopTv'", TextView.class);
  }

  /**
   * Clears the target before nulling the fields, so a second call hits the exception above instead
   * of silently succeeding.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the holder keeps no references to
    // the views.
    target.itemView = null;
    target.skuIv = null;
    target.zanRl = null;
    target.zanIv = null;
    target.enabledIv = null;
    target.skuNewTv = null;
    target.skuMunTv = null;
    target.skuBrandTv = null;
    target.skuNameTv = null;
    target.skuPrice01Tv = null;
    target.skuText1 = null;
    target.skuText2 = null;
    target.skuPrice02Tv = null;
    target.skuPrice03Tv = null;
    target.itemSkuRl = null;
    target.zheRl = null;
    target.skuZheTv = null;
    target.numberTv = null;
    target.tagTv = null;
    target.tagTopTv = null;
  }
}
