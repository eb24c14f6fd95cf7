/*
 * Binds nineteen views of a product-row holder by id: the constructor fetches each from the row
 * view, failing if an id is absent, and stores it in the matching holder field. Unbind drops the
 * holder reference and nulls every field so the views can be released. It may run only once.
 */
package com.solbevio.msparis.app.fulldress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class FulldressSearchAdapter$OkViewHolder_ViewBinding implements Unbinder {
  private FulldressSearchAdapter.OkViewHolder target;

  @UiThread
  public FulldressSearchAdapter$OkViewHolder_ViewBinding(FulldressSearchAdapter.OkViewHolder target,
      View source) {
    // Stored first so unbind can reach the same holder later; the lookups below write straight
    // into its package-visible fields.
    this.target = target;

    target.skuIv = Utils.findRequiredViewAsType(source, R.id.sku_iv, "field 'skuIv'", ImageView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.fullDress_zan, "field 'zan'", ImageView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.sku_name_Tv, "field 'skuNameTv'", TextView.class);
    // skuRl and root_layout are fetched without a type check because the holder declares them as
    // plain View.
    target.skuRl = Utils.findRequiredView(source, R.id.sku_Rl, "field 'skuRl'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sku_nameTv, "field 'nameTv'", TextView.class);
    target.vipLl = Utils.findRequiredViewAsType(source, R.id.sku_vipLl, "field 'vipLl'", LinearLayout.class);
    target.lifuRl = Utils.findRequiredViewAsType(source, R.id.sku_lifuRl, "field 'lifuRl'", RelativeLayout.class);
    target.eduRl = Utils.findRequiredViewAsType(source, R.id.sku_eduRl, "field 'eduRl'", RelativeLayout.class);
    // Id names and field names differ here: sku_priceTv feeds lifupriceTv and sku_daysTv feeds
    // lifudaysTv, so match fields by id, not by name.
    target.lifupriceTv = Utils.findRequiredViewAsType(source, R.id.sku_priceTv, "field 'lifupriceTv'", TextView.class);
    target.lifudaysTv = Utils.findRequiredViewAsType(source, R.id.sku_daysTv, "field 'lifudaysTv'", TextView.class);
    // sku_price03_Tv feeds price, while sku_price02_Tv further down feeds cankaojia.
    target.price = Utils.findRequiredViewAsType(source, R.id.sku_price03_Tv, "field 'price'", TextView.class);
    target.root_layout = Utils.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
    target.overIv = Utils.findRequiredViewAsType(source, R.id.item_salesmall_type, "field 'overIv'", ImageView.class);
    target.zanRl = Utils.findRequiredViewAsType(source, R.id.fullDress_zanRl, "field 'zanRl'", RelativeLayout.class);
    target.itemSkuRl = Utils.findRequiredViewAsType(source, R.id.item_sku_Rl, "field 'itemSkuRl'", RelativeLayout.class);
    target.wardDrbe = Utils.findRequiredViewAsType(source, R.id.sku_wardrobe, "field 'wardDrbe'", LinearLayout.class);
    target.fullDress = Utils.findRequiredViewAsType(source, R.id.sku_fulldressLl, "field 'fullDress'", LinearLayout.class);
    target.cankaojia = Utils.findRequiredViewAsType(source, R.id.sku_price02_Tv, "field 'cankaojia'", TextView.class);
    target.tagTopTv = Utils.findRequiredViewAsType(source, R.id.item_sku_tagTv, "field 'tagTopTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FulldressSearchAdapter.OkViewHolder target = this.target;
    // A null target means the bindings were already cleared; throwing keeps a double unbind from
    // going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuIv = null;
    target.zan = null;
    target.skuNameTv = null;
    target.skuRl = null;
    target.nameTv = null;
    target.vipLl = null;
    target.lifuRl = null;
    target.eduRl = null;
    target.lifupriceTv = null;
    target.lifudaysTv = null;
    target.price = null;
    target.root_layout = null;
    target.overIv = null;
    target.zanRl = null;
    target.itemSkuRl = null;
    target.wardDrbe = null;
    target.fullDress = null;
    target.cankaojia = null;
    target.tagTopTv = null;
  }
}
