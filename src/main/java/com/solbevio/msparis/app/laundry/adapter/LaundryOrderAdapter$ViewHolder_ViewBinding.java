/*
 * Wires a LaundryOrderAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up twelve views by resource id inside the row and stores each in the matching holder field, and
 * unbind clears them again. The binding keeps the holder as its target between the two calls, and
 * unbind may succeed only once.
 */
package com.solbevio.msparis.app.laundry.adapter;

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

public class LaundryOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private LaundryOrderAdapter.ViewHolder target;

  @UiThread
  public LaundryOrderAdapter$ViewHolder_ViewBinding(LaundryOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the row or the view is not of the given
    // class, ButterKnife throws, using the quoted field description in its message.
    target.laundryOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.laundry_order_codeTv, "field 'laundryOrderCodeTv'", TextView.class);
    target.laundryOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.laundry_order_statusTv, "field 'laundryOrderStatusTv'", TextView.class);
    target.laundryOrderLv = Utils.findRequiredViewAsType(source, R.id.laundry_order_Lv, "field 'laundryOrderLv'", ListView.class);
    target.laundryOrderNumTv = Utils.findRequiredViewAsType(source, R.id.laundry_order_num_tv, "field 'laundryOrderNumTv'", TextView.class);
    target.laundryOrderHejiTv = Utils.findRequiredViewAsType(source, R.id.laundry_order_heji_tv, "field 'laundryOrderHejiTv'", TextView.class);
    target.laundryOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.laundry_order_price_tv, "field 'laundryOrderPriceTv'", TextView.class);
    target.laundryOrderBlack01Tv = Utils.findRequiredViewAsType(source, R.id.laundry_order_black01_tv, "field 'laundryOrderBlack01Tv'", TextView.class);
    target.laundryOrderBlack02Tv = Utils.findRequiredViewAsType(source, R.id.laundry_order_black02_tv, "field 'laundryOrderBlack02Tv'", TextView.class);
    target.laundryOrderViolet01Tv = Utils.findRequiredViewAsType(source, R.id.laundry_order_violet01_tv, "field 'laundryOrderViolet01Tv'", TextView.class);
    target.laundryOrderViolet02Tv = Utils.findRequiredViewAsType(source, R.id.laundry_order_violet02_tv, "field 'laundryOrderViolet02Tv'", TextView.class);
    target.laundryOrderStatusRl = Utils.findRequiredViewAsType(source, R.id.laundry_order_status_Rl, "field 'laundryOrderStatusRl'", RelativeLayout.class);
    target.laundryOrderView = Utils.findRequiredViewAsType(source, R.id.laundry_order_View, "field 'laundryOrderView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so the holder's fields can still
    // be nulled below; the null check makes a repeated unbind fail with IllegalStateException.
    LaundryOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be released while the holder object itself
    // lives on.
    target.laundryOrderCodeTv = null;
    target.laundryOrderStatusTv = null;
    target.laundryOrderLv = null;
    target.laundryOrderNumTv = null;
    target.laundryOrderHejiTv = null;
    target.laundryOrderPriceTv = null;
    target.laundryOrderBlack01Tv = null;
    target.laundryOrderBlack02Tv = null;
    target.laundryOrderViolet01Tv = null;
    target.laundryOrderViolet02Tv = null;
    target.laundryOrderStatusRl = null;
    target.laundryOrderView = null;
  }
}
