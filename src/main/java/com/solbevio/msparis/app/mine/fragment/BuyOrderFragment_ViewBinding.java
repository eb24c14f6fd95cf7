/*
 * Sets BuyOrderFragment's order list, hint text and empty-state view to the views with those ids,
 * and sets them back to null on unbind. refresh is not among them; the fragment looks it up itself
 * in setViews.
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

public class BuyOrderFragment_ViewBinding implements Unbinder {
  private BuyOrderFragment target;

  @UiThread
  public BuyOrderFragment_ViewBinding(BuyOrderFragment target, View source) {
    this.target = target;

    target.leaseOrderLv = Utils.findRequiredViewAsType(source, R.id.buy_list, "field 'leaseOrderLv'", ListView.class);
    target.nothingTv = Utils.findRequiredViewAsType(source, R.id.buyCard_nothingTv, "field 'nothingTv'", TextView.class);
    // nothing is a plain View, so findRequiredView is used and no type is checked.
    target.nothing = Utils.findRequiredView(source, R.id.buyCard_nothingRl, "field 'nothing'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyOrderFragment target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaseOrderLv = null;
    target.nothingTv = null;
    target.nothing = null;
  }
}
