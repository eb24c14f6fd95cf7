/*
 * Fills the activity's four bound view fields by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. unbind may run only once, and a
 * second call throws IllegalStateException.
 */
package com.solbevio.msparis.app.salesmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.view.HeaderGridView;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

public class SingleProductActivity_ViewBinding implements Unbinder {
  private SingleProductActivity target;

  @UiThread
  public SingleProductActivity_ViewBinding(SingleProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleProductActivity_ViewBinding(SingleProductActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is missing or has another
    // view type.
    target.singleList = Utils.findRequiredViewAsType(source, R.id.single_list, "field 'singleList'", HeaderGridView.class);
    target.singleNot = Utils.findRequiredViewAsType(source, R.id.single_not, "field 'singleNot'", ImageView.class);
    target.topLayoutSmall = Utils.findRequiredViewAsType(source, R.id.top_layout_small, "field 'topLayoutSmall'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails the null check above.
    this.target = null;

    target.singleList = null;
    target.singleNot = null;
    target.topLayoutSmall = null;
    target.refresh = null;
  }
}
