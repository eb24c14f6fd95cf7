/*
 * Fills the view fields of InformationAdapter.ViewHolder from one row's view tree and nulls them
 * again on unbind. All six lookups happen in the constructor, so the row layout must contain each
 * id with the stated view type. The target reference is the only state; it is cleared on the first
 * unbind.
 */
package com.solbevio.msparis.app.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class InformationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InformationAdapter.ViewHolder target;

  @UiThread
  public InformationAdapter$ViewHolder_ViewBinding(InformationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if its id is missing or the found view is not the given class; the quoted
    // field name appears only in that error.
    target.informationText = Utils.findRequiredViewAsType(source, R.id.information_text, "field 'informationText'", TextView.class);
    target.informationHint = Utils.findRequiredViewAsType(source, R.id.information_hint, "field 'informationHint'", TextView.class);
    // The nested RecyclerView that InformationAdapter fills with colour swatches for the colour
    // question.
    target.informationRecyclerView = Utils.findRequiredViewAsType(source, R.id.information_recyclerView, "field 'informationRecyclerView'", RecyclerView.class);
    target.informationRecyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.information_recyclerView_layout, "field 'informationRecyclerViewLayout'", LinearLayout.class);
    target.informationLayout = Utils.findRequiredViewAsType(source, R.id.information_layout, "field 'informationLayout'", LinearLayout.class);
    target.informationPoint = Utils.findRequiredViewAsType(source, R.id.information_point, "field 'informationPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationAdapter.ViewHolder target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationText = null;
    target.informationHint = null;
    target.informationRecyclerView = null;
    target.informationRecyclerViewLayout = null;
    target.informationLayout = null;
    target.informationPoint = null;
  }
}
