package com.solbevio.msparis.app.homepage.adapter;

import android.content.Context;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.MsgUtil;
import com.solbevio.msparis.app.homepage.bean.MessageCenterBean;

import java.util.List;

/**
 * Backs a ListView of message-center entries. Each row shows the type name, body, time, a count
 * badge from MsgUtil and an icon picked by message type id.
 */
public class MessageCenterAdapter extends BaseAdapter {
    private Context context;
    private List<MessageCenterBean.DataBean> data;

    public MessageCenterAdapter(Context context, List<MessageCenterBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public List<MessageCenterBean.DataBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return null != data ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null field in an entry stops binding for that row. Whatever was already set stays,
        // including values left from a recycled view. An inflate error is rethrown.
        try {
            ViewHolder viewholder;
            // The holder is made once per inflated view and kept as its tag, so the id lookups run
            // only on first inflation.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_message_center, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            viewholder.title.setText(data.get(position).getMsgType().getName());
            viewholder.message.setText(data.get(position).getBody());
            viewholder.time.setText(data.get(position).getCreatedAt());
            int count = MsgUtil.getInstance().getCountMsg(data.get(position).getMsgType().getId());
            // Visibility is set on both branches because a recycled row may still show the
            // previous entry's badge.
            if (count > 0) {
                viewholder.countTv.setVisibility(View.VISIBLE);
                viewholder.countTv.setText(String.valueOf(count));
            } else {
                viewholder.countTv.setVisibility(View.GONE);
            }
            // Only ids 1 to 4 set an icon. Any other id leaves the icon the recycled row showed
            // before.
            switch (data.get(position).getMsgType().getId()) {
                case 1:
                    viewholder.image.setImageResource(R.mipmap.message_message);
                    break;
                case 2:
                    viewholder.image.setImageResource(R.mipmap.message_express);
                    break;
                case 3:
                    viewholder.image.setImageResource(R.mipmap.message_cloth);
                    break;
                case 4:
                    viewholder.image.setImageResource(R.mipmap.message_gift);
                    break;
            }
        } catch (NullPointerException ne) {
        } catch (InflateException ie) {
            throw ie;
        }
        return convertView;
    }

    /**
     * Keeps the given list itself and redraws all rows.
     */
    public void updata(List<MessageCenterBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView title;
        TextView message;
        TextView time;
        TextView countTv;

        private ImageView image;

        public ViewHolder(View view) {
            this.image = (ImageView) view.findViewById(R.id.image);
            this.title = (TextView) view.findViewById(R.id.title);
            this.message = (TextView) view.findViewById(R.id.message);
            this.time = (TextView) view.findViewById(R.id.time);
            this.countTv = (TextView) view.findViewById(R.id.message_count_tv);
        }
    }
}
