/*
 * Assigns each of the activity's bound view fields from a source view by id, and clears them all
 * on unbind. The one-argument constructor uses the window's decor view as the source, so the
 * content view must already be set. Each ButterKnife required lookup fails if its id is missing
 * or, in the typed calls, has the wrong class.
 */
package com.solbevio.msparis.app.second;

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
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class SecondHandListActivity_ViewBinding implements Unbinder {
  private SecondHandListActivity target;

  @UiThread
  public SecondHandListActivity_ViewBinding(SecondHandListActivity target) {
    // Delegates with the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondHandListActivity_ViewBinding(SecondHandListActivity target, View source) {
    this.target = target;

    // The string names the field in the error that a failed lookup raises.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.buyClothes_lv, "field 'xRecyclerView'", RecyclerView.class);
    target.BagRl = Utils.findRequiredViewAsType(source, R.id.buyClothesList_BagRl, "field 'BagRl'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.buyClothes_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.nothingIv = Utils.findRequiredViewAsType(source, R.id.buyClothes_nothingIv, "field 'nothingIv'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top_buy, "field 'topView'");
    target.drawLayout = Utils.findRequiredView(source, R.id.drawer_right, "field 'drawLayout'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.buyClothesList_NameTv, "field 'nameTv'", TextView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.buyClothesList_SearchRl, "field 'searchRl'", RelativeLayout.class);
    target.fullCartIv = Utils.findRequiredViewAsType(source, R.id.full_cart_Iv, "field 'fullCartIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity after unbind.
    target.xRecyclerView = null;
    target.BagRl = null;
    target.refresh = null;
    target.nothingIv = null;
    target.drawerLayout = null;
    target.topView = null;
    target.drawLayout = null;
    target.nameTv = null;
    target.searchRl = null;
    target.fullCartIv = null;
  }
}
