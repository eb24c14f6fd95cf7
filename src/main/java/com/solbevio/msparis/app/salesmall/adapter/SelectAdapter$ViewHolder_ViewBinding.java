/*
 * Binds the six child views of a SelectAdapter row to the fields of its ViewHolder through Butter
 * Knife. The constructor resolves each view by id from source. unbind clears every field once, so
 * the holder stops referencing the row's views.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

public class SelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAdapter.ViewHolder target;

  @UiThread
  public SelectAdapter$ViewHolder_ViewBinding(SelectAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted field name goes into that message.
    target.itemDialogSelectTitleTv = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_titleTv, "field 'itemDialogSelectTitleTv'", TextView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_Tag, "field 'tagGroup'", FlowTagLayout.class);
    target.selectRl = Utils.findRequiredView(source, R.id.item_dialogSelect_Rl, "field 'selectRl'");
    target.lookTv = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_lookTv, "field 'lookTv'", TextView.class);
    target.view01 = Utils.findRequiredView(source, R.id.item_dialogSelect_View01, "field 'view01'");
    target.view02 = Utils.findRequiredView(source, R.id.item_dialogSelect_View02, "field 'view02'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDialogSelectTitleTv = null;
    target.tagGroup = null;
    target.selectRl = null;
    target.lookTv = null;
    target.view01 = null;
    target.view02 = null;
  }
}
