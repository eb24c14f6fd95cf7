/*
 * Wires a WAndFFragment to its layout with the Butter Knife library. The constructor finds
 * thirteen views in the given root by id, checks each against the expected type, and stores it in
 * a field of the fragment. Unbind later sets those same fields back to null and drops the fragment
 * reference, so it may run only once per binding.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;

public class WAndFFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private WAndFFragment target;

  @UiThread
  public WAndFFragment_ViewBinding(WAndFFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type, so the layout must hold all thirteen ids.
    target.wardrobeTv01 = Utils.findRequiredViewAsType(source, R.id.wardrobe_tv01, "field 'wardrobeTv01'", TextView.class);
    target.wardrobeTv02 = Utils.findRequiredViewAsType(source, R.id.wardrobe_tv02, "field 'wardrobeTv02'", TextView.class);
    target.wardrobeIv = Utils.findRequiredViewAsType(source, R.id.wardrobe_iv, "field 'wardrobeIv'", ImageView.class);
    target.wardrobeSelectRl01 = Utils.findRequiredViewAsType(source, R.id.wardrobe_select_rl01, "field 'wardrobeSelectRl01'", RelativeLayout.class);
    target.wardrobeSelectRl02 = Utils.findRequiredViewAsType(source, R.id.wardrobe_select_rl02, "field 'wardrobeSelectRl02'", RelativeLayout.class);
    // The view with this id must be the app's CustomViewPager or a subclass of it.
    target.wardrobePager = Utils.findRequiredViewAsType(source, R.id.wardrobe_pager, "field 'wardrobePager'", CustomViewPager.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.wf_titleRl, "field 'titleRl'", RelativeLayout.class);
    target.yuyueIv = Utils.findRequiredViewAsType(source, R.id.fullDress_calander_Iv, "field 'yuyueIv'", ImageView.class);
    target.leftRl = Utils.findRequiredViewAsType(source, R.id.wf_leftRl, "field 'leftRl'", RelativeLayout.class);
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.wf_leftIv, "field 'leftIv'", ImageView.class);
    target.topRecycler = Utils.findRequiredViewAsType(source, R.id.wardrobe_top_recycler, "field 'topRecycler'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WAndFFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment release views of a layout that may no longer be shown.
    target.wardrobeTv01 = null;
    target.wardrobeTv02 = null;
    target.wardrobeIv = null;
    target.wardrobeSelectRl01 = null;
    target.wardrobeSelectRl02 = null;
    target.wardrobePager = null;
    target.titleRl = null;
    target.yuyueIv = null;
    target.leftRl = null;
    target.leftIv = null;
    target.topRecycler = null;
    target.appBarLayout = null;
    target.selectLayout = null;
  }
}
