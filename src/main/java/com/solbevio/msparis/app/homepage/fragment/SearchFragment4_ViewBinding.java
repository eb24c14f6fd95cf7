/*
 * Binds SearchFragment4's six view fields from an inflated layout and clears them on unbind. The
 * constructor looks up each id in source: four views are cast to their declared types, while
 * topView and drawLayout are taken as plain Views. ButterKnife's lookup fails on a missing id or a
 * wrong type. unbind clears target before nulling the fields, so calling it twice throws
 * IllegalStateException instead of clearing again.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchFragment4_ViewBinding implements Unbinder {
  private SearchFragment4 target;

  @UiThread
  public SearchFragment4_ViewBinding(SearchFragment4 target, View source) {
    this.target = target;

    target.searchResultListview = Utils.findRequiredViewAsType(source, R.id.search_result_listview, "field 'searchResultListview'", RecyclerView.class);
    target.searchNot = Utils.findRequiredViewAsType(source, R.id.search_not, "field 'searchNot'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // top_buy and drawer_right only need to be Views, since the fragment passes them to
    // BuyClothesUtil as plain views.
    target.topView = Utils.findRequiredView(source, R.id.top_buy, "field 'topView'");
    target.drawLayout = Utils.findRequiredView(source, R.id.drawer_right, "field 'drawLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultListview = null;
    target.searchNot = null;
    target.refresh = null;
    target.drawerLayout = null;
    target.topView = null;
    target.drawLayout = null;
  }
}
