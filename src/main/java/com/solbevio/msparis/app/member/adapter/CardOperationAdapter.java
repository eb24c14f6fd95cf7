/*
 * Shows a list of card options in a RecyclerView, one row per RowTryEntity, and every row uses one
 * layout and one holder type. Callers pass the list through updateData, which refreshes the whole
 * list. They may also set an upgrade flag and a click listener; a row reads both only when it is
 * bound or tapped. A tap reports the row's bind-time position to the listener, if one is set.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.member.bean.CardOperationBean;

import java.util.List;

public class CardOperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until updateData is called; getItemCount treats null as an empty list.
     */
    private List<CardOperationBean.RowTryEntity> data;
    /**
     * When true, rows show the upgrade text in place of the daily price and hide the old price.
     * The setter does not notify the list, so the change appears only on rows bound afterwards.
     */
    private boolean has_upgrade;
    public CardOperationAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<CardOperationBean.RowTryEntity> data) {
        this.data = data;
        // There is no diffing, so every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
    private ClickListener clickListener;

    public interface ClickListener {
        void onClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = getViewHolderByViewType(viewType);
        return holder;
    }

    /**
     * viewType is ignored, so every row is an OkViewHolder, and onBindViewHolder can therefore
     * cast without checking.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType) {
        RecyclerView.ViewHolder holder;
        View view_ok = View.inflate(context, R.layout.item_card_operation1, null);
        holder = new OkViewHolder(view_ok);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A non-empty description goes into operationImage, which is a TextView, and its layout is
        // shown; an empty one hides that layout. Both branches set visibility, so a recycled row
        // never keeps the previous item's state.
        if (data.get(position).getDescription().length() > 0) {
            ((OkViewHolder) holder).operationImage.setText(data.get(position).getDescription());
            ((OkViewHolder) holder).operationLayout.setVisibility(View.VISIBLE);
        } else {
            ((OkViewHolder) holder).operationLayout.setVisibility(View.GONE);
        }
        //1表示选中状态
        if (1 == data.get(position).getIs_selected()) {
            ((OkViewHolder) holder).operationBackground.setBackgroundResource(R.drawable.new_card_operation);
        } else {
            ((OkViewHolder) holder).operationBackground.setBackgroundResource(R.drawable.new_card_operation2);
        }
        ((OkViewHolder) holder).operationTitle.setText(data.get(position).getName());
        ((OkViewHolder) holder).operationPrice.setText(AndroidUtil.getIntPrice_not(data.get(position).getPrice()));
        ((OkViewHolder) holder).operationOldPrice.setText("¥" + AndroidUtil.getIntPrice_not(data.get(position).getMarket_price()));
        ((OkViewHolder) holder).operationText.setText("¥" + data.get(position).getDaily_price() + "元/天");
        ////中间横向的线显示
        ((OkViewHolder) holder).operationOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // This branch fixes the final text of operationText. In upgrade mode it replaces the
        // daily-price text set just above and hides the struck-through old price; otherwise the
        // daily price stays and the old price is shown again. The strike-through is applied
        // through setFlags, which replaces the paint's other flags, so anti-aliasing is passed in
        // again.
        if (has_upgrade) {
            ((OkViewHolder) holder).operationText.setText("（补差价）");
            ((OkViewHolder) holder).operationOldPrice.setVisibility(View.GONE);
        } else {
            ((OkViewHolder) holder).operationText.setText("¥" + data.get(position).getDaily_price() + "元/天");
            ((OkViewHolder) holder).operationOldPrice.setVisibility(View.VISIBLE);
        }
        ((OkViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps;
                // position is the value captured when the row was bound.
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
            }

        });
    }

    /**
     * Replaces any earlier listener; passing null stops tap reports.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHas_upgrade(boolean has_upgrade) {
        this.has_upgrade = has_upgrade;
    }

    public class OkViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.operation_title)
        TextView operationTitle;
        @BindView(R.id.operation_price)
        TextView operationPrice;
        @BindView(R.id.operation_old_price)
        TextView operationOldPrice;
        @BindView(R.id.operation_text)
        TextView operationText;
        @BindView(R.id.operation_image)
        TextView operationImage;
        @BindView(R.id.operation_background)
        LinearLayout operationBackground;
        @BindView(R.id.operation_layout)
        LinearLayout operationLayout;
        @BindView(R.id.card_confirmationRl)
        View itemView;

        /**
         * ButterKnife.bind fills the annotated fields here, so they are ready before the first
         * onBindViewHolder.
         */
        public OkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
