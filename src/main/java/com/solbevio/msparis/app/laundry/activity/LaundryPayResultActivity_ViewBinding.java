/*
 * Assigns each @BindView field of LaundryPayResultActivity to its view in the layout and clears
 * them again on unbind. All lookups happen in the constructor in field order. A missing id or a
 * view of the wrong class throws there, leaving the later fields unset. After unbind the activity
 * holds no view references, and a second unbind throws IllegalStateException.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class LaundryPayResultActivity_ViewBinding implements Unbinder {
  private LaundryPayResultActivity target;

  @UiThread
  public LaundryPayResultActivity_ViewBinding(LaundryPayResultActivity target) {
    // Uses the decor view as the search root, which covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryPayResultActivity_ViewBinding(LaundryPayResultActivity target, View source) {
    this.target = target;

    target.payResultStatusIv = Utils.findRequiredViewAsType(source, R.id.pay_result_status_iv, "field 'payResultStatusIv'", ImageView.class);
    target.payResultStatusTv = Utils.findRequiredViewAsType(source, R.id.pay_result_status_tv, "field 'payResultStatusTv'", TextView.class);
    target.payResultValueTv = Utils.findRequiredViewAsType(source, R.id.pay_result_value_tv, "field 'payResultValueTv'", TextView.class);
    target.laundryPayLeftTv = Utils.findRequiredViewAsType(source, R.id.laundry_pay_leftTv, "field 'laundryPayLeftTv'", TextView.class);
    target.laundryPayRightTv = Utils.findRequiredViewAsType(source, R.id.laundry_pay_rightTv, "field 'laundryPayRightTv'", TextView.class);
    target.laundryPayLl = Utils.findRequiredViewAsType(source, R.id.laundry_pay_Ll, "field 'laundryPayLl'", LinearLayout.class);
    // payView is fetched without a type check, so any View subclass at that id satisfies the
    // binding.
    target.payView = Utils.findRequiredView(source, R.id.laundry_pay_view, "field 'payView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.pay_result_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaundryPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so a repeat call hits the exception above.
    this.target = null;

    target.payResultStatusIv = null;
    target.payResultStatusTv = null;
    target.payResultValueTv = null;
    target.laundryPayLeftTv = null;
    target.laundryPayRightTv = null;
    target.laundryPayLl = null;
    target.payView = null;
    target.titleTv = null;
  }
}
