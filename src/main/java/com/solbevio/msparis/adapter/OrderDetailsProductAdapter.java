/*
 * Shows each product (sub-order) of an order. Rental items get a delivery date, a computed return
 * date, a rent price and the rental days; sale items show only a price. Tapping a row opens
 * product details by SKU. The renew button and the renewal-order link send their clicks to the
 * hosting OrderDetailsActivity, tagged with the row position. setDataList and setIsSuborderOf
 * configure the adapter before display.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.OrderDetailsActivity;
import com.solbevio.msparis.activity.ProductDetailsActivity;
import com.solbevio.msparis.bean.OrderDetailsBean;
import com.solbevio.msparis.app.commom.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 订单详情中每个商品（子订单）的情况
 */
public class OrderDetailsProductAdapter extends BaseAdapter {

    private class ViewHolder {
        TextView txtStartDate;
        ImageView imageoProduct;
        TextView txtProductName;
        TextView txtProductSize;
        TextView txtProductRentPrice;
        TextView txtProductRentDate;
        TextView txtProductSku;
        /**
         * Shows the renewal order id in place of the return date.
         */
        TextView txtSuborderanonicalId;
        TextView txtEndDate;
        /**
         * Renew button, visible only when the product has extend_dates.
         */
        Button btnXuzu;
    }

    private LayoutInflater inflater;

    /**
     * 数据列表
     */
    private ArrayList<OrderDetailsBean.Products> orderDetailsList;
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    /**
     * When true, the delivery-date line is hidden; it defaults to false.
     */
    private boolean is_suborder_of = false;

