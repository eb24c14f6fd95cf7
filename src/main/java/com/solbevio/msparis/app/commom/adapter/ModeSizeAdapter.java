/*
 * Shows the options of one filter tag as selectable chips, with the selected ones styled violet
 * and the rest gray. Selection is kept in each option's select field inside the tag bean. A tap
 * changes that field and then redraws through initMerge, and getBeans later reads the ids of the
 * selected options. The tag's type field decides between single and multiple choice.
 */
package com.solbevio.msparis.app.commom.adapter;

import android.content.Context;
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

import java.util.ArrayList;

public class ModeSizeAdapter extends RecyclerView.Adapter<ModeSizeAdapter.ViewHolder> {
    public Context mContext;
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean;
    public ModeSizeAdapter(Context mContext, ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean) {
        this.mContext = mContext;
        this.bean = bean;
    }

    @Override
    public ModeSizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        ViewHolder viewHolder = null;
        view = View.inflate(mContext, R.layout.item_first_choose, null);
        viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both the row count and the row content come from bean.getOptions(), so position indexes
        // straight into that list.
        holder.itemFirstSizeTv.setText(bean.getOptions().get(position).getName());

        if (bean.getOptions().get(position).select) {
            holder.itemFirstSizeRl.setBackgroundResource(R.drawable.violet_shap_round);
            holder.itemFirstSizeTv.setTextColor(ContextCompat.getColor(mContext,R.color.violet));
        } else {
            holder.itemFirstSizeRl.setBackgroundResource(R.drawable.gray_shap_select);
            holder.itemFirstSizeTv.setTextColor(ContextCompat.getColor(mContext,R.color.name_selector_color));
        }
        holder.itemFirstSizeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice: tapping a selected chip clears it, leaving nothing selected, and
                // tapping another selects it and clears the rest. With A, B and C where B is
                // selected, tapping C sets C and the loop clears B.
                if("single".equals(bean.type)){
                    if (bean.getOptions().get(position).select) {
                        bean.getOptions().get(position).select = false;
                    } else {
                        bean.getOptions().get(position).select = true;

                        for(int i = 0;i<bean.getOptions().size();i++){
                            if(bean.getOptions().get(i).select == true && i != position){
                                bean.getOptions().get(i).select = false;
                            }
                        }
                    }
                }else{
                    // Any other type toggles the tapped option and leaves the others alone.
                    if (bean.getOptions().get(position).select) {
                        bean.getOptions().get(position).select = false;
                    } else {
                        bean.getOptions().get(position).select = true;
                    }
                }

                // Called with the same bean, so the assignment changes nothing and the call
                // redraws every row to show the new select flags.
                initMerge(bean);
            }
        });
    }

    /**
     * 自定义viewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_first_sizeTv)
        TextView itemFirstSizeTv;
        @BindView(R.id.item_first_sizeRl)
        RelativeLayout itemFirstSizeRl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public int getItemCount() {
        return bean.getOptions().size();
    }
    /**
     * Replaces the held tag and redraws every row; getItemCount then follows the new option list.
     */
    public void initMerge(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean) {
        this.bean = bean;
        //更新
        notifyDataSetChanged();

    }

    /**
     * Returns the ids of the selected options in list order, or an empty list when none is
     * selected.
     */
    public ArrayList<String> getBeans(){
        ArrayList<String> ids = new ArrayList<String>();
        for(int i = 0;i<bean.getOptions().size();i++){
            if(bean.getOptions().get(i).select == true){
                ids.add(bean.getOptions().get(i).getId());
            }
        }
        return ids;
    }
}
