/*
 * Connects a TopViewHolder to the four views of the wardrobe header layout and releases them
 * again. It uses the same lookup-then-null pattern as the product-card binding.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class WardRobeProductAdapter_New$TopViewHolder_ViewBinding implements Unbinder {
  private WardRobeProductAdapter_New.TopViewHolder target;

  @UiThread
  public WardRobeProductAdapter_New$TopViewHolder_ViewBinding(
      WardRobeProductAdapter_New.TopViewHolder target, View source) {
    this.target = target;

    target.wardrobeTopRecycler = Utils.findRequiredViewAsType(source, R.id.wardrobe_top_recycler, "field 'wardrobeTopRecycler'", RecyclerView.class);
    // These three fields are plain View, so findRequiredView only checks that the id exists and
    // casts to no subtype.
    target.xiantiao = Utils.findRequiredView(source, R.id.xiantiao, "field 'xiantiao'");
    target.layoutView = Utils.findRequiredView(source, R.id.layout_view, "field 'layoutView'");
    target.xiantiao2 = Utils.findRequiredView(source, R.id.xiantiao2, "field 'xiantiao2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WardRobeProductAdapter_New.TopViewHolder target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wardrobeTopRecycler = null;
    target.xiantiao = null;
    target.layoutView = null;
    target.xiantiao2 = null;
  }
}
