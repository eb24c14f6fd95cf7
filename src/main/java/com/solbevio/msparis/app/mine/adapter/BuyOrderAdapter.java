/*
 * Adds nothing to BuyLeaseOrderAdapter. It passes activity, rows and the type value straight to
 * the parent, which does all the binding.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.app.Activity;

import com.solbevio.msparis.app.commom.bean.OrderListBean;

import java.util.List;

/**
 * 我的购买订单列表：与租赁订单（BuyLeaseOrderAdapter）用同一套行布局和操作按钮，
 * 由 type 区分（购买订单传 2，不显示租期）。
 */
public class BuyOrderAdapter extends BuyLeaseOrderAdapter {

    public BuyOrderAdapter(Activity activity, List<OrderListBean.DataEntity.RowsEntity> datas, int type) {
        super(activity, datas, type);
    }
}
