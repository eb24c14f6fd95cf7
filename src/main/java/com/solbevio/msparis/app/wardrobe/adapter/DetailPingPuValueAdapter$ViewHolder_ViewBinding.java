/*
 * Binds the background RelativeLayout and the text of one DetailPingPuValueAdapter cell. unbind
 * nulls both fields and can run only once.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class DetailPingPuValueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailPingPuValueAdapter.ViewHolder target;

  @UiThread
  public DetailPingPuValueAdapter$ViewHolder_ViewBinding(DetailPingPuValueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the cell layout lacks this id or the view is not a RelativeLayout.
    target.valueRl = Utils.findRequiredViewAsType(source, R.id.pingpuValueRl, "field 'valueRl'", RelativeLayout.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.pingpuValueTv, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPingPuValueAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueRl = null;
    target.valueTv = null;
  }
}
