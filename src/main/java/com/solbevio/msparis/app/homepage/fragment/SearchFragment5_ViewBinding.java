/*
 * Binds SearchFragment5's three annotated view fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchFragment5_ViewBinding implements Unbinder {
  private SearchFragment5 target;

  @UiThread
  public SearchFragment5_ViewBinding(SearchFragment5 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, so a layout change shows up at bind time.
    target.searchResultListview = Utils.findRequiredViewAsType(source, R.id.search_result_listview, "field 'searchResultListview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.searchNot = Utils.findRequiredViewAsType(source, R.id.search_not, "field 'searchNot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment5 target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled, so later calls fail
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultListview = null;
    target.refresh = null;
    target.searchNot = null;
  }
}
