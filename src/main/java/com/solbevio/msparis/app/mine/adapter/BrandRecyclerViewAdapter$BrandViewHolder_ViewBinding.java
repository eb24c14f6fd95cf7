/*
 * Finds the image, nested grid and outer layout of a brand-group row by resource id and assigns
 * them to the holder, then nulls them on unbind. Binding happens in the constructor. unbind clears
 * the target first, so a repeated call hits the null check and throws instead of clearing twice.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllGridView;

public class BrandRecyclerViewAdapter$BrandViewHolder_ViewBinding implements Unbinder {
  private BrandRecyclerViewAdapter.BrandViewHolder target;

  @UiThread
  public BrandRecyclerViewAdapter$BrandViewHolder_ViewBinding(BrandRecyclerViewAdapter.BrandViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the view to match the class given;
    // otherwise it throws, naming the field in the message.
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.brand_image, "field 'brandImage'", ImageView.class);
    target.brandList = Utils.findRequiredViewAsType(source, R.id.brand_list, "field 'brandList'", AllGridView.class);
    target.brandLayout = Utils.findRequiredViewAsType(source, R.id.brand_layout, "field 'brandLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandRecyclerViewAdapter.BrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandImage = null;
    target.brandList = null;
    target.brandLayout = null;
  }
}
