/*
 * Binds the view fields of FulldressAdapter.ViewHolder to views in an item layout and later clears
 * them, under ButterKnife's Unbinder contract. The constructor finds each view by resource id
 * inside the given source view and stores it on the target holder. unbind() drops the target
 * reference and nulls the same fields. The holder's fields are usable only between these two
 * calls, and unbind may run just once.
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

public class FulldressAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so a second call can be detected.
   */
  private FulldressAdapter.ViewHolder target;

  @UiThread
  public FulldressAdapter$ViewHolder_ViewBinding(FulldressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the source view, ButterKnife's Utils
    // throws and names the field from the quoted description. The AsType variant also casts the
    // view to the given class.
    target.skuIv = Utils.findRequiredViewAsType(source, R.id.sku_iv, "field 'skuIv'", ImageView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.fullDress_zan, "field 'zan'", ImageView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.sku_name_Tv, "field 'skuNameTv'", TextView.class);
    // skuRl and root_layout are declared as plain View on the holder, so these two lookups apply
    // no cast.
    target.skuRl = Utils.findRequiredView(source, R.id.sku_Rl, "field 'skuRl'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sku_nameTv, "field 'nameTv'", TextView.class);
    target.vipLl = Utils.findRequiredViewAsType(source, R.id.sku_vipLl, "field 'vipLl'", LinearLayout.class);
    target.lifuRl = Utils.findRequiredViewAsType(source, R.id.sku_lifuRl, "field 'lifuRl'", RelativeLayout.class);
    target.eduRl = Utils.findRequiredViewAsType(source, R.id.sku_eduRl, "field 'eduRl'", RelativeLayout.class);
    target.lifupriceTv = Utils.findRequiredViewAsType(source, R.id.sku_priceTv, "field 'lifupriceTv'", TextView.class);
    target.lifudaysTv = Utils.findRequiredViewAsType(source, R.id.sku_daysTv, "field 'lifudaysTv'", TextView.class);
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
    FulldressAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of nulling the fields of a holder that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields that were bound are nulled, so the holder keeps no references to the item's
    // views.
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
