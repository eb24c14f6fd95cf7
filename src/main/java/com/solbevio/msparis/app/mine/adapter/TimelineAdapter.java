/*
 * Lists shipments in a RecyclerView, one card for each row of logistics data, showing the company,
 * the express number and a nested ListView of that shipment's tracking entries. Each bind builds a
 * fresh TimelineItemAdapter over the row's express_detail list. It then calls ListUtils so the
 * ListView's height follows its children after the new rows are in place. The inner adapter draws
 * entry 0 in the font32 color with the second icon, and all later entries in the font20 color with
 * the first icon. It hides the connector line on the last entry unless that entry is the only one.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.LogisticsBean;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.find.util.ExpandTextView;
import com.solbevio.msparis.app.find.util.UrlUtils;

import java.util.List;

/**
 * Shows each shipment with its logistics timeline.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list is stored by reference, so it must not be null and any change to it needs
     * a matching notify call.
     */
    private List<LogisticsBean.DataEntity.RowsEntity> datas;

    public TimelineAdapter(Context context, List<LogisticsBean.DataEntity.RowsEntity> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout params from the XML are not
        // applied.
        View view = View.inflate(context, R.layout.item_logistics_top, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.sf.setText(datas.get(position).getCompany());
        holder.danghao.setText(datas.get(position).getExpress_no());
        // A new inner adapter is made on every bind, so a recycled card never keeps the previous
        // shipment's entries.
        TimelineItemAdapter adapter = new TimelineItemAdapter(context, datas.get(position).getExpress_detail());
        holder.itemLogisticsLv.setAdapter(adapter);
        // This runs after setAdapter so the measurement sees the entries that were just set.
        ListUtils.setListViewHeightBasedOnChildrens(holder.itemLogisticsLv);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.sf)
        TextView sf;
        @InjectView(R.id.danghao)
        TextView danghao;
        @InjectView(R.id.item_logisticsLv)
        ListView itemLogisticsLv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Entries are shown in list order, and position 0 is the one drawn as the highlighted entry.
     */
    public class TimelineItemAdapter extends BaseAdapter {

        private Context context;
        private List<LogisticsBean.DataEntity.RowsEntity.ExpressDetailEntity> entityList;

        public TimelineItemAdapter(Context context, List<LogisticsBean.DataEntity.RowsEntity.ExpressDetailEntity> entityList) {
            this.context = context;
            this.entityList = entityList;
        }

        @Override
        public int getCount() {
            return entityList.size();
        }

        @Override
        public Object getItem(int position) {
            return entityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inside this class, ViewHolder resolves to the nested holder below, not the outer
            // RecyclerView holder.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_logistics, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // On reuse, the holder created at inflation comes back from the view's tag.
                holder = (ViewHolder) convertView.getTag();
            }
            // compares against this shipment's entry count
            if (getCount() - 1 == position && position != 0) {
                holder.logisticslistXian.setVisibility(View.GONE);
            } else {
                holder.logisticslistXian.setVisibility(View.VISIBLE);
            }
            // Both branches set every icon and color because recycled rows still carry the
            // previous row's state.
            if (position == 0) {
                holder.logisticslistIv1.setVisibility(View.GONE);
                holder.logisticslistIv2.setVisibility(View.VISIBLE);
                holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.font32));
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.font32));
            } else {
                holder.logisticslistIv1.setVisibility(View.VISIBLE);
                holder.logisticslistIv2.setVisibility(View.GONE);
                holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.font20));
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.font20));

            }

            // The station text goes through UrlUtils.formatUrlString before it is shown in the
            // expandable text view.
            holder.title.setText(UrlUtils.formatUrlString((entityList.get(position)).getAccept_station()));
            // accept_time is scaled by 1000 before formatting, and the 1000L literal makes the
            // product long. For example, 1,700,000,000 × 1000 would overflow an int.
            holder.tvTime.setText(DateUtil.getSMillon(entityList.get(position).getAccept_time() * 1000L));
            return convertView;
        }

        class ViewHolder {

            @InjectView(R.id.logisticslist_iv1)
            ImageView logisticslistIv1;
            @InjectView(R.id.logisticslist_iv2)
            ImageView logisticslistIv2;
            @InjectView(R.id.logisticslist_xian)
            View logisticslistXian;
            @InjectView(R.id.logisticslist_rl)
            LinearLayout logisticslistRl;
            @InjectView(R.id.title)
            ExpandTextView title;
            @InjectView(R.id.tv_time)
            TextView tvTime;
            @InjectView(R.id.relative)
            RelativeLayout relative;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }

        }
    }
}
