/*
 * Finds the title TextView and the FlowTagLayout in a row's item view and stores them on a
 * TopLeftDialog2 row holder, failing if either id is absent or has the wrong type. unbind then
 * clears both fields.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

public class TopLeftDialog2$TopLeftDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopLeftDialog2.TopLeftDialogAdapter.ViewHolder target;

  @UiThread
  public TopLeftDialog2$TopLeftDialogAdapter$ViewHolder_ViewBinding(TopLeftDialog2.TopLeftDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemDialogSelectTitleTv = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_titleTv, "field 'itemDialogSelectTitleTv'", TextView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_Tag, "field 'tagGroup'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopLeftDialog2.TopLeftDialogAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDialogSelectTitleTv = null;
    target.tagGroup = null;
  }
}
