/*
 * Butter Knife binding for WebViewActivity. It fills six view fields from the window or a given
 * root and clears them in unbind.
 */
package com.solbevio.msparis.app.commom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The window's decor view is the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webviewTitle = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'webviewTitle'", TextView.class);
    // backBtn and title_layout are bound as plain View with no type check, unlike the other
    // fields.
    target.backBtn = Utils.findRequiredView(source, R.id.webView, "field 'backBtn'");
    // webview is the com.tencent.smtt.sdk WebView class, not android.webkit.WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webViewRl = Utils.findRequiredViewAsType(source, R.id.webViewRl, "field 'webViewRl'", RelativeLayout.class);
    target.webviewTitle2 = Utils.findRequiredViewAsType(source, R.id.webview_title2, "field 'webviewTitle2'", TextView.class);
    target.title_layout = Utils.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewTitle = null;
    target.backBtn = null;
    target.webview = null;
    target.webViewRl = null;
    target.webviewTitle2 = null;
    target.title_layout = null;
  }
}
