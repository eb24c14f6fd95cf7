/*
 * Looks up the fragment's seven annotated views by id when constructed, assigns them into the
 * fragment, and sets them back to null in unbind. ButterKnife's findRequired lookups throw if a
 * view is missing or of the wrong type.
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

public class NewClothesFragment_ViewBinding implements Unbinder {
  private NewClothesFragment target;

  @UiThread
  public NewClothesFragment_ViewBinding(NewClothesFragment target, View source) {
    this.target = target;

    target.wardrobeList = Utils.findRequiredViewAsType(source, R.id.wardrobe_list, "field 'wardrobeList'", RecyclerView.class);
    target.nothingTv = Utils.findRequiredView(source, R.id.wardrobe_nothingIv, "field 'nothingTv'");
    target.cartRl = Utils.findRequiredViewAsType(source, R.id.wardrobe_cart_Rl, "field 'cartRl'", RelativeLayout.class);
    target.cartIv = Utils.findRequiredViewAsType(source, R.id.wardrobe_cart_Iv, "field 'cartIv'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.drawLayout = Utils.findRequiredView(source, R.id.drawer_right, "field 'drawLayout'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClothesFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wardrobeList = null;
    target.nothingTv = null;
    target.cartRl = null;
    target.cartIv = null;
    target.drawerLayout = null;
    target.drawLayout = null;
    target.line = null;
  }
}
