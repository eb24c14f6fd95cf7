/*
 * Binds the four views of a problem-description row into a ProblemDescriptionAdapter.ViewHolder by
 * resource id, and clears them on unbind. The constructor fills the holder's fields from the
 * inflated row, and unbind nulls them again. unbind works once: the first call clears target, so a
 * second call throws IllegalStateException.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllGridView;

public class ProblemDescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProblemDescriptionAdapter.ViewHolder target;

  @UiThread
  public ProblemDescriptionAdapter$ViewHolder_ViewBinding(ProblemDescriptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, with a message naming the field, if the id is absent from the
    // row or the view has another type.
    target.descriptionTime = Utils.findRequiredViewAsType(source, R.id.description_time, "field 'descriptionTime'", TextView.class);
    target.descriptionDes = Utils.findRequiredViewAsType(source, R.id.description_des, "field 'descriptionDes'", TextView.class);
    target.descriptionImage = Utils.findRequiredViewAsType(source, R.id.description_image, "field 'descriptionImage'", AllGridView.class);
    // The separator is bound as a plain View, so no type check is made.
    target.descriptionXian = Utils.findRequiredView(source, R.id.description_xian, "field 'descriptionXian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemDescriptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTime = null;
    target.descriptionDes = null;
    target.descriptionImage = null;
    target.descriptionXian = null;
  }
}
