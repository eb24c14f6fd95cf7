/*
 * Binds the views of WardRobeActivity's layout into the activity's fields and later clears them.
 * The constructor looks each view up by ID in a source view and assigns it to a field of the
 * target. unbind() nulls the same fields and drops the reference to the target, so it can be
 * called only once per binding.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

/**
 * Holds the activity only between construction and unbind(); a null target marks the binding as
 * already cleared.
 */
public class WardRobeActivity_ViewBinding implements Unbinder {
  private WardRobeActivity target;

  @UiThread
  public WardRobeActivity_ViewBinding(WardRobeActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WardRobeActivity_ViewBinding(WardRobeActivity target, View source) {
    this.target = target;

    // Each findRequiredView call throws if the ID is absent from the source, and the quoted text
    // names the field in that error. The AsType variant also casts the found view to the given
    // class.
    target.wardrobeList = Utils.findRequiredViewAsType(source, R.id.wardrobe_list, "field 'wardrobeList'", RecyclerView.class);
    target.nothingTv = Utils.findRequiredView(source, R.id.wardrobe_nothingIv, "field 'nothingTv'");
    target.topRl = Utils.findRequiredViewAsType(source, R.id.wardrobe_top, "field 'topRl'", RelativeLayout.class);
    target.cartRl = Utils.findRequiredViewAsType(source, R.id.wardrobe_cart_Rl, "field 'cartRl'", RelativeLayout.class);
    target.cartIv = Utils.findRequiredViewAsType(source, R.id.wardrobe_cart_Iv, "field 'cartIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.wardrobe_titleTv, "field 'titleTv'", TextView.class);
    // Views bound without a class, such as this one, only need to be some View.
    target.modeView = Utils.findRequiredView(source, R.id.wardrobe_modeLl, "field 'modeView'");
    target.mode1Rl = Utils.findRequiredView(source, R.id.wardrobe_mode1Rl, "field 'mode1Rl'");
    target.mode1Tv = Utils.findRequiredViewAsType(source, R.id.wardrobe_mode1Tv, "field 'mode1Tv'", TextView.class);
    target.mode2Rl = Utils.findRequiredView(source, R.id.wardrobe_mode2Rl, "field 'mode2Rl'");
    target.mode2Tv = Utils.findRequiredViewAsType(source, R.id.wardrobe_mode2Tv, "field 'mode2Tv'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawLayout = Utils.findRequiredView(source, R.id.drawer_right, "field 'drawLayout'");
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.leftRl = Utils.findRequiredViewAsType(source, R.id.wf_leftRl, "field 'leftRl'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.back = Utils.findRequiredView(source, R.id.back_btn, "field 'back'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WardRobeActivity target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer keeps the
    // activity alive.
    this.target = null;

    target.wardrobeList = null;
    target.nothingTv = null;
    target.topRl = null;
    target.cartRl = null;
    target.cartIv = null;
    target.titleTv = null;
    target.modeView = null;
    target.mode1Rl = null;
    target.mode1Tv = null;
    target.mode2Rl = null;
    target.mode2Tv = null;
    target.drawerLayout = null;
    target.drawLayout = null;
    target.topView = null;
    target.leftRl = null;
    target.line = null;
    target.back = null;
  }
}
