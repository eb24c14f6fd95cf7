/*
 * Fills ApplyCarefreeActivity's six @BindView fields from views under a root view and sets them
 * back to null in unbind. Without a root, the activity's decor view is used. Each
 * findRequiredViewAsType call throws if the id is absent or its view has another type, so the
 * activity's layout must contain all six ids before ButterKnife.bind runs.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ApplyCarefreeActivity_ViewBinding implements Unbinder {
  private ApplyCarefreeActivity target;

  @UiThread
  public ApplyCarefreeActivity_ViewBinding(ApplyCarefreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCarefreeActivity_ViewBinding(ApplyCarefreeActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.carefreeCodeTv = Utils.findRequiredViewAsType(source, R.id.carefree_code_Tv, "field 'carefreeCodeTv'", TextView.class);
    target.carefreeTimeTv = Utils.findRequiredViewAsType(source, R.id.carefree_time_Tv, "field 'carefreeTimeTv'", TextView.class);
    target.applyCarefreeInfoLv = Utils.findRequiredViewAsType(source, R.id.apply_carefree_infoLv, "field 'applyCarefreeInfoLv'", ListView.class);
    target.applyCarefreeChooseLv = Utils.findRequiredViewAsType(source, R.id.apply_carefree_chooseLv, "field 'applyCarefreeChooseLv'", ListView.class);
    target.applyCarefreeTv = Utils.findRequiredViewAsType(source, R.id.apply_carefreeTv, "field 'applyCarefreeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCarefreeActivity target = this.target;
    // Guards against a second unbind: target is nulled on the next line, so repeat calls throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.carefreeCodeTv = null;
    target.carefreeTimeTv = null;
    target.applyCarefreeInfoLv = null;
    target.applyCarefreeChooseLv = null;
    target.applyCarefreeTv = null;
  }
}
