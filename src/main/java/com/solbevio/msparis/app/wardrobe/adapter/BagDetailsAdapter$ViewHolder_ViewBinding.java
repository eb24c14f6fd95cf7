/*
 * Connects a BagDetailsAdapter.ViewHolder to its item layout: the constructor finds three required
 * views in the source view and stores them in the holder's fields, and unbind clears those fields
 * so the holder no longer refers to the views.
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

public class BagDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BagDetailsAdapter.ViewHolder target;

  @UiThread
  public BagDetailsAdapter$ViewHolder_ViewBinding(BagDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view found
    // is of a different type.
    target.itemDialogBagHIv = Utils.findRequiredViewAsType(source, R.id.item_dialogBagH_iv, "field 'itemDialogBagHIv'", ImageView.class);
    target.itemDialogBagHCloseiv = Utils.findRequiredViewAsType(source, R.id.item_dialogBagH_Closeiv, "field 'itemDialogBagHCloseiv'", RelativeLayout.class);
    target.validIv = Utils.findRequiredViewAsType(source, R.id.item_dialogBagH_cancelIv, "field 'validIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BagDetailsAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDialogBagHIv = null;
    target.itemDialogBagHCloseiv = null;
    target.validIv = null;
  }
}
