/*
 * Looks up the five views the activity marks with BindView and assigns them to its fields, failing
 * if an id is absent or has the wrong type; unbind clears those fields again.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails at bind time rather than
    // later.
    target.release = Utils.findRequiredViewAsType(source, R.id.release, "field 'release'", TextView.class);
    target.feedbackTitleTv = Utils.findRequiredViewAsType(source, R.id.feedback_titleTv, "field 'feedbackTitleTv'", TextView.class);
    target.feedbackTitleRl = Utils.findRequiredViewAsType(source, R.id.feedback_titleRl, "field 'feedbackTitleRl'", RelativeLayout.class);
    target.feedbackValueEt = Utils.findRequiredViewAsType(source, R.id.feedback_valueEt, "field 'feedbackValueEt'", EditText.class);
    target.feedbackGridView = Utils.findRequiredViewAsType(source, R.id.feedback_gridView, "field 'feedbackGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.release = null;
    target.feedbackTitleTv = null;
    target.feedbackTitleRl = null;
    target.feedbackValueEt = null;
    target.feedbackGridView = null;
  }
}
