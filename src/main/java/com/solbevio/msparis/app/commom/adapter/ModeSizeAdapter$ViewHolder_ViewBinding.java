/*
 * Fills and clears the two view fields of ModeSizeAdapter.ViewHolder, reached through
 * ButterKnife.bind in that holder's constructor. Each view is looked up by id and cast to its
 * field type; a missing view raises an error naming the quoted field.
 */
package com.solbevio.msparis.app.commom.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ModeSizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModeSizeAdapter.ViewHolder target;

  @UiThread
  public ModeSizeAdapter$ViewHolder_ViewBinding(ModeSizeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemFirstSizeTv = Utils.findRequiredViewAsType(source, R.id.item_first_sizeTv, "field 'itemFirstSizeTv'", TextView.class);
    target.itemFirstSizeRl = Utils.findRequiredViewAsType(source, R.id.item_first_sizeRl, "field 'itemFirstSizeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeSizeAdapter.ViewHolder target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFirstSizeTv = null;
    target.itemFirstSizeRl = null;
  }
}
