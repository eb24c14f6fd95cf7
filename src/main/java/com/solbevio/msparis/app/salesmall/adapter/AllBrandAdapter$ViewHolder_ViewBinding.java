/*
 * Fills the five view fields of an AllBrandAdapter row holder from the row view, and nulls them on
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;

public class AllBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllBrandAdapter.ViewHolder target;

  @UiThread
  public AllBrandAdapter$ViewHolder_ViewBinding(AllBrandAdapter.ViewHolder target, View source) {
    this.target = target;

    target.allBrandLayout = Utils.findRequiredViewAsType(source, R.id.all_brand_layout, "field 'allBrandLayout'", LinearLayout.class);
    target.itemImagel = Utils.findRequiredViewAsType(source, R.id.item_imagel, "field 'itemImagel'", SimpleDraweeView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", ImageView.class);
    // line stays a plain View, so only the id's presence is required, not a view type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBrandAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above reject a repeated call.
    this.target = null;

    target.allBrandLayout = null;
    target.itemImagel = null;
    target.itemName = null;
    target.itemType = null;
    target.line = null;
  }
}
