/*
 * Shows a RecyclerView of records. Each row shows an application number and time, an order number,
 * a lease period, the insurance name, a nested list of the record's items, and a button whose
 * label and action depend on the insurance type. Every bind creates a new CarefreeListInfoAdapter
 * for that record's items, then ListUtils sizes the nested ListView from its children. updateData
 * swaps the whole list and redraws every row.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.bean.CarefreeBean;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.CouponActivity;
import com.solbevio.msparis.app.mine.activity.UseDetailsActivity;

import java.util.List;

public class CarefreeRecordAdapter extends RecyclerView.Adapter<CarefreeRecordAdapter.ViewHodler> {

    private Context context;
    /**
     * Indexed directly in bind, in the count and in click handlers, so it must not be null.
     * updateData replaces the reference instead of merging into it.
     */
    private List<CarefreeBean.DataEntity.RowsEntity> datas;
    private int card_id = 0;

    public CarefreeRecordAdapter(Context context,List<CarefreeBean.DataEntity.RowsEntity> datas){
        this.context=context;
        this.datas=datas;
    }

    public void updateData(List<CarefreeBean.DataEntity.RowsEntity> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout params are not resolved against the
        // RecyclerView.
        View view = View.inflate(context, R.layout.item_carefree_record_list, null);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, final int position) {
        // Mode 2 hides the lease-period line and any other mode shows it. Visibility is set on
        // every bind because holders are reused.
        holder.carefreeRecordTimeTv.setVisibility(2==datas.get(position).mode?View.GONE:View.VISIBLE);

        holder.carefreeRecordApplyCodeTv.setText("申请编号：" + datas.get(position).getInsurance_no());
        holder.carefreeRecordApplyTimeTv.setText("申请时间：" + datas.get(position).getApply_time());
        holder.carefreeRecordCodeTv.setText("订单编号：" + datas.get(position).getOrder_no());
        holder.carefreeRecordTimeTv.setText("租期：" + datas.get(position).getDelivery_date() + "-" + datas.get(position).getReturn_date());
        holder.carefreeRecordMumberPriceTv.setText("无忧险类型：" + datas.get(position).getInsurance_name());
        // Type 3 gets one label and every other type gets the other. The same type value also
        // picks the click action below.
        if(3 == datas.get(position).getInsurance_type()){
            holder.buyTv.setText("立即体验");
        }else {
            holder.buyTv.setText("立即查看");
        }
        // A new item adapter on each bind makes the nested list follow this record's items. Its
        // all-refunded flag is set before the adapter is attached, so the first draw already uses
        // it.
        CarefreeListInfoAdapter adapter = new CarefreeListInfoAdapter(context, datas.get(position).getItems());
        adapter.setAllRefund(datas.get(position).isIs_all_refund());
        holder.carefreeRecordInfoLv.setAdapter(adapter);
        // Runs after setAdapter because the height is measured from the rows the new adapter
        // produces.
        ListUtils.setListViewHeightBasedOnChildrens(holder.carefreeRecordInfoLv);

        holder.carefreeRecordBuyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the record at click time through the captured position. Type 1 opens
                // CouponActivity. Type 2 opens UseDetailsActivity with the user card id as a
                // string extra. Type 3 selects main tab 3 and finishes all activities through
                // AppManager. Any other type does nothing.
                switch (datas.get(position).getInsurance_type()){
                    case 1:
                        Intent intent = new Intent(context, CouponActivity.class);
                        context.startActivity(intent);
                        break;
                    case 2:
                        Intent intent2 = new Intent(context, UseDetailsActivity.class);
                        intent2.putExtra("card_id", "" + datas.get(position).getUser_card_id());
                        context.startActivity(intent2);
                        break;
                    case 3:
                        Eutil.setMainTab(3);
                        AppManager.getAppManager().finishAllActivity();
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder{
        @BindView(R.id.carefree_record_apply_code_Tv)
        TextView carefreeRecordApplyCodeTv;
        @BindView(R.id.carefree_record_apply_time_Tv)
        TextView carefreeRecordApplyTimeTv;
        @BindView(R.id.carefree_record_code_Tv)
        TextView carefreeRecordCodeTv;
        @BindView(R.id.carefree_record_time_Tv)
        TextView carefreeRecordTimeTv;
        @BindView(R.id.carefree_record_info_lv)
        ListView carefreeRecordInfoLv;
        @BindView(R.id.carefree_record_mumberPrice_Tv)
        TextView carefreeRecordMumberPriceTv;
        @BindView(R.id.carefree_record_buy_Tv)
        TextView buyTv;
        @BindView(R.id.carefree_record_buy_Rl)
        RelativeLayout carefreeRecordBuyRl;
        @BindView(R.id.lease_order_ll)
        LinearLayout leaseOrderLl;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
