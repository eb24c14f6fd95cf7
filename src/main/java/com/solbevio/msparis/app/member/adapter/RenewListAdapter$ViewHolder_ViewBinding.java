/*
 * Connects a RenewListAdapter.ViewHolder to its row. The constructor finds by id the name, old
 * price, price, one-day price and gift bag views and the clickable layout, casting each to its
 * declared type. unbind sets all six fields to null.
 */
package com.solbevio.msparis.app.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class RenewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RenewListAdapter.ViewHolder target;

  @UiThread
  public RenewListAdapter$ViewHolder_ViewBinding(RenewListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated row, so the layout must
    // keep every id used here.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.oldprice = Utils.findRequiredViewAsType(source, R.id.oldprice, "field 'oldprice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.oneday = Utils.findRequiredViewAsType(source, R.id.oneday, "field 'oneday'", TextView.class);
    target.giftBag = Utils.findRequiredViewAsType(source, R.id.gift_bag, "field 'giftBag'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.oldprice = null;
    target.price = null;
    target.oneday = null;
    target.giftBag = null;
    target.layout = null;
  }
}
