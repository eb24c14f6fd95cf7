/*
 * Looks up the views of a LabelSeleteAddressActivity, either from its window or from a given root,
 * and stores them in the activity's fields. Four of those views get click listeners that all call
 * target.onClick. unbind reverses this: it clears the activity's fields, detaches the listeners
 * and drops its own references. The constructor must run before unbind, and unbind works once
 * only.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class LabelSeleteAddressActivity_ViewBinding implements Unbinder {
  private LabelSeleteAddressActivity target;

  /**
   * The four view fields below keep the clickable views so that unbind can remove their listeners
   * after the activity's own fields have been set to null.
   */
  private View viewLabelAddressNotButton;

  private View viewLabelAddressSelete;

  private View viewLabelAddressLocationText;

  private View viewLabelAddressLocation;

  @UiThread
  public LabelSeleteAddressActivity_ViewBinding(LabelSeleteAddressActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelSeleteAddressActivity_ViewBinding(final LabelSeleteAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and the
    // method so the error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.label_address_selete, "field 'labelAddressSelete' and method 'onClick'");
    target.labelAddressSelete = Utils.castView(view, R.id.label_address_selete, "field 'labelAddressSelete'", TextView.class);
    viewLabelAddressSelete = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching. All four clickable views call the same target.onClick, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_address_location_text, "field 'labelAddressLocationText' and method 'onClick'");
    target.labelAddressLocationText = Utils.castView(view, R.id.label_address_location_text, "field 'labelAddressLocationText'", TextView.class);
    viewLabelAddressLocationText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_address_location, "field 'labelAddressLocation' and method 'onClick'");
    target.labelAddressLocation = Utils.castView(view, R.id.label_address_location, "field 'labelAddressLocation'", TextView.class);
    viewLabelAddressLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call. No extra reference is kept
    // because there is no listener to detach later.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.labelAddressList = Utils.findRequiredViewAsType(source, R.id.label_address_list, "field 'labelAddressList'", RecyclerView.class);
    target.labelAddressNot = Utils.findRequiredViewAsType(source, R.id.label_address_not, "field 'labelAddressNot'", LinearLayout.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.label_address_not_button, "field 'labelAddressNotButton' and method 'onClick'");
    target.labelAddressNotButton = Utils.castView(view, R.id.label_address_not_button, "field 'labelAddressNotButton'", TextView.class);
    viewLabelAddressNotButton = view;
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
    LabelSeleteAddressActivity target = this.target;
    // A second call fails loudly rather than passing silently, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelAddressSelete = null;
    target.labelAddressLocationText = null;
    target.labelAddressLocation = null;
    target.refresh = null;
    target.labelAddressList = null;
    target.labelAddressNot = null;
    target.labelImage = null;
    target.labelAddressNotButton = null;

    // Removing each listener stops the views from holding anonymous listeners that still capture
    // the activity.
    viewLabelAddressSelete.setOnClickListener(null);
    viewLabelAddressSelete = null;
    viewLabelAddressLocationText.setOnClickListener(null);
    viewLabelAddressLocationText = null;
    viewLabelAddressLocation.setOnClickListener(null);
    viewLabelAddressLocation = null;
    viewLabelAddressNotButton.setOnClickListener(null);
    viewLabelAddressNotButton = null;
  }
}
