/*
 * Shows a list of logistics tracking entries as a vertical timeline, one row per entry with its
 * station text and formatted time. setData replaces the list and shows every entry, while showItem
 * limits how many leading entries are counted, so a caller can collapse or expand the list without
 * changing the data. getView picks the row style from the row's position relative to the shown
 * count: the first row gets one marker and connector style, the last row another, and the rows in
 * between a third.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.mine.bean.RecordDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class RecordLogisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entries in display order. The list reference is kept as given, so later changes to the
     * caller's list show up on the next refresh.
     */
    private List<RecordDetailsBean.DataBean.ExpressDetailBean.DetailBean> data = new ArrayList<>();
    /**
     * Number of rows reported to the list view. It may be smaller than data.size() after showItem,
     * and it should not exceed it because getView reads data.get(position).
     */
    private int size = 0;

    public RecordLogisticsAdapter(Context context){
        this.context =context;
    }

    /**
     * Resets the shown count to the full length, or 0 for null, so any earlier showItem limit is
     * dropped.
     */
    public void setData(List<RecordDetailsBean.DataBean.ExpressDetailBean.DetailBean> data){
        this.data = data;
        size = (data == null?0:data.size());
        notifyDataSetChanged();
    }

    public void showItem(int size){
        this.size = size;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list always yields 0 rows, whatever size holds.
        return data == null?0:size;
    }

    @Override
    public Object getItem(int position) {
        return data == null?null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            try{
                convertView = View.inflate(context, R.layout.item_record_logistics, null);
            }catch(InflateException e){
                throw e;
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Example with size 3: row 0 takes this branch, row 2 takes the last-row branch, and row 1
        // takes the middle branch. With size 1, row 0 is both first and last, so this branch also
        // hides buy_logistics_xian.
        if (position == 0) {
            viewHolder.logistics_text_1.setVisibility(View.INVISIBLE);
            viewHolder.logistics_text_2.setBackgroundResource(R.drawable.logistics_yes);
            viewHolder.logistics_text_3.setVisibility(View.VISIBLE);
            if(size == 1) {
                viewHolder.buy_logistics_xian.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.buy_logistics_xian.setVisibility(View.VISIBLE);
            }
        }else if (position == size - 1) {
            viewHolder.logistics_text_1.setVisibility(View.VISIBLE);
            viewHolder.logistics_text_2.setBackgroundResource(R.drawable.logistics_no);
            viewHolder.logistics_text_3.setVisibility(View.INVISIBLE);
            viewHolder.buy_logistics_xian.setVisibility(View.INVISIBLE);
        } else{
            viewHolder.logistics_text_1.setVisibility(View.VISIBLE);
            viewHolder.logistics_text_2.setBackgroundResource(R.drawable.logistics_no);
            viewHolder.logistics_text_3.setVisibility(View.VISIBLE);
            viewHolder.buy_logistics_xian.setVisibility(View.VISIBLE);
        }
        viewHolder.buy_logistics_type.setText(""+data.get(position).getAccept_station());
        // accept_time is multiplied by the long literal 1000L, so the product is computed in long
        // arithmetic and cannot overflow int.
        viewHolder.buy_logistics_time.setText(DateUtil.getSMillon(data.get(position).getAccept_time()*1000L));
        return convertView;
    }

    /**
     * Holds the six row views, so findViewById runs only once per inflated row and recycled rows
     * reuse the lookups.
     */
    public class ViewHolder {
        public TextView logistics_text_1,
                logistics_text_2,
                logistics_text_3,
                buy_logistics_type,
                buy_logistics_time,
                buy_logistics_xian;
        public ViewHolder(View convertView) {
            logistics_text_1 = (TextView) convertView.findViewById(R.id.logistics_text_1);
            logistics_text_2 = (TextView) convertView.findViewById(R.id.logistics_text_2);
            logistics_text_3 = (TextView) convertView.findViewById(R.id.logistics_text_3);
            buy_logistics_type = (TextView) convertView.findViewById(R.id.buy_logistics_type);
            buy_logistics_time = (TextView) convertView.findViewById(R.id.buy_logistics_time);
            buy_logistics_xian = (TextView) convertView.findViewById(R.id.buy_logistics_xian);
        }
    }
}
