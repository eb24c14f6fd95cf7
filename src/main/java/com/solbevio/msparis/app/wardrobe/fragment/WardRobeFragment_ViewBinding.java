/*
 * Binds the fragment's @BindView fields to views found by ID in the inflated layout and clears
 * them again on unbind. The constructor fills all nine fields, failing through findRequiredView if
 * a required view is missing; unbind sets each field back to null.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class WardRobeFragment_ViewBinding implements Unbinder {
  private WardRobeFragment target;

  @UiThread
  public WardRobeFragment_ViewBinding(WardRobeFragment target, View source) {
    this.target = target;

    target.wardrobeList = Utils.findRequiredViewAsType(source, R.id.wardrobe_list, "field 'wardrobeList'", RecyclerView.class);
    target.nothingTv = Utils.findRequiredView(source, R.id.wardrobe_nothingIv, "field 'nothingTv'");
    target.topRl = Utils.findRequiredViewAsType(source, R.id.wardrobe_top, "field 'topRl'", RelativeLayout.class);
    target.cartRl = Utils.findRequiredViewAsType(source, R.id.wardrobe_cart_Rl, "field 'cartRl'", RelativeLayout.class);
    target.cartIv = Utils.findRequiredViewAsType(source, R.id.wardrobe_cart_Iv, "field 'cartIv'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawLayout = Utils.findRequiredView(source, R.id.drawer_right, "field 'drawLayout'");
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WardRobeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wardrobeList = null;
    target.nothingTv = null;
    target.topRl = null;
    target.cartRl = null;
    target.cartIv = null;
    target.drawerLayout = null;
    target.drawLayout = null;
    target.topView = null;
    target.line = null;
  }
}
