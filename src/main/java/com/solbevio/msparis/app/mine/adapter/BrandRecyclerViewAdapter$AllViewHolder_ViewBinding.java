/*
 * Looks up the title text and nested list of a brand-section row by resource id and stores them in
 * the holder's fields, then clears them on unbind. The constructor fills the fields; unbind works
 * once, because it empties the target reference and a second call throws.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllListView;

public class BrandRecyclerViewAdapter$AllViewHolder_ViewBinding implements Unbinder {
  private BrandRecyclerViewAdapter.AllViewHolder target;

  @UiThread
  public BrandRecyclerViewAdapter$AllViewHolder_ViewBinding(BrandRecyclerViewAdapter.AllViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not the
    // requested class, and the quoted field name goes into that error message.
    target.itemBrandTitle = Utils.findRequiredViewAsType(source, R.id.item_brand_title, "field 'itemBrandTitle'", TextView.class);
    target.itemBrandList = Utils.findRequiredViewAsType(source, R.id.item_brand_list, "field 'itemBrandList'", AllListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandRecyclerViewAdapter.AllViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBrandTitle = null;
    target.itemBrandList = null;
  }
}
