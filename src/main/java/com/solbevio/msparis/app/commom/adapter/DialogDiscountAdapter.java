/*
 * Shows coupon groups: each row sets its group title and fills a nested list with that group's
 * coupons from getRow(), using the linear layout set by RefreshUtil and a
 * DialogDiscountSonAdapter. The Context given here is passed on to each nested adapter, which uses
 * it to build its progress dialog.
 */
package com.solbevio.msparis.app.commom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.wardrobe.bean.DiscountBean;

import java.util.List;

public class DialogDiscountAdapter extends BaseQuickAdapter<DiscountBean.DataEntity.CouponsEntity,BaseViewHolder> {

    private Context context;
    public DialogDiscountAdapter(int mode_view, List datas,Context context) {
        super(mode_view,datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper,final DiscountBean.DataEntity.CouponsEntity item) {
        helper.setText(R.id.dialog_discount_title,item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.dialog_discount_recyclerView);
        RefreshUtil.setLinearLayout(recyclerView);
        // A fresh child adapter is built on every bind, so a recycled row never keeps the previous
        // group's coupons.
        DialogDiscountSonAdapter adapter = new DialogDiscountSonAdapter(R.layout.item_discount_son,item.getRow(),context);
        recyclerView.setAdapter(adapter);
    }

}
