/*
 * Binds the occupation dialog's title, wheel and two buttons to the dialog's fields, and forwards
 * clicks on cancel and submit to its onClick. unbind nulls the fields and detaches both listeners.
 * unbind works once per binding, because the cleared target makes a second call throw.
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

public class InformationOccupationDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone and unbind will throw.
   */
  private InformationOccupationDialog target;

  /**
   * Held only so unbind can remove the listeners set on these two views.
   */
  private View dialogCancelView;
  private View dialogSubmitView;

  @UiThread
  public InformationOccupationDialog_ViewBinding(InformationOccupationDialog target) {
    // Uses the dialog window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationOccupationDialog_ViewBinding(final InformationOccupationDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast with an exception naming the field and method if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onClick'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelView = view;
    // The debouncing wrapper ignores clicks that arrive in quick succession, so cancel or submit
    // runs once per tap burst.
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
    // The wheel is bound by type alone; the dialog attaches its selection listener in setView.
    target.dialogWheel = Utils.findRequiredViewAsType(source, R.id.dialog_wheel, "field 'dialogWheel'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationOccupationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCancel = null;
    target.dialogTitle = null;
    target.dialogSubmit = null;
    target.dialogWheel = null;

    // Detaching the listeners frees the captured dialog reference held by the button views.
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    dialogSubmitView.setOnClickListener(null);
    dialogSubmitView = null;
  }
}
