/*
 * Reuses NewBuyCardGiftAdapter's binding and only supplies this screen's row layout plus its
 * image, name and price view ids, in that order.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;

import com.solbevio.msparis.R;

/**
 * 确认续费页的赠品列表：每行显示赠品图片、名称和价值（同 NewBuyCardGiftAdapter，用本页的行布局）。
 */
public class ConfirmCardGiftAdapter extends NewBuyCardGiftAdapter {

    public ConfirmCardGiftAdapter(Activity activity) {
        super(activity, R.layout.confirm_card_gift_item, R.id.confirm_card_gift_image, R.id.confirm_card_gift_name, R.id.confirm_card_gift_price);
    }
}
