/*
 * Fills the sixteen annotated fields of DayNewAdapter.ViewHolder from an inflated item view, and
 * nulls them in unbind(). There is no decor-view constructor, so the caller has to pass the item
 * root. ButterKnife.bind(this, view) in the holder's constructor is what creates this binding. The
 * holder's more field is not among the sixteen, and the adapter sets it separately.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;

public class DayNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayNewAdapter.ViewHolder target;

  @UiThread
  public DayNewAdapter$ViewHolder_ViewBinding(DayNewAdapter.ViewHolder target, View source) {
    // source is the card's root view, so every id below must exist inside the item layout. A
    // missing id throws IllegalStateException naming the field.
    this.target = target;

    target.zan = Utils.findRequiredViewAsType(source, R.id.fullDress_zan, "field 'zan'", ImageView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.sku_name_Tv, "field 'skuNameTv'", TextView.class);
    target.skuPrice02Tv = Utils.findRequiredViewAsType(source, R.id.sku_price02_Tv, "field 'skuPrice02Tv'", TextView.class);
    // iv must be a Fresco SimpleDraweeView, which is why the adapter loads and clears images
    // through its URI methods.
    target.iv = Utils.findRequiredViewAsType(source, R.id.sku_iv, "field 'iv'", SimpleDraweeView.class);
    // The field name differs from its id: price is bound to sku_price03_Tv, and the adapter writes
    // the market price into it.
    target.price = Utils.findRequiredViewAsType(source, R.id.sku_price03_Tv, "field 'price'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sku_nameTv, "field 'nameTv'", TextView.class);
    target.vipLl = Utils.findRequiredViewAsType(source, R.id.sku_vipLl, "field 'vipLl'", LinearLayout.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.sku_vipTv, "field 'vipTv'", TextView.class);
    target.svipTv = Utils.findRequiredViewAsType(source, R.id.sku_svipTv, "field 'svipTv'", TextView.class);
    target.priceRl = Utils.findRequiredViewAsType(source, R.id.sku_Rl, "field 'priceRl'", RelativeLayout.class);
    target.lifuRl = Utils.findRequiredViewAsType(source, R.id.sku_lifuRl, "field 'lifuRl'", RelativeLayout.class);
    target.eduRl = Utils.findRequiredViewAsType(source, R.id.sku_eduRl, "field 'eduRl'", RelativeLayout.class);
    target.eduTv = Utils.findRequiredViewAsType(source, R.id.sku_edunumTv, "field 'eduTv'", TextView.class);
    target.lifupriceTv = Utils.findRequiredViewAsType(source, R.id.sku_priceTv, "field 'lifupriceTv'", TextView.class);
    target.lifudaysTv = Utils.findRequiredViewAsType(source, R.id.sku_daysTv, "field 'lifudaysTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayNewAdapter.ViewHolder target = this.target;
    // A null target means the holder was already unbound, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the holder's references to the item's child views.
    target.zan = null;
    target.skuNameTv = null;
    target.skuPrice02Tv = null;
    target.iv = null;
    target.price = null;
    target.nameTv = null;
    target.vipLl = null;
    target.vipTv = null;
    target.svipTv = null;
    target.priceRl = null;
    target.lifuRl = null;
    target.eduRl = null;
    target.eduTv = null;
    target.lifupriceTv = null;
    target.lifudaysTv = null;
    target.rootLayout = null;
  }
}
