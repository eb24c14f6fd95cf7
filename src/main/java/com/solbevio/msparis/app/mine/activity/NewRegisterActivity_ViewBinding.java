/*
 * Connects NewRegisterActivity's annotated fields to views under a root view and routes clicks on
 * seven of them to its onClick. The one-argument constructor uses the activity window's decor view
 * as the root. Each view is looked up by id and cast to its field's type, with the field name put
 * in the error if it is missing or of the wrong type. The clickable views are also kept in private
 * fields so unbind can detach their listeners and clear every reference; a second unbind throws.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.ClearEditText;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private NewRegisterActivity target;

  /**
   * Holds the back view so unbind can remove its click listener; each private View field below
   * does the same for one clickable view.
   */
  private View view2131755402;

  private View view2131755936;

  private View view2131755783;

  private View view2131755786;

  private View view2131755940;

  private View view2131755943;

  private View view2131755941;

  @UiThread
  public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
    // Uses the whole window content as the search root, so every id must exist somewhere in
    // new_activity_register's view tree once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is absent, naming both the field and the onClick method in the
    // message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131755402 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, which keeps a quick double tap from calling onClick twice.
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
    // Views with no click handler are found and cast in one call and need no private field, since
    // unbind only nulls the target's field.
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.loginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'loginPhoneNumber'", TextView.class);
    target.forgetCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forgetCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_code_button, "field 'forgetCodeButton' and method 'onClick'");
    target.forgetCodeButton = Utils.castView(view, R.id.forget_code_button, "field 'forgetCodeButton'", TextView.class);
    view2131755783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgetPhonePassword = Utils.findRequiredViewAsType(source, R.id.forget_phone_password, "field 'forgetPhonePassword'", ClearEditText.class);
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
    target.loginSlogan = Utils.findRequiredViewAsType(source, R.id.login_slogan, "field 'loginSlogan'", TextView.class);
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
    NewRegisterActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the stored views and fail on
    // their listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so the bound views are not kept after unbind.
    target.back = null;
    target.dialogClose = null;
    target.loginText = null;
    target.loginPhoneNumber = null;
    target.forgetCode = null;
    target.forgetCodeButton = null;
    target.forgetPhonePassword = null;
    target.lookPasswordCheckbox = null;
    target.loginSignIn = null;
    target.loginVoiceCode = null;
    target.loginSlogan = null;
    target.loginProtocol = null;

    // Detaches each listener before dropping the stored view, so later clicks no longer reach the
    // old target.
    view2131755402.setOnClickListener(null);
    view2131755402 = null;
    view2131755936.setOnClickListener(null);
    view2131755936 = null;
    view2131755783.setOnClickListener(null);
    view2131755783 = null;
    view2131755786.setOnClickListener(null);
    view2131755786 = null;
    view2131755940.setOnClickListener(null);
    view2131755940 = null;
    view2131755943.setOnClickListener(null);
    view2131755943 = null;
    view2131755941.setOnClickListener(null);
    view2131755941 = null;
  }
}
