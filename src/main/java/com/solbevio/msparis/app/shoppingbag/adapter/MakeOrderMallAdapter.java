/*
 * Binds the item list of a ConfirmMallBean to list rows, each showing the item's image, name,
 * brand, spu and specification, sale price, a condition tag and a points-deduction block. The
 * adapter reads the items straight from the held bean on every call, so updata swapping the bean
 * and notifying is the only refresh path. setIs_integral flips one flag shared by all rows and
 * goes through that same path, so every visible row shows or hides its points block at once.
 */
package com.solbevio.msparis.app.shoppingbag.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;

/**
*************************************
* @Package: com.solbevio.msparis.app.shoppingbag.adapter
* @Description: 确认订单的商城商品列表adapter，可显示积分抵扣信息
*************************************
*/
public class MakeOrderMallAdapter extends BaseAdapter {
    private Context context;
    private ConfirmMallBean bean;
    /**
     * Read by getView for every row; it is one flag for the whole list, not a per-item value.
     */
    private boolean is_integral;//是否积分支付

    public boolean isIs_integral() {
        return is_integral;
    }

    /**
     * Passing the current bean back into updata only serves to call notifyDataSetChanged, so the
     * new flag reaches rows already on screen.
     */
    public void setIs_integral(boolean is_integral) {
        this.is_integral = is_integral;
        updata(bean);
    }

    public MakeOrderMallAdapter(Context context, ConfirmMallBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // A null items list counts as empty, but bean and its getData() must be non-null here and
        // in getItem and getView.
        return bean.getData().getItems() != null ? bean.getData().getItems().size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return bean.getData().getItems().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewholder;
        // Rows are recycled: a new view is inflated and its ViewHolder stored as the tag only when
        // convertView is null; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_make_order_mall, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may still carry the state from
        // the flag's previous value.
        if (is_integral) {
            viewholder.integral_layout.setVisibility(View.VISIBLE);
        } else {
            viewholder.integral_layout.setVisibility(View.GONE);
        }
        // The values 1 and 0 each show the tag with their own label; any other value hides it and
        // clears the text, so a recycled row never keeps a label from another item.
        if (1 == bean.getData().getItems().get(position).getIs_second_hand()) {
            viewholder.is_second_hand.setVisibility(View.VISIBLE);
            viewholder.is_second_hand.setText("闲置");
        } else if (0 == bean.getData().getItems().get(position).getIs_second_hand()) {
            viewholder.is_second_hand.setVisibility(View.VISIBLE);
            viewholder.is_second_hand.setText("全新");
        } else {
            viewholder.is_second_hand.setText("");
            viewholder.is_second_hand.setVisibility(View.GONE);
        }
        Glide.with(MyApplication.getApp()).load(bean.getData().getItems().get(position).getImages() + "?imageslim").into(viewholder.image);
        viewholder.name.setText(bean.getData().getItems().get(position).getName());
        viewholder.brand.setText(bean.getData().getItems().get(position).getBrand());
        viewholder.specification.setText(bean.getData().getItems().get(position).getSpu() + "  |  " + bean.getData().getItems().get(position).getSpecification_name());
        // Both prices go through Eutil.fenToyuan from the raw numeric value, while the consumed
        // points on the next line are shown unformatted.
        viewholder.sale_price.setText(Eutil.fenToyuan("" + bean.getData().getItems().get(position).getSale_price()));
        viewholder.deduction_points.setText("" + bean.getData().getItems().get(position).getConsume_point());
        viewholder.point_price.setText(Eutil.fenToyuan("" + bean.getData().getItems().get(position).getPrice_deduction_by_point()));
        return convertView;
    }

    public void updata(ConfirmMallBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView name, brand, specification, sale_price, is_second_hand, deduction_points, point_price;
        SimpleDraweeView image;
        View integral_layout;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            brand = (TextView) view.findViewById(R.id.brand);
            specification = (TextView) view.findViewById(R.id.specification);
            image = (SimpleDraweeView) view.findViewById(R.id.image);
            sale_price = (TextView) view.findViewById(R.id.sale_price);
            is_second_hand = (TextView) view.findViewById(R.id.is_second_hand);
            integral_layout = view.findViewById(R.id.integral_layout);
            point_price = (TextView) view.findViewById(R.id.point_price);
            deduction_points = (TextView) view.findViewById(R.id.deduction_points);
        }
    }
}
