/*
 * Connects NewCustomerServiceActivity to its views. The constructor looks up six views, stores
 * them in the activity's fields, and routes clicks from four views to the activity's single
 * onClick. unbind undoes all of this exactly once. The one-argument constructor searches the
 * window's decor view, so it only finds views after the layout has been set. Any required view
 * that is missing or of the wrong type makes the constructor throw.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.tencent.smtt.sdk.WebView;

public class NewCustomerServiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private NewCustomerServiceActivity target;

  /**
   * The click targets are held here so unbind can detach their listeners. This includes
   * title_right and service_layout2, which have no field on the activity.
   */
  private View leftLayoutView;
  private View titleRightView;
  private View serviceLayout2View;
  private View serviceLayoutView;

  @UiThread
  public NewCustomerServiceActivity_ViewBinding(NewCustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCustomerServiceActivity_ViewBinding(final NewCustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView. The
    // quoted description is used to name the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onClick'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    leftLayoutView = view;
    // Each DebouncingOnClickListener drops a repeat click that arrives before its reset runs, then
    // hands the view to target.onClick. That method must therefore tell the four sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_layout, "field 'serviceLayout' and method 'onClick'");
    target.serviceLayout = Utils.castView(view, R.id.service_layout, "field 'serviceLayout'", RelativeLayout.class);
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The WebView type comes from com.tencent.smtt.sdk, not android.webkit, so the layout must
    // declare that class for the cast to succeed.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webview'", WebView.class);
    // Bound only for its click, so the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_layout2, "method 'onClick'");
    serviceLayout2View = view;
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
    NewCustomerServiceActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.leftLayout = null;
    target.text = null;
    target.textNum = null;
    target.serviceLayout = null;
    target.webview = null;

    // Clearing the listeners keeps these views from calling onClick on an activity whose bindings
    // have been released.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    serviceLayout2View.setOnClickListener(null);
    serviceLayout2View = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
  }
}
