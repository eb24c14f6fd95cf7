/*
 * Fills the nine view fields of a CarefreeRecordAdapter.ViewHodler from a record row's view, and
 * clears them again in unbind. The holder's constructor reaches this class through
 * ButterKnife.bind. Each binding can be unbound once, because unbind drops the target it holds.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class CarefreeRecordAdapter$ViewHodler_ViewBinding implements Unbinder {
  /**
   * Null once unbound; a second unbind finds it null and throws.
   */
  private CarefreeRecordAdapter.ViewHodler target;

  @UiThread
  public CarefreeRecordAdapter$ViewHodler_ViewBinding(CarefreeRecordAdapter.ViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing under source
    // or the view has a different class. The nested list, the type line, the buy area, the order
    // block and the buy text are bound the same way, so the row layout must contain all nine ids.
    target.carefreeRecordApplyCodeTv = Utils.findRequiredViewAsType(source, R.id.carefree_record_apply_code_Tv, "field 'carefreeRecordApplyCodeTv'", TextView.class);
    target.carefreeRecordApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.carefree_record_apply_time_Tv, "field 'carefreeRecordApplyTimeTv'", TextView.class);
    target.carefreeRecordCodeTv = Utils.findRequiredViewAsType(source, R.id.carefree_record_code_Tv, "field 'carefreeRecordCodeTv'", TextView.class);
    target.carefreeRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.carefree_record_time_Tv, "field 'carefreeRecordTimeTv'", TextView.class);
    target.carefreeRecordInfoLv = Utils.findRequiredViewAsType(source, R.id.carefree_record_info_lv, "field 'carefreeRecordInfoLv'", ListView.class);
    target.carefreeRecordMumberPriceTv = Utils.findRequiredViewAsType(source, R.id.carefree_record_mumberPrice_Tv, "field 'carefreeRecordMumberPriceTv'", TextView.class);
    target.carefreeRecordBuyRl = Utils.findRequiredViewAsType(source, R.id.carefree_record_buy_Rl, "field 'carefreeRecordBuyRl'", RelativeLayout.class);
    target.leaseOrderLl = Utils.findRequiredViewAsType(source, R.id.lease_order_ll, "field 'leaseOrderLl'", LinearLayout.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.carefree_record_buy_Tv, "field 'buyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarefreeRecordAdapter.ViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a repeated unbind fail at the null check before any field
    // is touched.
    this.target = null;

    target.carefreeRecordApplyCodeTv = null;
    target.carefreeRecordApplyTimeTv = null;
    target.carefreeRecordCodeTv = null;
    target.carefreeRecordTimeTv = null;
    target.carefreeRecordInfoLv = null;
    target.carefreeRecordMumberPriceTv = null;
    target.carefreeRecordBuyRl = null;
    target.leaseOrderLl = null;
    target.buyTv = null;
  }
}
