/*
 * Adapter for a horizontal list of size options taken from one TagsEntity, drawing each option as
 * selected or unselected from its select flag. Tapping a row flips the flags in place, using
 * single-choice or multi-choice rules depending on the entity's type. initMerge then announces the
 * changed entity both as a system broadcast and through EventBusUtils, and redraws every row. The
 * entity object is shared with whoever created the adapter, so those listeners and the creator see
 * the same mutated flags.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

public class FirstSizeAdapter extends RecyclerView.Adapter<FirstSizeAdapter.ViewHolder> {
    public Context mContext;
    /**
     * Source of both the row count (its options list) and every row's selected state; click
     * handlers write to it directly.
     */
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean;

    public FirstSizeAdapter(Context mContext, ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean) {
        this.mContext = mContext;
        this.bean = bean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the item's root element are not resolved
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_first_choose, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemFirstSizeTv.setText(bean.getOptions().get(position).getName());
        // Selected rows get the white rounded background and the font19 colour; all others get the
        // other background and c1c1c1, so recycled holders never keep a stale style.
        if (bean.getOptions().get(position).select) {
            holder.itemFirstSizeRl.setBackgroundResource(R.drawable.white_round_shap2);
            holder.itemFirstSizeTv.setTextColor(ContextCompat.getColor(mContext, R.color.font19));
        } else {
            holder.itemFirstSizeRl.setBackgroundResource(R.drawable.touming_round_shap);
            holder.itemFirstSizeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c1c1c1));
        }
        holder.itemFirstSizeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type "single", selecting one option clears every other; for example, with
                // options A, B and C and B selected, tapping C sets C and clears B. Tapping an
                // already selected option just clears it, so zero selections is allowed.
                if ("single".equals(bean.type)) {
                    if (bean.getOptions().get(position).select) {
                        bean.getOptions().get(position).select = false;
                    } else {
                        bean.getOptions().get(position).select = true;
                        for (int i = 0; i < bean.getOptions().size(); i++) {
                            if (bean.getOptions().get(i).select && i != position) {
                                bean.getOptions().get(i).select = false;
                            }
                        }
                    }
                } else {
                    // Any other type, including a null one, simply toggles the tapped option and
                    // leaves the rest unchanged.
                    if (bean.getOptions().get(position).select) {
                        bean.getOptions().get(position).select = false;
                    } else {
                        bean.getOptions().get(position).select = true;
                    }
                }
                // The position used here is the one captured at bind time; this is safe because
                // initMerge calls notifyDataSetChanged, which rebinds every row with fresh
                // positions.
                initMerge(bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bean.getOptions().size();
    }

    /**
     * Replaces the held entity, then notifies listeners in two ways before redrawing. It sends a
     * broadcast with action FIRST_DATA carrying "size" and the entity, and it posts an
     * EventBusBean holding the same entity through EventBusUtils.
     */
    public void initMerge(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean) {
        this.bean = bean;
        Intent intent = new Intent();
        intent.setAction("FIRST_DATA");
        intent.putExtra("value", "size");
        intent.putExtra("filter", bean);
        mContext.sendBroadcast(intent);
        EventBusBean eventBusBean = new EventBusBean();
        eventBusBean.type = 66;
        eventBusBean.bean = bean;
        eventBusBean.POSTION = 0;
        eventBusBean.mode_id = 1;
        EventBusUtils.sendMsg(eventBusBean);
        // Rebinds all rows so that options cleared by single-choice logic also lose their
        // highlight.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_first_sizeTv)
        TextView itemFirstSizeTv;
        @BindView(R.id.item_first_sizeRl)
        RelativeLayout itemFirstSizeRl;

        ViewHolder(View view) {
            super(view);
            // Fills the two annotated fields through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
