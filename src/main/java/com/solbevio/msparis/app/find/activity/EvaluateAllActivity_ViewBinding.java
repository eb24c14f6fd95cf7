/*
 * Binds the activity's title bar, list, text field, submit button and image to the activity's
 * fields, and routes submit clicks to its onClick through a debouncing listener. The constructor
 * must run after the activity's layout is set, since each lookup is required and throws if its id
 * is missing. unbind clears the fields and the listener, and can run only once.
 */
package com.solbevio.msparis.app.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;

public class EvaluateAllActivity_ViewBinding implements Unbinder {
  private EvaluateAllActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own field has been
   * nulled.
   */
  private View evaluateSubmitView;

  @UiThread
  public EvaluateAllActivity_ViewBinding(EvaluateAllActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateAllActivity_ViewBinding(final EvaluateAllActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ETitleBar.class);
    target.evaluateList = Utils.findRequiredViewAsType(source, R.id.evaluate_list, "field 'evaluateList'", XRecyclerView.class);
    target.evaluateText = Utils.findRequiredViewAsType(source, R.id.evaluate_text, "field 'evaluateText'", EditText.class);
    // One lookup serves both the field and the click binding, and castView then checks that the
    // view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.evaluate_submit, "field 'evaluateSubmit' and method 'onClick'");
    target.evaluateSubmit = Utils.castView(view, R.id.evaluate_submit, "field 'evaluateSubmit'", RelativeLayout.class);
    evaluateSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.notEvaluate = Utils.findRequiredViewAsType(source, R.id.not_evaluate, "field 'notEvaluate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAllActivity target = this.target;
    // A second unbind throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.evaluateList = null;
    target.evaluateText = null;
    target.evaluateSubmit = null;
    target.notEvaluate = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    evaluateSubmitView.setOnClickListener(null);
    evaluateSubmitView = null;
  }
}
