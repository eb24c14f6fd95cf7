/*
 * Lists promotion entries by writing each entry's title into the item_detail_discount_name view of
 * the row layout the caller passes in.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.wardrobe.bean.DiscountBean;

import java.util.List;

public class DiscountDetailAdapter extends BaseQuickAdapter<DiscountBean.DataEntity.PromotionsEntity, BaseViewHolder> {

    /**
     * The layout must contain item_detail_discount_name. The untyped list is passed straight to
     * BaseQuickAdapter.
     */
    public DiscountDetailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean.DataEntity.PromotionsEntity item) {
        helper.setText(R.id.item_detail_discount_name, item.getTitle());
    }
}
