/*
 * Connects LaundryInputActivity's recycler list and its OK-button container to views looked up by
 * resource id, and later detaches them. The lookup runs once in the constructor. unbind may follow
 * at most once: clearing target first makes a repeated unbind throw IllegalStateException instead
 * of passing silently.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class LaundryInputActivity_ViewBinding implements Unbinder {
  private LaundryInputActivity target;

  @UiThread
  public LaundryInputActivity_ViewBinding(LaundryInputActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryInputActivity_ViewBinding(LaundryInputActivity target, View source) {
    this.target = target;

    target.laundryInputRecycler = Utils.findRequiredViewAsType(source, R.id.laundry_input_recycler, "field 'laundryInputRecycler'", RecyclerView.class);
    target.laundryInputOkRL = Utils.findRequiredViewAsType(source, R.id.laundry_input_okRL, "field 'laundryInputOkRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaundryInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.laundryInputRecycler = null;
    target.laundryInputOkRL = null;
  }
}
