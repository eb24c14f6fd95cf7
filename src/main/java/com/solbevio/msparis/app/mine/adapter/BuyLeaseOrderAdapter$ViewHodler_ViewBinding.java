/*
 * Finds the views of one buy/lease order row by resource id and stores them in the holder's
 * fields. Together they cover the order code, time and status, the lease start and end times, the
 * nested item list, the count and total price, the sign-in block and its time, the lease price,
 * four coloured text labels, the status layout and the lease number. The constructor assigns every
 * field, and unbind nulls every field after first clearing the target reference. Calling unbind
 * twice throws IllegalStateException, because the second call finds the target already cleared.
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

public class BuyLeaseOrderAdapter$ViewHodler_ViewBinding implements Unbinder {
  private BuyLeaseOrderAdapter.ViewHodler target;

  @UiThread
  public BuyLeaseOrderAdapter$ViewHodler_ViewBinding(BuyLeaseOrderAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the found view is not the
    // requested class; the quoted field name is put into that error message.
    target.buyOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.buy_order_code_Tv, "field 'buyOrderCodeTv'", TextView.class);
    target.buyOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.buy_order_time_Tv, "field 'buyOrderTimeTv'", TextView.class);
    target.buyOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.buy_order_status_Tv, "field 'buyOrderStatusTv'", TextView.class);
    target.leaseOrderStartTimeTv = Utils.findRequiredViewAsType(source, R.id.lease_order_startTime_Tv, "field 'leaseOrderStartTimeTv'", TextView.class);
    target.leaseOrderEndTimeTv = Utils.findRequiredViewAsType(source, R.id.lease_order_endTime_Tv, "field 'leaseOrderEndTimeTv'", TextView.class);
    target.buyOrderInfoLv = Utils.findRequiredViewAsType(source, R.id.buy_order_info_lv, "field 'buyOrderInfoLv'", ListView.class);
    target.buyOrderCountTv = Utils.findRequiredViewAsType(source, R.id.item_buy_oeder_count_Tv, "field 'buyOrderCountTv'", TextView.class);
    target.buyOrderCountPriceTv = Utils.findRequiredViewAsType(source, R.id.item_buy_oeder_countPrice_Tv, "field 'buyOrderCountPriceTv'", TextView.class);
    // This and the sign-in lookup use findRequiredView without a class, so these two fields are
    // typed as plain View and skip the type check; the lookup still fails if the id is absent.
    target.view = Utils.findRequiredView(source, R.id.lease_order_ll, "field 'view'");
    target.siginView = Utils.findRequiredView(source, R.id.buy_order_sigin, "field 'siginView'");
    target.siginTimeTv = Utils.findRequiredViewAsType(source, R.id.buy_order_siginTimeTv, "field 'siginTimeTv'", TextView.class);
    target.leaseOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.lease_order_price_tv, "field 'leaseOrderPriceTv'", TextView.class);
    target.leaseOrderBlack01Tv = Utils.findRequiredViewAsType(source, R.id.lease_order_black01_tv, "field 'leaseOrderBlack01Tv'", TextView.class);
    target.leaseOrderBlack02Tv = Utils.findRequiredViewAsType(source, R.id.lease_order_black02_tv, "field 'leaseOrderBlack02Tv'", TextView.class);
    target.leaseOrderViolet01Tv = Utils.findRequiredViewAsType(source, R.id.lease_order_violet01_tv, "field 'leaseOrderViolet01Tv'", TextView.class);
    target.leaseOrderViolet02Tv = Utils.findRequiredViewAsType(source, R.id.lease_order_violet02_tv, "field 'leaseOrderViolet02Tv'", TextView.class);
    target.leaseOrderStatusRl = Utils.findRequiredViewAsType(source, R.id.lease_order_status_Rl, "field 'leaseOrderStatusRl'", RelativeLayout.class);
    target.leaseOrderNumTv = Utils.findRequiredViewAsType(source, R.id.lease_order_num_tv, "field 'leaseOrderNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyLeaseOrderAdapter.ViewHodler target = this.target;
    // The null check guards against a second unbind, which would otherwise null fields on a holder
    // that may already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so any field added above needs a
    // matching null line here.
    target.buyOrderCodeTv = null;
    target.buyOrderTimeTv = null;
    target.buyOrderStatusTv = null;
    target.leaseOrderStartTimeTv = null;
    target.leaseOrderEndTimeTv = null;
    target.buyOrderInfoLv = null;
    target.buyOrderCountTv = null;
    target.buyOrderCountPriceTv = null;
    target.view = null;
    target.siginView = null;
    target.siginTimeTv = null;
    target.leaseOrderPriceTv = null;
    target.leaseOrderBlack01Tv = null;
    target.leaseOrderBlack02Tv = null;
    target.leaseOrderViolet01Tv = null;
    target.leaseOrderViolet02Tv = null;
    target.leaseOrderStatusRl = null;
    target.leaseOrderNumTv = null;
  }
}
