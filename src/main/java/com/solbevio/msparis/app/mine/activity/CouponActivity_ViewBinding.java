/*
 * Attaches the coupon screen's views to fields of a CouponActivity and sends clicks on two text
 * views to its onClick method. The constructor finds each view by id under a source view, and
 * fails if a view is missing or has the wrong type. It keeps the two clickable views so that
 * unbind can detach their listeners after it clears the activity's fields. unbind can run only
 * once per binding; a second call throws.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view to remove its click
   * listener.
   */
  private View couponButtonView;
  private View lookOldCouponView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.couponEdit = Utils.findRequiredViewAsType(source, R.id.coupon_edit, "field 'couponEdit'", EditText.class);
    View view;
    // findRequiredView throws if coupon_button is absent, and castView then throws unless the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.coupon_button, "field 'couponButton' and method 'onClick'");
    target.couponButton = Utils.castView(view, R.id.coupon_button, "field 'couponButton'", TextView.class);
    couponButtonView = view;
    // Butter Knife's debouncing listener stops a rapid double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_old_coupon, "field 'lookOldCoupon' and method 'onClick'");
    target.lookOldCoupon = Utils.castView(view, R.id.look_old_coupon, "field 'lookOldCoupon'", TextView.class);
    lookOldCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share the activity's onClick, which has to tell them apart by the clicked
        // view.
        target.onClick(p0);
      }
    });
    target.notCoupon = Utils.findRequiredViewAsType(source, R.id.not_coupon, "field 'notCoupon'", ImageView.class);
    target.couponImage = Utils.findRequiredViewAsType(source, R.id.coupon_image, "field 'couponImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Makes unbind single-use, because this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponList = null;
    target.refresh = null;
    target.couponEdit = null;
    target.couponButton = null;
    target.lookOldCoupon = null;
    target.notCoupon = null;
    target.couponImage = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    couponButtonView.setOnClickListener(null);
    couponButtonView = null;
    lookOldCouponView.setOnClickListener(null);
    lookOldCouponView = null;
  }
}
