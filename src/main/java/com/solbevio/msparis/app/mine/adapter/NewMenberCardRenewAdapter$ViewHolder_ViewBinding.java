/*
 * Binds the row views of NewMenberCardRenewAdapter.ViewHolder to their layout ids and clears them
 * again. The constructor finds each of the eleven views in source by id and casts it to the
 * field's type. unbind nulls those same fields and drops the holder reference, so the binding can
 * only be cleared once.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class NewMenberCardRenewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; once it is null, the bindings count as cleared.
   */
  private NewMenberCardRenewAdapter.ViewHolder target;

  @UiThread
  public NewMenberCardRenewAdapter$ViewHolder_ViewBinding(NewMenberCardRenewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is a required one: ButterKnife throws when the id is missing from source or the
    // view has another type, and the quoted field name goes into that error message.
    target.itemCardName = Utils.findRequiredViewAsType(source, R.id.item_card_name, "field 'itemCardName'", TextView.class);
    target.itemCardPromotionPrice = Utils.findRequiredViewAsType(source, R.id.item_card_promotion_price, "field 'itemCardPromotionPrice'", TextView.class);
    target.itemTips = Utils.findRequiredViewAsType(source, R.id.item_tips, "field 'itemTips'", TextView.class);
    target.itemCardGift = Utils.findRequiredViewAsType(source, R.id.item_card_gift, "field 'itemCardGift'", TextView.class);
    target.itemCardGiftLayout = Utils.findRequiredViewAsType(source, R.id.item_card_gift_layout, "field 'itemCardGiftLayout'", LinearLayout.class);
    target.itemCardOldprice = Utils.findRequiredViewAsType(source, R.id.item_card_oldprice, "field 'itemCardOldprice'", TextView.class);
    target.itemCardPrice = Utils.findRequiredViewAsType(source, R.id.item_card_price, "field 'itemCardPrice'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.discount_layout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discount_layout'", LinearLayout.class);
    target.discount_price = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discount_price'", TextView.class);
    target.itemCardHuabei = Utils.findRequiredViewAsType(source, R.id.item_card_huabei, "field 'itemCardHuabei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and checked before anything is cleared, so a second unbind throws
    // instead of quietly doing nothing.
    NewMenberCardRenewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding no longer holds the holder even though the
    // fields are nulled after it.
    this.target = null;

    target.itemCardName = null;
    target.itemCardPromotionPrice = null;
    target.itemTips = null;
    target.itemCardGift = null;
    target.itemCardGiftLayout = null;
    target.itemCardOldprice = null;
    target.itemCardPrice = null;
    target.layout = null;
    target.discount_layout = null;
    target.discount_price = null;
    target.itemCardHuabei = null;
  }
}
