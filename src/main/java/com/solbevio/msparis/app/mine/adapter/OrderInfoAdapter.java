/*
 * Binds each OrderDetailEntity of one order to a row with a center-cropped image, the brand, the
 * name and the specification. The list and the type are fixed at construction. The type decides
 * the price row for every row alike.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.OrderDetailEntity;
import com.solbevio.msparis.app.commom.util.AndroidUtil;

import java.util.List;

/**
 * 订单列表里一单的商品：每行显示图片、品牌、名称和尺码；购买订单（type 2）另显示价格。
 * 调用方还传入订单 id 和租期（秒）；行的点击由调用方处理，这里只显示商品。
 */
public class OrderInfoAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderDetailEntity> data;
    /**
     * Only the value 2 is tested. Any other value, including 0, hides the price.
     */
    private final int type;

    public OrderInfoAdapter(Context context, List<OrderDetailEntity> data, int type, int orderId,
                            long deliveryDate, long returnDate) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so the five views are looked up on each bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_info_item, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.order_info_image);
        TextView brand = (TextView) convertView.findViewById(R.id.order_info_brand);
        TextView name = (TextView) convertView.findViewById(R.id.order_info_name);
        TextView size = (TextView) convertView.findViewById(R.id.order_info_size);
        TextView price = (TextView) convertView.findViewById(R.id.order_info_price);
        OrderDetailEntity item = data.get(position);
        Glide.with(MyApplication.getApp()).load(item.getImage_url()).centerCrop().into(image);
        brand.setText(item.getBrand_name());
        name.setText(item.getName());
        size.setText(item.getSpecification());
        // Visibility is set in both branches so that a row never depends on the state it had
        // before. For example, with type 2 the price view is shown and filled in; with type 1 it
        // becomes GONE and takes no space.
        if (type == 2) {
            price.setVisibility(View.VISIBLE);
            price.setText("¥" + AndroidUtil.getIntPrice_not(item.getPrice()));
        } else {
            price.setVisibility(View.GONE);
        }
        return convertView;
    }
}
