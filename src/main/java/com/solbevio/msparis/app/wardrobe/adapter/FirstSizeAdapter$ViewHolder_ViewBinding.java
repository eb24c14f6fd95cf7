/*
 * Generated view binding for a FirstSizeAdapter row: the constructor finds the row's text view and
 * container inside the inflated item, and unbind() releases them again.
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

public class FirstSizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FirstSizeAdapter.ViewHolder target;

  @UiThread
  public FirstSizeAdapter$ViewHolder_ViewBinding(FirstSizeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change fails at bind time.
    target.itemFirstSizeTv = Utils.findRequiredViewAsType(source, R.id.item_first_sizeTv, "field 'itemFirstSizeTv'", TextView.class);
    target.itemFirstSizeRl = Utils.findRequiredViewAsType(source, R.id.item_first_sizeRl, "field 'itemFirstSizeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstSizeAdapter.ViewHolder target = this.target;
    // A second unbind() throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFirstSizeTv = null;
    target.itemFirstSizeRl = null;
  }
}
