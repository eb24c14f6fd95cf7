/*
 * Connects an AppointmentActivity to the views of its inflated layout, and later disconnects them.
 * The constructor finds each required view by resource id and casts it into the matching activity
 * field. For the five appointment rows, the two user radio buttons and the submit view, it also
 * installs a debounced click listener that forwards to the activity's single onClick method. Those
 * eight views are also kept in private fields so that unbind can detach their listeners. unbind
 * may run only once after construction, and it clears every bound activity field and every
 * listener.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class AppointmentActivity_ViewBinding implements Unbinder {
  private AppointmentActivity target;

  /**
   * Kept only so unbind can remove the click listeners, because unbind nulls the matching activity
   * fields before it reaches the listener cleanup.
   */
  private View appointmentLayout1View;
  private View appointmentLayout2View;
  private View appointmentLayout3View;
  private View appointmentLayout4View;
  private View appointmentLayout5View;
  private View userRadio1View;
  private View userRadio2View;
  private View appointmentSubmitView;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set;
    // otherwise each required lookup throws an exception that names the missing field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // quoted description is what appears in that error message.
    target.appointmentText1 = Utils.findRequiredViewAsType(source, R.id.appointment_text1, "field 'appointmentText1'", TextView.class);
    // Each clickable view is first fetched as a plain View so the same reference can receive the
    // listener and be stored for unbind, and only then cast for the activity field.
    view = Utils.findRequiredView(source, R.id.appointment_layout1, "field 'appointmentLayout1' and method 'onClick'");
    target.appointmentLayout1 = Utils.castView(view, R.id.appointment_layout1, "field 'appointmentLayout1'", LinearLayout.class);
    appointmentLayout1View = view;
    // All eight click targets call the same target.onClick, so that method has to tell them apart,
    // for example by p0's id; the debouncing base class drops a repeat click that arrives before
    // it has re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appointmentText2 = Utils.findRequiredViewAsType(source, R.id.appointment_text2, "field 'appointmentText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointment_layout2, "field 'appointmentLayout2' and method 'onClick'");
    target.appointmentLayout2 = Utils.castView(view, R.id.appointment_layout2, "field 'appointmentLayout2'", LinearLayout.class);
    appointmentLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appointmentText3 = Utils.findRequiredViewAsType(source, R.id.appointment_text3, "field 'appointmentText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointment_layout3, "field 'appointmentLayout3' and method 'onClick'");
    target.appointmentLayout3 = Utils.castView(view, R.id.appointment_layout3, "field 'appointmentLayout3'", LinearLayout.class);
    appointmentLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appointmentText4 = Utils.findRequiredViewAsType(source, R.id.appointment_text4, "field 'appointmentText4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointment_layout4, "field 'appointmentLayout4' and method 'onClick'");
    target.appointmentLayout4 = Utils.castView(view, R.id.appointment_layout4, "field 'appointmentLayout4'", LinearLayout.class);
    appointmentLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appointmentText5 = Utils.findRequiredViewAsType(source, R.id.appointment_text5, "field 'appointmentText5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.appointment_layout5, "field 'appointmentLayout5' and method 'onClick'");
    target.appointmentLayout5 = Utils.castView(view, R.id.appointment_layout5, "field 'appointmentLayout5'", LinearLayout.class);
    appointmentLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sixth to eighth text fields are bound as EditText, not TextView, so changing their
    // widget type in the layout makes binding fail at runtime.
    target.appointmentText6 = Utils.findRequiredViewAsType(source, R.id.appointment_text6, "field 'appointmentText6'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_radio1, "field 'userRadio1' and method 'onClick'");
    target.userRadio1 = Utils.castView(view, R.id.user_radio1, "field 'userRadio1'", RadioButton.class);
    userRadio1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_radio2, "field 'userRadio2' and method 'onClick'");
    target.userRadio2 = Utils.castView(view, R.id.user_radio2, "field 'userRadio2'", RadioButton.class);
    userRadio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group gets no listener of its own; the activity learns of a selection only through the
    // click handlers on the two radio buttons.
    target.userRadioGroup = Utils.findRequiredViewAsType(source, R.id.user_radio_group, "field 'userRadioGroup'", RadioGroup.class);
    target.appointmentText7 = Utils.findRequiredViewAsType(source, R.id.appointment_text7, "field 'appointmentText7'", EditText.class);
    target.appointmentText8 = Utils.findRequiredViewAsType(source, R.id.appointment_text8, "field 'appointmentText8'", EditText.class);
    view = Utils.findRequiredView(source, R.id.appointment_submit, "field 'appointmentSubmit' and method 'onClick'");
    target.appointmentSubmit = Utils.castView(view, R.id.appointment_submit, "field 'appointmentSubmit'", TextView.class);
    appointmentSubmitView = view;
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
    // The target is copied to a local and the field is nulled first, so a second call fails with
    // IllegalStateException instead of clearing again.
    AppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentText1 = null;
    target.appointmentLayout1 = null;
    target.appointmentText2 = null;
    target.appointmentLayout2 = null;
    target.appointmentText3 = null;
    target.appointmentLayout3 = null;
    target.appointmentText4 = null;
    target.appointmentLayout4 = null;
    target.appointmentText5 = null;
    target.appointmentLayout5 = null;
    target.appointmentText6 = null;
    target.userRadio1 = null;
    target.userRadio2 = null;
    target.userRadioGroup = null;
    target.appointmentText7 = null;
    target.appointmentText8 = null;
    target.appointmentSubmit = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that capture the activity.
    appointmentLayout1View.setOnClickListener(null);
    appointmentLayout1View = null;
    appointmentLayout2View.setOnClickListener(null);
    appointmentLayout2View = null;
    appointmentLayout3View.setOnClickListener(null);
    appointmentLayout3View = null;
    appointmentLayout4View.setOnClickListener(null);
    appointmentLayout4View = null;
    appointmentLayout5View.setOnClickListener(null);
    appointmentLayout5View = null;
    userRadio1View.setOnClickListener(null);
    userRadio1View = null;
    userRadio2View.setOnClickListener(null);
    userRadio2View = null;
    appointmentSubmitView.setOnClickListener(null);
    appointmentSubmitView = null;
  }
}
