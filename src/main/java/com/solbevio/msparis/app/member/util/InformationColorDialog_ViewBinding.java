/*
 * Binds the color dialog's grid and its close and submit views to the dialog's fields, and
 * forwards clicks on the two views to the dialog's onClick. unbind reverses this and throws if it
 * is called a second time.
 */
package com.solbevio.msparis.app.member.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllGridView;

public class InformationColorDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private InformationColorDialog target;

  private View colorCloseView;
  private View colorSubmitView;

  @UiThread
  public InformationColorDialog_ViewBinding(InformationColorDialog target) {
    // Searches the dialog window's decor view, which holds the content inflated by the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationColorDialog_ViewBinding(final InformationColorDialog target, View source) {
    this.target = target;

    View view;
    // The grid gets no listener here; the dialog attaches its own item-click handler in initView.
    target.colorList = Utils.findRequiredViewAsType(source, R.id.color_list, "field 'colorList'", AllGridView.class);
    view = Utils.findRequiredView(source, R.id.color_close, "field 'colorClose' and method 'onClick'");
    target.colorClose = Utils.castView(view, R.id.color_close, "field 'colorClose'", TextView.class);
    colorCloseView = view;
    // The debouncing listener suppresses rapid repeat taps, so close or submit runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_submit, "field 'colorSubmit' and method 'onClick'");
    target.colorSubmit = Utils.castView(view, R.id.color_submit, "field 'colorSubmit'", TextView.class);
    colorSubmitView = view;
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
    InformationColorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The grid and buttons are nulled before the listeners are detached; the local target copy
    // keeps the dialog reachable until then.
    target.colorList = null;
    target.colorClose = null;
    target.colorSubmit = null;

    // Removing the listeners releases the captured dialog reference held by the button views.
    colorCloseView.setOnClickListener(null);
    colorCloseView = null;
    colorSubmitView.setOnClickListener(null);
    colorSubmitView = null;
  }
}
