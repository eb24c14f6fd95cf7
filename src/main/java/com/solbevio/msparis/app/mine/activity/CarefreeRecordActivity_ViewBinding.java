/*
 * Binds the activity's four view fields by looking up their ids in a view tree, and clears them
 * again on unbind.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class CarefreeRecordActivity_ViewBinding implements Unbinder {
  private CarefreeRecordActivity target;

  @UiThread
  public CarefreeRecordActivity_ViewBinding(CarefreeRecordActivity target) {
    // With no explicit root, the window's decor view is searched, so every id in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarefreeRecordActivity_ViewBinding(CarefreeRecordActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present with the stated type; otherwise binding fails here
    // instead of later when the field is used.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.carefreeRecordRecycler = Utils.findRequiredViewAsType(source, R.id.carefree_record_recycler, "field 'carefreeRecordRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.carefree_record_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.nothingRl = Utils.findRequiredViewAsType(source, R.id.carefree_record_nothingRl, "field 'nothingRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarefreeRecordActivity target = this.target;
    // Unbinding is allowed once; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.carefreeRecordRecycler = null;
    target.refreshLayout = null;
    target.nothingRl = null;
  }
}
