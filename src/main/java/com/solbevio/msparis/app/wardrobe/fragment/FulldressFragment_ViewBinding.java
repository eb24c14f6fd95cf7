/*
 * Binds the fragment's annotated view fields to views found by id in the inflated layout, failing
 * if any required view is missing, and clears them all again on unbind.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

/**
 * Holds the fragment until unbind, which may run only once.
 */
public class FulldressFragment_ViewBinding implements Unbinder {
  private FulldressFragment target;

  @UiThread
  public FulldressFragment_ViewBinding(FulldressFragment target, View source) {
    this.target = target;

    // Each lookup requires the view and, where a class is given, casts it to that class; the text
    // names the field in the error raised when the lookup fails.
    target.calanderIv = Utils.findRequiredViewAsType(source, R.id.fullDress_calander_Iv, "field 'calanderIv'", ImageView.class);
    target.title = Utils.findRequiredView(source, R.id.fullDress_title_Rl, "field 'title'");
    target.selectedRl = Utils.findRequiredView(source, R.id.fullDress_selectedRl, "field 'selectedRl'");
    target.cartRl = Utils.findRequiredViewAsType(source, R.id.full_cart_Rl, "field 'cartRl'", RelativeLayout.class);
    target.cartIv = Utils.findRequiredViewAsType(source, R.id.full_cart_Iv, "field 'cartIv'", ImageView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.fullDress_searchRl, "field 'searchRl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fulldess_recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FulldressFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven annotated fields are cleared; views the fragment looked up itself, such as
    // refreshLayout, keep their references.
    target.calanderIv = null;
    target.title = null;
    target.selectedRl = null;
    target.cartRl = null;
    target.cartIv = null;
    target.searchRl = null;
    target.recyclerView = null;
  }
}
