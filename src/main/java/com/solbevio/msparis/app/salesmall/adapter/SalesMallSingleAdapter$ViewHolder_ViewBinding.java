/*
 * Copies sixteen views of one product row from an inflated item view into the matching fields of a
 * SalesMallSingleAdapter.ViewHolder, and later sets them all back to null. The constructor does
 * the lookups once per newly inflated row, so getView can reuse the holder without searching the
 * view tree again. The target field also records whether the bindings are still live, so unbind
 * can succeed only once per instance.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;

public class SalesMallSingleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null when unbind runs, which is how a second unbind
   * call is detected.
   */
  private SalesMallSingleAdapter.ViewHolder target;

  @UiThread
  public SalesMallSingleAdapter$ViewHolder_ViewBinding(SalesMallSingleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class. If the id is absent
    // or the view has another type, ButterKnife throws, and the quoted field description appears
    // in the message. A layout change that breaks a field therefore fails when the row is
    // inflated, not later with a null view.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.itemSalesmallImage = Utils.findRequiredViewAsType(source, R.id.item_salesmall_image, "field 'itemSalesmallImage'", SimpleDraweeView.class);
    target.skuXiandingTv = Utils.findRequiredViewAsType(source, R.id.sku_xianding_Tv, "field 'skuXiandingTv'", TextView.class);
    target.skuXiandingRl = Utils.findRequiredViewAsType(source, R.id.sku_xiandingRl, "field 'skuXiandingRl'", RelativeLayout.class);
    target.skuVipTv = Utils.findRequiredViewAsType(source, R.id.sku_vip_Tv, "field 'skuVipTv'", ImageView.class);
    target.itemSalesmallType = Utils.findRequiredViewAsType(source, R.id.item_salesmall_type, "field 'itemSalesmallType'", ImageView.class);
    target.itemSkuRl = Utils.findRequiredViewAsType(source, R.id.item_sku_Rl, "field 'itemSkuRl'", RelativeLayout.class);
    target.itemSalesmallCount = Utils.findRequiredViewAsType(source, R.id.item_salesmall_count, "field 'itemSalesmallCount'", TextView.class);
    target.itemSalesmallBrand = Utils.findRequiredViewAsType(source, R.id.item_salesmall_brand, "field 'itemSalesmallBrand'", TextView.class);
    target.itemSalesmallName = Utils.findRequiredViewAsType(source, R.id.item_salesmall_name, "field 'itemSalesmallName'", TextView.class);
    target.itemSalesmallSize = Utils.findRequiredViewAsType(source, R.id.item_salesmall_size, "field 'itemSalesmallSize'", TextView.class);
    target.itemSalesmallCollection = Utils.findRequiredViewAsType(source, R.id.item_salesmall_collection, "field 'itemSalesmallCollection'", ImageView.class);
    target.itemSalesmallPrice = Utils.findRequiredViewAsType(source, R.id.item_salesmall_price, "field 'itemSalesmallPrice'", TextView.class);
    target.itemSalesmallOldprice = Utils.findRequiredViewAsType(source, R.id.item_salesmall_oldprice, "field 'itemSalesmallOldprice'", TextView.class);
    target.itemSalesmallDiscount = Utils.findRequiredViewAsType(source, R.id.item_salesmall_discount, "field 'itemSalesmallDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read target into a local and clear the field before nulling the views, so a repeated call
    // finds null and throws instead of passing silently.
    SalesMallSingleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be collected even while the holder object is
    // still reachable.
    target.layoutAll = null;
    target.layoutTitle = null;
    target.itemSalesmallImage = null;
    target.skuXiandingTv = null;
    target.skuXiandingRl = null;
    target.skuVipTv = null;
    target.itemSalesmallType = null;
    target.itemSkuRl = null;
    target.itemSalesmallCount = null;
    target.itemSalesmallBrand = null;
    target.itemSalesmallName = null;
    target.itemSalesmallSize = null;
    target.itemSalesmallCollection = null;
    target.itemSalesmallPrice = null;
    target.itemSalesmallOldprice = null;
    target.itemSalesmallDiscount = null;
  }
}
