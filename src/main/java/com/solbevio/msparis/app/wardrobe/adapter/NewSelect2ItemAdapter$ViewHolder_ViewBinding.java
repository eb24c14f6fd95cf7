/*
 * Connects the option row views of NewSelect2ItemAdapter.ViewHolder to its fields: a TextView, an
 * ImageView and a plain View, each found by id. Lookup fails if any view is missing or of the
 * wrong type. unbind nulls the three fields and throws if called a second time.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class NewSelect2ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewSelect2ItemAdapter.ViewHolder target;

  @UiThread
  public NewSelect2ItemAdapter$ViewHolder_ViewBinding(NewSelect2ItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // layout is typed as a plain View, so no type check is made for it.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSelect2ItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.layout = null;
  }
}
