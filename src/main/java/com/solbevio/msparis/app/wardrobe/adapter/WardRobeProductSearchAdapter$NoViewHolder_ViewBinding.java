/*
 * Wires the two views of a NoViewHolder to its fields and releases them again: the constructor
 * looks up each view by id inside source, and unbind nulls the same fields.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class WardRobeProductSearchAdapter$NoViewHolder_ViewBinding implements Unbinder {
  private WardRobeProductSearchAdapter.NoViewHolder target;

  @UiThread
  public WardRobeProductSearchAdapter$NoViewHolder_ViewBinding(WardRobeProductSearchAdapter.NoViewHolder target,
      View source) {
    this.target = target;

    target.not_product_layout = Utils.findRequiredViewAsType(source, R.id.not_product_layout, "field 'not_product_layout'", LinearLayout.class);
    target.not_data = Utils.findRequiredViewAsType(source, R.id.not_data, "field 'not_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WardRobeProductSearchAdapter.NoViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the inflated views.
    target.not_product_layout = null;
    target.not_data = null;
  }
}
