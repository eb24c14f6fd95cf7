/*
 * Connects a MyOrderDetailsActivity to the views of its layout and later releases them. A
 * constructor looks up each resource id under a root view, casts the result to the declared widget
 * class and stores it in a field of the activity. unbind() then sets those same fields back to
 * null and drops the binding's own reference to the activity. The one-argument constructor
 * searches the activity's window decor view, so the layout must already be inflated, for example
 * after setContentView. Binding must finish before the activity touches any of these fields, and
 * unbind() works only once per binding object.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

/**
 * Implements Unbinder, so whoever holds the binding can release all the activity's view references
 * through one interface method without knowing the field list.
 */
public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It is non-null from construction until the first unbind() and
   * null afterwards, which is how a repeated unbind() is detected.
   */
  private MyOrderDetailsActivity target;

  /**
   * Binds against the whole window. getDecorView() is the root of the window's hierarchy, so any
   * id placed by the activity's content layout can be found from it.
   */
  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target, View source) {
    // Stored first. If any required lookup below throws, construction aborts and the caller gets
    // no binding object, while the fields already assigned stay set on the activity.
    this.target = target;

    // findRequiredViewAsType finds the view with the given id under source and casts it to the
    // given class. ButterKnife throws an IllegalStateException naming the quoted field when the id
    // is absent, and a class mismatch also fails here. A layout change that drops or retypes a
    // view therefore surfaces at bind time rather than as a later NullPointerException.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.orderDetailsTitle = Utils.findRequiredViewAsType(source, R.id.order_details_title, "field 'orderDetailsTitle'", TextView.class);
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.order_details_Timer_Tv, "field 'timerTv'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.order_details_cancel_Tv, "field 'cancel'", TextView.class);
    target.orderDetailsCodeTv = Utils.findRequiredViewAsType(source, R.id.order_details_code_Tv, "field 'orderDetailsCodeTv'", TextView.class);
    target.orderDetailsTimesTv = Utils.findRequiredViewAsType(source, R.id.order_details_times_Tv, "field 'orderDetailsTimesTv'", TextView.class);
    target.orderDetailsStatusTv = Utils.findRequiredViewAsType(source, R.id.order_details_status_Tv, "field 'orderDetailsStatusTv'", TextView.class);
    target.orderDetailsCancelTv = Utils.findRequiredViewAsType(source, R.id.order_details_cancelTv, "field 'orderDetailsCancelTv'", TextView.class);
    target.orderDetailsAddressTv = Utils.findRequiredViewAsType(source, R.id.order_details_addressTv, "field 'orderDetailsAddressTv'", TextView.class);
    target.makeOrderAddressLl = Utils.findRequiredViewAsType(source, R.id.make_order_address_Ll, "field 'makeOrderAddressLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.order_details_nameTv, "field 'nameTv'", TextView.class);
    target.orderDetailsTimeTv = Utils.findRequiredViewAsType(source, R.id.order_details_time_Tv, "field 'orderDetailsTimeTv'", TextView.class);
    target.orderDetailsLv = Utils.findRequiredViewAsType(source, R.id.order_details_lv, "field 'orderDetailsLv'", ListView.class);
    target.orderDetailsMumberTv = Utils.findRequiredViewAsType(source, R.id.order_details_mumber_Tv, "field 'orderDetailsMumberTv'", TextView.class);
    target.orderDetailsMumberPriceTv = Utils.findRequiredViewAsType(source, R.id.order_details_mumberPrice_Tv, "field 'orderDetailsMumberPriceTv'", TextView.class);
    target.orderDetailsPriceTv = Utils.findRequiredViewAsType(source, R.id.order_details_price_Tv, "field 'orderDetailsPriceTv'", TextView.class);
    target.orderDetailsPayTv = Utils.findRequiredViewAsType(source, R.id.order_details_pay_Tv, "field 'orderDetailsPayTv'", TextView.class);
    target.orderDetailTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_totalPriceTv, "field 'orderDetailTotalPriceTv'", TextView.class);
    target.orderDetailLongPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_longPriceTv, "field 'orderDetailLongPriceTv'", TextView.class);
    target.orderDetailLongPriceRl = Utils.findRequiredViewAsType(source, R.id.order_detail_longPriceRl, "field 'orderDetailLongPriceRl'", RelativeLayout.class);
    target.orderDetailDepositTv = Utils.findRequiredViewAsType(source, R.id.order_detail_depositTv, "field 'orderDetailDepositTv'", TextView.class);
    target.orderDetailDepositRl = Utils.findRequiredViewAsType(source, R.id.order_detail_depositRl, "field 'orderDetailDepositRl'", RelativeLayout.class);
    target.orderDetailDiscountTv = Utils.findRequiredViewAsType(source, R.id.order_detail_discountTv, "field 'orderDetailDiscountTv'", TextView.class);
    target.orderDetailDiscountRl = Utils.findRequiredViewAsType(source, R.id.order_detail_discountRl, "field 'orderDetailDiscountRl'", RelativeLayout.class);
    target.orderDetailVipTv = Utils.findRequiredViewAsType(source, R.id.order_detail_vipTv, "field 'orderDetailVipTv'", TextView.class);
    target.orderDetailVipRl = Utils.findRequiredViewAsType(source, R.id.order_detail_vipRl, "field 'orderDetailVipRl'", RelativeLayout.class);
    target.orderDetailShipTv = Utils.findRequiredViewAsType(source, R.id.order_detail_shipTv, "field 'orderDetailShipTv'", TextView.class);
    // findRequiredView takes no class and returns a plain View, so payChooseRl must be declared as
    // View or a supertype. The same holds for buyTimeRl, priceRl, derailsLL, timeRl and the two
    // point layouts below. Only View methods such as setVisibility can be used on these fields
    // without a cast.
    target.payChooseRl = Utils.findRequiredView(source, R.id.order_detail_PayChooseRl, "field 'payChooseRl'");
    target.payChooseTv = Utils.findRequiredViewAsType(source, R.id.order_detail_PayChooseTv, "field 'payChooseTv'", TextView.class);
    target.buyTimeRl = Utils.findRequiredView(source, R.id.order_detail_buyTimeRl, "field 'buyTimeRl'");
    target.orderDetailsRl = Utils.findRequiredViewAsType(source, R.id.order_details_Rl, "field 'orderDetailsRl'", LinearLayout.class);
    target.orderDetailsCancelRl = Utils.findRequiredViewAsType(source, R.id.order_details_cancel_Rl, "field 'orderDetailsCancelRl'", RelativeLayout.class);
    target.orderDetailsPayRl = Utils.findRequiredViewAsType(source, R.id.order_details_pay_Rl, "field 'orderDetailsPayRl'", RelativeLayout.class);
    target.detailsPointTv = Utils.findRequiredViewAsType(source, R.id.details_pointTv, "field 'detailsPointTv'", TextView.class);
    target.detailsPriceTv01 = Utils.findRequiredViewAsType(source, R.id.details_priceTv01, "field 'detailsPriceTv01'", TextView.class);
    target.detailsPriceTv02 = Utils.findRequiredViewAsType(source, R.id.details_priceTv02, "field 'detailsPriceTv02'", TextView.class);
    // Lookup depends only on the id, not on its prefix, so this view just has to exist somewhere
    // under source like the order_details_ and details_ ones.
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.zuan_old_price, "field 'oldPrice'", TextView.class);
    target.detailsBottom = Utils.findRequiredViewAsType(source, R.id.details_bottom, "field 'detailsBottom'", LinearLayout.class);
    target.priceRl = Utils.findRequiredView(source, R.id.details_priceRl, "field 'priceRl'");
    target.hejiTv = Utils.findRequiredViewAsType(source, R.id.details_tv3, "field 'hejiTv'", TextView.class);
    target.derailsLL = Utils.findRequiredView(source, R.id.details_scvLL, "field 'derailsLL'");
    target.logisticsTv = Utils.findRequiredViewAsType(source, R.id.order_detail_logisticsTv, "field 'logisticsTv'", TextView.class);
    target.logisticsRl = Utils.findRequiredViewAsType(source, R.id.order_detail_logisticsRl, "field 'logisticsRl'", RelativeLayout.class);
    target.eduTv = Utils.findRequiredViewAsType(source, R.id.eduTv, "field 'eduTv'", TextView.class);
    target.logisticsPriceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_logisticsTv02, "field 'logisticsPriceTv'", TextView.class);
    target.shopIv = Utils.findRequiredViewAsType(source, R.id.order_details_shop_Iv, "field 'shopIv'", ImageView.class);
    target.tishiRl = Utils.findRequiredViewAsType(source, R.id.details_tishi, "field 'tishiRl'", RelativeLayout.class);
    target.timeRl = Utils.findRequiredView(source, R.id.order_detail_timeRl, "field 'timeRl'");
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.details_priceLL, "field 'priceLl'", LinearLayout.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.details_infoTv, "field 'infoTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.details_priceTv, "field 'priceTv'", TextView.class);
    target.expectTimeRl = Utils.findRequiredViewAsType(source, R.id.order_detail_expectTime, "field 'expectTimeRl'", RelativeLayout.class);
    target.expectTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_expectTimeTv, "field 'expectTimeTv'", TextView.class);
    target.beizhuTv = Utils.findRequiredViewAsType(source, R.id.order_details_beizhuTv, "field 'beizhuTv'", TextView.class);
    target.returnTv = Utils.findRequiredViewAsType(source, R.id.order_details_returnTv, "field 'returnTv'", TextView.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.order_details_buyTv, "field 'buyTv'", TextView.class);
    target.aboutTv = Utils.findRequiredViewAsType(source, R.id.dialog_details_aboutTv, "field 'aboutTv'", TextView.class);
    target.siginTv = Utils.findRequiredViewAsType(source, R.id.order_details_siginTv, "field 'siginTv'", TextView.class);
    // The quoted text after each id is used only in the failure message, so it identifies which
    // field's view was missing when binding fails.
    target.deduction_price_by_point_layout = Utils.findRequiredView(source, R.id.deduction_price_by_point_layout, "field 'deduction_price_by_point_layout'");
    target.consume_point_layout = Utils.findRequiredView(source, R.id.consume_point_layout, "field 'consume_point_layout'");
    target.consume_point = Utils.findRequiredViewAsType(source, R.id.consume_point, "field 'consume_point'", TextView.class);
    target.deduction_price_by_point = Utils.findRequiredViewAsType(source, R.id.deduction_price_by_point, "field 'deduction_price_by_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailsActivity target = this.target;
    // A second call finds target already null and throws. For example, binding once and then
    // calling unbind() twice fails on the second call, and the fields stay null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer references the activity. The local
    // copy keeps the activity reachable for the nulling below.
    this.target = null;

    // Each of the 62 fields set in the constructor is cleared here in the same order. A field
    // added to the constructor but not here would stay set after unbind().
    target.backBtn = null;
    target.orderDetailsTitle = null;
    target.timerTv = null;
    target.cancel = null;
    target.orderDetailsCodeTv = null;
    target.orderDetailsTimesTv = null;
    target.orderDetailsStatusTv = null;
    target.orderDetailsCancelTv = null;
    target.orderDetailsAddressTv = null;
    target.makeOrderAddressLl = null;
    target.nameTv = null;
    target.orderDetailsTimeTv = null;
    target.orderDetailsLv = null;
    target.orderDetailsMumberTv = null;
    target.orderDetailsMumberPriceTv = null;
    target.orderDetailsPriceTv = null;
    target.orderDetailsPayTv = null;
    target.orderDetailTotalPriceTv = null;
    target.orderDetailLongPriceTv = null;
    target.orderDetailLongPriceRl = null;
    target.orderDetailDepositTv = null;
    target.orderDetailDepositRl = null;
    target.orderDetailDiscountTv = null;
    target.orderDetailDiscountRl = null;
    target.orderDetailVipTv = null;
    target.orderDetailVipRl = null;
    target.orderDetailShipTv = null;
    target.payChooseRl = null;
    target.payChooseTv = null;
    target.buyTimeRl = null;
    target.orderDetailsRl = null;
    target.orderDetailsCancelRl = null;
    target.orderDetailsPayRl = null;
    target.detailsPointTv = null;
    target.detailsPriceTv01 = null;
    target.detailsPriceTv02 = null;
    target.oldPrice = null;
    target.detailsBottom = null;
    target.priceRl = null;
    target.hejiTv = null;
    target.derailsLL = null;
    target.logisticsTv = null;
    target.logisticsRl = null;
    target.eduTv = null;
    target.logisticsPriceTv = null;
    target.shopIv = null;
    target.tishiRl = null;
    target.timeRl = null;
    target.priceLl = null;
    target.infoTv = null;
    target.priceTv = null;
    target.expectTimeRl = null;
    target.expectTimeTv = null;
    target.beizhuTv = null;
    target.returnTv = null;
    target.buyTv = null;
    target.aboutTv = null;
    target.siginTv = null;
    target.deduction_price_by_point_layout = null;
    target.consume_point_layout = null;
    target.consume_point = null;
    target.deduction_price_by_point = null;
  }
}
