/*
 * Connects the annotated view fields of EvaluateDetailsActivity to views in a layout and clears
 * them again. The one-argument constructor searches the activity's window decor view, so the
 * content view must already be set. Each lookup is required: a missing id or a view of the wrong
 * type fails at construction, and the quoted field name appears in the error. unbind clears the
 * target reference first, so calling it a second time throws.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.StarBarView;

public class EvaluateDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private EvaluateDetailsActivity target;

  @UiThread
  public EvaluateDetailsActivity_ViewBinding(EvaluateDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateDetailsActivity_ViewBinding(EvaluateDetailsActivity target, View source) {
    this.target = target;

    // Each view is cast to its field's type, and the field name is used only in the error text.
    target.evaluateImageList = Utils.findRequiredViewAsType(source, R.id.evaluate_image_list, "field 'evaluateImageList'", ListView.class);
    target.evaluateScrollView = Utils.findRequiredViewAsType(source, R.id.evaluate_scrollView, "field 'evaluateScrollView'", ScrollView.class);
    target.evaluateListImage = Utils.findRequiredViewAsType(source, R.id.evaluate_list_image, "field 'evaluateListImage'", LinearLayout.class);
    target.evaluateImage = Utils.findRequiredViewAsType(source, R.id.evaluate_image, "field 'evaluateImage'", ImageView.class);
    target.evaluateStar = Utils.findRequiredViewAsType(source, R.id.evaluate_star, "field 'evaluateStar'", StarBarView.class);
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox_1, "field 'checkbox1'", CheckBox.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox_2, "field 'checkbox2'", CheckBox.class);
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox_3, "field 'checkbox3'", CheckBox.class);
    target.evaluateTitle = Utils.findRequiredViewAsType(source, R.id.evaluate_title, "field 'evaluateTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailsActivity target = this.target;
    // A second call finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity keeps no references to these
    // views.
    target.evaluateImageList = null;
    target.evaluateScrollView = null;
    target.evaluateListImage = null;
    target.evaluateImage = null;
    target.evaluateStar = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.checkbox3 = null;
    target.evaluateTitle = null;
  }
}
