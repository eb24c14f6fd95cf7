/*
 * Shows one tag's options as checkboxes. Each toggle writes the new checked state into the option
 * object, then reports the whole option list, the option's id and the state to ItemOnclick. That
 * listener may then change other options' flags. The list belongs to the caller and is shared with
 * it.
 */
package com.solbevio.msparis.app.member.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;

import java.util.ArrayList;
import java.util.List;

public class SelectMoreItem2Adapter extends BaseAdapter {

    /**
     * Shared with the owning tag, so select flags written here are visible to the outer adapter.
     */
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data = new ArrayList<>();
    private Context context;

    public SelectMoreItem2Adapter(Context context) {
        this.context = context;
    }

    /**
     * May be null; in that case a toggle only updates the option's own flag.
     */
    public ItemOnclick onclick;

    public ItemOnclick getOnclick() {
        return onclick;
    }

    public void setOnclick(ItemOnclick onclick) {
        this.onclick = onclick;
    }


    public void setData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data) {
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
                convertView = View.inflate(context, R.layout.item_select_more_item2, null);
            } catch (InflateException inflateEx) {
                throw inflateEx;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.sizeText.setText(data.get(position).getName());
        // The listener is removed before setChecked. Otherwise, restoring a recycled checkbox
        // would fire the previous binding's listener and change or report the wrong option.
        viewHolder.sizeText.setOnCheckedChangeListener(null);
        viewHolder.sizeText.setChecked(data.get(position).select);
        viewHolder.sizeText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written before the callback, so the list passed on already holds the new state.
                data.get(position).select = isChecked;
                if (onclick!=null){
                    onclick.itemOnclick(data,data.get(position).getId(),isChecked);
                }
            }
        });
        return convertView;
    }

    /**
     * returnData is this adapter's own list rather than a copy, so edits to it change the
     * displayed options.
     */
    public interface ItemOnclick {
        void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> returnData,String id,boolean isChecked);
    }


    static class ViewHolder {
        @BindView(R.id.size_text)
        CheckBox sizeText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
