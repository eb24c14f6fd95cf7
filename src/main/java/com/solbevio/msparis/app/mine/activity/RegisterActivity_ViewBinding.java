/*
 * Binds RegisterActivity's views from a root view into its fields, sends clicks on five views to
 * its single onClick(View), and undoes both in unbind. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor looks up each id, casts it, and
 * keeps every clicked view in a view… field so that unbind can detach its listener. Binding
 * happens once per instance, and unbind may be called only once after it.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there; unbind uses that null to detect a second call.
   */
  private RegisterActivity target;

  private View view2131755787;

  private View view2131755941;

  private View view2131755782;

  private View view2131755785;

  private View view2131755410;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The search covers the whole window decor view, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in that error.
    target.loginSlogan = Utils.findRequiredViewAsType(source, R.id.login_slogan, "field 'loginSlogan'", TextView.class);
    // The field registercode is filled from R.id.register_password. The field registerCode, whose
    // name differs only by case, is filled later from R.id.register_code.
    target.registercode = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registercode'", ClearEditText.class);
    target.registerPhonePassword = Utils.findRequiredViewAsType(source, R.id.register_phone_password, "field 'registerPhonePassword'", ClearEditText.class);
    target.lookPasswordCheckbox = Utils.findRequiredViewAsType(source, R.id.look_password_checkbox, "field 'lookPasswordCheckbox'", ImageView.class);
    // Views that are both fields and click targets are found once, cast into the field, kept in a
    // view… field for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131755787 = view;
    // DebouncingOnClickListener drops clicks that follow another debounced click before the main
    // thread gets back to its queue, so a fast double tap reaches onClick once. Every listener
    // here forwards to the same target.onClick, which tells the views apart by id.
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
    view = Utils.findRequiredView(source, R.id.register_code, "field 'registerCode' and method 'onClick'");
    target.registerCode = Utils.castView(view, R.id.register_code, "field 'registerCode'", TextView.class);
    view2131755782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // look_password_layput and band_Voice_code are click-only. No activity field is set for them,
    // only the kept view that unbind needs.
    view = Utils.findRequiredView(source, R.id.look_password_layput, "method 'onClick'");
    view2131755785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.band_Voice_code, "method 'onClick'");
    view2131755410 = view;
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
    RegisterActivity target = this.target;
    // A second call throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.loginSlogan = null;
    target.registercode = null;
    target.registerPhonePassword = null;
    target.lookPasswordCheckbox = null;
    target.register = null;
    target.loginProtocol = null;
    target.registerCode = null;

    // Each listener is removed before its reference is dropped, so a later click on a view that is
    // still attached no longer reaches the activity.
    view2131755787.setOnClickListener(null);
    view2131755787 = null;
    view2131755941.setOnClickListener(null);
    view2131755941 = null;
    view2131755782.setOnClickListener(null);
    view2131755782 = null;
    view2131755785.setOnClickListener(null);
    view2131755785 = null;
    view2131755410.setOnClickListener(null);
    view2131755410 = null;
  }
}
