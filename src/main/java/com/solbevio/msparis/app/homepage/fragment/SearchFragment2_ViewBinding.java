/*
 * Connects SearchFragment2's two annotated view fields, the result grid and the refresh layout, to
 * the views found by id when ButterKnife.bind runs in onCreateView, and clears them on unbind.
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

public class SearchFragment2_ViewBinding implements Unbinder {
  private SearchFragment2 target;

  @UiThread
  public SearchFragment2_ViewBinding(SearchFragment2 target, View source) {
    this.target = target;

    // Both lookups fail at bind time if the layout lacks the id or the view has another class.
    target.searchResultListview = Utils.findRequiredViewAsType(source, R.id.search_result_listview, "field 'searchResultListview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment2 target = this.target;
    // A second unbind throws since the first cleared target; after unbind the fragment's refresh
    // field is null, which its search callbacks check for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultListview = null;
    target.refresh = null;
  }
}
