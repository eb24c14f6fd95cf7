/*
 * Binds MyLeaseOrderFragment's list, empty-text and empty-container fields to views found by id in
 * the given root, failing if a required view is missing. unbind nulls those fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class MyLeaseOrderFragment_ViewBinding implements Unbinder {
  private MyLeaseOrderFragment target;

  @UiThread
  public MyLeaseOrderFragment_ViewBinding(MyLeaseOrderFragment target, View source) {
    this.target = target;

    target.leaseOrderLv = Utils.findRequiredViewAsType(source, R.id.lease_list, "field 'leaseOrderLv'", ListView.class);
    target.nothingTv = Utils.findRequiredViewAsType(source, R.id.buyCard_nothingTv, "field 'nothingTv'", TextView.class);
    target.nothing = Utils.findRequiredView(source, R.id.buyCard_nothingRl, "field 'nothing'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLeaseOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.leaseOrderLv = null;
    target.nothingTv = null;
    target.nothing = null;
  }
}
