/*
 * Lists filter tags, one row per tag: a title and a grid of the tag's options, drawn by a new
 * SelectMoreItem2Adapter on every bind. A tap on an option returns here through the inner
 * callback. That callback applies the tag's selection rule to the option list, stores the list
 * back on the tag, redraws every row and hands the whole tag list to the registered ItemOnclick.
 * The tag and option objects are shared with the caller, so selection state lives in them rather
 * than in the views.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.mine.util.AllGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectAllAdapter extends BaseAdapter {

    /**
     * Replaced, not copied, by setData. Because getCount treats null as empty, no row is requested
     * when it is null.
     */
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data = new ArrayList<>();
    /**
     * Holds only the inner adapter built for the row bound most recently; each getView call
     * replaces it.
     */
    SelectMoreItem2Adapter selectMoreItem2Adapter;
    private Context context;

    public SelectAllAdapter(Context context) {
        this.context = context;
    }

    /**
     * Receives the full tag list after each option tap. The callback in getView calls it without a
     * null check, so it must be set before any option is toggled.
     */
    public ItemOnclick onclick;

    public ItemOnclick getOnclick() {
        return onclick;
    }

    public void setOnclick(ItemOnclick onclick) {
        this.onclick = onclick;
    }


    public void setData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data) {
        this.data = data;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.item_select_more_all, null);
            } catch (InflateException inflateEx) {
                throw inflateEx;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.text.setText(data.get(position).getName());
        viewHolder.text.setTextColor(context.getResources().getColor(R.color.member_FF444444));
        // A new inner adapter is made on every bind, so a recycled row never keeps the previous
        // tag's options or listener.
        selectMoreItem2Adapter = new SelectMoreItem2Adapter(context);
        viewHolder.moreList.setAdapter(selectMoreItem2Adapter);
        selectMoreItem2Adapter.setData(data.get(position).getOptions());
        selectMoreItem2Adapter.setOnclick(new SelectMoreItem2Adapter.ItemOnclick() {
            @Override
            public void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> returnData, String id,boolean isChecked) {
                // Only tags whose type is "single" get special handling. For any other type, the
                // list is stored exactly as the inner adapter left it, so several options can
                // remain selected.
                if ("single".equals(data.get(position).type)) {
                    // For the tag with this fixed name, only the option with the tapped id ends up
                    // selected, even if the tap unchecked it, so this tag can never be left empty.
                    // Example: with options A, B, C and A selected, tapping B leaves only B
                    // selected; unchecking A leaves A selected.
                    if ("排序".equals(data.get(position).getName())){
                        for (int i = 0; i < returnData.size(); i++) {
                            if (id.equals(returnData.get(i).getId())) {
                                returnData.get(i).select = true;
                            } else {
                                returnData.get(i).select = false;
                            }
                        }
                    }else {
                        // Other single tags may end with no choice. Unchecking clears only the
                        // tapped option, while checking one option clears all the others.
                        if (!isChecked){
                            for (int i = 0; i < returnData.size(); i++) {
                                if (id.equals(returnData.get(i).getId())) {
                                    returnData.get(i).select = false;
                                }
                            }
                        }else{
                            for (int i = 0; i < returnData.size(); i++) {
                                if (id.equals(returnData.get(i).getId())) {
                                    returnData.get(i).select = true;
                                } else {
                                    returnData.get(i).select = false;
                                }
                            }
                        }
                    }
                }
                // The list is stored and every row rebuilt before the listener runs, so the
                // listener already sees the updated selection.
                data.get(position).setOptions(returnData);
                notifyDataSetChanged();
                onclick.itemOnclick(data);
            }
        });

        // The xian view is hidden on the first row and shown on every other row. Both branches are
        // needed because a recycled row keeps its last visibility.
        if(position == 0){
            viewHolder.xian.setVisibility(View.GONE);
        }else {
            viewHolder.xian.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Fired with the whole tag list, not only the tag that changed.
     */
    public interface ItemOnclick {
        void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data);
    }


    /**
     * ButterKnife.bind fills these four fields from the row view through the matching generated
     * _ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.xian)
        View xian;
        @BindView(R.id.more_text)
        TextView text;
        @BindView(R.id.more_list)
        AllGridView moreList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
