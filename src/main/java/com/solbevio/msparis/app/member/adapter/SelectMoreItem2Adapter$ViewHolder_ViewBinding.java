/*
 * Connects the single CheckBox field of the SelectMoreItem2Adapter holder to the size_text view of
 * an option cell. It clears that field on unbind, which may run only once.
 */
package com.solbevio.msparis.app.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class SelectMoreItem2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectMoreItem2Adapter.ViewHolder target;

  @UiThread
  public SelectMoreItem2Adapter$ViewHolder_ViewBinding(SelectMoreItem2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sizeText = Utils.findRequiredViewAsType(source, R.id.size_text, "field 'sizeText'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMoreItem2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field, so a repeat call fails at the check above.
    this.target = null;

    target.sizeText = null;
  }
}
