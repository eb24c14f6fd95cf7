/*
 * Looks up the fourteen views of one bag row in the inflated layout and stores each in the
 * matching BagAdapter.ViewHolder field, then releases them all on unbind. Typed lookups cast to
 * the declared widget class. The fields line, bagCloseIv, joinRl and dilogView are fetched untyped
 * and kept as plain View. The constructor must run before unbind, and unbind may run only once.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class BagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BagAdapter.ViewHolder target;

  @UiThread
  public BagAdapter$ViewHolder_ViewBinding(BagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field if the id is missing from the
    // row layout or the view is of another class. A layout change that drops or retypes one of
    // these ids therefore breaks row creation.
    target.itemDialogBagBagIv = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_BagIv, "field 'itemDialogBagBagIv'", ImageView.class);
    target.itemDialogBagTimeTv = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_TimeTv, "field 'itemDialogBagTimeTv'", TextView.class);
    target.itemDialogBagPointTv = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_PointTv, "field 'itemDialogBagPointTv'", TextView.class);
    target.itemDialogBagResetLl = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_ResetLl, "field 'itemDialogBagResetLl'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_Lv, "field 'lv'", RecyclerView.class);
    target.time02 = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_Time02Tv, "field 'time02'", TextView.class);
    target.fullTv = Utils.findRequiredViewAsType(source, R.id.dialog_bag_fullTv, "field 'fullTv'", TextView.class);
    // The holder field is called line but is bound to the dialogBag01Rl container. BagAdapter
    // gives it the same switch-bag click handler as dilogView.
    target.line = Utils.findRequiredView(source, R.id.dialogBag01Rl, "field 'line'");
    target.bagCloseIv = Utils.findRequiredView(source, R.id.bag_colse_iv, "field 'bagCloseIv'");
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_errorTv, "field 'errorTv'", TextView.class);
    target.joinRl = Utils.findRequiredView(source, R.id.joinRl, "field 'joinRl'");
    target.pointTv = Utils.findRequiredViewAsType(source, R.id.dialog_bag_pointTv, "field 'pointTv'", TextView.class);
    target.dilogView = Utils.findRequiredView(source, R.id.item_dialog_view, "field 'dilogView'");
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.dialogBag_numberTv, "field 'numberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the null check above.
    this.target = null;

    target.itemDialogBagBagIv = null;
    target.itemDialogBagTimeTv = null;
    target.itemDialogBagPointTv = null;
    target.itemDialogBagResetLl = null;
    target.lv = null;
    target.time02 = null;
    target.fullTv = null;
    target.line = null;
    target.bagCloseIv = null;
    target.errorTv = null;
    target.joinRl = null;
    target.pointTv = null;
    target.dilogView = null;
    target.numberTv = null;
  }
}
