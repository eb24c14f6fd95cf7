/*
 * Wires each view field of a DressSkuAdapter.ViewHolder to its view in an inflated item layout,
 * and clears those fields again. The constructor looks up every view by id in the source view and
 * stores it on the target holder. unbind nulls the same fields and can run once per binding. The
 * more field is not handled here; the adapter looks it up itself.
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

public class DressSkuAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, and that null is how a second unbind call is
   * detected.
   */
  private DressSkuAdapter.ViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the given class. If the view is
   * missing, it throws and names the field from the description string. Views typed only as View,
   * such as skuRl and root_layout, skip the cast.
   */
  @UiThread
  public DressSkuAdapter$ViewHolder_ViewBinding(DressSkuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.skuIv = Utils.findRequiredViewAsType(source, R.id.sku_iv, "field 'skuIv'", SimpleDraweeView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.fullDress_zan, "field 'zan'", ImageView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.sku_name_Tv, "field 'skuNameTv'", TextView.class);
    target.skuRl = Utils.findRequiredView(source, R.id.sku_Rl, "field 'skuRl'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sku_nameTv, "field 'nameTv'", TextView.class);
    target.vipLl = Utils.findRequiredViewAsType(source, R.id.sku_vipLl, "field 'vipLl'", LinearLayout.class);
    target.lifuRl = Utils.findRequiredViewAsType(source, R.id.sku_lifuRl, "field 'lifuRl'", RelativeLayout.class);
    target.eduRl = Utils.findRequiredViewAsType(source, R.id.sku_eduRl, "field 'eduRl'", RelativeLayout.class);
    target.lifupriceTv = Utils.findRequiredViewAsType(source, R.id.sku_priceTv, "field 'lifupriceTv'", TextView.class);
    target.lifudaysTv = Utils.findRequiredViewAsType(source, R.id.sku_daysTv, "field 'lifudaysTv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.sku_price03_Tv, "field 'price'", TextView.class);
    target.root_layout = Utils.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DressSkuAdapter.ViewHolder target = this.target;
    // A second unbind, or an unbind after this one, fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder reference before clearing fields, so it no longer keeps that
    // holder reachable.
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
  }
}
