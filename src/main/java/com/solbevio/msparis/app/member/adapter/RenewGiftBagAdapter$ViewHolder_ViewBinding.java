/*
 * Connects a RenewGiftBagAdapter.ViewHolder to its row. The constructor finds by id the name, the
 * three text columns, the second-line image and the last-line view, and stores them in the holder.
 * unbind sets all six fields back to null, so the row's views are no longer referenced through the
 * holder.
 */
package com.solbevio.msparis.app.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class RenewGiftBagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RenewGiftBagAdapter.ViewHolder target;

  @UiThread
  public RenewGiftBagAdapter$ViewHolder_ViewBinding(RenewGiftBagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.secondLine = Utils.findRequiredViewAsType(source, R.id.second_line, "field 'secondLine'", ImageView.class);
    // lastLine is kept as a plain View, so no type cast is applied.
    target.lastLine = Utils.findRequiredView(source, R.id.last_line, "field 'lastLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewGiftBagAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.secondLine = null;
    target.lastLine = null;
  }
}
