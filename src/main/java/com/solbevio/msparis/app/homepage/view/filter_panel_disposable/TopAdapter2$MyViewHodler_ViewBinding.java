/*
 * Fills `TopAdapter2.MyViewHodler`'s title and nested list fields from the item view by id.
 * `Utils.findRequiredViewAsType` throws if a view is missing or has the wrong type. `unbind` nulls
 * both fields and the target, so a second call throws.
 */
package com.solbevio.msparis.app.homepage.view.filter_panel_disposable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class TopAdapter2$MyViewHodler_ViewBinding implements Unbinder {
  private TopAdapter2.MyViewHodler target;

  @UiThread
  public TopAdapter2$MyViewHodler_ViewBinding(TopAdapter2.MyViewHodler target, View source) {
    this.target = target;

    target.itemTopTitle = Utils.findRequiredViewAsType(source, R.id.item_top_title, "field 'itemTopTitle'", TextView.class);
    target.itemTopRecyler = Utils.findRequiredViewAsType(source, R.id.item_top_recyler, "field 'itemTopRecyler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopAdapter2.MyViewHodler target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTopTitle = null;
    target.itemTopRecyler = null;
  }
}
