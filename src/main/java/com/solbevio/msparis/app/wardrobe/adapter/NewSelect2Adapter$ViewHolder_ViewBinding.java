/*
 * Connects the row views of NewSelect2Adapter.ViewHolder to its fields. The constructor looks up
 * three TextViews and one RecyclerView by id in the inflated row, and it fails if any of them is
 * absent or of another type. unbind clears those fields again. Each instance serves one holder and
 * can be unbound once.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class NewSelect2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private NewSelect2Adapter.ViewHolder target;

  @UiThread
  public NewSelect2Adapter$ViewHolder_ViewBinding(NewSelect2Adapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSelect2Adapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.title2 = null;
    target.title3 = null;
    target.layout = null;
  }
}
