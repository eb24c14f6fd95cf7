/*
 * Uses ButterKnife to fill ApplicationRecordActivity's three @BindView fields from views under a
 * root view, and sets them back to null in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. findRequiredViewAsType throws if an id is missing or its view
 * has a different type, so the layout must already be set.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

public class ApplicationRecordActivity_ViewBinding implements Unbinder {
  private ApplicationRecordActivity target;

  @UiThread
  public ApplicationRecordActivity_ViewBinding(ApplicationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationRecordActivity_ViewBinding(ApplicationRecordActivity target, View source) {
    this.target = target;

    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshView.class);
    target.notRecord = Utils.findRequiredViewAsType(source, R.id.not_record, "field 'notRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationRecordActivity target = this.target;
    // unbind may run only once: target is cleared next, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordList = null;
    target.refresh = null;
    target.notRecord = null;
  }
}
