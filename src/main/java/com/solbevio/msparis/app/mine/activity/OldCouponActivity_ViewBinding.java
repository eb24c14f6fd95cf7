/*
 * Looks up three views of an OldCouponActivity by id when constructed, stores them in the
 * activity's fields, and sets those fields back to null in unbind. A binding can be unbound only
 * once, because a second call throws.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class OldCouponActivity_ViewBinding implements Unbinder {
  private OldCouponActivity target;

  @UiThread
  public OldCouponActivity_ViewBinding(OldCouponActivity target) {
    // The window's decor view is the root of the whole layout, so every id lookup searches the
    // full activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldCouponActivity_ViewBinding(OldCouponActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'",
        RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'",
        TwinklingRefreshLayout.class);
    target.notOldcoupon = Utils.findRequiredViewAsType(source, R.id.not_oldcoupon, "field 'notOldcoupon'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldCouponActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponList = null;
    target.refresh = null;
    target.notOldcoupon = null;
  }
}
