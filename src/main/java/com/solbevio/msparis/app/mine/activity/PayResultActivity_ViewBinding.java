/*
 * ButterKnife binder for PayResultActivity. The constructor looks up each annotated view by id and
 * stores it in the activity's fields. It also attaches one debounced listener each to the
 * error-message text and the second button, and both forward to onClick. unbind clears those
 * fields and listeners again.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View payErrorMessgessView;
  private View payButton2View;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout, so a layout change
    // fails at bind time rather than at first use.
    target.payImage = Utils.findRequiredViewAsType(source, R.id.pay_image, "field 'payImage'", ImageView.class);
    target.payResult = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'payResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_error_messgess, "field 'payErrorMessgess' and method 'onClick'");
    target.payErrorMessgess = Utils.castView(view, R.id.pay_error_messgess, "field 'payErrorMessgess'", TextView.class);
    // Kept so that unbind can detach the listener after the target's field has been cleared.
    payErrorMessgessView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payOrderNum = Utils.findRequiredViewAsType(source, R.id.pay_order_num, "field 'payOrderNum'", TextView.class);
    target.paySucessMessages = Utils.findRequiredViewAsType(source, R.id.pay_sucess_messages, "field 'paySucessMessages'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_button2, "field 'payButton2' and method 'onClick'");
    target.payButton2 = Utils.castView(view, R.id.pay_button2, "field 'payButton2'", TextView.class);
    payButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorView = Utils.findRequiredView(source, R.id.pay_error_view, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payImage = null;
    target.payResult = null;
    target.payErrorMessgess = null;
    target.payOrderNum = null;
    target.paySucessMessages = null;
    target.payButton2 = null;
    target.errorView = null;

    payErrorMessgessView.setOnClickListener(null);
    payErrorMessgessView = null;
    payButton2View.setOnClickListener(null);
    payButton2View = null;
  }
}