    /**
     * The context must be an OrderDetailsActivity, since getView casts it to one for click
     * listeners and the cast would fail otherwise.
     */
    public OrderDetailsProductAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * 显示图片的配置
         */
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.prod_detail_logo).showImageForEmptyUri(R.drawable.prod_detail_logo)
                .showImageOnFail(R.drawable.prod_detail_logo).cacheInMemory(true).cacheOnDisc(true)
                .displayer(new SimpleBitmapDisplayer()).build();
    }

    public void setDataList(ArrayList<OrderDetailsBean.Products> productList) {
        orderDetailsList = productList;
    }

    public void setIsSuborderOf(boolean is_suborder_of) {
        this.is_suborder_of = is_suborder_of;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows until setDataList is called.
        return orderDetailsList != null ? orderDetailsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return orderDetailsList != null ? orderDetailsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderDetailsBean.Products orderDetails = orderDetailsList.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_settle_product, null);
            viewHolder.txtStartDate = (TextView) convertView.findViewById(R.id.txtStartDate);
            viewHolder.imageoProduct = (ImageView) convertView.findViewById(R.id.imageoProduct);
            viewHolder.txtProductName = (TextView) convertView.findViewById(R.id.txtProductName);
            viewHolder.txtProductSize = (TextView) convertView.findViewById(R.id.txtProductSize);
            viewHolder.txtProductRentPrice = (TextView) convertView.findViewById(R.id.txtProductRentPrice);
            viewHolder.txtProductRentDate = (TextView) convertView.findViewById(R.id.txtProductRentDate);
            viewHolder.txtProductSku = (TextView) convertView.findViewById(R.id.txtProductSku);
            viewHolder.txtSuborderanonicalId = (TextView) convertView.findViewById(R.id.txtSuborderanonicalId);
            viewHolder.txtEndDate = (TextView) convertView.findViewById(R.id.txtEndDate);
            viewHolder.btnXuzu = (Button) convertView.findViewById(R.id.btnXuzu);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind. It reads the list by position at click time, so it uses whatever
        // list is current when the tap happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("sku", orderDetailsList.get(position).product.sku);
                intent.setClass(context, ProductDetailsActivity.class);
                context.startActivity(intent);
            }
        });


        if (is_suborder_of) {
            viewHolder.txtStartDate.setVisibility(View.GONE);
        } else {
            viewHolder.txtStartDate.setVisibility(View.VISIBLE);
        }
        // Any type other than "sale" is treated as a rental. The type must be non-null.
        if (!orderDetails.product.type.equals("sale")) {
            viewHolder.txtStartDate.setText("收货日期：" + orderDetails.fields.delivery_date.value);
            Calendar calendar = Calendar.getInstance();
            // The calendar is built from the year, month and day parts of delivery_date. The month
            // is reduced by one because Calendar months start at zero.
            calendar.set(Integer.parseInt(DateUtil.getStrDateYear(orderDetails.fields.delivery_date.value)),
                    Integer.parseInt(DateUtil.getStrDateMonth(orderDetails.fields.delivery_date.value)) - 1,
                    Integer.parseInt(DateUtil.getStrDateDay(orderDetails.fields.delivery_date.value)));
            // The return date counts the delivery day as day one. Delivery on day 10 with 4 rental
            // days gives day 13. Calendar.add rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_YEAR, orderDetails.fields.rental_days.value - 1);
            viewHolder.txtEndDate.setText("请於：" + DateUtil.date2Str(calendar, "yyyy-MM-dd") + "前返还");
            viewHolder.txtProductRentPrice.setText("商品租金：￥" + orderDetails.subtotal.unit_price);
            viewHolder.txtProductRentDate.setText("租期(天)：" + orderDetails.fields.rental_days.value);
        } else {
            // Sale rows clear the rental fields, because a recycled view may still show a rental
            // item's text.
            viewHolder.txtStartDate.setText("");
            viewHolder.txtEndDate.setText("");
            viewHolder.txtProductRentDate.setText("");
            viewHolder.txtProductRentPrice.setText("价格：￥" + orderDetails.subtotal.unit_price);
        }
        viewHolder.txtProductSku.setText("SKU：" + orderDetails.product.sku);

        // Designer on the first line, product name on the second.
        viewHolder.txtProductName.setText(new StringBuilder(String.valueOf(orderDetails.product.primary_designer)).append("\n").append(orderDetails.product.name).toString());

        if (!TextUtils.isEmpty(orderDetails.fields.size.value)) {
            String size;
            // Colons in the size value become spaces, e.g. "S:M" shows as "S M".
            if (orderDetails.fields.size.value.contains(":")) {
                size = orderDetails.fields.size.value.replace(":", " ");
            } else {
                size = orderDetails.fields.size.value;
            }
            viewHolder.txtProductSize
                    .setText("尺码：" + size);
        } else {
            viewHolder.txtProductSize.setText("");
        }

        imageLoader.displayImage(orderDetails.product.image_src, viewHolder.imageoProduct, options);

        // A null or empty extend_dates list hides the renew button.
        if (orderDetails.extend_dates == null || orderDetails.extend_dates.size() == 0) {
            viewHolder.btnXuzu.setVisibility(View.GONE);
        } else {
            viewHolder.btnXuzu.setVisibility(View.VISIBLE);
        }

        // A non-empty suborder_canonical_id swaps the return date for a tappable renewal-order
        // link. The id must be non-null because length() is called on it.
        if (orderDetails.suborder_canonical_id.length() > 0) {
            viewHolder.txtEndDate.setVisibility(View.GONE);
            viewHolder.txtSuborderanonicalId.setVisibility(View.VISIBLE);
            viewHolder.txtSuborderanonicalId.setText("续租订单#" + orderDetails.suborder_canonical_id);
            viewHolder.txtSuborderanonicalId.setOnClickListener((OrderDetailsActivity) context);
            // The position tag lets the activity find which product's renewal order was tapped.
            viewHolder.txtSuborderanonicalId.setTag(position);
        } else {
            viewHolder.txtEndDate.setVisibility(View.VISIBLE);
            viewHolder.txtSuborderanonicalId.setVisibility(View.GONE);
        }

        // Attached on every row even when the button is hidden. The tag carries the row position
        // for the activity's handler.
        viewHolder.btnXuzu.setOnClickListener((OrderDetailsActivity) context);
        viewHolder.btnXuzu.setTag(position);

        return convertView;
    }
}
