/*
 * Butter Knife binding for ModeDateActivity. The constructor looks up each bound view by id under
 * the given root and assigns it to the matching activity field; unbind sets those fields back to
 * null.
 */
package com.solbevio.msparis.app.commom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ModeDateActivity_ViewBinding implements Unbinder {
  private ModeDateActivity target;

  @UiThread
  public ModeDateActivity_ViewBinding(ModeDateActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModeDateActivity_ViewBinding(ModeDateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.modeCloseRl = Utils.findRequiredViewAsType(source, R.id.mode_closeRl, "field 'modeCloseRl'", RelativeLayout.class);
    target.modeSizeRecycler = Utils.findRequiredViewAsType(source, R.id.mode_size_Recycler, "field 'modeSizeRecycler'", RecyclerView.class);
    target.modeDateIv = Utils.findRequiredViewAsType(source, R.id.mode_date_Iv, "field 'modeDateIv'", ImageView.class);
    target.modeDateTv = Utils.findRequiredViewAsType(source, R.id.mode_date_Tv, "field 'modeDateTv'", TextView.class);
    target.modeBackIv = Utils.findRequiredViewAsType(source, R.id.mode_back_Iv, "field 'modeBackIv'", ImageView.class);
    target.modeDateRl = Utils.findRequiredViewAsType(source, R.id.mode_date_Rl, "field 'modeDateRl'", RelativeLayout.class);
    target.modeOkIv = Utils.findRequiredViewAsType(source, R.id.mode_ok_Iv, "field 'modeOkIv'", ImageView.class);
    target.firstLine = Utils.findRequiredViewAsType(source, R.id.first_line, "field 'firstLine'", LinearLayout.class);
    target.modeLl = Utils.findRequiredViewAsType(source, R.id.mode_ll, "field 'modeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeDateActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modeCloseRl = null;
    target.modeSizeRecycler = null;
    target.modeDateIv = null;
    target.modeDateTv = null;
    target.modeBackIv = null;
    target.modeDateRl = null;
    target.modeOkIv = null;
    target.firstLine = null;
    target.modeLl = null;
  }
}
