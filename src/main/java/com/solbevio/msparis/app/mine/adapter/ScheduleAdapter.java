/*
 * Shows after-sale log entries as a vertical timeline of rows, each with content, formatted time
 * and a divider to the next row. setData loads the logs and makes all of them visible, while
 * showItem lets the caller cut the visible count down; getCount returns that count, not the list
 * length. The first row may carry one action button chosen from buttonType and action, and rows in
 * status 3 show the return address given by setAddress. setButtonType, setAddress and setAction do
 * not refresh the list, so they take effect on the next bind, which setData or showItem triggers.
 */
package com.solbevio.msparis.app.mine.adapter;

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
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.mine.bean.RecordDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
    private Context context;                    // 上下文
    /**
     * Starts as an empty list, not null, though setData may still set it to null.
     */
    private List<RecordDetailsBean.DataBean.AfterSaleLogsBean> data = new ArrayList<>();
    private Onclick onclick;                    // 点击按钮的接口
    /**
     * getView reads data by position up to this count, so it is meant to stay within the list
     * length.
     */
    private int size = 0;                       // 显示的条数
    private int buttonType = 0;                 // 按钮类型 1上传快递单号 2查看物流
    private int action = 0;                     // 订单的类型
    private String return_name;
    /**
     * The default empty bean and phone list let a status 3 row be built before setAddress is
     * called.
     */
    private RecordDetailsBean.DataBean.ReturnAddressBean return_address = new RecordDetailsBean.DataBean.ReturnAddressBean();
    private List<String> return_link_phone = new ArrayList<>();


    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    public void setOnclick(Onclick onclick) {
        this.onclick = onclick;
    }

    public void setData(List<RecordDetailsBean.DataBean.AfterSaleLogsBean> data) {
        this.data = data;
        // Resets the visible count to the full list, so a count set earlier through showItem is
        // lost.
        size = data == null ? 0 : data.size();
        notifyDataSetChanged();
    }

    /**
     * 更新长度
     */
    public void showItem(int size) {
        // Example: with 5 logs, showItem(2) shows only the first two rows, and showItem(5) shows
        // all of them again.
        this.size = size;
        notifyDataSetChanged();

    }

    /**
     * 更新按钮类型
     * 1上传快递单号 2查看物流
     */
    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    /**
     * 设置地址
     */
    public void setAddress(String return_name, List<String> return_link_phone, RecordDetailsBean.DataBean.ReturnAddressBean return_address) {
        this.return_name = return_name;
        this.return_link_phone = return_link_phone;
        this.return_address = return_address;
    }

    /**
     * 订单的类型
     */
    public void setAction(int action) {
        this.action = action;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows even when size is not zero.
        return data == null ? 0 : size;
    }

    @Override
    public Object getItem(int position) {
        // A null list gives a null item; otherwise the position must be within the list.
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            try {
                convertView = View.inflate(context, R.layout.item_schedulen, null);
            } catch (InflateException e) {
                throw e;
            }
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // 线是否显示
        if (data.size() - 1 != position && size - 1 != position) {
            // The divider is hidden on the last log and on the last shown row. Example: 5 logs
            // with size 2 give a divider under row 0 and none under row 1.
            viewholder.schedulenXian.setVisibility(View.VISIBLE);
        } else {
            viewholder.schedulenXian.setVisibility(View.GONE);
        }
        viewholder.schedulenContex.setText(data.get(position).getContent());
        viewholder.schedulenTime.setText(DateUtil.getCurForStringBylong(data.get(position).getCreated_at()));

        // 操作按钮
        if (position == 0) {
            // Only the first row, and only for statuses 3, 6 or 7, can show a button. buttonType 1
            // or 2 picks a black button; otherwise action 2 gives a white "我的订单" button, and every
            // other case hides it.
            if (data.get(position).getStatusX() == 3 || data.get(position).getStatusX() == 6 || data.get(position).getStatusX() == 7) {
                if (buttonType == 1) {
                    viewholder.schedulenButton.setVisibility(View.VISIBLE);
                    viewholder.schedulenButton.setText("上传快递单号");
                    viewholder.schedulenButton.setBackgroundResource(R.drawable.tv_textview_background_black);
                    viewholder.schedulenButton.setTextColor(context.getResources().getColor(R.color.white));
                } else if (buttonType == 2) {
                    viewholder.schedulenButton.setVisibility(View.VISIBLE);
                    viewholder.schedulenButton.setText("查看物流");
                    viewholder.schedulenButton.setBackgroundResource(R.drawable.tv_textview_background_black);
                    viewholder.schedulenButton.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    if (action == 2) {
                        viewholder.schedulenButton.setVisibility(View.VISIBLE);
                        viewholder.schedulenButton.setText("我的订单");
                        viewholder.schedulenButton.setBackgroundResource(R.drawable.tv_textview_background_white);
                        viewholder.schedulenButton.setTextColor(context.getResources().getColor(R.color.card_black));
                    } else {
                        viewholder.schedulenButton.setVisibility(View.GONE);
                    }
                }
            } else {
                viewholder.schedulenButton.setVisibility(View.GONE);
            }

        } else {
            viewholder.schedulenButton.setVisibility(View.GONE);
        }

        // 寄回地址
        if (data.get(position).getStatusX() == 3) {
            // Phones are joined with commas and no trailing comma, so ["a","b"] gives "a,b". The
            // text is the name and phones, then a new line with province, city, area and detail
            // joined without spaces.
            StringBuffer str = new StringBuffer();
            for (int i = 0; i < return_link_phone.size(); i++) {
                str.append(return_link_phone.get(i));
                if (i != return_link_phone.size() - 1) {
                    str.append(",");
                }
            }
            viewholder.schedulenAddress.setText(return_name + " " + str + "\n" + return_address.getProvincial() + return_address.getCity() + return_address.getArea() + return_address.getDetail());
            viewholder.schedulenAddressLayout.setVisibility(View.VISIBLE);
        } else {
            viewholder.schedulenAddressLayout.setVisibility(View.GONE);
        }

        // The listener is set on every bind, so a recycled row never keeps an older one. It passes
        // the current buttonType, so the white "我的订单" button reports whatever value other than 1
        // or 2 is set, 0 by default; onclick has to be set before any click.
        viewholder.schedulenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick.itemOnclick(buttonType);
            }
        });
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife through the binding class for this holder.
     */
    static class ViewHolder {
        @BindView(R.id.schedulen_contex)
        TextView schedulenContex;
        @BindView(R.id.schedulen_address)
        TextView schedulenAddress;
        @BindView(R.id.schedulen_address_layout)
        LinearLayout schedulenAddressLayout;
        @BindView(R.id.schedulen_button)
        TextView schedulenButton;
        @BindView(R.id.schedulen_time)
        TextView schedulenTime;
        @BindView(R.id.schedulen_xian)
        View schedulenXian;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the buttonType that was current when the action button was clicked.
     */
    public interface Onclick {
        void itemOnclick(int type);
    }


}
