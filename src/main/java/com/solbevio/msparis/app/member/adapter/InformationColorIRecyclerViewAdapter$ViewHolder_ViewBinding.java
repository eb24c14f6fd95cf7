/*
 * Fills the three view fields of InformationColorIRecyclerViewAdapter.ViewHolder from a swatch's
 * view tree and nulls them on unbind. Every lookup runs in the constructor, so a missing id or
 * wrong view type fails at that point. Unbind may run only once.
 */
package com.solbevio.msparis.app.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class InformationColorIRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InformationColorIRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public InformationColorIRecyclerViewAdapter$ViewHolder_ViewBinding(
      InformationColorIRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or not the given class; the quoted name is used only in the error
    // message.
    target.itemColorImage = Utils.findRequiredViewAsType(source, R.id.item_color_image, "field 'itemColorImage'", ImageView.class);
    target.itemColorText = Utils.findRequiredViewAsType(source, R.id.item_color_text, "field 'itemColorText'", TextView.class);
    target.itemColorLayout = Utils.findRequiredViewAsType(source, R.id.item_color_layout, "field 'itemColorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationColorIRecyclerViewAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemColorImage = null;
    target.itemColorText = null;
    target.itemColorLayout = null;
  }
}
