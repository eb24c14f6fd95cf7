/*
 * Connects NewCodeLoginActivity's annotated fields to views found under a source view, and routes
 * clicks on six of them to the activity's onClick. The one-argument constructor uses the activity
 * window's decor view as the source. Each clickable view is also kept in a field of this class so
 * that unbind can detach its listener. unbind clears the activity's fields and this binding's own
 * references, and a second call throws.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.solbevio.msparis.R;

public class NewCodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private NewCodeLoginActivity target;

  /**
   * This and the next five fields each hold one clickable view so unbind can detach its listener.
   */
  private View view2131755402;

  private View view2131755936;

  private View view2131755939;

  private View view2131758225;

  private View view2131755943;

  private View view2131755941;

  @UiThread
  public NewCodeLoginActivity_ViewBinding(NewCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCodeLoginActivity_ViewBinding(final NewCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131755402 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClick'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", RelativeLayout.class);
    view2131755936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are bound without click listeners, matching their absence from onClick's
    // id list.
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.loginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'loginPhoneNumber'", TextView.class);
    target.inputCodeLayout = Utils.findRequiredViewAsType(source, R.id.inputCodeLayout, "field 'inputCodeLayout'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.login_code_button, "field 'loginCodeButton' and method 'onClick'");
    target.loginCodeButton = Utils.castView(view, R.id.login_code_button, "field 'loginCodeButton'", TextView.class);
    view2131755939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_login, "field 'passwordLogin' and method 'onClick'");
    target.passwordLogin = Utils.castView(view, R.id.password_login, "field 'passwordLogin'", TextView.class);
    view2131758225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_Voice_code, "field 'loginVoiceCode' and method 'onClick'");
    target.loginVoiceCode = Utils.castView(view, R.id.login_Voice_code, "field 'loginVoiceCode'", TextView.class);
    view2131755943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onClick'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    view2131755941 = view;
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
    NewCodeLoginActivity target = this.target;
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.dialogClose = null;
    target.loginText = null;
    target.loginPhoneNumber = null;
    target.inputCodeLayout = null;
    target.loginCodeButton = null;
    target.passwordLogin = null;
    target.loginVoiceCode = null;
    target.loginProtocol = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    view2131755402.setOnClickListener(null);
    view2131755402 = null;
    view2131755936.setOnClickListener(null);
    view2131755936 = null;
    view2131755939.setOnClickListener(null);
    view2131755939 = null;
    view2131758225.setOnClickListener(null);
    view2131758225 = null;
    view2131755943.setOnClickListener(null);
    view2131755943 = null;
    view2131755941.setOnClickListener(null);
    view2131755941 = null;
  }
}
