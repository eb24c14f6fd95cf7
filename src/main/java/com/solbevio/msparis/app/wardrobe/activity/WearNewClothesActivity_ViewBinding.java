/*
 * Binds WearNewClothesActivity's four views into its fields and routes clicks on the back button
 * and the cart row to its onClick method. The two clickable views are kept in fields so unbind()
 * can remove their listeners as well as clear the target's fields. A second unbind() throws.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class WearNewClothesActivity_ViewBinding implements Unbinder {
  private WearNewClothesActivity target;

  /**
   * Kept only so unbind() can detach the listeners set in the constructor.
   */
  private View backBtnView;
  private View mallRlView;

  @UiThread
  public WearNewClothesActivity_ViewBinding(WearNewClothesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WearNewClothesActivity_ViewBinding(final WearNewClothesActivity target, View source) {
    this.target = target;

    View view;
    target.salesmallSingle = Utils.findRequiredViewAsType(source, R.id.salesmall_single, "field 'salesmallSingle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.mallIv = Utils.findRequiredViewAsType(source, R.id.mallIv, "field 'mallIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.second_titleTv, "field 'titleTv'", TextView.class);
    // The description "method 'onClick'" names the bound method in the error thrown when the ID is
    // missing.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mallRl, "method 'onClick'");
    mallRlView = view;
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
    WearNewClothesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salesmallSingle = null;
    target.refresh = null;
    target.mallIv = null;
    target.titleTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the unbound activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    mallRlView.setOnClickListener(null);
    mallRlView = null;
  }
}
