/*
 * Binds SelectTimeDialog's two buttons, its title and both wheels from a root view, and sends
 * clicks on either button to the dialog's onClick. Without an explicit root, views come from the
 * dialog window's decor view, so the dialog's content view must already be set. unbind clears the
 * five fields, removes both click listeners and may run only once.
 */
package com.solbevio.msparis.app.laundry.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.loopview.LoopView;

public class SelectTimeDialog_ViewBinding implements Unbinder {
  private SelectTimeDialog target;

  private View dialogCancelView;

  private View dialogSubmitView;

  @UiThread
  public SelectTimeDialog_ViewBinding(SelectTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeDialog_ViewBinding(final SelectTimeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onClick'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelView = view;
    // Each click goes through ButterKnife's DebouncingOnClickListener, so a rapid second tap is
    // dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_submit, "field 'dialogSubmit' and method 'onClick'");
    target.dialogSubmit = Utils.castView(view, R.id.dialog_submit, "field 'dialogSubmit'", TextView.class);
    dialogSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialogWheel1 = Utils.findRequiredViewAsType(source, R.id.dialog_wheel1, "field 'dialogWheel1'", LoopView.class);
    // dialogWheel2 is required as well, so a layout without the slot wheel fails here during
    // binding.
    target.dialogWheel2 = Utils.findRequiredViewAsType(source, R.id.dialog_wheel2, "field 'dialogWheel2'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCancel = null;
    target.dialogTitle = null;
    target.dialogSubmit = null;
    target.dialogWheel1 = null;
    target.dialogWheel2 = null;

    // The listeners are removed through the saved button views, because the target's button fields
    // were already cleared above.
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogSubmitView.setOnClickListener(null);
    dialogSubmitView = null;
  }
}
