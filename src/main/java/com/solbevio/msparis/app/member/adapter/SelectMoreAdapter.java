/*
 * Lists filter tags, with each row showing a title and a grid of options drawn by a new
 * SelectMoreItemAdapter. Option taps come back through the inner callback, which stores the option
 * list on the tag, redraws and passes all tags to ItemOnclick. For tags of type "single", the
 * callback first enforces a single choice. cleanData resets selections in place across all tags.
 * State is kept in the shared tag and option objects, not in the views.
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

public class SelectMoreAdapter extends BaseAdapter {

    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data = new ArrayList<>();
    /**
     * Refers only to the inner adapter made for the row bound last.
     */
    SelectMoreItemAdapter moreItemAdapter;
    private Context context;

    public SelectMoreAdapter(Context context) {
        this.context =context;
    }

    /**
     * Called without a null check when an option is tapped, so it must be set before any tap.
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

    /**
     * Works in two passes. The first pass clears every option of every tag. The second selects
     * option 0 of each tag whose panel is "sort". Example: tags [sort: X, Y] and [size: S, M with
     * M selected] end with only X selected. It expects a non-null list whose option lists are also
     * non-null.
     */
    public void cleanData() {
        for (int j = 0; j < data.size(); j++) {
            for (int k = 0; k < data.get(j).getOptions().size(); k++) {
                data.get(j).getOptions().get(k).select = false;
            }
        }
        for (int i = 0; i < data.size(); i++) {
            if ("sort".equals(data.get(i).panel)) {
                for (int k = 0; k < data.get(i).getOptions().size(); k++) {
                    if (k==0){
                        data.get(i).getOptions().get(k).select = true;
                        break;
                    }else{
                        data.get(i).getOptions().get(k).select = false;
                    }
                }
            }
        }
        // Redraws so that every grid shows the reset checkboxes.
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
                convertView = View.inflate(context, R.layout.item_select_more, null);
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
        moreItemAdapter = new SelectMoreItemAdapter(context);
        viewHolder.moreList.setAdapter(moreItemAdapter);
        moreItemAdapter.setData(data.get(position).getOptions());
        moreItemAdapter.setOnclick(new SelectMoreItemAdapter.ItemOnclick() {
            @Override
            public void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> returnData,String id, boolean isChecked) {
                // In a single tag, only the option with the tapped id is selected afterwards, even
                // if the tap unchecked it. Example: with A selected, tapping B leaves only B;
                // unchecking A leaves A.
                if ("single".equals(data.get(position).type)) {
                    for (int i = 0; i < returnData.size(); i++) {
                        if (id.equals(returnData.get(i).getId())) {
                            returnData.get(i).select = true;
                        } else {
                            returnData.get(i).select = false;
                        }
                    }
                }
                // Stored and redrawn before the listener runs, so the listener sees the final
                // flags.
                data.get(position).setOptions(returnData);
                notifyDataSetChanged();
                onclick.itemOnclick(data);
            }
        });
        return convertView;
    }

    /**
     * Receives the complete tag list after any option change.
     */
    public interface ItemOnclick {
        void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data);
    }


    /**
     * ButterKnife.bind fills these fields through the generated
     * SelectMoreAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.more_text)
        TextView text;
        @BindView(R.id.more_list)
        AllGridView moreList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
