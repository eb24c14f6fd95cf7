/*
 * Binds the activity's annotated fields to views in its layout and routes coupon_button clicks to
 * the activity's onClick; unbind clears them again. Each lookup throws if its view is missing,
 * naming the field, so a layout without one of these ids fails at bind time instead of later.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

public class SeleteCouponActivity_ViewBinding implements Unbinder {
  private SeleteCouponActivity target;

  /**
   * Kept so unbind can detach the click listener from coupon_button.
   */
  private View view;

  @UiThread
  public SeleteCouponActivity_ViewBinding(SeleteCouponActivity target) {
    // The window's decor view is the root that all ids are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeleteCouponActivity_ViewBinding(final SeleteCouponActivity target, View source) {
    this.target = target;

    View view;
    target.selectTitle1 = Utils.findRequiredViewAsType(source, R.id.select_title1, "field 'selectTitle1'", TextView.class);
    target.selectTitle2 = Utils.findRequiredViewAsType(source, R.id.select_title2, "field 'selectTitle2'", TextView.class);
    target.selectTitle3 = Utils.findRequiredViewAsType(source, R.id.select_title3, "field 'selectTitle3'", TextView.class);
    target.notCouponTitle = Utils.findRequiredViewAsType(source, R.id.not_coupon_title, "field 'notCouponTitle'", LinearLayout.class);
    target.selectOkGridview = Utils.findRequiredViewAsType(source, R.id.select_ok_gridview, "field 'selectOkGridview'", GridView.class);
    target.selectOkLayout = Utils.findRequiredViewAsType(source, R.id.select_ok_layout, "field 'selectOkLayout'", LinearLayout.class);
    target.selectNoGridview = Utils.findRequiredViewAsType(source, R.id.select_no_gridview, "field 'selectNoGridview'", GridView.class);
    target.selectNoLayout = Utils.findRequiredViewAsType(source, R.id.select_no_layout, "field 'selectNoLayout'", LinearLayout.class);
    target.couponEdit = Utils.findRequiredViewAsType(source, R.id.coupon_edit, "field 'couponEdit'", EditText.class);
    // Looked up once, then used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.coupon_button, "field 'couponButton' and method 'onClick'");
    target.couponButton = Utils.castView(view, R.id.coupon_button, "field 'couponButton'", TextView.class);
    this.view = view;
    // ButterKnife's debouncing listener ignores a second click arriving before the first has been
    // handled, so a double tap sends one exchange request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshView.class);
    target.notCoupon = Utils.findRequiredViewAsType(source, R.id.not_coupon, "field 'notCoupon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeleteCouponActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTitle1 = null;
    target.selectTitle2 = null;
    target.selectTitle3 = null;
    target.notCouponTitle = null;
    target.selectOkGridview = null;
    target.selectOkLayout = null;
    target.selectNoGridview = null;
    target.selectNoLayout = null;
    target.couponEdit = null;
    target.couponButton = null;
    target.refresh = null;
    target.notCoupon = null;

    // The listener is removed so the button no longer holds the activity.
    view.setOnClickListener(null);
    view = null;
  }
}
