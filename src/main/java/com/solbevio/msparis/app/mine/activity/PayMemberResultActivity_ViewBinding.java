/*
 * Binds the eight annotated views of PayMemberResultActivity by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. unbind nulls each field
 * so the views can be released, and it may be called only once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class PayMemberResultActivity_ViewBinding implements Unbinder {
  private PayMemberResultActivity target;

  @UiThread
  public PayMemberResultActivity_ViewBinding(PayMemberResultActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMemberResultActivity_ViewBinding(PayMemberResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when an id is absent or its view has another type,
    // naming the field in the message.
    target.payImage = Utils.findRequiredViewAsType(source, R.id.pay_image, "field 'payImage'", ImageView.class);
    target.payResult = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'payResult'", TextView.class);
    target.payErrorMessgess = Utils.findRequiredViewAsType(source, R.id.pay_error_messgess, "field 'payErrorMessgess'", TextView.class);
    target.payOrderNum = Utils.findRequiredViewAsType(source, R.id.pay_order_num, "field 'payOrderNum'", TextView.class);
    target.paySucessMessages = Utils.findRequiredViewAsType(source, R.id.pay_sucess_messages, "field 'paySucessMessages'", TextView.class);
    target.payButton2 = Utils.findRequiredViewAsType(source, R.id.pay_button2, "field 'payButton2'", TextView.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.pay_select_address, "field 'selectTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.pay_sucess_address, "field 'addressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMemberResultActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payImage = null;
    target.payResult = null;
    target.payErrorMessgess = null;
    target.payOrderNum = null;
    target.paySucessMessages = null;
    target.payButton2 = null;
    target.selectTv = null;
    target.addressTv = null;
  }
}
