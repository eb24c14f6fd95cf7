/*
 * Connects the fields of HardInFragment to views in its inflated layout and releases them again.
 * The constructor looks up each id in the source view and assigns the result to the matching
 * fragment field, requiring every view to be present and, where a type is given, of that type.
 * unbind sets the same fields back to null and forgets the target, so the fragment's own null
 * checks on bound fields work after the view is destroyed.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

/**
 * Created by ButterKnife.bind in onCreateView and returned as the fragment's Unbinder.
 */
public class HardInFragment_ViewBinding implements Unbinder {
  private HardInFragment target;

  @UiThread
  public HardInFragment_ViewBinding(HardInFragment target, View source) {
    this.target = target;

    // Each lookup uses the field name in its message if the view is missing or has the wrong type.
    target.clothesList = Utils.findRequiredViewAsType(source, R.id.clothes_list, "field 'clothesList'", ListView.class);
    target.favourableYajin = Utils.findRequiredViewAsType(source, R.id.favourable_yajin, "field 'favourableYajin'", TextView.class);
    target.coupocnContent = Utils.findRequiredViewAsType(source, R.id.coupocn_content, "field 'coupocnContent'", TextView.class);
    target.jiantou = Utils.findRequiredViewAsType(source, R.id.jiantou, "field 'jiantou'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.favourableLayout = Utils.findRequiredViewAsType(source, R.id.favourable_layout, "field 'favourableLayout'", LinearLayout.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", TextView.class);
    target.activity = Utils.findRequiredViewAsType(source, R.id.activity, "field 'activity'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.member = Utils.findRequiredViewAsType(source, R.id.member, "field 'member'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.heji = Utils.findRequiredViewAsType(source, R.id.heji, "field 'heji'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.toPay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'toPay'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.activityReletMakeOrder = Utils.findRequiredViewAsType(source, R.id.activity_relet_make_order, "field 'activityReletMakeOrder'", LinearLayout.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.hard_textTv, "field 'textTv'", TextView.class);
    // These two are taken as plain View, since the fragment only toggles their visibility.
    target.nothingRl = Utils.findRequiredView(source, R.id.hrad_in_nothingRl, "field 'nothingRl'");
    target.hardSv = Utils.findRequiredView(source, R.id.hrad_in_sv, "field 'hardSv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HardInFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first marks the bindings as released before the fields are
    // nulled.
    this.target = null;

    target.clothesList = null;
    target.favourableYajin = null;
    target.coupocnContent = null;
    target.jiantou = null;
    target.container = null;
    target.favourableLayout = null;
    target.product = null;
    target.activity = null;
    target.coupon = null;
    target.member = null;
    target.orderTime = null;
    target.heji = null;
    target.total = null;
    target.toPay = null;
    target.bottom = null;
    target.activityReletMakeOrder = null;
    target.textTv = null;
    target.nothingRl = null;
    target.hardSv = null;
  }
}
