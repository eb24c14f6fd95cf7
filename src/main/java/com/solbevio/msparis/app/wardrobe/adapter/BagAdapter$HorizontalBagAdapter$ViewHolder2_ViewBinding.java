/*
 * Wires the three views of a horizontal bag item row into a ViewHolder2 and later releases them.
 * The constructor looks up each view by id in the row's root view and stores it in the matching
 * holder field. unbind nulls those fields and the stored target, so it may run only once after
 * binding.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class BagAdapter$HorizontalBagAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private BagAdapter.HorizontalBagAdapter.ViewHolder2 target;

  @UiThread
  public BagAdapter$HorizontalBagAdapter$ViewHolder2_ViewBinding(BagAdapter.HorizontalBagAdapter.ViewHolder2 target, View source) {
    this.target = target;

    target.itemDialogBagHIv = Utils.findRequiredViewAsType(source, R.id.item_dialogBagH_iv, "field 'itemDialogBagHIv'", ImageView.class);
    target.itemDialogBagHCloseiv = Utils.findRequiredView(source, R.id.item_dialogBagH_Closeiv, "field 'itemDialogBagHCloseiv'");
    target.itemDialogBagHRl = Utils.findRequiredViewAsType(source, R.id.item_dialogBagH_Rl, "field 'itemDialogBagHRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagAdapter.HorizontalBagAdapter.ViewHolder2 target = this.target;
    // A second unbind finds the target already cleared and fails here rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDialogBagHIv = null;
    target.itemDialogBagHCloseiv = null;
    target.itemDialogBagHRl = null;
  }
}
