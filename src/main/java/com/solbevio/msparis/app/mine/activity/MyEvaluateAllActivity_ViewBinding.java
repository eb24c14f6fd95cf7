/*
 * Connects MyEvaluateAllActivity to its layout: it looks up each view by id under a source view,
 * assigns it to the activity's matching field, and routes clicks on both tab layouts to the
 * activity's onClick. unbind reverses this by clearing the fields and detaching the two click
 * listeners.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.util.AllListView;

public class MyEvaluateAllActivity_ViewBinding implements Unbinder {
  private MyEvaluateAllActivity target;

  /**
   * The two tab layout views are kept here so unbind can remove their click listeners.
   */
  private View evaluateLayout1View;

  private View evaluateLayout2View;

  @UiThread
  public MyEvaluateAllActivity_ViewBinding(MyEvaluateAllActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEvaluateAllActivity_ViewBinding(final MyEvaluateAllActivity target, View source) {
    this.target = target;

    View view;
    target.evaluateDaiNum1 = Utils.findRequiredViewAsType(source, R.id.evaluate_dai_num_1, "field 'evaluateDaiNum1'", TextView.class);
    // The required lookup fails with the given description if the layout lacks this id, so the
    // field names and method named in the message help find a mismatched layout.
    view = Utils.findRequiredView(source, R.id.evaluate_layout_1, "field 'evaluateLayout1' and method 'onClick'");
    target.evaluateLayout1 = Utils.castView(view, R.id.evaluate_layout_1, "field 'evaluateLayout1'", RelativeLayout.class);
    evaluateLayout1View = view;
    // The debouncing listener passes each accepted click to target.onClick, where the view id
    // picks the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evaluateDaiNum2 = Utils.findRequiredViewAsType(source, R.id.evaluate_dai_num_2, "field 'evaluateDaiNum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaluate_layout_2, "field 'evaluateLayout2' and method 'onClick'");
    target.evaluateLayout2 = Utils.castView(view, R.id.evaluate_layout_2, "field 'evaluateLayout2'", RelativeLayout.class);
    evaluateLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evaluateList = Utils.findRequiredViewAsType(source, R.id.evaluate_list, "field 'evaluateList'", AllListView.class);
    target.evaluate1 = Utils.findRequiredViewAsType(source, R.id.evaluate_1, "field 'evaluate1'", TextView.class);
    target.evaluate2 = Utils.findRequiredViewAsType(source, R.id.evaluate_2, "field 'evaluate2'", TextView.class);
    target.evaluateNot = Utils.findRequiredViewAsType(source, R.id.evaluate_not, "field 'evaluateNot'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.evaluateView1 = Utils.findRequiredView(source, R.id.evaluate_view1, "field 'evaluateView1'");
    target.evaluateView2 = Utils.findRequiredView(source, R.id.evaluate_view2, "field 'evaluateView2'");
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluateAllActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluateDaiNum1 = null;
    target.evaluateLayout1 = null;
    target.evaluateDaiNum2 = null;
    target.evaluateLayout2 = null;
    target.evaluateList = null;
    target.evaluate1 = null;
    target.evaluate2 = null;
    target.evaluateNot = null;
    target.scrollView = null;
    target.evaluateView1 = null;
    target.evaluateView2 = null;
    target.refresh = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    evaluateLayout1View.setOnClickListener(null);
    evaluateLayout1View = null;
    evaluateLayout2View.setOnClickListener(null);
    evaluateLayout2View = null;
  }
}
