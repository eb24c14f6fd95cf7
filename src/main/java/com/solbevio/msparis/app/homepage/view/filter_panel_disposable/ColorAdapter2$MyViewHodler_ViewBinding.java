/*
 * Binds the seven views of the colour adapter's row holder to that holder's fields, and clears
 * them again on unbind. The constructor runs on the UI thread, looking up each view in the
 * inflated row by its resource id and storing it in the matching holder field. unbind() then nulls
 * those fields.
 */
package com.solbevio.msparis.app.homepage.view.filter_panel_disposable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ColorAdapter2$MyViewHodler_ViewBinding implements Unbinder {
  private ColorAdapter2.MyViewHodler target;

  @UiThread
  public ColorAdapter2$MyViewHodler_ViewBinding(ColorAdapter2.MyViewHodler target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks any of these ids makes ButterKnife throw
    // during binding. The quoted field name is used in that error message.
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
    ColorAdapter2.MyViewHodler target = this.target;
    // A second unbind() call finds target already null and throws. Clearing this.target first
    // marks the binding as spent before the holder fields are released.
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
