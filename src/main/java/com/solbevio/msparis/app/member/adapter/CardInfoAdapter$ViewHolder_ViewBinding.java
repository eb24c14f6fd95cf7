/*
 * Fills the nineteen view fields of CardInfoAdapter's row holder from an inflated row view, and
 * sets them back to null on unbind. The holder's constructor calls ButterKnife.bind with its item
 * view, which ends up here, so every id listed must exist in the row layout. Once unbind has run,
 * the holder's view fields are null until it is bound again.
 */
package com.solbevio.msparis.app.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class CardInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here; nulled by unbind so a second unbind can be detected.
   */
  private CardInfoAdapter.ViewHolder target;

  /**
   * Only a view-root constructor exists, because the row view comes from the adapter rather than
   * from a window.
   */
  @UiThread
  public CardInfoAdapter$ViewHolder_ViewBinding(CardInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required and typed: a missing id or a view of another class throws, with the
    // field name in the message.
    target.cardCheckedIv = Utils.findRequiredViewAsType(source, R.id.card_checkedIv, "field 'cardCheckedIv'", ImageView.class);
    target.cardCheckedRl = Utils.findRequiredViewAsType(source, R.id.card_checkedRl, "field 'cardCheckedRl'", RelativeLayout.class);
    target.cardNameTv = Utils.findRequiredViewAsType(source, R.id.cardNameTv, "field 'cardNameTv'", TextView.class);
    target.cardTagTv = Utils.findRequiredViewAsType(source, R.id.cardTagTv, "field 'cardTagTv'", TextView.class);
    target.cardRl02 = Utils.findRequiredViewAsType(source, R.id.cardRl02, "field 'cardRl02'", RelativeLayout.class);
    target.cardPriceTv = Utils.findRequiredViewAsType(source, R.id.cardPriceTv, "field 'cardPriceTv'", TextView.class);
    target.cardContentTv = Utils.findRequiredViewAsType(source, R.id.cardContentTv, "field 'cardContentTv'", TextView.class);
    target.cardDescribeTv = Utils.findRequiredViewAsType(source, R.id.cardDescribeTv, "field 'cardDescribeTv'", TextView.class);
    target.cardHuabeiTv = Utils.findRequiredViewAsType(source, R.id.cardHuabeiTv, "field 'cardHuabeiTv'", TextView.class);
    target.originalTv = Utils.findRequiredViewAsType(source, R.id.originalTv, "field 'originalTv'", TextView.class);
    target.presentTv = Utils.findRequiredViewAsType(source, R.id.presentTv, "field 'presentTv'", TextView.class);
    target.cardRl01 = Utils.findRequiredViewAsType(source, R.id.cardRl01, "field 'cardRl01'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.voucherTv = Utils.findRequiredViewAsType(source, R.id.voucherTv, "field 'voucherTv'", TextView.class);
    // Some field names differ from their ids: contentLl, gifLl, gifPriceTv and discountPriceRl use
    // cardContentLl, item_card_gift_layout, item_card_promotion_price and quanhouPriceRl, so
    // renaming an id or field means changing it here too.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.cardContentLl, "field 'contentLl'", LinearLayout.class);
    target.gifLl = Utils.findRequiredViewAsType(source, R.id.item_card_gift_layout, "field 'gifLl'", LinearLayout.class);
    target.gifPriceTv = Utils.findRequiredViewAsType(source, R.id.item_card_promotion_price, "field 'gifPriceTv'", TextView.class);
    target.discountPriceRl = Utils.findRequiredViewAsType(source, R.id.quanhouPriceRl, "field 'discountPriceRl'", RelativeLayout.class);
    // Looked up without a type, so the divider stays a plain View.
    target.xianBottom = Utils.findRequiredView(source, R.id.xianBottom, "field 'xianBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardInfoAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice, which would otherwise clear an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all nineteen view references so the holder no longer keeps the row's views reachable.
    target.cardCheckedIv = null;
    target.cardCheckedRl = null;
    target.cardNameTv = null;
    target.cardTagTv = null;
    target.cardRl02 = null;
    target.cardPriceTv = null;
    target.cardContentTv = null;
    target.cardDescribeTv = null;
    target.cardHuabeiTv = null;
    target.originalTv = null;
    target.presentTv = null;
    target.cardRl01 = null;
    target.text1 = null;
    target.voucherTv = null;
    target.contentLl = null;
    target.gifLl = null;
    target.gifPriceTv = null;
    target.discountPriceRl = null;
    target.xianBottom = null;
  }
}
