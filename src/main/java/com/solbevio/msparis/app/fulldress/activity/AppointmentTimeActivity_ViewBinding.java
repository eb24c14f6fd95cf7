/*
 * Connects an appointment-time screen's layout to its activity using ButterKnife. The constructor
 * looks up fourteen views by resource id under one root view and stores them in the activity's
 * fields. It also gives four slot layouts debouncing click listeners that all call the activity's
 * onClick. unbind() reverses this, and the binding must be built once on the UI thread and unbound
 * at most once.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbevio.msparis.R;

public class AppointmentTimeActivity_ViewBinding implements Unbinder {
  private AppointmentTimeActivity target;

  /**
   * These four views are the clickable slot layouts. They are also kept here because unbind()
   * nulls the activity's fields before it detaches the listeners.
   */
  private View appointmentLay1View;

  private View appointmentLay2View;

  private View appointmentLay3View;

  private View appointmentLay4View;

  @UiThread
  public AppointmentTimeActivity_ViewBinding(AppointmentTimeActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set; otherwise each required lookup fails, naming the field in its error.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentTimeActivity_ViewBinding(final AppointmentTimeActivity target, View source) {
    this.target = target;

    View view;
    target.appointmentLay = Utils.findRequiredViewAsType(source, R.id.appointment_layout, "field 'appointmentLay'", LinearLayout.class);
    target.appointmentDay1 = Utils.findRequiredViewAsType(source, R.id.appointment_day_1, "field 'appointmentDay1'", TextView.class);
    target.appointmentTime1 = Utils.findRequiredViewAsType(source, R.id.appointment_time_1, "field 'appointmentTime1'", TextView.class);
    // Only the raw View is fetched here, because it is both cast into the field and stored for
    // listener removal. The quoted description names the click method so a lookup failure points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.appointment_lay_1, "field 'appointmentLay1' and method 'onClick'");
    target.appointmentLay1 = Utils.castView(view, R.id.appointment_lay_1, "field 'appointmentLay1'", LinearLayout.class);
    appointmentLay1View = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its previous
    // click's posted re-enable has run. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four slots share this one handler, so the activity's onClick must tell them apart by
        // the clicked view's id, for example appointment_lay_3.
        target.onClick(p0);
      }
    });
    target.appointmentDay2 = Utils.findRequiredViewAsType(source, R.id.appointment_day_2, "field 'appointmentDay2'", TextView.class);
    target.appointmentTime2 = Utils.findRequiredViewAsType(source, R.id.appointment_time_2, "field 'appointmentTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointment_lay_2, "field 'appointmentLay2' and method 'onClick'");
    target.appointmentLay2 = Utils.castView(view, R.id.appointment_lay_2, "field 'appointmentLay2'", LinearLayout.class);
    appointmentLay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appointmentDay3 = Utils.findRequiredViewAsType(source, R.id.appointment_day_3, "field 'appointmentDay3'", TextView.class);
    target.appointmentTime3 = Utils.findRequiredViewAsType(source, R.id.appointment_time_3, "field 'appointmentTime3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointment_lay_3, "field 'appointmentLay3' and method 'onClick'");
    target.appointmentLay3 = Utils.castView(view, R.id.appointment_lay_3, "field 'appointmentLay3'", LinearLayout.class);
    appointmentLay3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Slot 4 has no time lookup here; its time view is looked up last, after the list.
    target.appointmentDay4 = Utils.findRequiredViewAsType(source, R.id.appointment_day_4, "field 'appointmentDay4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointment_lay_4, "field 'appointmentLay4' and method 'onClick'");
    target.appointmentLay4 = Utils.castView(view, R.id.appointment_lay_4, "field 'appointmentLay4'", LinearLayout.class);
    appointmentLay4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appointmentList = Utils.findRequiredViewAsType(source, R.id.appointment_list, "field 'appointmentList'", XRecyclerView.class);
    target.appointmentTime4 = Utils.findRequiredViewAsType(source, R.id.appointment_time_4, "field 'appointmentTime4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentTimeActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the activity's fields, so this binding no longer
    // holds the activity.
    this.target = null;

    target.appointmentLay = null;
    target.appointmentDay1 = null;
    target.appointmentTime1 = null;
    target.appointmentLay1 = null;
    target.appointmentDay2 = null;
    target.appointmentTime2 = null;
    target.appointmentLay2 = null;
    target.appointmentDay3 = null;
    target.appointmentTime3 = null;
    target.appointmentLay3 = null;
    target.appointmentDay4 = null;
    target.appointmentLay4 = null;
    target.appointmentList = null;
    target.appointmentTime4 = null;

    // Each listener is an anonymous class that captures the activity. Removing it stops the views
    // from keeping the activity reachable after unbind.
    appointmentLay1View.setOnClickListener(null);
    appointmentLay1View = null;
    appointmentLay2View.setOnClickListener(null);
    appointmentLay2View = null;
    appointmentLay3View.setOnClickListener(null);
    appointmentLay3View = null;
    appointmentLay4View.setOnClickListener(null);
    appointmentLay4View = null;
  }
}
