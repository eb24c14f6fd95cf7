/*
 * Wires the views of one list row into its ViewHolder and later releases them. The constructor
 * finds each view by resource id inside the row view and stores it in the matching holder field.
 * unbind then clears those same fields so the holder no longer keeps the row views. The
 * constructor must run first, and unbind may run only once per instance.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class BuyProductAdapterAllListview$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private BuyProductAdapterAllListview.ViewHolder target;

  @UiThread
  public BuyProductAdapterAllListview$ViewHolder_ViewBinding(BuyProductAdapterAllListview.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source. The typed
    // variants also cast to the given class, so a layout lacking any of these ids cannot be bound.
    target.zan = Utils.findRequiredViewAsType(source, R.id.fullDress_zan, "field 'zan'", ImageView.class);
    target.buy_skuNameTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_name_Tv, "field 'buy_skuNameTv'", TextView.class);
    target.price02Tv = Utils.findRequiredViewAsType(source, R.id.buy_sku_price02_Tv, "field 'price02Tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.buy_sku_iv, "field 'iv'", ImageView.class);
    target.getGetBottomLeftView = Utils.findRequiredView(source, R.id.item_buy_sku_BottomLeftView, "field 'getGetBottomLeftView'");
    target.getBottomRightView = Utils.findRequiredView(source, R.id.item_buy_sku_BottomRightView, "field 'getBottomRightView'");
    target.getTopRightView = Utils.findRequiredView(source, R.id.item_buy_sku_RightView, "field 'getTopRightView'");
    target.TopView = Utils.findRequiredView(source, R.id.item_buy_sku_RightTopView, "field 'TopView'");
    target.price01Tv = Utils.findRequiredViewAsType(source, R.id.buy_sku_price01_Tv, "field 'price01Tv'", TextView.class);
    // statusTv is looked up as an ImageView, not a TextView, which matches its declared type in
    // the holder.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_statusTv, "field 'statusTv'", ImageView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_brand_Tv, "field 'brandTv'", TextView.class);
    target.itemView = Utils.findRequiredView(source, R.id.item_buy_sku_TopRl, "field 'itemView'");
    target.skuView = Utils.findRequiredView(source, R.id.buy_sku_vip_View, "field 'skuView'");
    target.zheTv = Utils.findRequiredViewAsType(source, R.id.fulldess_zheTv, "field 'zheTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.fulldess_numberTv, "field 'numberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyProductAdapterAllListview.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as spent before its fields are nulled.
    this.target = null;

    target.zan = null;
    target.buy_skuNameTv = null;
    target.price02Tv = null;
    target.iv = null;
    target.getGetBottomLeftView = null;
    target.getBottomRightView = null;
    target.getTopRightView = null;
    target.TopView = null;
    target.price01Tv = null;
    target.statusTv = null;
    target.brandTv = null;
    target.itemView = null;
    target.skuView = null;
    target.zheTv = null;
    target.numberTv = null;
  }
}
