/*
 * Shows one row per order in a list: each row gets the order number, item count, status, a price
 * line, a date or size line, and one thumbnail per item. The caller supplies the orders through
 * setListData, and the list calls getCount and getView to build rows. getView reuses recycled rows
 * through a ViewHolder stored in the view's tag, so every bind must reset each visibility, text
 * and listener it touches. The type passed to the constructor changes only two things: whether the
 * buy button may appear and whether the date line is shown for rentals that are not suborders.
 * Thumbnails open the product details screen for rental and sale products.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.ProductDetailsActivity;
import com.solbevio.msparis.bean.OrderListBean;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.utils.ToastUtil;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {
    private ArrayList<OrderListBean.Order> orderList;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    /**
     * A field rather than a local, but getView reassigns it at the start of every call, so no
     * row's state carries over into the next row.
     */
    private ViewHolder viewHolder;
    private Context context;
    /**
     * A value of 1 hides the buy button and, for orders that are not suborders and not sales,
     * hides the date line; any other value shows both.
     */
    int type;

    public OrderListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
        // All three placeholder states (loading, empty URI, failure) show the same logo drawable,
        // and loaded images are kept in both the memory and disk caches.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.prod_detail_logo)
                .showImageForEmptyUri(R.drawable.prod_detail_logo)
                .showImageOnFail(R.drawable.prod_detail_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    /**
     * Keeps the given list itself, not a copy; the caller must call notifyDataSetChanged to
     * redraw, and passing null makes getCount return 0.
     */
    public void setListData(ArrayList<OrderListBean.Order> orderList) {
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        return orderList != null ? orderList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return orderList != null ? orderList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with an order when the list changes.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        // Requires a non-null list and at least one item in every order, because items.get(0) is
        // read unconditionally further down.
        final OrderListBean.Order order = orderList.get(pos);

        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_list_order, null);
            viewHolder.tvOrderNumber = (TextView) view.findViewById(R.id.tvOrderNumber);
            viewHolder.tvOrderRentDate = (TextView) view.findViewById(R.id.tvOrderRentDate);
            viewHolder.tvtMore = (TextView) view.findViewById(R.id.tvtMore);
            viewHolder.tvOrderState = (TextView) view.findViewById(R.id.tvOrderState);
            viewHolder.tvOrderCount = (TextView) view.findViewById(R.id.tvOrderCount);
            viewHolder.tvOrderTotalPrice = (TextView) view.findViewById(R.id.tvOrderTotalPrice);
            viewHolder.tvOrderDeliveryDate = (TextView) view.findViewById(R.id.tvOrderDeliveryDate);
            viewHolder.tvCardName = (TextView) view.findViewById(R.id.tvCardName);
            viewHolder.tvSku = (TextView) view.findViewById(R.id.tvSku);
            viewHolder.lyGoodsImgContainer = (LinearLayout) view.findViewById(R.id.lyGoodsImgContainer);

            viewHolder.lrGoodsOrderState = (LinearLayout) view.findViewById(R.id.lrGoodsOrderState);
            viewHolder.order_item_buy= (ImageView) view.findViewById(R.id.order_item_buy);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The buy button shows only when the first item's product has can_buy_used equal to 1 and
        // type is not 1; every other case hides it.
        if (order.items.get(0).product.can_buy_used==1) {
            if(type!=1){
                viewHolder.order_item_buy.setVisibility(View.VISIBLE);
            }else {
                viewHolder.order_item_buy.setVisibility(View.GONE);
            }

        } else {
            viewHolder.order_item_buy.setVisibility(View.GONE);
        }




        // The listener is set again on every bind so that a recycled row's button names the order
        // now shown, not the one shown before.
        viewHolder.order_item_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showMessage("点击购买"+order.items.get(0).product.name);
            }
        });




        // With more than two items the name and SKU block is removed. With two items it stays laid
        // out but its texts are hidden. With one item they are shown. The texts always come from
        // the first item.
        if (order.items.size() > 2) {
            viewHolder.lrGoodsOrderState.setVisibility(View.GONE);
        } else {
            viewHolder.lrGoodsOrderState.setVisibility(View.VISIBLE);
            viewHolder.tvCardName.setText(order.items.get(0).product.name);
            viewHolder.tvSku.setText("SKU#  "+order.items.get(0).product.sku);
            if (order.items.size() == 1) {
                viewHolder.tvCardName.setVisibility(View.VISIBLE);
                viewHolder.tvSku.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the block's space, so rows with one or two
                // items keep the same height.
                viewHolder.tvCardName.setVisibility(View.INVISIBLE);
                viewHolder.tvSku.setVisibility(View.INVISIBLE);
            }
        }

        // Clears thumbnails left by a recycled row; without this, each rebind would add the new
        // images after the old ones.
        viewHolder.lyGoodsImgContainer.removeAllViews();
        for (int i = 0; i < order.items.size(); i++) {
            ImageView iv_thum_img = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AndroidUtil.dip2px(context, 50), AndroidUtil.dip2px(context, 76));
            lp.rightMargin = AndroidUtil.dip2px(context, 5);
            // The "more" label ends up with the state set by the last item. With five items, i
            // runs to 4, so the label is visible and images 3 and 4 are gone. With three items the
            // last i is 2, so the label is hidden.
            if (i >= 3) {
                iv_thum_img.setVisibility(View.GONE);
                viewHolder.tvtMore.setVisibility(View.VISIBLE);
            } else {
                iv_thum_img.setVisibility(View.VISIBLE);
                viewHolder.tvtMore.setVisibility(View.GONE);
            }
            iv_thum_img.setPadding(2, 2, 2, 2);
            iv_thum_img.setBackgroundResource(R.drawable.bg_prd);
            viewHolder.lyGoodsImgContainer.addView(iv_thum_img, lp);
            // Loads asynchronously into the new ImageView using the shared options, so a missing
            // or failed URL shows the logo placeholder.
            imageLoader.displayImage(order.items.get(i).product.image_src2x, iv_thum_img, options);
            // Copied into a final local so that the click listener below captures this item's SKU
            // and not the loop index.
            final String sku = order.items.get(i).product.sku;
            // Only "rental" and "sale" products open the details screen, passing the SKU under the
            // "sku" extra.
            if (order.items.get(i).product.type.equals("rental") || order.items.get(i).product.type.equals("sale")) {
                iv_thum_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("sku", sku);
                        intent.setClass(context, ProductDetailsActivity.class);
                        context.startActivity(intent);
                    }
                });
            } else {
                // Set explicitly so that the code never leaves a listener on an item of any other
                // type.
                iv_thum_img.setOnClickListener(null);
            }
        }

        viewHolder.tvOrderRentDate.setVisibility(View.VISIBLE);
        // Sale orders show the first item's size label when one exists. Other orders show the
        // return date if is_suborder_of is non-empty; otherwise the line is hidden when type is 1,
        // or shows the delivery date.
        if (order.items.get(0).product.type.equals("sale")) {
            if (order.items.get(0).fields.size == null) {
            } else {
                viewHolder.tvOrderRentDate.setText("尺码:  " + order.items.get(0).fields.size.value);
            }
        } else {

            if (order.is_suborder_of != null && order.is_suborder_of.length() > 0)
            {
                viewHolder.tvOrderRentDate.setText("返还日期:  " +  order.items.get(0).return_date);
            }
            else if(type==1)
            viewHolder.tvOrderRentDate.setVisibility(View.GONE);
            else
                viewHolder.tvOrderRentDate.setText("开始日期:  " + order.items.get(0).fields.delivery_date.value);

        }

        viewHolder.tvOrderNumber.setText("订单号:  " + order.canonical_id);
        viewHolder.tvOrderCount.setText("共计:  " + order.items.size() + " 件");
        // If free-rent points were used and cash is above zero, both are shown. If points were
        // used with zero cash, a fixed 0.00 is shown with the points. Otherwise only cash is
        // shown. For example, sale 100, surcharge 20 and points 1 give " ￥120+1" followed by the
        // points label.
        if(order.pass_pt_used>0&&order.total_sale+order.total_surcharge>0) {

            // The parentheses force a numeric sum before string joining; without them, 100 and 20
            // would be appended as "10020".
            viewHolder.tvOrderTotalPrice.setText(" ￥" +(order.total_sale + order.total_surcharge)+ "+"+ order.pass_pt_used + "免租额度");
        }else if(order.pass_pt_used>0&&order.total_sale+order.total_surcharge==0){
            viewHolder.tvOrderTotalPrice.setText(" ￥0.00"  + " + "+ order.pass_pt_used + "免租额度");
        }else {
            viewHolder.tvOrderTotalPrice.setText(" ￥" + (order.total_sale + order.total_surcharge));
        }
        viewHolder.tvOrderState.setText(order.status_label);
        return view;
    }

    public class ViewHolder {
        public TextView tvOrderNumber, tvOrderRentDate, tvOrderState, tvOrderCount, tvOrderTotalPrice,
                tvtMore, tvOrderDeliveryDate, tvCardName, tvSku;
        public LinearLayout lyGoodsImgContainer;
        public LinearLayout lrGoodsOrderState;
        public ImageView order_item_buy;

    }

}
