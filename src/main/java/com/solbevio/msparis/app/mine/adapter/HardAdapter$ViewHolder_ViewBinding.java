/*
 * Binds the sixteen views of one HardAdapter row to the fields of HardAdapter.ViewHolder, and
 * clears them again later. The constructor finds each field's view in the row by resource id.
 * unbind sets every one of those fields back to null and drops the link to the holder, so it can
 * succeed only once per binding.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class HardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HardAdapter.ViewHolder target;

  @UiThread
  public HardAdapter$ViewHolder_ViewBinding(HardAdapter.ViewHolder target, View source) {
    // Each lookup below uses ButterKnife's required-view helpers, which throw if the id is missing
    // from the row layout. The typed helpers also check the view class, and the quoted field name
    // is used in that error message.
    this.target = target;

    target.itemOrderDraweeView = Utils.findRequiredViewAsType(source, R.id.item_order_draweeView, "field 'itemOrderDraweeView'", ImageView.class);
    target.orderInfoBrandTv = Utils.findRequiredViewAsType(source, R.id.order_info_brand_Tv, "field 'orderInfoBrandTv'", TextView.class);
    target.orderInfoNameTv = Utils.findRequiredViewAsType(source, R.id.order_info_name_Tv, "field 'orderInfoNameTv'", TextView.class);
    target.orderInfoCodeTv = Utils.findRequiredViewAsType(source, R.id.order_info_code_Tv, "field 'orderInfoCodeTv'", TextView.class);
    target.orderInfoSizeTv = Utils.findRequiredViewAsType(source, R.id.order_info_size_Tv, "field 'orderInfoSizeTv'", TextView.class);
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.marketPriceTv, "field 'marketPriceTv'", TextView.class);
    target.buyPriceTv = Utils.findRequiredViewAsType(source, R.id.buyPriceTv, "field 'buyPriceTv'", TextView.class);
    target.checkedRl = Utils.findRequiredViewAsType(source, R.id.item_order_checkedRl, "field 'checkedRl'", RelativeLayout.class);
    target.checkedIv = Utils.findRequiredViewAsType(source, R.id.item_order_checkedIv, "field 'checkedIv'", ImageView.class);
    // wearNewView, title_layout and old_rent_layout are looked up without a type because the
    // holder declares them as plain View.
    target.wearNewView = Utils.findRequiredView(source, R.id.wearNewClothesRl, "field 'wearNewView'");
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.order_info_statusIv, "field 'statusTv'", TextView.class);
    target.afterTv = Utils.findRequiredViewAsType(source, R.id.order_after_status_tv, "field 'afterTv'", TextView.class);
    target.rent_new_vip = Utils.findRequiredViewAsType(source, R.id.rent_new_vip, "field 'rent_new_vip'", TextView.class);
    target.title_order_no = Utils.findRequiredViewAsType(source, R.id.title_order_no, "field 'title_order_no'", TextView.class);
    target.title_layout = Utils.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.old_rent_layout = Utils.findRequiredView(source, R.id.old_rent_layout, "field 'old_rent_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HardAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer references the row's views once the binding
    // is released.
    target.itemOrderDraweeView = null;
    target.orderInfoBrandTv = null;
    target.orderInfoNameTv = null;
    target.orderInfoCodeTv = null;
    target.orderInfoSizeTv = null;
    target.marketPriceTv = null;
    target.buyPriceTv = null;
    target.checkedRl = null;
    target.checkedIv = null;
    target.wearNewView = null;
    target.statusTv = null;
    target.afterTv = null;
    target.rent_new_vip = null;
    target.title_order_no = null;
    target.title_layout = null;
    target.old_rent_layout = null;
  }
}
