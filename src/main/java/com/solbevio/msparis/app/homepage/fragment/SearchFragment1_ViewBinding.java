/*
 * Connects SearchFragment1's annotated view fields to the views found by id in the inflated
 * layout, and clears them again on unbind. The constructor runs when ButterKnife.bind is called in
 * onCreateView, before initView reads any of these fields.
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

public class SearchFragment1_ViewBinding implements Unbinder {
  private SearchFragment1 target;

  @UiThread
  public SearchFragment1_ViewBinding(SearchFragment1 target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing from the layout, and the typed
    // lookups also fail if the view has another class.
    target.searchResultListview = Utils.findRequiredViewAsType(source, R.id.search_result_listview, "field 'searchResultListview'", RecyclerView.class);
    target.searchNot = Utils.findRequiredViewAsType(source, R.id.search_not, "field 'searchNot'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top_buy, "field 'topView'");
    target.drawLayout = Utils.findRequiredView(source, R.id.drawer_right, "field 'drawLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment1 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any callback arriving later would find no
    // views.
    target.searchResultListview = null;
    target.searchNot = null;
    target.refresh = null;
    target.drawerLayout = null;
    target.topView = null;
    target.drawLayout = null;
  }
}
