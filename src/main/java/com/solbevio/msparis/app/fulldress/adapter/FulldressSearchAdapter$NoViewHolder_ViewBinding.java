/*
 * Binds the two views of an adapter's placeholder-row holder: the constructor looks each one up by
 * id in the row view and stores it on the holder, and unbind nulls those fields. Unbind may run
 * only once.
 */
package com.solbevio.msparis.app.fulldress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class FulldressSearchAdapter$NoViewHolder_ViewBinding implements Unbinder {
  private FulldressSearchAdapter.NoViewHolder target;

  @UiThread
  public FulldressSearchAdapter$NoViewHolder_ViewBinding(FulldressSearchAdapter.NoViewHolder target,
      View source) {
    this.target = target;

    target.not_product_layout = Utils.findRequiredViewAsType(source, R.id.not_product_layout, "field 'not_product_layout'", LinearLayout.class);
    target.not_data = Utils.findRequiredViewAsType(source, R.id.not_data, "field 'not_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FulldressSearchAdapter.NoViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.not_product_layout = null;
    target.not_data = null;
  }
}
