/*
 * Lists carefree orders in a RecyclerView, with an optional header view at position 0. Once
 * setHeaderView is given a non-null view, getItemViewType reports the header type for position 0,
 * and getItemCount and getRealPosition shift every data row by one. onBindViewHolder skips the
 * header and fills each order row with its order code, lease dates, item count, prices and a
 * nested item list. Each order row's buy button opens ApplyCarefreeActivity with that order's id.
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
import com.solbevio.msparis.app.commom.bean.CarefreeBean;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.mine.activity.ApplyCarefreeActivity;

import java.util.List;

public class CarefreeListAdapter extends RecyclerView.Adapter<CarefreeListAdapter.ViewHolder> {
    private Context context;
    private List<CarefreeBean.DataEntity.RowsEntity> datas;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * While null, no header row exists and data indexes equal adapter positions.
     */
    private View mHeaderView;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.carefree_code_Tv)
        TextView carefreeCodeTv;
        @BindView(R.id.carefree_time_Tv)
        TextView carefreeTimeTv;
        @BindView(R.id.carefree_info_lv)
        ListView carefreeInfoLv;
        @BindView(R.id.carefree_mumber_Tv)
        TextView carefreeMumberTv;
        @BindView(R.id.carefree_mumberPrice_Tv)
        TextView carefreeMumberPriceTv;
        @BindView(R.id.lease_order_buy_Tv)
        TextView leaseOrderBuyTv;
        @BindView(R.id.lease_order_buy_Rl)
        RelativeLayout leaseOrderBuyRl;
        @BindView(R.id.lease_order_ll)
        LinearLayout leaseOrderLl;


        public ViewHolder(View itemView) {
            super(itemView);
            // The header view is never bound, so a holder built from it keeps all its fields null;
            // onBindViewHolder returns early for that row and never touches them.
            if (itemView == mHeaderView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }


    public CarefreeListAdapter(Context context, List<CarefreeBean.DataEntity.RowsEntity> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // The header holder wraps the same mHeaderView instance each time it is created.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new ViewHolder(mHeaderView);
            return holder;
        }
        View view = View.inflate(context, R.layout.item_carefree_list, null);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Uses the holder's layout position rather than the position argument and subtracts 1 when
        // a header exists. For example, layout position 3 with a header reads datas[2].
        final int pos = getRealPosition(holder);
        // An order with mode 2 hides its lease-period line; its text is still set below.
        holder.carefreeTimeTv.setVisibility(2 == datas.get(pos).mode ? View.GONE : View.VISIBLE);
        holder.carefreeCodeTv.setText("订单编号：" + datas.get(pos).getOrder_no());
        holder.carefreeTimeTv.setText("租期：" + datas.get(pos).getDelivery_date() + "-" + datas.get(pos).getReturn_date());
        holder.carefreeMumberTv.setText("总计" + datas.get(pos).getNumber() + "件美衣");
        holder.carefreeMumberPriceTv.setText("合计" + DisplayUtil.getPriceOr(datas.get(pos).getTotal_price() + "") +
                "（含运费" + DisplayUtil.getPriceOr(datas.get(pos).getAmount_shipping() + "") + "）");
        CarefreeListInfoAdapter adapter = new CarefreeListInfoAdapter(context, datas.get(pos).getItems());
        adapter.setAllRefund(datas.get(pos).isIs_all_refund());
        holder.carefreeInfoLv.setAdapter(adapter);

        // Sizes the nested ListView to fit all its children, so it does not scroll on its own
        // inside the RecyclerView row.
        ListUtils.setListViewHeightBasedOnChildrens(holder.carefreeInfoLv);


        // The listener captures pos at bind time, so the click uses the order shown when the row
        // was last bound.
        holder.leaseOrderBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentSiginAll = new Intent(context, ApplyCarefreeActivity.class);
                intentSiginAll.putExtra("order_id", datas.get(pos).getOrder_id());
                context.startActivity(intentSiginAll);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 5 orders with a header give 6 rows; without a header, 5.
        return mHeaderView == null ? datas.size() : datas.size() + 1;
    }

    //获取真正的位置
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }


    public void updateData(List<CarefreeBean.DataEntity.RowsEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Only announces one inserted row at 0. Calling it again while a header already exists
        // replaces the header without removing the old row, so the counts no longer match.
        notifyItemInserted(0);
    }

}
