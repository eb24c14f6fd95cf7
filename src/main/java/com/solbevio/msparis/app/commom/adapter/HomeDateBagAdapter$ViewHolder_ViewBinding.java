/*
 * Fills and clears the view fields of HomeDateBagAdapter.ViewHolder; ButterKnife.bind in that
 * holder's constructor reaches this class. The constructor looks up each view by id in the row
 * view. The quoted field names appear in the error ButterKnife raises when a required view is
 * missing.
 */
package com.solbevio.msparis.app.commom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class HomeDateBagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeDateBagAdapter.ViewHolder target;

  @UiThread
  public HomeDateBagAdapter$ViewHolder_ViewBinding(HomeDateBagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemDialogBagTimeTv = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_TimeTv, "field 'itemDialogBagTimeTv'", TextView.class);
    target.itemDialogBagPointTv = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_PointTv, "field 'itemDialogBagPointTv'", TextView.class);
    target.time02 = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_Time02Tv, "field 'time02'", TextView.class);
    // line is declared as a plain View, so it is fetched without a type cast.
    target.line = Utils.findRequiredView(source, R.id.home_date_Rl, "field 'line'");
    target.daysTv = Utils.findRequiredViewAsType(source, R.id.home_date_daysTv, "field 'daysTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDateBagAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of running twice; target is cleared before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDialogBagTimeTv = null;
    target.itemDialogBagPointTv = null;
    target.time02 = null;
    target.line = null;
    target.daysTv = null;
  }
}
