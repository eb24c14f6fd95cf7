/*
 * Connects GiftBagDialog's annotated fields and click handler to the views of its layout, and
 * disconnects them again. The constructor looks up each id in the source view, fails if a view is
 * missing, and assigns it to the matching field. unbind clears those fields and the click
 * listener.
 */
package com.solbevio.msparis.app.member.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllListView;

public class GiftBagDialog_ViewBinding implements Unbinder {
  private GiftBagDialog target;

  private View viewDialogClose;

  @UiThread
  public GiftBagDialog_ViewBinding(GiftBagDialog target) {
    // Without an explicit source, views are searched in the dialog window's decor view, which
    // holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftBagDialog_ViewBinding(final GiftBagDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClick'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", LinearLayout.class);
    viewDialogClose = view;
    // Routes clicks on the close view to GiftBagDialog.onClick. The debouncing listener ignores
    // clicks that follow one another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", AllListView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBagDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogClose = null;
    target.title = null;
    target.list = null;
    target.name = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;

    // Removing the listener drops its reference to the dialog.
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
  }
}
