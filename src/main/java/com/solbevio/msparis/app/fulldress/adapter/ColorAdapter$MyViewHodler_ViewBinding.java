/*
 * Binds the views of one ColorAdapter.MyViewHodler row to that holder's fields, and later releases
 * them. The constructor looks up each view by id inside the given source view and stores it on the
 * holder. unbind then clears the stored target and every field it set, so each binding can be
 * released only once.
 */
package com.solbevio.msparis.app.fulldress.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ColorAdapter$MyViewHodler_ViewBinding implements Unbinder {
  private ColorAdapter.MyViewHodler target;

  @UiThread
  public ColorAdapter$MyViewHodler_ViewBinding(ColorAdapter.MyViewHodler target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source. The quoted string names the field for
    // that error message.
    target.itemWardrobeTimeTv = Utils.findRequiredViewAsType(source, R.id.item_wardrobeTimeTv, "field 'itemWardrobeTimeTv'", TextView.class);
    target.itemWardrobeRl = Utils.findRequiredView(source, R.id.item_wardrobeRl, "field 'itemWardrobeRl'");
    target.Detle = Utils.findRequiredView(source, R.id.DelteView, "field 'Detle'");
    target.detelTv = Utils.findRequiredViewAsType(source, R.id.item_wardrobeDelteTv, "field 'detelTv'", TextView.class);
    target.timesTv = Utils.findRequiredViewAsType(source, R.id.item_wardrobeTimesTv, "field 'timesTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_wardrobeaddressTv, "field 'addressTv'", TextView.class);
    target.view_nowtogo = Utils.findRequiredView(source, R.id.view_nowtogo, "field 'view_nowtogo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorAdapter.MyViewHodler target = this.target;
    // A second call finds target already null and throws, so the clearing below runs at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWardrobeTimeTv = null;
    target.itemWardrobeRl = null;
    target.Detle = null;
    target.detelTv = null;
    target.timesTv = null;
    target.addressTv = null;
    target.view_nowtogo = null;
  }
}
