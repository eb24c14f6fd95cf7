/*
 * Butter Knife binding for NewSalesMallActivity. The constructor looks up the refresh layout, the
 * RecyclerView and the image by id, stores them in the activity's fields, and routes clicks on
 * back_btn and mallRl to the activity's onClick through debouncing listeners. unbind clears those
 * fields and listeners, and it can run only once.
 */
package com.solbevio.msparis.app.salesmall;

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

public class NewSalesMallActivity_ViewBinding implements Unbinder {
  private NewSalesMallActivity target;

  private View viewBackBtn;

  private View viewMallRl;

  @UiThread
  public NewSalesMallActivity_ViewBinding(NewSalesMallActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSalesMallActivity_ViewBinding(final NewSalesMallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error message.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.salesmall_single = Utils.findRequiredViewAsType(source, R.id.salesmall_single, "field 'salesmall_single'", RecyclerView.class);
    target.mallIv = Utils.findRequiredViewAsType(source, R.id.mallIv, "field 'mallIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // Kept so unbind can remove the listener.
    viewBackBtn = view;
    // The debouncing listener drops clicks that follow one another too closely.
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
    NewSalesMallActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.salesmall_single = null;
    target.mallIv = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewMallRl.setOnClickListener(null);
    viewMallRl = null;
  }
}
