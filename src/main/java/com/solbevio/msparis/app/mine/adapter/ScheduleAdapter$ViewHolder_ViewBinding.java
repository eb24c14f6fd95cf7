/*
 * Wires the six child views of a schedule row into the fields of ScheduleAdapter.ViewHolder and
 * clears those fields again on unbind; ButterKnife.bind in that ViewHolder's constructor is what
 * creates it.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ViewHolder target;

  @UiThread
  public ScheduleAdapter$ViewHolder_ViewBinding(ScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.schedulenContex = Utils.findRequiredViewAsType(source, R.id.schedulen_contex, "field 'schedulenContex'", TextView.class);
    target.schedulenAddress = Utils.findRequiredViewAsType(source, R.id.schedulen_address, "field 'schedulenAddress'", TextView.class);
    target.schedulenAddressLayout = Utils.findRequiredViewAsType(source, R.id.schedulen_address_layout, "field 'schedulenAddressLayout'", LinearLayout.class);
    target.schedulenButton = Utils.findRequiredViewAsType(source, R.id.schedulen_button, "field 'schedulenButton'", TextView.class);
    target.schedulenTime = Utils.findRequiredViewAsType(source, R.id.schedulen_time, "field 'schedulenTime'", TextView.class);
    // The divider is only looked up, not cast, since its field is a plain View.
    target.schedulenXian = Utils.findRequiredView(source, R.id.schedulen_xian, "field 'schedulenXian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schedulenContex = null;
    target.schedulenAddress = null;
    target.schedulenAddressLayout = null;
    target.schedulenButton = null;
    target.schedulenTime = null;
    target.schedulenXian = null;
  }
}
