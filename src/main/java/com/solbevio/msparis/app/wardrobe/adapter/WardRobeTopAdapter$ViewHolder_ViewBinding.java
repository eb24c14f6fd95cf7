/*
 * Binds a WardRobeTopAdapter.ViewHolder's three view fields to children of its item view and
 * clears them again. The constructor looks up each view by id and fails if one is missing. unbind
 * nulls the fields, so each binding can be cleared only once.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class WardRobeTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WardRobeTopAdapter.ViewHolder target;

  @UiThread
  public WardRobeTopAdapter$ViewHolder_ViewBinding(WardRobeTopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTopImage = Utils.findRequiredViewAsType(source, R.id.item_top_image, "field 'itemTopImage'", ImageView.class);
    target.itemTopText = Utils.findRequiredViewAsType(source, R.id.item_top_text, "field 'itemTopText'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.item_top_ll, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WardRobeTopAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTopImage = null;
    target.itemTopText = null;
    target.topView = null;
  }
}
