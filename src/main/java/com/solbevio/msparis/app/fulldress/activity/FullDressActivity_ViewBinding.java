/*
 * Fills FullDressActivity's annotated view fields by looking up each id inside a root view, and
 * clears them again in unbind; the second constructor does the lookups.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class FullDressActivity_ViewBinding implements Unbinder {
  private FullDressActivity target;

  @UiThread
  public FullDressActivity_ViewBinding(FullDressActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullDressActivity_ViewBinding(FullDressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and the quoted text names the
    // field in that error.
    target.calanderIv = Utils.findRequiredViewAsType(source, R.id.fullDress_calander_Iv, "field 'calanderIv'", ImageView.class);
    target.title = Utils.findRequiredView(source, R.id.fullDress_title_Rl, "field 'title'");
    target.selectedRl = Utils.findRequiredView(source, R.id.fullDress_selectedRl, "field 'selectedRl'");
    target.cartRl = Utils.findRequiredViewAsType(source, R.id.full_cart_Rl, "field 'cartRl'", RelativeLayout.class);
    target.cartIv = Utils.findRequiredViewAsType(source, R.id.full_cart_Iv, "field 'cartIv'", ImageView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.fullDress_searchRl, "field 'searchRl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fulldess_recy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullDressActivity target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calanderIv = null;
    target.title = null;
    target.selectedRl = null;
    target.cartRl = null;
    target.cartIv = null;
    target.searchRl = null;
    target.recyclerView = null;
  }
}
