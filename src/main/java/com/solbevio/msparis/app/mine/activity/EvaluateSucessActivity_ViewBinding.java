/*
 * Looks up the three views EvaluateSucessActivity needs in its window, assigns them to its fields,
 * and clears those fields again on unbind.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class EvaluateSucessActivity_ViewBinding implements Unbinder {
  private EvaluateSucessActivity target;

  @UiThread
  public EvaluateSucessActivity_ViewBinding(EvaluateSucessActivity target) {
    // With no explicit root, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateSucessActivity_ViewBinding(EvaluateSucessActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, and the message
    // names the field.
    target.evaluateList = Utils.findRequiredViewAsType(source, R.id.evaluate_list, "field 'evaluateList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.evaluateHead = Utils.findRequiredViewAsType(source, R.id.evaluate_head, "field 'evaluateHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateSucessActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluateList = null;
    target.refresh = null;
    target.evaluateHead = null;
  }
}
