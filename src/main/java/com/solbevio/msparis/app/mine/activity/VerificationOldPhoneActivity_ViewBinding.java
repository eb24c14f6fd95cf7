/*
 * Binds the activity's layout views by resource id into its fields and routes clicks on three of
 * them to the activity's onClick. Each constructor looks the views up under a source view, which
 * defaults to the window's decor view. It also keeps its own references to the three clickable
 * views so that unbind can detach their listeners. unbind nulls the fields and listeners and can
 * run only once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.ClearEditText;

public class VerificationOldPhoneActivity_ViewBinding implements Unbinder {
  private VerificationOldPhoneActivity target;

  /**
   * Held apart from the activity field so the listener can still be removed in unbind after that
   * field is nulled.
   */
  private View viewOldPhoneText;

  private View viewOldPhoneSubmit;

  private View viewLoginVoiceCode;

  @UiThread
  public VerificationOldPhoneActivity_ViewBinding(VerificationOldPhoneActivity target) {
    // The decor view is the lookup root, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationOldPhoneActivity_ViewBinding(final VerificationOldPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    target.oldPhoneEdit = Utils.findRequiredViewAsType(source, R.id.old_phone_edit, "field 'oldPhoneEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.old_phone_text, "field 'oldPhoneText' and method 'onClick'");
    target.oldPhoneText = Utils.castView(view, R.id.old_phone_text, "field 'oldPhoneText'", TextView.class);
    viewOldPhoneText = view;
    // All three listeners call the same onClick with the clicked view, so onClick must tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oldPhoneTitle = Utils.findRequiredViewAsType(source, R.id.old_phone_title, "field 'oldPhoneTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.old_phone_submit, "field 'oldPhoneSubmit' and method 'onClick'");
    target.oldPhoneSubmit = Utils.castView(view, R.id.old_phone_submit, "field 'oldPhoneSubmit'", TextView.class);
    viewOldPhoneSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_Voice_code, "field 'loginVoiceCode' and method 'onClick'");
    target.loginVoiceCode = Utils.castView(view, R.id.login_Voice_code, "field 'loginVoiceCode'", TextView.class);
    viewLoginVoiceCode = view;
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
    VerificationOldPhoneActivity target = this.target;
    // target is cleared first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPhoneEdit = null;
    target.oldPhoneText = null;
    target.oldPhoneTitle = null;
    target.oldPhoneSubmit = null;
    target.loginVoiceCode = null;

    // Uses the saved references because the activity's fields were just nulled.
    viewOldPhoneText.setOnClickListener(null);
    viewOldPhoneText = null;
    viewOldPhoneSubmit.setOnClickListener(null);
    viewOldPhoneSubmit = null;
    viewLoginVoiceCode.setOnClickListener(null);
    viewLoginVoiceCode = null;
  }
}
