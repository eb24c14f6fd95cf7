/*
 * Attaches each view field that LaundryOrderDetailActivity reads to its view in the layout, and
 * detaches them on unbind. The constructor searches one root view for each id in a fixed order.
 * Butter Knife's lookup throws IllegalStateException naming the field when an id is absent or its
 * view has the wrong class. A layout change that drops or retypes one of these views therefore
 * fails at bind time, not later when the field is used. unbind clears the target reference first
 * and then nulls the same fields, so the activity stops holding views and a second call throws.
 */
package com.solbevio.msparis.app.laundry.activity;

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

public class LaundryOrderDetailActivity_ViewBinding implements Unbinder {
  private LaundryOrderDetailActivity target;

  @UiThread
  public LaundryOrderDetailActivity_ViewBinding(LaundryOrderDetailActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryOrderDetailActivity_ViewBinding(LaundryOrderDetailActivity target, View source) {
    // target is kept so unbind can reach the same activity; it stays non-null from here until
    // unbind runs.
    this.target = target;

    // The step bindings come in groups of icon, label and container for steps 01 to 05. Line icons
    // 01 to 04 follow steps 01 to 04, and step 05 has no line icon bound.
    target.detailStep01Iv = Utils.findRequiredViewAsType(source, R.id.detail_step01_iv, "field 'detailStep01Iv'", ImageView.class);
    target.detailStep01Tv = Utils.findRequiredViewAsType(source, R.id.detail_step01_tv, "field 'detailStep01Tv'", TextView.class);
    target.detailRl01 = Utils.findRequiredViewAsType(source, R.id.detail_Rl01, "field 'detailRl01'", RelativeLayout.class);
    target.detailLine01Iv = Utils.findRequiredViewAsType(source, R.id.detail_line01_iv, "field 'detailLine01Iv'", ImageView.class);
    target.detailStep02Iv = Utils.findRequiredViewAsType(source, R.id.detail_step02_iv, "field 'detailStep02Iv'", ImageView.class);
    target.detailStep02Tv = Utils.findRequiredViewAsType(source, R.id.detail_step02_tv, "field 'detailStep02Tv'", TextView.class);
    target.detailRl02 = Utils.findRequiredViewAsType(source, R.id.detail_Rl02, "field 'detailRl02'", RelativeLayout.class);
    target.detailLine02Iv = Utils.findRequiredViewAsType(source, R.id.detail_line02_iv, "field 'detailLine02Iv'", ImageView.class);
    target.detailStep03Iv = Utils.findRequiredViewAsType(source, R.id.detail_step03_iv, "field 'detailStep03Iv'", ImageView.class);
    target.detailStep03Tv = Utils.findRequiredViewAsType(source, R.id.detail_step03_tv, "field 'detailStep03Tv'", TextView.class);
    target.detailRl03 = Utils.findRequiredViewAsType(source, R.id.detail_Rl03, "field 'detailRl03'", RelativeLayout.class);
    target.detailLine03Iv = Utils.findRequiredViewAsType(source, R.id.detail_line03_iv, "field 'detailLine03Iv'", ImageView.class);
    target.detailStep04Iv = Utils.findRequiredViewAsType(source, R.id.detail_step04_iv, "field 'detailStep04Iv'", ImageView.class);
    target.detailStep04Tv = Utils.findRequiredViewAsType(source, R.id.detail_step04_tv, "field 'detailStep04Tv'", TextView.class);
    target.detailRl04 = Utils.findRequiredViewAsType(source, R.id.detail_Rl04, "field 'detailRl04'", RelativeLayout.class);
    target.detailLine04Iv = Utils.findRequiredViewAsType(source, R.id.detail_line04_iv, "field 'detailLine04Iv'", ImageView.class);
    target.detailStep05Iv = Utils.findRequiredViewAsType(source, R.id.detail_step05_iv, "field 'detailStep05Iv'", ImageView.class);
    target.detailStep05Tv = Utils.findRequiredViewAsType(source, R.id.detail_step05_tv, "field 'detailStep05Tv'", TextView.class);
    target.detailRl05 = Utils.findRequiredViewAsType(source, R.id.detail_Rl05, "field 'detailRl05'", RelativeLayout.class);
    // Lookups happen strictly in this order. If one fails, the fields bound above are already set
    // and those below stay null when the exception propagates.
    target.detailCodeTv = Utils.findRequiredViewAsType(source, R.id.detail_codeTv, "field 'detailCodeTv'", TextView.class);
    target.detailTime01Tv = Utils.findRequiredViewAsType(source, R.id.detail_time01Tv, "field 'detailTime01Tv'", TextView.class);
    target.detailTime02Tv = Utils.findRequiredViewAsType(source, R.id.detail_time02Tv, "field 'detailTime02Tv'", TextView.class);
    target.detailInfoTv = Utils.findRequiredViewAsType(source, R.id.detail_infoTv, "field 'detailInfoTv'", TextView.class);
    // Two parallel name, phone and address groups are bound; the second uses a 2 suffix on both
    // the ids and the field names.
    target.detailNameTv = Utils.findRequiredViewAsType(source, R.id.detail_nameTv, "field 'detailNameTv'", TextView.class);
    target.detailPhoneTv = Utils.findRequiredViewAsType(source, R.id.detail_phoneTv, "field 'detailPhoneTv'", TextView.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_addressTv, "field 'detailAddressTv'", TextView.class);
    target.detailInfo2Tv = Utils.findRequiredViewAsType(source, R.id.detail_info2Tv, "field 'detailInfo2Tv'", TextView.class);
    target.detailName2Tv = Utils.findRequiredViewAsType(source, R.id.detail_name2Tv, "field 'detailName2Tv'", TextView.class);
    target.detailPhone2Tv = Utils.findRequiredViewAsType(source, R.id.detail_phone2Tv, "field 'detailPhone2Tv'", TextView.class);
    target.detailAddress2Tv = Utils.findRequiredViewAsType(source, R.id.detail_address2Tv, "field 'detailAddress2Tv'", TextView.class);
    target.detailInfo3Tv = Utils.findRequiredViewAsType(source, R.id.detail_info3Tv, "field 'detailInfo3Tv'", TextView.class);
    // detailStatusTv and its container detailStatusRl use their own ids, separate from statusView
    // further down, which is bound to a different id.
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_statusTv, "field 'detailStatusTv'", TextView.class);
    target.detailStatusRl = Utils.findRequiredViewAsType(source, R.id.detail_statusRl, "field 'detailStatusRl'", RelativeLayout.class);
    target.detailInfo4Tv = Utils.findRequiredViewAsType(source, R.id.detail_info4Tv, "field 'detailInfo4Tv'", TextView.class);
    target.detailNumTv = Utils.findRequiredViewAsType(source, R.id.detail_numTv, "field 'detailNumTv'", TextView.class);
    target.detailSubtotalTv = Utils.findRequiredViewAsType(source, R.id.detail_subtotal_tv, "field 'detailSubtotalTv'", TextView.class);
    target.detailFreightTv = Utils.findRequiredViewAsType(source, R.id.detail_freight_tv, "field 'detailFreightTv'", TextView.class);
    target.detailCouponTv = Utils.findRequiredViewAsType(source, R.id.detail_coupon_tv, "field 'detailCouponTv'", TextView.class);
    target.detailPaymethodTv = Utils.findRequiredViewAsType(source, R.id.detail_paymethod_tv, "field 'detailPaymethodTv'", TextView.class);
    target.detailChajiaTv = Utils.findRequiredViewAsType(source, R.id.detail_chajia_tv, "field 'detailChajiaTv'", TextView.class);
    target.detailPaymethod02Tv = Utils.findRequiredViewAsType(source, R.id.detail_paymethod02_tv, "field 'detailPaymethod02Tv'", TextView.class);
    target.detailChajiaLl = Utils.findRequiredViewAsType(source, R.id.detail_chajia_ll, "field 'detailChajiaLl'", LinearLayout.class);
    target.detailAllpriceTv = Utils.findRequiredViewAsType(source, R.id.detail_allprice_tv, "field 'detailAllpriceTv'", TextView.class);
    target.detailMiddleTv = Utils.findRequiredViewAsType(source, R.id.detail_middle_tv, "field 'detailMiddleTv'", TextView.class);
    target.detailMiddleRl = Utils.findRequiredViewAsType(source, R.id.detail_middle_rl, "field 'detailMiddleRl'", RelativeLayout.class);
    target.detailRightTv = Utils.findRequiredViewAsType(source, R.id.detail_right_tv, "field 'detailRightTv'", TextView.class);
    target.detailRightRl = Utils.findRequiredViewAsType(source, R.id.detail_right_rl, "field 'detailRightRl'", RelativeLayout.class);
    // loadingView, statusView and view are fetched as plain View with no class check, so any
    // widget at those ids satisfies the binding. loadingView's id has a pro_ prefix, unlike the
    // detail_ ids around it.
    target.loadingView = Utils.findRequiredView(source, R.id.pro_loadingView, "field 'loadingView'");
    target.statusView = Utils.findRequiredView(source, R.id.detail_status_ll, "field 'statusView'");
    // Each assignment writes the activity field of that exact name, so renaming a field here needs
    // the matching change in the activity.
    target.detailLv = Utils.findRequiredViewAsType(source, R.id.detail_info_lv, "field 'detailLv'", ListView.class);
    target.returnRl = Utils.findRequiredViewAsType(source, R.id.detail_return_rl, "field 'returnRl'", RelativeLayout.class);
    target.sendRl = Utils.findRequiredViewAsType(source, R.id.detail_send_rl, "field 'sendRl'", RelativeLayout.class);
    // The field named view maps to detail_statusView, while statusView maps to detail_status_ll.
    // The two names are easy to swap but point at different views.
    target.view = Utils.findRequiredView(source, R.id.detail_statusView, "field 'view'");
    target.hejiTv = Utils.findRequiredViewAsType(source, R.id.detail_heji_tv, "field 'hejiTv'", TextView.class);
    target.heji2Ll = Utils.findRequiredViewAsType(source, R.id.detail_heji2_Ll, "field 'heji2Ll'", LinearLayout.class);
    // heji2Tv reads from detail_allprice2_tv and priceLl from detail_allprice_Ll, so searching the
    // layout for heji will not find them.
    target.heji2Tv = Utils.findRequiredViewAsType(source, R.id.detail_allprice2_tv, "field 'heji2Tv'", TextView.class);
    target.payTimeLl = Utils.findRequiredViewAsType(source, R.id.detail_pzy_time_Ll, "field 'payTimeLl'", LinearLayout.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.detail_pzy_time_tv, "field 'payTimeTv'", TextView.class);
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.detail_allprice_Ll, "field 'priceLl'", LinearLayout.class);
    // This is the last lookup; reaching the end means every listed id was found with a matching
    // class.
    target.paymethodRl = Utils.findRequiredViewAsType(source, R.id.detail_paymethod_Rl, "field 'paymethodRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaundryOrderDetailActivity target = this.target;
    // unbind is valid once per binding; this check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the guard above sees null on any later call.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the activity no
    // longer references views once this returns. A field added to the constructor needs a matching
    // line here.
    target.detailStep01Iv = null;
    target.detailStep01Tv = null;
    target.detailRl01 = null;
    target.detailLine01Iv = null;
    target.detailStep02Iv = null;
    target.detailStep02Tv = null;
    target.detailRl02 = null;
    target.detailLine02Iv = null;
    target.detailStep03Iv = null;
    target.detailStep03Tv = null;
    target.detailRl03 = null;
    target.detailLine03Iv = null;
    target.detailStep04Iv = null;
    target.detailStep04Tv = null;
    target.detailRl04 = null;
    target.detailLine04Iv = null;
    target.detailStep05Iv = null;
    target.detailStep05Tv = null;
    target.detailRl05 = null;
    target.detailCodeTv = null;
    target.detailTime01Tv = null;
    target.detailTime02Tv = null;
    target.detailInfoTv = null;
    target.detailNameTv = null;
    target.detailPhoneTv = null;
    target.detailAddressTv = null;
    target.detailInfo2Tv = null;
    target.detailName2Tv = null;
    target.detailPhone2Tv = null;
    target.detailAddress2Tv = null;
    target.detailInfo3Tv = null;
    target.detailStatusTv = null;
    target.detailStatusRl = null;
    target.detailInfo4Tv = null;
    target.detailNumTv = null;
    target.detailSubtotalTv = null;
    target.detailFreightTv = null;
    target.detailCouponTv = null;
    target.detailPaymethodTv = null;
    target.detailChajiaTv = null;
    target.detailPaymethod02Tv = null;
    target.detailChajiaLl = null;
    target.detailAllpriceTv = null;
    target.detailMiddleTv = null;
    target.detailMiddleRl = null;
    target.detailRightTv = null;
    target.detailRightRl = null;
    // The plain View fields are nulled too, so activity code running after unbind sees null for
    // loadingView, statusView and view rather than stale views.
    target.loadingView = null;
    target.statusView = null;
    target.detailLv = null;
    target.returnRl = null;
    target.sendRl = null;
    target.view = null;
    target.hejiTv = null;
    target.heji2Ll = null;
    target.heji2Tv = null;
    target.payTimeLl = null;
    target.payTimeTv = null;
    target.priceLl = null;
    // After this the activity holds no view from this binding, and the binding holds no activity.
    target.paymethodRl = null;
  }
}
