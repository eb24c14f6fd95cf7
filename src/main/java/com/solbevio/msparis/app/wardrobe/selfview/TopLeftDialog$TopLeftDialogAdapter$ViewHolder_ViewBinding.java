/*
 * Butter Knife view binding for the filter dialog's group row holder. The constructor finds the
 * title text view and the tag flow layout in the row view and stores them on the holder. unbind
 * clears them exactly once.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

public class TopLeftDialog$TopLeftDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopLeftDialog.TopLeftDialogAdapter.ViewHolder target;

  @UiThread
  public TopLeftDialog$TopLeftDialogAdapter$ViewHolder_ViewBinding(TopLeftDialog.TopLeftDialogAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type, so the item layout
    // must contain both views.
    target.itemDialogSelectTitleTv = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_titleTv, "field 'itemDialogSelectTitleTv'", TextView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_Tag, "field 'tagGroup'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopLeftDialog.TopLeftDialogAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDialogSelectTitleTv = null;
    target.tagGroup = null;
  }
}
