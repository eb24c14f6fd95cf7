/*
 * Connects a NewBuyCardAdapter.ViewHolder to the child views of one list row, then lets them go
 * again. The constructor fills each view field of the holder by looking up its resource id in the
 * row, and unbind reverses that by nulling the same fields. Both methods must list exactly the
 * fields that carry @BindView on the holder, and the two lists must stay in step whenever a field
 * is added, renamed or removed.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class NewBuyCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NewBuyCardAdapter.ViewHolder target;

  @UiThread
  public NewBuyCardAdapter$ViewHolder_ViewBinding(NewBuyCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that id or the
    // view has another type. The row layout must therefore contain all eleven ids below, with
    // matching widget types.
    target.itemCardName = Utils.findRequiredViewAsType(source, R.id.item_card_name, "field 'itemCardName'", TextView.class);
    target.itemCardOldprice = Utils.findRequiredViewAsType(source, R.id.item_card_oldprice, "field 'itemCardOldprice'", TextView.class);
    target.itemCardPrice = Utils.findRequiredViewAsType(source, R.id.item_card_price, "field 'itemCardPrice'", TextView.class);
    target.itemCardPromotion = Utils.findRequiredViewAsType(source, R.id.item_card_promotion, "field 'itemCardPromotion'", TextView.class);
    target.itemCardPromotionPrice = Utils.findRequiredViewAsType(source, R.id.item_card_promotion_price, "field 'itemCardPromotionPrice'", TextView.class);
    target.itemCardGift = Utils.findRequiredViewAsType(source, R.id.item_card_gift, "field 'itemCardGift'", TextView.class);
    // itemCardButton is the only ImageView in the set. Changing it to a different widget in the
    // XML would make this lookup fail.
    target.itemCardButton = Utils.findRequiredViewAsType(source, R.id.item_card_button, "field 'itemCardButton'", ImageView.class);
    target.itemCardGiftLayout = Utils.findRequiredViewAsType(source, R.id.item_card_gift_layout, "field 'itemCardGiftLayout'", LinearLayout.class);
    target.itemCardLayout = Utils.findRequiredViewAsType(source, R.id.item_card_layout, "field 'itemCardLayout'", LinearLayout.class);
    target.renew_price_layout = Utils.findRequiredViewAsType(source, R.id.renew_price_layout, "field 'renew_price_layout'", LinearLayout.class);
    target.item_card_text = Utils.findRequiredViewAsType(source, R.id.item_card_text, "field 'item_card_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBuyCardAdapter.ViewHolder target = this.target;
    // Reading target into a local and clearing the field before the nulling makes unbind one-shot.
    // A repeat call sees null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row views be collected even if the holder object
    // itself lives on.
    target.itemCardName = null;
    target.itemCardOldprice = null;
    target.itemCardPrice = null;
    target.itemCardPromotion = null;
    target.itemCardPromotionPrice = null;
    target.itemCardGift = null;
    target.itemCardButton = null;
    target.itemCardGiftLayout = null;
    target.itemCardLayout = null;
    target.renew_price_layout = null;
    target.item_card_text = null;
  }
}
