/*
 * Attaches the child views of one order row to the fields of a
 * WearNewClothesOrderAdapter.ViewHodler, then detaches them on request. The constructor looks up
 * each id under the given root view and stores the match in the holder. unbind() clears those
 * fields and can succeed only once per binding.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class WearNewClothesOrderAdapter$ViewHodler_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind(), which marks the binding as already cleared.
   */
  private WearNewClothesOrderAdapter.ViewHodler target;

  @UiThread
  public WearNewClothesOrderAdapter$ViewHodler_ViewBinding(WearNewClothesOrderAdapter.ViewHodler target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different type; the
    // quoted field name is used in that error message.
    target.buyOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.buy_order_code_Tv, "field 'buyOrderCodeTv'", TextView.class);
    target.buyOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.buy_order_status_Tv, "field 'buyOrderStatusTv'", TextView.class);
    target.buyOrderInfoLv = Utils.findRequiredViewAsType(source, R.id.buy_order_info_lv, "field 'buyOrderInfoLv'", ListView.class);
    // Looked up as a plain View with no type cast, so any view type with this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.lease_order_ll, "field 'view'");
    target.wearOrderNumTv = Utils.findRequiredViewAsType(source, R.id.wear_order_num_tv, "field 'wearOrderNumTv'", TextView.class);
    target.wearOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.wear_order_price_tv, "field 'wearOrderPriceTv'", TextView.class);
    target.wearOrderBlack01Tv = Utils.findRequiredViewAsType(source, R.id.wear_order_black01_tv, "field 'wearOrderBlack01Tv'", TextView.class);
    target.wearOrderBlack02Tv = Utils.findRequiredViewAsType(source, R.id.wear_order_black02_tv, "field 'wearOrderBlack02Tv'", TextView.class);
    target.wearOrderViolet01Tv = Utils.findRequiredViewAsType(source, R.id.wear_order_violet01_tv, "field 'wearOrderViolet01Tv'", TextView.class);
    target.wearOrderViolet02Tv = Utils.findRequiredViewAsType(source, R.id.wear_order_violet02_tv, "field 'wearOrderViolet02Tv'", TextView.class);
    target.wearOrderStatusRl = Utils.findRequiredViewAsType(source, R.id.wear_order_status_Rl, "field 'wearOrderStatusRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WearNewClothesOrderAdapter.ViewHodler target = this.target;
    // A second unbind() call ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.buyOrderCodeTv = null;
    target.buyOrderStatusTv = null;
    target.buyOrderInfoLv = null;
    target.view = null;
    target.wearOrderNumTv = null;
    target.wearOrderPriceTv = null;
    target.wearOrderBlack01Tv = null;
    target.wearOrderBlack02Tv = null;
    target.wearOrderViolet01Tv = null;
    target.wearOrderViolet02Tv = null;
    target.wearOrderStatusRl = null;
  }
}
