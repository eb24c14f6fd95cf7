/*
 * Binds the five @BindView fields of PointListActivity to views found under a root, and nulls them
 * again on unbind, which throws if repeated. The root is the window decor view unless a view is
 * passed in.
 */
package com.solbevio.msparis.app.salesmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class PointListActivity_ViewBinding implements Unbinder {
  private PointListActivity target;

  @UiThread
  public PointListActivity_ViewBinding(PointListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointListActivity_ViewBinding(PointListActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.point_list_titleTv, "field 'titleTv'", TextView.class);
    // bagRl is read untyped, matching its View field; the other four are cast to their declared
    // classes and fail if the layout holds another type.
    target.bagRl = Utils.findRequiredView(source, R.id.point_list_bagRl, "field 'bagRl'");
    target.bagIv = Utils.findRequiredViewAsType(source, R.id.point_list_bagIv, "field 'bagIv'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.point_list_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.point_list__lv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointListActivity target = this.target;
    // A cleared target marks the binder spent, and this check turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.bagRl = null;
    target.bagIv = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
