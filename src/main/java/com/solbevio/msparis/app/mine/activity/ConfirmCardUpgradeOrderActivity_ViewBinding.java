/*
 * Connects ConfirmCardUpgradeOrderActivity's annotated fields to views in its layout and routes
 * clicks on the coupon row, the pay button and the redeem button to the activity's onClick. The
 * one-argument constructor binds against the activity window's decor view. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ConfirmCardUpgradeOrderActivity_ViewBinding implements Unbinder {
  private ConfirmCardUpgradeOrderActivity target;

  /**
   * Held so that unbind can remove the listeners set on these views.
   */
  private View confirmCardLayout2View;
  private View confirmCardButtonView;
  private View couponButtonView;

  @UiThread
  public ConfirmCardUpgradeOrderActivity_ViewBinding(ConfirmCardUpgradeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmCardUpgradeOrderActivity_ViewBinding(final ConfirmCardUpgradeOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change without a matching field change fails at bind time.
    target.confirmCardImage = Utils.findRequiredViewAsType(source, R.id.confirm_card_image, "field 'confirmCardImage'", ImageView.class);
    target.confirmCardName = Utils.findRequiredViewAsType(source, R.id.confirm_card_name, "field 'confirmCardName'", TextView.class);
    target.confirmCardPrice = Utils.findRequiredViewAsType(source, R.id.confirm_card_price, "field 'confirmCardPrice'", TextView.class);
    target.confirmCardTitle2 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title2, "field 'confirmCardTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_card_layout2, "field 'confirmCardLayout2' and method 'onClick'");
    target.confirmCardLayout2 = Utils.castView(view, R.id.confirm_card_layout2, "field 'confirmCardLayout2'", LinearLayout.class);
    confirmCardLayout2View = view;
    // The debouncing listener ignores a repeated click until the main thread has handled the
    // current one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.confirmCardTitle3 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title3, "field 'confirmCardTitle3'", TextView.class);
    target.confirmCardTitle4 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title4, "field 'confirmCardTitle4'", TextView.class);
    target.confirmCardTitle5 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title5, "field 'confirmCardTitle5'", TextView.class);
    target.confirmCardCountPrice = Utils.findRequiredViewAsType(source, R.id.confirm_card_count_price, "field 'confirmCardCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_card_button, "field 'confirmCardButton' and method 'onClick'");
    target.confirmCardButton = Utils.castView(view, R.id.confirm_card_button, "field 'confirmCardButton'", TextView.class);
    confirmCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click listener is attached here; the activity looks up couponButton itself in
    // initView.
    view = Utils.findRequiredView(source, R.id.coupon_button, "method 'onClick'");
    couponButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmCardUpgradeOrderActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // couponButton and couponEdit are left as they are, since this class never assigned them.
    target.confirmCardImage = null;
    target.confirmCardName = null;
    target.confirmCardPrice = null;
    target.confirmCardTitle2 = null;
    target.confirmCardLayout2 = null;
    target.confirmCardTitle3 = null;
    target.confirmCardTitle4 = null;
    target.confirmCardTitle5 = null;
    target.confirmCardCountPrice = null;
    target.confirmCardButton = null;

    confirmCardLayout2View.setOnClickListener(null);
    confirmCardLayout2View = null;
    confirmCardButtonView.setOnClickListener(null);
    confirmCardButtonView = null;
    couponButtonView.setOnClickListener(null);
    couponButtonView = null;
  }
}
