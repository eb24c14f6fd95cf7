/*
 * Binds UpdatePasswordActivity's views into its fields, sends clicks on four of them to its
 * onClick(View), and clears both fields and listeners in unbind. The window decor view is the
 * default search root. Each clickable view is also kept in a view… field, so that unbind can
 * remove its listener.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks a binding that has already been released.
   */
  private UpdatePasswordActivity target;

  private View view2131755783;

  private View view2131755786;

  private View view2131755940;

  private View view2131755943;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // The content view must be set before this call, since lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if the id is missing or the view has the wrong type, and the description names
    // the field in the error.
    target.loginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'loginPhoneNumber'", TextView.class);
    target.forgetCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forgetCode'", ClearEditText.class);
    // forgetCodeButton, lookPasswordCheckbox, loginSignIn and loginVoiceCode are each found once,
    // cast into their field, kept for unbind, and then given a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.forget_code_button, "field 'forgetCodeButton' and method 'onClick'");
    target.forgetCodeButton = Utils.castView(view, R.id.forget_code_button, "field 'forgetCodeButton'", TextView.class);
    view2131755783 = view;
    // Clicks that follow another debounced click before the main thread runs again are dropped, so
    // a fast double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgetPhonePassword = Utils.findRequiredViewAsType(source, R.id.forget_phone_password, "field 'forgetPhonePassword'", ClearEditText.class);
    // lookPasswordCheckbox is bound and cast as an ImageView, and it is clickable.
    view = Utils.findRequiredView(source, R.id.look_password_checkbox, "field 'lookPasswordCheckbox' and method 'onClick'");
    target.lookPasswordCheckbox = Utils.castView(view, R.id.look_password_checkbox, "field 'lookPasswordCheckbox'", ImageView.class);
    view2131755786 = view;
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
    view = Utils.findRequiredView(source, R.id.login_Voice_code, "field 'loginVoiceCode' and method 'onClick'");
    target.loginVoiceCode = Utils.castView(view, R.id.login_Voice_code, "field 'loginVoiceCode'", TextView.class);
    view2131755943 = view;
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
    UpdatePasswordActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneNumber = null;
    target.forgetCode = null;
    target.forgetCodeButton = null;
    target.forgetPhonePassword = null;
    target.lookPasswordCheckbox = null;
    target.loginSignIn = null;
    target.loginVoiceCode = null;

    // Listeners are detached before their references drop, so later clicks no longer reach the
    // released activity.
    view2131755783.setOnClickListener(null);
    view2131755783 = null;
    view2131755786.setOnClickListener(null);
    view2131755786 = null;
    view2131755940.setOnClickListener(null);
    view2131755940 = null;
    view2131755943.setOnClickListener(null);
    view2131755943 = null;
  }
}
