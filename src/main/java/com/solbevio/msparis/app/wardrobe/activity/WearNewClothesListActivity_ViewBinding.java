/*
 * Links the activity's annotated view fields to views found by id under a root view and clears
 * them on unbind. The one-argument constructor uses the window's decor view as that root, so it
 * must run after setContentView. The two-argument constructor does the lookups, and each one
 * throws an exception naming the field when the id is missing or has the wrong type. unbind nulls
 * all twelve fields and rejects a second call.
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

public class WearNewClothesListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private WearNewClothesListActivity target;

  @UiThread
  public WearNewClothesListActivity_ViewBinding(WearNewClothesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WearNewClothesListActivity_ViewBinding(WearNewClothesListActivity target, View source) {
    this.target = target;

    // Assigns the activity's fields directly, so those fields cannot be private.
    target.wardrobeList = Utils.findRequiredViewAsType(source, R.id.wardrobe_list, "field 'wardrobeList'", RecyclerView.class);
    target.nothingTv = Utils.findRequiredView(source, R.id.wardrobe_nothingIv, "field 'nothingTv'");
    target.topRl = Utils.findRequiredViewAsType(source, R.id.wardrobe_top, "field 'topRl'", RelativeLayout.class);
    target.cartRl = Utils.findRequiredViewAsType(source, R.id.wardrobe_cart_Rl, "field 'cartRl'", RelativeLayout.class);
    target.cartIv = Utils.findRequiredViewAsType(source, R.id.wardrobe_cart_Iv, "field 'cartIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.wardrobe_titleTv, "field 'titleTv'", TextView.class);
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
    WearNewClothesListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are nulled so the binding no longer points the activity at its views.
    target.wardrobeList = null;
    target.nothingTv = null;
    target.topRl = null;
    target.cartRl = null;
    target.cartIv = null;
    target.titleTv = null;
    target.drawerLayout = null;
    target.drawLayout = null;
    target.topView = null;
    target.leftRl = null;
    target.line = null;
    target.back = null;
  }
}
