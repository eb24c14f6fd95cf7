/*
 * Fills the view fields of a MyOrderActivity from its layout and later clears them, following
 * ButterKnife's Unbinder contract. The constructors look up each view by resource id under a root
 * view and assign it to the matching field, cast to that field's type where needed. unbind() sets
 * every bound field back to null and drops the reference to the activity. Binding must happen
 * before unbind, and unbind may run only once per binding.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings have already been cleared.
   */
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the activity's whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException when an id is not found or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.myOrderLeaseTv = Utils.findRequiredViewAsType(source, R.id.myOrder_lease_Tv, "field 'myOrderLeaseTv'", TextView.class);
    target.myOrderLeaseRl = Utils.findRequiredViewAsType(source, R.id.myOrder_lease_Rl, "field 'myOrderLeaseRl'", RelativeLayout.class);
    target.myOrderBuyTv = Utils.findRequiredViewAsType(source, R.id.myOrder_buy_Tv, "field 'myOrderBuyTv'", TextView.class);
    target.myOrderBuyRl = Utils.findRequiredViewAsType(source, R.id.myOrder_buy_Rl, "field 'myOrderBuyRl'", RelativeLayout.class);
    target.myOrderVipTv = Utils.findRequiredViewAsType(source, R.id.myOrder_vip_Tv, "field 'myOrderVipTv'", TextView.class);
    target.myOrderVipRl = Utils.findRequiredViewAsType(source, R.id.myOrder_vip_Rl, "field 'myOrderVipRl'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.myOrder_pager, "field 'vp'", ViewPager.class);
    target.myOrderTitleRl = Utils.findRequiredViewAsType(source, R.id.myOrder_title_Rl, "field 'myOrderTitleRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.myOrderTitle, "field 'titleTv'", TextView.class);
    // These fields take a plain View, so only the view's presence is checked, not its type.
    target.leaseView = Utils.findRequiredView(source, R.id.myOrder_lease_View, "field 'leaseView'");
    target.buyView = Utils.findRequiredView(source, R.id.myOrder_buy_View, "field 'buyView'");
    target.vipView = Utils.findRequiredView(source, R.id.myOrder_vip_View, "field 'vipView'");
    target.myOrderWearNewClothesTv = Utils.findRequiredViewAsType(source, R.id.myOrder_wearNewClothes_Tv, "field 'myOrderWearNewClothesTv'", TextView.class);
    target.myOrderWearNewClothesView = Utils.findRequiredView(source, R.id.myOrder_wearNewClothes_View, "field 'myOrderWearNewClothesView'");
    target.myOrderWearNewClothesRl = Utils.findRequiredViewAsType(source, R.id.myOrder_wearNewClothes_Rl, "field 'myOrderWearNewClothesRl'", RelativeLayout.class);
    target.myOrderLaundryTv = Utils.findRequiredViewAsType(source, R.id.myOrder_laundry_Tv, "field 'myOrderLaundryTv'", TextView.class);
    target.myOrderLaundryView = Utils.findRequiredView(source, R.id.myOrder_laundry_View, "field 'myOrderLaundryView'");
    target.myOrderLaundryRl = Utils.findRequiredViewAsType(source, R.id.myOrder_laundry_Rl, "field 'myOrderLaundryRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second call fails here rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call hit the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views so they can be freed with
    // the layout; using a field after this gives a NullPointerException.
    target.backBtn = null;
    target.myOrderLeaseTv = null;
    target.myOrderLeaseRl = null;
    target.myOrderBuyTv = null;
    target.myOrderBuyRl = null;
    target.myOrderVipTv = null;
    target.myOrderVipRl = null;
    target.vp = null;
    target.myOrderTitleRl = null;
    target.titleTv = null;
    target.leaseView = null;
    target.buyView = null;
    target.vipView = null;
    target.myOrderWearNewClothesTv = null;
    target.myOrderWearNewClothesView = null;
    target.myOrderWearNewClothesRl = null;
    target.myOrderLaundryTv = null;
    target.myOrderLaundryView = null;
    target.myOrderLaundryRl = null;
  }
}
