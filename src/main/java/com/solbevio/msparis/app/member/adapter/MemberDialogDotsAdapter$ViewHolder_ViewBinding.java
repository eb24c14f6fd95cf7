/*
 * Binds and unbinds the single dot view of a MemberDialogDotsAdapter.ViewHolder. The constructor
 * finds item_point in the row and stores it as a TextView, and unbind clears that field.
 */
package com.solbevio.msparis.app.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class MemberDialogDotsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberDialogDotsAdapter.ViewHolder target;

  @UiThread
  public MemberDialogDotsAdapter$ViewHolder_ViewBinding(MemberDialogDotsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemPoint = Utils.findRequiredViewAsType(source, R.id.item_point, "field 'itemPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDialogDotsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPoint = null;
  }
}
