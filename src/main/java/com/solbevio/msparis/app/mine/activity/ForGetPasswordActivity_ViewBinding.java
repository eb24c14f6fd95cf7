/*
 * Connects ForGetPasswordActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view in source (the window's decor view by default), casts it
 * and stores it on the activity. Four views get a DebouncingOnClickListener that forwards to
 * target.onClick. unbind undoes all of this and may run only once.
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

public class ForGetPasswordActivity_ViewBinding implements Unbinder {
  private ForGetPasswordActivity target;

  /**
   * Each of these four fields keeps a clicked view, so unbind can remove its listener later.
   */
  private View view2131755783;

  private View view2131755787;

  private View view2131755410;

  private View view2131755785;

  @UiThread
  public ForGetPasswordActivity_ViewBinding(ForGetPasswordActivity target) {
    // Binds against the whole window, so the view lookups search the entire activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForGetPasswordActivity_ViewBinding(final ForGetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the quoted text names the field in the
    // error message.
    target.forgetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.forget_phone_number, "field 'forgetPhoneNumber'", TextView.class);
    target.forgetCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'forgetCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_code_button, "field 'forgetCodeButton' and method 'onClick'");
    target.forgetCodeButton = Utils.castView(view, R.id.forget_code_button, "field 'forgetCodeButton'", TextView.class);
    view2131755783 = view;
    // ButterKnife's debouncing listener drops a second click until the first has been handled,
    // then calls the activity's single dispatcher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgetPhonePassword = Utils.findRequiredViewAsType(source, R.id.forget_phone_password, "field 'forgetPhonePassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131755787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lookPasswordCheckbox = Utils.findRequiredViewAsType(source, R.id.look_password_checkbox, "field 'lookPasswordCheckbox'", ImageView.class);
    // band_Voice_code and look_password_layput are bound for clicks only, so the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.band_Voice_code, "method 'onClick'");
    view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_password_layput, "method 'onClick'");
    view2131755785 = view;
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
    ForGetPasswordActivity target = this.target;
    // Clearing target before the views means a second unbind call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPhoneNumber = null;
    target.forgetCode = null;
    target.forgetCodeButton = null;
    target.forgetPhonePassword = null;
    target.register = null;
    target.lookPasswordCheckbox = null;

    // Removes each listener before dropping the reference, so the views no longer call back into
    // the activity.
    view2131755783.setOnClickListener(null);
    view2131755783 = null;
    view2131755787.setOnClickListener(null);
    view2131755787 = null;
    view2131755410.setOnClickListener(null);
    view2131755410 = null;
    view2131755785.setOnClickListener(null);
    view2131755785 = null;
  }
}
