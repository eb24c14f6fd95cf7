/*
 * Connects AddClothesActivity's view fields to views in its layout and clears them in unbind. The
 * one-argument constructor uses the activity's window decor view as root, so it must run after
 * setContentView. Each typed lookup throws an exception naming the field if the id is missing or
 * its view has the wrong type.
 */
package com.solbevio.msparis.app.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.view.HeaderGridView;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

public class AddClothesActivity_ViewBinding implements Unbinder {
  private AddClothesActivity target;

  @UiThread
  public AddClothesActivity_ViewBinding(AddClothesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClothesActivity_ViewBinding(AddClothesActivity target, View source) {
    this.target = target;

    target.addClothesRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_clothes_recyclerView, "field 'addClothesRecyclerView'", HeaderGridView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.add_clothes_refresh, "field 'refresh'", PullToRefreshView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    // nothingTv is fetched as a plain View with no type check, matching its declared type.
    target.nothingTv = Utils.findRequiredView(source, R.id.add_clothes_nothing_Tv, "field 'nothingTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClothesActivity target = this.target;
    // Because target is cleared just below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addClothesRecyclerView = null;
    target.refresh = null;
    target.backBtn = null;
    target.nothingTv = null;
  }
}
