/*
 * Binds SearchFragment3's two view fields from an inflated layout and clears them again on unbind.
 * The constructor looks up each id in source, and ButterKnife's lookup fails if a view is missing
 * or has another type. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class SearchFragment3_ViewBinding implements Unbinder {
  private SearchFragment3 target;

  @UiThread
  public SearchFragment3_ViewBinding(SearchFragment3 target, View source) {
    this.target = target;

    target.searchResultListview = Utils.findRequiredViewAsType(source, R.id.search_result_listview, "field 'searchResultListview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultListview = null;
    target.refresh = null;
  }
}
