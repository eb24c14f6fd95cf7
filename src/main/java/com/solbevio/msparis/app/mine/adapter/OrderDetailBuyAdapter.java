/*
 * Lists the products of an order in a ListView adapter. The constructor takes the product entities
 * and a flag saying whether the order uses points. getView reuses rows through a ViewHolder kept
 * in the view's tag, shows or hides the points block from that flag, labels items as second-hand
 * or brand-new, loads the image with Glide and fills in the name, brand, spec, prices and points.
 * updata replaces the list and redraws it.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.OrderDetailEntity;
import com.solbevio.msparis.app.homepage.util.Eutil;

import java.util.List;

public class OrderDetailBuyAdapter extends BaseAdapter {
    private Context context;
    List<OrderDetailEntity> data;
    /**
     * Fixed at construction and applied the same way to every row.
     */
    private boolean is_integral;

    public OrderDetailBuyAdapter(Context context, List<OrderDetailEntity> data, boolean is_integral) {
        this.context = context;
        this.data = data;
        this.is_integral = is_integral;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here; getItem reads the list directly.
        return data != null ? data.size() : 0;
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
        ViewHolder viewholder;
        // A row is inflated only when there is no recycled view; otherwise its holder comes back
        // from the tag.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_make_order_mall, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        if (is_integral) {
            viewholder.integral_layout.setVisibility(View.VISIBLE);
        } else {
            viewholder.integral_layout.setVisibility(View.GONE);
        }
        // Is_second_hand 1 or 2 shows "闲置"; otherwise product_mode_id 3 shows "全新"; any other row
        // hides the label and clears its text. For example, is_second_hand 0 with mode 3 shows
        // "全新".
        if (1 == data.get(position).getIs_second_hand() || 2 == data.get(position).getIs_second_hand()) {
            viewholder.is_second_hand.setVisibility(View.VISIBLE);
            viewholder.is_second_hand.setText("闲置");
        } else {
            if (3 == data.get(position).getProduct_mode_id()) {//全新
                viewholder.is_second_hand.setVisibility(View.VISIBLE);
                viewholder.is_second_hand.setText("全新");
            } else {
                viewholder.is_second_hand.setText("");
                viewholder.is_second_hand.setVisibility(View.GONE);
            }
        }

        // The Glide request is tied to the application context rather than to a screen, and
        // "?imageslim" is added to the image URL as a query suffix.
        Glide.with(MyApplication.getApp())
                .load(data.get(position).getImage_url() + "?imageslim")
                .into(viewholder.image);
        viewholder.name.setText(data.get(position).getName());
        viewholder.brand.setText(data.get(position).getBrand_name());
        // The spec line joins the SPU and the specification with "  |  ".
        viewholder.specification.setText(data.get(position).getProduct_spu() + "  |  " + data.get(position).getSpecification());
        // Both prices are turned into strings and passed through Eutil.fenToyuan; the points used
        // are shown as the raw number.
        viewholder.sale_price.setText(Eutil.fenToyuan("" + data.get(position).getSale_price()));
        viewholder.point_price.setText(Eutil.fenToyuan("" + data.get(position).getPoint_price()));
        viewholder.deduction_points.setText("" + data.get(position).getConsume_point());
        return convertView;
    }

    /**
     * Replaces the list without copying it, then redraws the rows.
     */
    public void updata(List<OrderDetailEntity> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView name;
        TextView brand;
        TextView specification;
        SimpleDraweeView image;
        TextView sale_price;
        TextView is_second_hand;
        View integral_layout;
        TextView point_price;
        TextView deduction_points;

        public ViewHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.name);
            brand = (TextView) convertView.findViewById(R.id.brand);
            specification = (TextView) convertView.findViewById(R.id.specification);
            image = (SimpleDraweeView) convertView.findViewById(R.id.image);
            sale_price = (TextView) convertView.findViewById(R.id.sale_price);
            is_second_hand = (TextView) convertView.findViewById(R.id.is_second_hand);
            integral_layout = convertView.findViewById(R.id.integral_layout);
            point_price = (TextView) convertView.findViewById(R.id.point_price);
            deduction_points = (TextView) convertView.findViewById(R.id.deduction_points);
        }
    }
}
