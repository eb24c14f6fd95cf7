/*
 * Wires the dialog adapter's row holder to its layout. The constructor looks up the title text
 * view and the tag layout by id in the row view and stores them on the holder. Unbind then drops
 * both references, so the holder stops pointing at the views.
 */
package com.solbevio.msparis.app.salesmall.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

public class UpDownSelectDialog$TopLeftDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpDownSelectDialog.TopLeftDialogAdapter.ViewHolder target;

  @UiThread
  public UpDownSelectDialog$TopLeftDialogAdapter$ViewHolder_ViewBinding(UpDownSelectDialog.TopLeftDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemDialogSelectTitleTv = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_titleTv, "field 'itemDialogSelectTitleTv'", TextView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_Tag, "field 'tagGroup'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpDownSelectDialog.TopLeftDialogAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDialogSelectTitleTv = null;
    target.tagGroup = null;
  }
}
