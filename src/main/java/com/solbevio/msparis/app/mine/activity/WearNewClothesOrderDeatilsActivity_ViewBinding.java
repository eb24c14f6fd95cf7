/*
 * Binds the order-details activity's fields to views in its layout through ButterKnife, and later
 * clears them. The constructor looks up each view by resource id, casts it to the field's declared
 * type and stores it straight into the activity's fields. unbind() reverses this by setting the
 * same fields back to null. The binding keeps the activity reference only between construction and
 * unbind(), and that reference is how it tracks whether it is still bound.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object and call unbind() when
 * its views should be released.
 */
public class WearNewClothesOrderDeatilsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the bindings as already cleared.
   */
  private WearNewClothesOrderDeatilsActivity target;

  /**
   * Uses the activity window's decor view as the search root, so any view in the window can be
   * found. The activity's content view must already be set, or the required lookups below fail.
   */
  @UiThread
  public WearNewClothesOrderDeatilsActivity_ViewBinding(WearNewClothesOrderDeatilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view that cannot be cast to the requested class,
   * throws IllegalStateException. The quoted field description is there so that error names the
   * field that failed.
   */
  @UiThread
  public WearNewClothesOrderDeatilsActivity_ViewBinding(WearNewClothesOrderDeatilsActivity target, View source) {
    this.target = target;

    // Assignments run in order, so an exception partway through leaves earlier fields set and
    // later ones untouched on the activity.
    target.wearDetailsCodeNameTv = Utils.findRequiredViewAsType(source, R.id.wear_details_codeName_Tv, "field 'wearDetailsCodeNameTv'", TextView.class);
    target.wearDetailsCodeTv = Utils.findRequiredViewAsType(source, R.id.wear_details_code_Tv, "field 'wearDetailsCodeTv'", TextView.class);
    target.wearDetailsTimeTv = Utils.findRequiredViewAsType(source, R.id.wear_details_time_Tv, "field 'wearDetailsTimeTv'", TextView.class);
    target.wearDetailsStatusTv = Utils.findRequiredViewAsType(source, R.id.wear_details_status_Tv, "field 'wearDetailsStatusTv'", TextView.class);
    target.makeOrderCancelTv = Utils.findRequiredViewAsType(source, R.id.make_order_cancel_tv, "field 'makeOrderCancelTv'", TextView.class);
    target.makeOrderCancelRl = Utils.findRequiredViewAsType(source, R.id.make_order_cancel_Rl, "field 'makeOrderCancelRl'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.makeOrderCancelView = Utils.findRequiredView(source, R.id.make_order_cancel_View, "field 'makeOrderCancelView'");
    target.wearDetailsNameTv = Utils.findRequiredViewAsType(source, R.id.wear_details_nameTv, "field 'wearDetailsNameTv'", TextView.class);
    target.wearDetailsPhoneTv = Utils.findRequiredViewAsType(source, R.id.wear_details_phoneTv, "field 'wearDetailsPhoneTv'", TextView.class);
    target.wearDetailsAddressTv = Utils.findRequiredViewAsType(source, R.id.wear_details_addressTv, "field 'wearDetailsAddressTv'", TextView.class);
    // Despite the Ll suffix, this is cast to RelativeLayout. The layout element with this id must
    // be a RelativeLayout or a subclass of it, or binding throws.
    target.makeOrderAddressLl = Utils.findRequiredViewAsType(source, R.id.make_order_address_Ll, "field 'makeOrderAddressLl'", RelativeLayout.class);
    target.wearDetailsMarkTv = Utils.findRequiredViewAsType(source, R.id.wear_details_mark_tv, "field 'wearDetailsMarkTv'", TextView.class);
    target.wearDetailsMarkRl = Utils.findRequiredViewAsType(source, R.id.wear_details_mark_Rl, "field 'wearDetailsMarkRl'", RelativeLayout.class);
    // The ListView is only located here; its adapter and items are left to the activity.
    target.wearDetailsLv = Utils.findRequiredViewAsType(source, R.id.wear_details_lv, "field 'wearDetailsLv'", ListView.class);
    target.wearDetailInfoTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_info_tv, "field 'wearDetailInfoTv'", TextView.class);
    target.wearDetailInfoRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_info_rl, "field 'wearDetailInfoRl'", RelativeLayout.class);
    target.wearDetailLogisicTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_logisic_tv, "field 'wearDetailLogisicTv'", TextView.class);
    target.wearDetailLogisicRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_logisic_rl, "field 'wearDetailLogisicRl'", RelativeLayout.class);
    target.wearDetailPayModeTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_pay_mode_tv, "field 'wearDetailPayModeTv'", TextView.class);
    target.wearDetailPayModeRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_pay_mode_rl, "field 'wearDetailPayModeRl'", RelativeLayout.class);
    target.wearDetailTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_total_price_tv, "field 'wearDetailTotalPriceTv'", TextView.class);
    target.wearDetailTotalPriceRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_total_price_rl, "field 'wearDetailTotalPriceRl'", RelativeLayout.class);
    target.wearDetailReturnTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_return_tv, "field 'wearDetailReturnTv'", TextView.class);
    target.wearDetailReturnRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_return_rl, "field 'wearDetailReturnRl'", RelativeLayout.class);
    target.wearDetailClothesPriceTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_clothes_price_tv, "field 'wearDetailClothesPriceTv'", TextView.class);
    target.wearDetailClothesPriceRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_clothes_price_rl, "field 'wearDetailClothesPriceRl'", RelativeLayout.class);
    target.wearDetailDepositTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_deposit_tv, "field 'wearDetailDepositTv'", TextView.class);
    target.wearDetailDepositRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_deposit_rl, "field 'wearDetailDepositRl'", RelativeLayout.class);
    target.wearDetailCouponTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_coupon_tv, "field 'wearDetailCouponTv'", TextView.class);
    target.wearDetailCouponRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_coupon_rl, "field 'wearDetailCouponRl'", RelativeLayout.class);
    target.wearDetailDiscountTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_discount_tv, "field 'wearDetailDiscountTv'", TextView.class);
    target.wearDetailDiscountRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_discount_rl, "field 'wearDetailDiscountRl'", RelativeLayout.class);
    target.wearDetailFreightTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_freight_tv, "field 'wearDetailFreightTv'", TextView.class);
    target.wearDetailFreightRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_freight_rl, "field 'wearDetailFreightRl'", RelativeLayout.class);
    target.wearDetailHejiPriceTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_heji_price_tv, "field 'wearDetailHejiPriceTv'", TextView.class);
    // Cast to ScrollView even though the field name ends in LL. The layout must keep a ScrollView
    // under this id.
    target.detailsScvLL = Utils.findRequiredViewAsType(source, R.id.details_scvLL, "field 'detailsScvLL'", ScrollView.class);
    target.dialogDetailsAboutTv = Utils.findRequiredViewAsType(source, R.id.dialog_details_aboutTv, "field 'dialogDetailsAboutTv'", TextView.class);
    target.wearDetailTishiRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_tishi_rl, "field 'wearDetailTishiRl'", RelativeLayout.class);
    target.wearDetailBlack01Tv = Utils.findRequiredViewAsType(source, R.id.wear_detail_black01_tv, "field 'wearDetailBlack01Tv'", TextView.class);
    target.wearDetailBlack02Tv = Utils.findRequiredViewAsType(source, R.id.wear_detail_black02_tv, "field 'wearDetailBlack02Tv'", TextView.class);
    target.wearDetailViolet01Tv = Utils.findRequiredViewAsType(source, R.id.wear_detail_violet01_tv, "field 'wearDetailViolet01Tv'", TextView.class);
    target.wearDetailViolet02Tv = Utils.findRequiredViewAsType(source, R.id.wear_detail_violet02_tv, "field 'wearDetailViolet02Tv'", TextView.class);
    target.wearDetailBottomLl = Utils.findRequiredViewAsType(source, R.id.wear_detail_bottom_ll, "field 'wearDetailBottomLl'", LinearLayout.class);
    // Bound as a plain View, so the loading indicator can be any widget type.
    target.proLoadingView = Utils.findRequiredView(source, R.id.pro_loadingView, "field 'proLoadingView'");
    target.orderDetailsLine = Utils.findRequiredViewAsType(source, R.id.order_detailsLine, "field 'orderDetailsLine'", LinearLayout.class);
    target.wearDetailTimeTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_time_tv, "field 'wearDetailTimeTv'", TextView.class);
    target.wearDetailCancelTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_cancel_tv, "field 'wearDetailCancelTv'", TextView.class);
    target.wearDetailPayTv = Utils.findRequiredViewAsType(source, R.id.wear_detail_pay_tv, "field 'wearDetailPayTv'", TextView.class);
    // This and the next field end in Rl but are cast to LinearLayout. Changing either layout
    // element to a RelativeLayout would make binding throw.
    target.wearDetailTowRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_tow_rl, "field 'wearDetailTowRl'", LinearLayout.class);
    target.wearDetailFourRl = Utils.findRequiredViewAsType(source, R.id.wear_detail_four_rl, "field 'wearDetailFourRl'", LinearLayout.class);
    // The field name differs from the id name. Error messages use the quoted field name, not the
    // id.
    target.timeLl = Utils.findRequiredView(source, R.id.wear_detail_time_ll, "field 'timeLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the view fields are cleared through the
    // local.
    WearNewClothesOrderDeatilsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views means any later unbind() call fails the null check
    // above.
    this.target = null;

    // Dropping every view reference from the activity lets the view hierarchy be released. After
    // this, code in the activity that reads these fields gets null and must not use them.
    target.wearDetailsCodeNameTv = null;
    target.wearDetailsCodeTv = null;
    target.wearDetailsTimeTv = null;
    target.wearDetailsStatusTv = null;
    target.makeOrderCancelTv = null;
    target.makeOrderCancelRl = null;
    target.makeOrderCancelView = null;
    target.wearDetailsNameTv = null;
    target.wearDetailsPhoneTv = null;
    target.wearDetailsAddressTv = null;
    target.makeOrderAddressLl = null;
    target.wearDetailsMarkTv = null;
    target.wearDetailsMarkRl = null;
    target.wearDetailsLv = null;
    target.wearDetailInfoTv = null;
    target.wearDetailInfoRl = null;
    target.wearDetailLogisicTv = null;
    target.wearDetailLogisicRl = null;
    target.wearDetailPayModeTv = null;
    target.wearDetailPayModeRl = null;
    target.wearDetailTotalPriceTv = null;
    target.wearDetailTotalPriceRl = null;
    target.wearDetailReturnTv = null;
    target.wearDetailReturnRl = null;
    target.wearDetailClothesPriceTv = null;
    target.wearDetailClothesPriceRl = null;
    target.wearDetailDepositTv = null;
    target.wearDetailDepositRl = null;
    target.wearDetailCouponTv = null;
    target.wearDetailCouponRl = null;
    target.wearDetailDiscountTv = null;
    target.wearDetailDiscountRl = null;
    target.wearDetailFreightTv = null;
    target.wearDetailFreightRl = null;
    target.wearDetailHejiPriceTv = null;
    target.detailsScvLL = null;
    target.dialogDetailsAboutTv = null;
    target.wearDetailTishiRl = null;
    target.wearDetailBlack01Tv = null;
    target.wearDetailBlack02Tv = null;
    target.wearDetailViolet01Tv = null;
    target.wearDetailViolet02Tv = null;
    target.wearDetailBottomLl = null;
    target.proLoadingView = null;
    target.orderDetailsLine = null;
    target.wearDetailTimeTv = null;
    target.wearDetailCancelTv = null;
    target.wearDetailPayTv = null;
    target.wearDetailTowRl = null;
    target.wearDetailFourRl = null;
    target.timeLl = null;
  }
}
