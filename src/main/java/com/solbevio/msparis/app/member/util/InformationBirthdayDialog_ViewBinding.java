/*
 * Wires the birthday dialog's views to its fields and sends clicks on its cancel and submit views
 * to the dialog's onClick. unbind then undoes all of that wiring. The one-argument constructor
 * searches the dialog window's decor view, while the two-argument form searches any root it is
 * given. Each binding can be unbound only once, because unbind clears the target reference and
 * throws on a second call.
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
import com.solbevio.msparis.app.mine.util.loopview.LoopView;

public class InformationBirthdayDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects that the
   * bindings were already cleared.
   */
  private InformationBirthdayDialog target;

  /**
   * Kept so unbind can detach the click listener attached below; dialogSubmitView serves the same
   * purpose for the submit view.
   */
  private View dialogCancelView;
  private View dialogSubmitView;

  @UiThread
  public InformationBirthdayDialog_ViewBinding(InformationBirthdayDialog target) {
    // The decor view is the window's root, so lookups reach everything the dialog inflated with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationBirthdayDialog_ViewBinding(final InformationBirthdayDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onClick'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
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
    // The three wheels are bound by type only and get no listener here.
    target.dialogWheel1 = Utils.findRequiredViewAsType(source, R.id.dialog_wheel1, "field 'dialogWheel1'", LoopView.class);
    target.dialogWheel2 = Utils.findRequiredViewAsType(source, R.id.dialog_wheel2, "field 'dialogWheel2'", LoopView.class);
    target.dialogWheel3 = Utils.findRequiredViewAsType(source, R.id.dialog_wheel3, "field 'dialogWheel3'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationBirthdayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCancel = null;
    target.dialogTitle = null;
    target.dialogSubmit = null;
    target.dialogWheel1 = null;
    target.dialogWheel2 = null;
    target.dialogWheel3 = null;

    // Clearing the listeners drops the views' hold on the anonymous classes, which captured the
    // dialog.
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogSubmitView.setOnClickListener(null);
    dialogSubmitView = null;
  }
}
