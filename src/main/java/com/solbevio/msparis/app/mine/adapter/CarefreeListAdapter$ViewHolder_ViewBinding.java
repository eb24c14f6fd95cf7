/*
 * Looks up the eight views of a carefree order row by resource id, covering code, dates, item
 * list, count, total price, buy button and the layouts around them, and assigns them to the
 * holder. unbind clears the target reference before nulling the fields, so a second call throws
 * rather than running twice.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class CarefreeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarefreeListAdapter.ViewHolder target;

  @UiThread
  public CarefreeListAdapter$ViewHolder_ViewBinding(CarefreeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, and the message names the
    // field.
    target.carefreeCodeTv = Utils.findRequiredViewAsType(source, R.id.carefree_code_Tv, "field 'carefreeCodeTv'", TextView.class);
    target.carefreeTimeTv = Utils.findRequiredViewAsType(source, R.id.carefree_time_Tv, "field 'carefreeTimeTv'", TextView.class);
    target.carefreeInfoLv = Utils.findRequiredViewAsType(source, R.id.carefree_info_lv, "field 'carefreeInfoLv'", ListView.class);
    target.carefreeMumberTv = Utils.findRequiredViewAsType(source, R.id.carefree_mumber_Tv, "field 'carefreeMumberTv'", TextView.class);
    target.carefreeMumberPriceTv = Utils.findRequiredViewAsType(source, R.id.carefree_mumberPrice_Tv, "field 'carefreeMumberPriceTv'", TextView.class);
    target.leaseOrderBuyTv = Utils.findRequiredViewAsType(source, R.id.lease_order_buy_Tv, "field 'leaseOrderBuyTv'", TextView.class);
    target.leaseOrderBuyRl = Utils.findRequiredViewAsType(source, R.id.lease_order_buy_Rl, "field 'leaseOrderBuyRl'", RelativeLayout.class);
    target.leaseOrderLl = Utils.findRequiredViewAsType(source, R.id.lease_order_ll, "field 'leaseOrderLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarefreeListAdapter.ViewHolder target = this.target;
    // Guards against repeated unbinds; the target is cleared before its fields so the check stays
    // accurate.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carefreeCodeTv = null;
    target.carefreeTimeTv = null;
    target.carefreeInfoLv = null;
    target.carefreeMumberTv = null;
    target.carefreeMumberPriceTv = null;
    target.leaseOrderBuyTv = null;
    target.leaseOrderBuyRl = null;
    target.leaseOrderLl = null;
  }
}
