/*
 * Connects SecondHandActivity's views and click handlers. The constructor finds each required view
 * by id and assigns it to the activity field of the same role. It also attaches debounced click
 * listeners to back_btn and mallRl, and both forward to target.onClick. unbind reverses all of
 * this: it clears the fields, detaches the listeners, and drops the target so that a second call
 * is caught.
 */
package com.solbevio.msparis.app.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class SecondHandActivity_ViewBinding implements Unbinder {
  private SecondHandActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View viewBackBtn;

  private View viewMallRl;

  @UiThread
  public SecondHandActivity_ViewBinding(SecondHandActivity target) {
    // Uses the window's decor view as the lookup root, so it must be called after setContentView
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondHandActivity_ViewBinding(final SecondHandActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view has a different type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.salesmallSingle = Utils.findRequiredViewAsType(source, R.id.salesmall_single, "field 'salesmallSingle'", RecyclerView.class);
    target.mallIv = Utils.findRequiredViewAsType(source, R.id.mallIv, "field 'mallIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    viewBackBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mallRl, "method 'onClick'");
    viewMallRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.salesmallSingle = null;
    target.mallIv = null;

    // Listeners are removed so the views no longer hold references to the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewMallRl.setOnClickListener(null);
    viewMallRl = null;
  }
}
