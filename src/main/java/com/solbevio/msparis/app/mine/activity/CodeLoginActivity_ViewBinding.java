/*
 * Binds the SMS-login screen's views into CodeLoginActivity's fields and later clears them. The
 * one-argument constructor uses the activity's decor view as the root and delegates to the
 * two-argument one, which looks up each field by id under that root. Call unbind once, when the
 * views are no longer needed: it nulls the target and every bound field, and a second call throws.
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
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.mine.util.ClearEditText;

/**
 * 短信登录
 */
public class CodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private CodeLoginActivity target;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error. None of these views gets a click listener
    // here, so unbind has only fields to clear.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ETitleBar.class);
    target.loginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'loginPhoneNumber'", TextView.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", ClearEditText.class);
    target.loginCodeButton = Utils.findRequiredViewAsType(source, R.id.login_code_button, "field 'loginCodeButton'", TextView.class);
    target.loginProtocol = Utils.findRequiredViewAsType(source, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    target.loginVoiceTitle = Utils.findRequiredViewAsType(source, R.id.login_Voice_title, "field 'loginVoiceTitle'", TextView.class);
    target.loginVoiceCode = Utils.findRequiredViewAsType(source, R.id.login_Voice_code, "field 'loginVoiceCode'", TextView.class);
    target.loginSignIn = Utils.findRequiredViewAsType(source, R.id.login_sign_in, "field 'loginSignIn'", TextView.class);
    target.loginQq = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'loginQq'", TextView.class);
    target.loginWeiXin = Utils.findRequiredViewAsType(source, R.id.login_wei_xin, "field 'loginWeiXin'", TextView.class);
    target.loginWeiBo = Utils.findRequiredViewAsType(source, R.id.login_wei_bo, "field 'loginWeiBo'", TextView.class);
    target.passwordLogin = Utils.findRequiredViewAsType(source, R.id.password_login, "field 'passwordLogin'", TextView.class);
    target.passwordLoginImage = Utils.findRequiredViewAsType(source, R.id.password_login_image, "field 'passwordLoginImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLoginActivity target = this.target;
    // Checking and then nulling target first makes unbind one-shot: a second call fails at once
    // instead of writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.loginPhoneNumber = null;
    target.loginCode = null;
    target.loginCodeButton = null;
    target.loginProtocol = null;
    target.loginVoiceTitle = null;
    target.loginVoiceCode = null;
    target.loginSignIn = null;
    target.loginQq = null;
    target.loginWeiXin = null;
    target.loginWeiBo = null;
    target.passwordLogin = null;
    target.passwordLoginImage = null;
  }
}
