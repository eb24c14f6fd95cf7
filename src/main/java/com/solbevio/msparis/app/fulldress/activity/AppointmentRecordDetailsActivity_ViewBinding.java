/*
 * Binds the views of an appointment record details screen to fields of the activity and later
 * clears them. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each view is found by id, cast and stored on the
 * target. unbind nulls the same fields and may succeed only once per binding.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;

public class AppointmentRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings were already cleared.
   */
  private AppointmentRecordDetailsActivity target;

  @UiThread
  public AppointmentRecordDetailsActivity_ViewBinding(AppointmentRecordDetailsActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found;
    // this needs the layout to be set first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentRecordDetailsActivity_ViewBinding(AppointmentRecordDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted
    // field name goes into that error message.
    target.detailsImageView = Utils.findRequiredViewAsType(source, R.id.details_imageView, "field 'detailsImageView'", SimpleDraweeView.class);
    target.detailsTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'detailsTitle'", TextView.class);
    target.detailsText1 = Utils.findRequiredViewAsType(source, R.id.details_text1, "field 'detailsText1'", TextView.class);
    target.detailsText2 = Utils.findRequiredViewAsType(source, R.id.details_text2, "field 'detailsText2'", TextView.class);
    target.detailsText3 = Utils.findRequiredViewAsType(source, R.id.details_text3, "field 'detailsText3'", TextView.class);
    target.detailsText4 = Utils.findRequiredViewAsType(source, R.id.details_text4, "field 'detailsText4'", TextView.class);
    target.detailsText5 = Utils.findRequiredViewAsType(source, R.id.details_text5, "field 'detailsText5'", TextView.class);
    target.detailsText6 = Utils.findRequiredViewAsType(source, R.id.details_text6, "field 'detailsText6'", TextView.class);
    target.detailsText7 = Utils.findRequiredViewAsType(source, R.id.details_text7, "field 'detailsText7'", TextView.class);
    target.detailsText8 = Utils.findRequiredViewAsType(source, R.id.details_text8, "field 'detailsText8'", TextView.class);
    // The button is typed as a TextView, so only TextView methods are reachable through this
    // field.
    target.detailsButton = Utils.findRequiredViewAsType(source, R.id.details_button, "field 'detailsButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentRecordDetailsActivity target = this.target;
    // A second unbind call reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.detailsImageView = null;
    target.detailsTitle = null;
    target.detailsText1 = null;
    target.detailsText2 = null;
    target.detailsText3 = null;
    target.detailsText4 = null;
    target.detailsText5 = null;
    target.detailsText6 = null;
    target.detailsText7 = null;
    target.detailsText8 = null;
    target.detailsButton = null;
  }
}
