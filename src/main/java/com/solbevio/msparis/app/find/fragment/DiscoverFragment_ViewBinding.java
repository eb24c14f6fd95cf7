/*
 * Fills the four @BindView fields of a DiscoverFragment from a root view using
 * Utils.findRequiredView calls, which fail when an id is missing or has the wrong view type.
 * unbind sets those fields back to null.
 */
package com.solbevio.msparis.app.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.discoverRecycler = Utils.findRequiredViewAsType(source, R.id.discover_Recycler, "field 'discoverRecycler'", ListView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.discoverTv, "field 'input'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.discover_line, "field 'line'");
    target.discoverRl = Utils.findRequiredViewAsType(source, R.id.discover_Rl, "field 'discoverRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // unbind works only once: it drops target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoverRecycler = null;
    target.input = null;
    target.line = null;
    target.discoverRl = null;
  }
}
