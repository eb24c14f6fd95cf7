/*
 * Binds AllPrivilegesActivity's couponList and refresh fields to views looked up by id. The
 * one-argument constructor searches the window's decor view. unbind nulls both fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class AllPrivilegesActivity_ViewBinding implements Unbinder {
  private AllPrivilegesActivity target;

  @UiThread
  public AllPrivilegesActivity_ViewBinding(AllPrivilegesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPrivilegesActivity_ViewBinding(AllPrivilegesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type, and the
    // quoted field name is used in that error.
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPrivilegesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponList = null;
    target.refresh = null;
  }
}
