/*
 * Connects a CalendarAdapter.ViewHolder to its row layout: the constructor finds five required
 * views in the source and stores them in the holder's fields, and unbind nulls those fields so the
 * holder drops its references to the views.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class CalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.ViewHolder target;

  @UiThread
  public CalendarAdapter$ViewHolder_ViewBinding(CalendarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Three of the views are found as plain View with no type check, while the text and layout
    // fields are checked against TextView and RelativeLayout.
    target.calendarNumberView01 = Utils.findRequiredView(source, R.id.calendar_numberView01, "field 'calendarNumberView01'");
    target.calendarNumbeText01 = Utils.findRequiredViewAsType(source, R.id.calendar_numbeText01, "field 'calendarNumbeText01'", TextView.class);
    target.calendarRl = Utils.findRequiredViewAsType(source, R.id.calendar_Rl, "field 'calendarRl'", RelativeLayout.class);
    target.oneView = Utils.findRequiredView(source, R.id.calendar_oneView, "field 'oneView'");
    target.twoView = Utils.findRequiredView(source, R.id.calendar_twoView, "field 'twoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarNumberView01 = null;
    target.calendarNumbeText01 = null;
    target.calendarRl = null;
    target.oneView = null;
    target.twoView = null;
  }
}
