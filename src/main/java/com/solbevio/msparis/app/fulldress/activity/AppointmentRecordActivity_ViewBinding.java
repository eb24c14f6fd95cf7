/*
 * Binds AppointmentRecordActivity's record list and its no-appointment image to views found by id,
 * with no click handling. Construction throws if either view is missing or of the wrong type.
 * unbind nulls both fields once and fails if called again.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbevio.msparis.R;

public class AppointmentRecordActivity_ViewBinding implements Unbinder {
  private AppointmentRecordActivity target;

  @UiThread
  public AppointmentRecordActivity_ViewBinding(AppointmentRecordActivity target) {
    // Uses the decor view as the search root, so the content layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentRecordActivity_ViewBinding(AppointmentRecordActivity target, View source) {
    this.target = target;

    target.appointmentRecordList = Utils.findRequiredViewAsType(source, R.id.appointment_record_list, "field 'appointmentRecordList'", XRecyclerView.class);
    target.notAappointment = Utils.findRequiredViewAsType(source, R.id.not_appointment, "field 'notAappointment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentRecordActivity target = this.target;
    // Nulling the stored target first is what makes a repeated unbind detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentRecordList = null;
    target.notAappointment = null;
  }
}
