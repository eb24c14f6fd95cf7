/*
 * Looks up the phone-change screen's two ClearEditText inputs and four TextViews inside a root
 * view and stores them in the activity's fields. Clicks on the code button, the voice-code view
 * and the submit view are all routed to the activity's single onClick through Butter Knife's
 * DebouncingOnClickListener. Those three clicked views are also kept here so unbind can detach
 * their listeners. Once unbind has run, the activity's bound fields are null, and a second call
 * throws.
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

public class ReplacePhoneActivity_ViewBinding implements Unbinder {
  private ReplacePhoneActivity target;

  /**
   * Held separately from the activity's field so that unbind can still reach this view to clear
   * its listener after the activity's fields are nulled.
   */
  private View viewReplaceCodeButton;

  private View viewReplaceVoiceCode;

  private View viewReplaceSubmit;

  @UiThread
  public ReplacePhoneActivity_ViewBinding(ReplacePhoneActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs; otherwise findRequiredView throws for the missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneActivity_ViewBinding(final ReplacePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.replacePhoneNumber = Utils.findRequiredViewAsType(source, R.id.replace_phone_number, "field 'replacePhoneNumber'", ClearEditText.class);
    target.replaceCode = Utils.findRequiredViewAsType(source, R.id.replace_code, "field 'replaceCode'", ClearEditText.class);
    // The description string is used only in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.replace_code_button, "field 'replaceCodeButton' and method 'onClick'");
    target.replaceCodeButton = Utils.castView(view, R.id.replace_code_button, "field 'replaceCodeButton'", TextView.class);
    viewReplaceCodeButton = view;
    // All three listeners call the same onClick, so the activity must tell the views apart by v's
    // id. The debouncing base class drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.replace_Voice_title = Utils.findRequiredViewAsType(source, R.id.replace_Voice_title, "field 'replace_Voice_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replace_Voice_code, "field 'replaceVoiceCode' and method 'onClick'");
    target.replaceVoiceCode = Utils.castView(view, R.id.replace_Voice_code, "field 'replaceVoiceCode'", TextView.class);
    viewReplaceVoiceCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.replace_submit, "field 'replaceSubmit' and method 'onClick'");
    target.replaceSubmit = Utils.castView(view, R.id.replace_submit, "field 'replaceSubmit'", TextView.class);
    viewReplaceSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacePhoneActivity target = this.target;
    // A second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replacePhoneNumber = null;
    target.replaceCode = null;
    target.replaceCodeButton = null;
    target.replace_Voice_title = null;
    target.replaceVoiceCode = null;
    target.replaceSubmit = null;

    // Removing the listeners releases the anonymous classes, which capture target and would
    // otherwise keep the activity reachable through these views.
    viewReplaceCodeButton.setOnClickListener(null);
    viewReplaceCodeButton = null;
    viewReplaceVoiceCode.setOnClickListener(null);
    viewReplaceVoiceCode = null;
    viewReplaceSubmit.setOnClickListener(null);
    viewReplaceSubmit = null;
  }
}
