/*
 * Binds the name TextView and the bottom View of one DetailPingPuNameAdapter row. unbind nulls
 * both fields and can run only once.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class DetailPingPuNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailPingPuNameAdapter.ViewHolder target;

  @UiThread
  public DetailPingPuNameAdapter$ViewHolder_ViewBinding(DetailPingPuNameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // bottomView is a plain View, so no type cast is needed.
    target.bottomView = Utils.findRequiredView(source, R.id.pingpuNameView, "field 'bottomView'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.pingpuNameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPingPuNameAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;
    target.nameTv = null;
  }
}
