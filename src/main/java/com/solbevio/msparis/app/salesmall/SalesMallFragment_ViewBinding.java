/*
 * Binds the views of a SalesMallFragment layout to the fragment's fields and sends clicks on the
 * two "all" image views to the fragment's onClick, then undoes both on unbind. The constructor
 * looks up each view by resource id and fails with the quoted field description if a view is
 * absent or of the wrong type. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind may run only once per binding.
 */
package com.solbevio.msparis.app.salesmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.util.AllGridView;
import com.solbevio.msparis.app.mine.util.AllListView;

public class SalesMallFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private SalesMallFragment target;

  /**
   * Kept apart from the fragment's fields because those are nulled before the listeners are
   * detached.
   */
  private View salesmallBrandAllView;
  private View salesmallSingleAllView;

  @UiThread
  public SalesMallFragment_ViewBinding(final SalesMallFragment target, View source) {
    this.target = target;

    View view;
    target.salesmallSingle = Utils.findRequiredViewAsType(source, R.id.salesmall_single, "field 'salesmallSingle'", AllGridView.class);
    target.salesmallLookall = Utils.findRequiredViewAsType(source, R.id.salesmall_lookall, "field 'salesmallLookall'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshView.class);
    target.salesmallGridview = Utils.findRequiredViewAsType(source, R.id.salesmall_gridview, "field 'salesmallGridview'", AllGridView.class);
    target.salesmallTypeLayout = Utils.findRequiredViewAsType(source, R.id.salesmall_type_layout, "field 'salesmallTypeLayout'", LinearLayout.class);
    target.salesmallBrand = Utils.findRequiredViewAsType(source, R.id.salesmall_brand, "field 'salesmallBrand'", AllListView.class);
    target.salesmallBandLayout = Utils.findRequiredViewAsType(source, R.id.salesmall_band_layout, "field 'salesmallBandLayout'", LinearLayout.class);
    target.salesmallSingleLayout = Utils.findRequiredViewAsType(source, R.id.salesmall_single_layout, "field 'salesmallSingleLayout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The view is fetched untyped and cast afterwards because it is needed as a plain View for the
    // listener. The description names both the field and the method, so a lookup failure points at
    // either use.
    view = Utils.findRequiredView(source, R.id.salesmall_brand_all, "field 'salesmallBrandAll' and method 'onClick'");
    target.salesmallBrandAll = Utils.castView(view, R.id.salesmall_brand_all, "field 'salesmallBrandAll'", ImageView.class);
    salesmallBrandAllView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding. Both buttons
    // call the same onClick, which must tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.salesmall_single_all, "field 'salesmallSingleAll' and method 'onClick'");
    target.salesmallSingleAll = Utils.castView(view, R.id.salesmall_single_all, "field 'salesmallSingleAll'", ImageView.class);
    salesmallSingleAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.huiTop = Utils.findRequiredViewAsType(source, R.id.hui_top, "field 'huiTop'", LinearLayout.class);
    target.dot_list = Utils.findRequiredViewAsType(source, R.id.dot_list, "field 'dot_list'", RecyclerView.class);
    target.salesmallTop = Utils.findRequiredViewAsType(source, R.id.salesmall_top, "field 'salesmallTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesMallFragment target = this.target;
    // A second call to unbind fails here instead of nulling fields on an already released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salesmallSingle = null;
    target.salesmallLookall = null;
    target.refresh = null;
    target.salesmallGridview = null;
    target.salesmallTypeLayout = null;
    target.salesmallBrand = null;
    target.salesmallBandLayout = null;
    target.salesmallSingleLayout = null;
    target.scrollview = null;
    target.salesmallBrandAll = null;
    target.salesmallSingleAll = null;
    target.huiTop = null;
    target.dot_list = null;
    target.salesmallTop = null;

    // The anonymous listeners capture the fragment, so they are removed here to drop the view's
    // reference to it.
    salesmallBrandAllView.setOnClickListener(null);
    salesmallBrandAllView = null;
    salesmallSingleAllView.setOnClickListener(null);
    salesmallSingleAllView = null;
  }
}
