/*
 * Shows shipment tracking steps as a vertical timeline, one row per express detail with its
 * station text and time. getView picks one of three styles by position: the first row gets the
 * highlighted marker and darker text, the last row ends the line, and rows in between use the
 * plain marker. The list arrives only through setData, and a list that has not been set counts as
 * empty.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.LogisticsBean;
import com.solbevio.msparis.app.commom.util.DateUtil;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setData is called.
     */
    private List<LogisticsBean.DataBean.RowsBean.ExpressDetailBean> data;

    public LogisticsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LogisticsBean.DataBean.RowsBean.ExpressDetailBean> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data == null?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of failing when no list has been set.
        return data==null? null :data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolser = null;
        // A row layout is inflated only when nothing is recycled. Reused rows get their holder
        // back from the tag.
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.item_logistics, null);
            } catch (InflateException e) {
                throw e;
            }
            viewHolser = new ViewHolder(convertView);
            convertView.setTag(viewHolser);
        } else {
            viewHolser = (ViewHolder) convertView.getTag();
        }
        //是否是第一条数据
        if (position == 0) {
            viewHolser.logistics_text_1.setVisibility(View.INVISIBLE);
            viewHolser.logistics_text_2.setBackgroundResource(R.drawable.logistics_yes);
            viewHolser.logistics_text_3.setVisibility(View.VISIBLE);
            viewHolser.logistics_address.setTextColor(context.getResources().getColor(R.color.f444444));
            viewHolser.logistics_time.setTextColor(ContextCompat.getColor(context, R.color.f444444));
            viewHolser.logistics_xian.setVisibility(View.VISIBLE);

        }else if(position == data.size()-1){
            //是否是最后一条数据
            viewHolser.logistics_text_1.setVisibility(View.VISIBLE);
            // On the last row, logistics_text_3 is made invisible and logistics_xian is removed,
            // so the timeline stops at this entry.
            viewHolser.logistics_address.setTextColor(context.getResources().getColor(R.color.font48));
            viewHolser.logistics_time.setTextColor(context.getResources().getColor(R.color.font48));
            viewHolser.logistics_text_2.setBackgroundResource(R.drawable.logistics_no);
            viewHolser.logistics_text_3.setVisibility(View.INVISIBLE);
            viewHolser.logistics_xian.setVisibility(View.GONE);
        } else {
            //中间的数据
            viewHolser.logistics_text_1.setVisibility(View.VISIBLE);
            // Middle rows show both logistics_text_1 and logistics_text_3 and use the plain
            // marker.
            viewHolser.logistics_text_2.setBackgroundResource(R.drawable.logistics_no);
            viewHolser.logistics_text_3.setVisibility(View.VISIBLE);
            viewHolser.logistics_address.setTextColor(context.getResources().getColor(R.color.font48));
            viewHolser.logistics_time.setTextColor(context.getResources().getColor(R.color.font48));
            viewHolser.logistics_xian.setVisibility(View.VISIBLE);
        }
        // Joining with an empty string passes the station value to setText as a String.
        viewHolser.logistics_address.setText(""+data.get(position).getAccept_station());
        // The accept time is multiplied by 1000 as a long before DateUtil formats it. For example,
        // 1,700,000,000 becomes 1,700,000,000,000 rather than wrapping past the int range.
        viewHolser.logistics_time.setText(DateUtil.getSMillon(data.get(position).getAccept_time()*1000L));
        return convertView;
    }


    //定义一个内部类优化
    public class ViewHolder {
        public TextView logistics_text_1, logistics_text_2, logistics_text_3, logistics_address, logistics_time;
        public TextView logistics_xian;

        public ViewHolder(View v) {
            // Runs once per inflated row. Each view is cast to TextView, so a view of any other
            // class fails here with a ClassCastException.
            logistics_text_1 = (TextView) v
                    .findViewById(R.id.logistics_text_1);
            logistics_text_2 = (TextView) v
                    .findViewById(R.id.logistics_text_2);
            logistics_text_3 = (TextView) v
                    .findViewById(R.id.logistics_text_3);
            logistics_address = (TextView) v
                    .findViewById(R.id.logistics_address);
            logistics_time = (TextView) v
                    .findViewById(R.id.logistics_time);
            logistics_xian = (TextView) v
                    .findViewById(R.id.logistics_xian);
        }
    }

}
