/*
 * Connects InformationSizeDialog's view fields to views found by id in the dialog's window, and
 * sends clicks on the close and submit views to the dialog's onClick. The one-argument constructor
 * searches the window's decor view. unbind clears the fields and listeners and works once; a
 * second call throws IllegalStateException.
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

public class InformationSizeDialog_ViewBinding implements Unbinder {
  private InformationSizeDialog target;

  private View sizeCloseView;

  private View sizeSubmitView;

  @UiThread
  public InformationSizeDialog_ViewBinding(InformationSizeDialog target) {
    // Searching the decor view covers the whole content the dialog set with setContentView, so
    // that content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationSizeDialog_ViewBinding(InformationSizeDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the given field description if the id is missing or the view has the wrong type.
    target.sizeList = Utils.findRequiredViewAsType(source, R.id.size_list, "field 'sizeList'", AllGridView.class);
    view = Utils.findRequiredView(source, R.id.size_close, "field 'sizeClose' and method 'onClick'");
    target.sizeClose = Utils.castView(view, R.id.size_close, "field 'sizeClose'", TextView.class);
    // Kept so that unbind can detach the listener later.
    sizeCloseView = view;
    // The debouncing listener drops a click that follows the previous one too closely, which keeps
    // a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.size_submit, "field 'sizeSubmit' and method 'onClick'");
    target.sizeSubmit = Utils.castView(view, R.id.size_submit, "field 'sizeSubmit'", TextView.class);
    sizeSubmitView = view;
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
    InformationSizeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the rest makes a repeated unbind fail at the check above.
    this.target = null;

    target.sizeList = null;
    target.sizeClose = null;
    target.sizeSubmit = null;

    sizeCloseView.setOnClickListener(null);
    sizeCloseView = null;
    sizeSubmitView.setOnClickListener(null);
    sizeSubmitView = null;
  }
}
