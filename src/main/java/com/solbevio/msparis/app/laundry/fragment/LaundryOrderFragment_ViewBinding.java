/*
 * Binds LaundryOrderFragment's list and empty view from an inflated layout and clears them again
 * on unbind. Through ButterKnife's Utils, the constructor fails if a required id is missing or if
 * the list view is not a ListView. unbind may run only once.
 */
package com.solbevio.msparis.app.laundry.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class LaundryOrderFragment_ViewBinding implements Unbinder {
  private LaundryOrderFragment target;

  @UiThread
  public LaundryOrderFragment_ViewBinding(LaundryOrderFragment target, View source) {
    this.target = target;

    target.leaseOrderLv = Utils.findRequiredViewAsType(source, R.id.laundry_order_list, "field 'leaseOrderLv'", ListView.class);
    target.nothing = Utils.findRequiredView(source, R.id.laundry_order__nothingRl, "field 'nothing'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LaundryOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaseOrderLv = null;
    target.nothing = null;
  }
}
