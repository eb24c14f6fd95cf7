/*
 * Binds the views of a MyOrderVipDeatilsActivity's layout to its fields and releases them again.
 * The constructors look up each id under a root view, cast the result to the declared class and
 * assign it to the activity. unbind() nulls the same fields and the binding's own target
 * reference. Construction must follow layout inflation, and unbind() can run only once per
 * binding.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

/**
 * Exposes only unbind() through Unbinder, so a holder can release the activity's 35 view
 * references without knowing them.
 */
public class MyOrderVipDeatilsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); null marks the binding as already
   * released.
   */
  private MyOrderVipDeatilsActivity target;

  /**
   * Searches the window's decor view, which contains the content layout, so the activity's layout
   * must be set before this runs.
   */
  @UiThread
  public MyOrderVipDeatilsActivity_ViewBinding(MyOrderVipDeatilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups below are restricted to source. Any missing id makes ButterKnife throw, and that
   * abandons the binding partway, with the earlier fields already assigned.
   */
  @UiThread
  public MyOrderVipDeatilsActivity_ViewBinding(MyOrderVipDeatilsActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.myVipDetailsCodeTv = Utils.findRequiredViewAsType(source, R.id.myVipDetailsCodeTv, "field 'myVipDetailsCodeTv'", TextView.class);
    target.myVipDetailsTimeTv = Utils.findRequiredViewAsType(source, R.id.myVipDetailsTimeTv, "field 'myVipDetailsTimeTv'", TextView.class);
    target.myVipDetailsStatusTv = Utils.findRequiredViewAsType(source, R.id.myVipDetailsStatusTv, "field 'myVipDetailsStatusTv'", TextView.class);
    target.myVipDetailsIv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_iv, "field 'myVipDetailsIv'", ImageView.class);
    target.myVipDetailsName = Utils.findRequiredViewAsType(source, R.id.myVipDetails_name, "field 'myVipDetailsName'", TextView.class);
    target.myVipDetailsPrice = Utils.findRequiredViewAsType(source, R.id.myVipDetails_price, "field 'myVipDetailsPrice'", TextView.class);
    target.myVipDetailsPriceAllTv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_priceAllTv, "field 'myVipDetailsPriceAllTv'", TextView.class);
    target.myVipDetailsPriceYouTv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_priceYouTv, "field 'myVipDetailsPriceYouTv'", TextView.class);
    target.myVipDetailsPriceZheTv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_priceZheTv, "field 'myVipDetailsPriceZheTv'", TextView.class);
    target.getMyVipDetailsYaJinTv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_priceYaTv, "field 'getMyVipDetailsYaJinTv'", TextView.class);
    target.noticeLl = Utils.findRequiredViewAsType(source, R.id.order_detail_noticeLl, "field 'noticeLl'", LinearLayout.class);
    // noticeTv is looked up and cast as a WebView. The activity must therefore declare it as
    // WebView or a supertype, and the layout must hold a WebView at that id, otherwise the cast
    // fails here.
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_noticeTv, "field 'noticeTv'", WebView.class);
    target.myVipDetailsV = Utils.findRequiredViewAsType(source, R.id.myVipDetails_View, "field 'myVipDetailsV'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.order_detail_lv, "field 'lv'", ListView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_nameTv, "field 'nameTv'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_Rl, "field 'relativeLayout'", RelativeLayout.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.order_detail_valueTv, "field 'valueTv'", TextView.class);
    target.cancelRl = Utils.findRequiredViewAsType(source, R.id.myVipDetails_CaneclRl, "field 'cancelRl'", RelativeLayout.class);
    target.orderDetailsCancelTv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_CaneclTv, "field 'orderDetailsCancelTv'", TextView.class);
    target.myVipDetailsPriceTv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_price_Tv, "field 'myVipDetailsPriceTv'", TextView.class);
    target.myVipDetailsTimerTv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_Timer_Tv, "field 'myVipDetailsTimerTv'", TextView.class);
    target.myVipDetailsTimePayLl = Utils.findRequiredViewAsType(source, R.id.myVipDetails_timePayLl, "field 'myVipDetailsTimePayLl'", LinearLayout.class);
    target.myVipDetailsCancelTv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_cancel_Tv, "field 'myVipDetailsCancelTv'", TextView.class);
    target.myVipDetailsPayTv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_pay_Tv, "field 'myVipDetailsPayTv'", TextView.class);
    target.myVipDetailsStatusRl = Utils.findRequiredViewAsType(source, R.id.myVipDetails_StatusRl, "field 'myVipDetailsStatusRl'", RelativeLayout.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.myVipDetailsTv, "field 'cancelTv'", TextView.class);
    // payRl, firstPriceRl and midie_view come from findRequiredView, which returns a plain View
    // with no cast. Any widget type at those ids binds, and the fields expose only View methods.
    target.payRl = Utils.findRequiredView(source, R.id.vipDetails_payRl, "field 'payRl'");
    target.payTv = Utils.findRequiredViewAsType(source, R.id.vipDetails_payTv, "field 'payTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.vipDetails_desTv, "field 'desTv'", TextView.class);
    target.desRl = Utils.findRequiredViewAsType(source, R.id.vipDetails_desRl, "field 'desRl'", RelativeLayout.class);
    target.yajinRl = Utils.findRequiredViewAsType(source, R.id.my_vip_details_desRl, "field 'yajinRl'", RelativeLayout.class);
    target.firstPriceRl = Utils.findRequiredView(source, R.id.myVipDetails_firstPriceRl, "field 'firstPriceRl'");
    target.firstPriceTv = Utils.findRequiredViewAsType(source, R.id.myVipDetails_firstPriceTv, "field 'firstPriceTv'", TextView.class);
    target.midie_view = Utils.findRequiredView(source, R.id.myVipDetails_views, "field 'midie_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderVipDeatilsActivity target = this.target;
    // Guards against a double release. After the first call target is null, so a second call
    // throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 35 fields the constructor set, in the same order. The widgets of the old
    // hierarchy are then no longer reachable through the activity's fields.
    target.backBtn = null;
    target.myVipDetailsCodeTv = null;
    target.myVipDetailsTimeTv = null;
    target.myVipDetailsStatusTv = null;
    target.myVipDetailsIv = null;
    target.myVipDetailsName = null;
    target.myVipDetailsPrice = null;
    target.myVipDetailsPriceAllTv = null;
    target.myVipDetailsPriceYouTv = null;
    target.myVipDetailsPriceZheTv = null;
    target.getMyVipDetailsYaJinTv = null;
    target.noticeLl = null;
    target.noticeTv = null;
    target.myVipDetailsV = null;
    target.lv = null;
    target.nameTv = null;
    target.relativeLayout = null;
    target.valueTv = null;
    target.cancelRl = null;
    target.orderDetailsCancelTv = null;
    target.myVipDetailsPriceTv = null;
    target.myVipDetailsTimerTv = null;
    target.myVipDetailsTimePayLl = null;
    target.myVipDetailsCancelTv = null;
    target.myVipDetailsPayTv = null;
    target.myVipDetailsStatusRl = null;
    target.cancelTv = null;
    target.payRl = null;
    target.payTv = null;
    target.desTv = null;
    target.desRl = null;
    target.yajinRl = null;
    target.firstPriceRl = null;
    target.firstPriceTv = null;
    target.midie_view = null;
  }
}
