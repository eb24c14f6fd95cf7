/*
 * Connects the activity's three annotated fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * webview_title, back_btn and webview in the given view and fails if any is missing or has another
 * type.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ScrollWebView;

public class MakeOrderFulldressAgreementActivity_ViewBinding implements Unbinder {
  private MakeOrderFulldressAgreementActivity target;

  @UiThread
  public MakeOrderFulldressAgreementActivity_ViewBinding(MakeOrderFulldressAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOrderFulldressAgreementActivity_ViewBinding(MakeOrderFulldressAgreementActivity target,
      View source) {
    this.target = target;

    target.webviewTitle = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'webviewTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOrderFulldressAgreementActivity target = this.target;
    // A second unbind throws here, because the first call nulled target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewTitle = null;
    target.backBtn = null;
    target.webview = null;
  }
}
