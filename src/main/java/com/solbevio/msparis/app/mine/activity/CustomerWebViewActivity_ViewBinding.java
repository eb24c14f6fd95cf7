/*
 * Binds the three view fields of a CustomerWebViewActivity to views found in its layout, and
 * clears them again in unbind. The one-argument constructor searches the activity window's decor
 * view, and each lookup throws, naming the field, when the id is missing or its view has the wrong
 * type.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ScrollWebView;

public class CustomerWebViewActivity_ViewBinding implements Unbinder {
  private CustomerWebViewActivity target;

  @UiThread
  public CustomerWebViewActivity_ViewBinding(CustomerWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerWebViewActivity_ViewBinding(CustomerWebViewActivity target, View source) {
    this.target = target;

    target.webviewTitle = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'webviewTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerWebViewActivity target = this.target;
    // target is cleared below, so a second call to unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewTitle = null;
    target.backBtn = null;
    target.webview = null;
  }
}
