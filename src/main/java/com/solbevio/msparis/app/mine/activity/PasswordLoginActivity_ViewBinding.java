/*
 * Wires PasswordLoginActivity to its layout. The constructor fills seven view fields and routes
 * taps from seven views to the activity's one onClick method. Three of those seven, the QQ, WeChat
 * and Weibo entries, are click-only and get no field. unbind reverses both steps and may run only
 * once. The one-argument constructor searches the window's decor view, so it must come after the
 * content view is set. Any required view that is missing or of the wrong type throws during
 * construction.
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
import com.solbevio.msparis.app.mine.util.ClearEditText;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private PasswordLoginActivity target;

  /**
   * The seven stored views below exist only so unbind can detach the listeners attached in the
   * constructor.
   */
  private View view2131755941;

  private View view2131755940;

  private View view2131755944;

  private View view2131755945;

  private View view2131755946;

  private View view2131755947;

  private View view2131755948;

  @UiThread
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'loginPhoneNumber'", TextView.class);
    // The password input must be the project's ClearEditText, or the typed lookup throws.
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", ClearEditText.class);
    // The protocol text is both a field and a click source, so the layout view serves the two
    // roles at once.
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onClick'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    view2131755941 = view;
    // The debouncing wrapper drops a repeat tap that arrives before its reset, then forwards the
    // tapped view. The shared onClick must therefore branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sign_in, "field 'loginSignIn' and method 'onClick'");
    target.loginSignIn = Utils.castView(view, R.id.login_sign_in, "field 'loginSignIn'", TextView.class);
    view2131755940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_reset_password, "field 'loginResetPassword' and method 'onClick'");
    target.loginResetPassword = Utils.castView(view, R.id.login_reset_password, "field 'loginResetPassword'", TextView.class);
    view2131755944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login, "field 'codeLogin' and method 'onClick'");
    target.codeLogin = Utils.castView(view, R.id.code_login, "field 'codeLogin'", TextView.class);
    view2131755945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // codeLoginImage is bound as a plain field with no click listener, so taps on it do nothing
    // through this binding.
    target.codeLoginImage = Utils.findRequiredViewAsType(source, R.id.code_login_image, "field 'codeLoginImage'", ImageView.class);
    // The three social login entries are found and wired only for clicks, so the activity has no
    // reference to these views.
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    view2131755946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wei_xin, "method 'onClick'");
    view2131755947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wei_bo, "method 'onClick'");
    view2131755948 = view;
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
    PasswordLoginActivity target = this.target;
    // A repeated unbind throws here rather than failing later on the already-nulled stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields set in the constructor are nulled, releasing the activity's view
    // references.
    target.loginPhoneNumber = null;
    target.loginPassword = null;
    target.loginProtocol = null;
    target.loginSignIn = null;
    target.loginResetPassword = null;
    target.codeLogin = null;
    target.codeLoginImage = null;

    // Each of the seven listeners is removed before its reference is dropped, so no view can reach
    // the released activity.
    view2131755941.setOnClickListener(null);
    view2131755941 = null;
    view2131755940.setOnClickListener(null);
    view2131755940 = null;
    view2131755944.setOnClickListener(null);
    view2131755944 = null;
    view2131755945.setOnClickListener(null);
    view2131755945 = null;
    view2131755946.setOnClickListener(null);
    view2131755946 = null;
    view2131755947.setOnClickListener(null);
    view2131755947 = null;
    view2131755948.setOnClickListener(null);
    view2131755948 = null;
  }
}
