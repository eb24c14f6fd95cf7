/*
 * Shows the items of one order. Each row carries designer, name, SKU, size, rental days, a
 * delivery or return date with its weekday, a product image and, for items that can be bought, a
 * buy button. setListData must run before the list asks for rows, since getCount reads order.items
 * directly. The buy button sends the item's product to BuyOrderActivity as a serialized extra,
 * filled with the row's chosen size, delivery date and rental days.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.BuyOrderActivity;
import com.solbevio.msparis.bean.OrderListBean;
import com.solbevio.msparis.bean.ProductBean;
import com.solbevio.msparis.app.commom.util.DateUtil;

public class WardrobeListViewAdapter extends BaseAdapter {

	private OrderListBean.Order order;
	private LayoutInflater inflater;
	private Context context;
	private ViewHolder viewHolder;
	/**
	 * Each adapter owns its own helper, used to turn a date string into a weekday for the date
	 * row.
	 */
	DateUtil dateUtil = new DateUtil();
	public WardrobeListViewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setListData(OrderListBean.Order data) {
		this.order = data;
	}

	@Override
	public int getCount() {
		// A null item list counts as empty, but the order itself must already be set.
		return order.items != null ? order.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return order.items != null ? order.items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final OrderListBean.Products products = order.items.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_adapter_listview,null);
			viewHolder.tvWardrobe = (TextView) convertView.findViewById(R.id.tvWardrobe);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvSku = (TextView) convertView.findViewById(R.id.tvSku);
			viewHolder.tvSize = (TextView) convertView.findViewById(R.id.tvSize);
			viewHolder.tvRental_days = (TextView) convertView.findViewById(R.id.tvRental_days);
			viewHolder.tvDelivery_date = (TextView) convertView.findViewById(R.id.tvDelivery_date);
			viewHolder.ivGoods_Image = (ImageView) convertView.findViewById(R.id.ivGoods_Image);
			viewHolder.ivItem_buy = (LinearLayout) convertView.findViewById(R.id.ivItem_buy);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Only a can_buy_used of 1 shows the buy button; the else branch hides it again on a
		// recycled row.
		if(products.product.can_buy_used==1){
			viewHolder.ivItem_buy.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ivItem_buy.setVisibility(View.GONE);
		}
		
		final ProductBean productBean = products.product;//用于buy按钮
		// The listener reads order.items.get(position) at click time, so it copies the values of
		// the item at that position when tapped. It writes them into the shared product object
		// before putting that object into the bundle.
		viewHolder.ivItem_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, BuyOrderActivity.class);
				Bundle bundle = new Bundle();
				productBean.size = order.items.get(position).fields.size;
				productBean.delivery_date = order.items.get(position).fields.delivery_date;
				// rental_days.value is appended to an empty string so the product stores it as
				// text.
				productBean.rental_days = order.items.get(position).fields.rental_days.value+"";
				bundle.putSerializable("product", productBean);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		viewHolder.tvWardrobe.setText(products.product.primary_designer);
		viewHolder.tvName.setText(products.product.name);
		viewHolder.tvSku.setText("SKU#  " + products.product.sku);
		viewHolder.tvSize.setText("尺码  " + products.fields.size.value);
		try {
			// Both rows are made visible first because the catch below may have hidden them on a
			// recycled row.
			viewHolder.tvRental_days.setVisibility(View.VISIBLE);
			viewHolder.tvDelivery_date.setVisibility(View.VISIBLE);
			viewHolder.tvRental_days.setText("租期(天)  "+ products.fields.rental_days.value);
			// A non-empty is_suborder_of marks a sub-order, which shows return_date; other orders
			// show the delivery date. Either way the weekday comes from the same date string.
			if (!order.is_suborder_of.isEmpty()) {// 子订单显示返还日期
	            viewHolder.tvDelivery_date.setText("返还日期  "+ products.return_date.toString() + " 周"+ dateUtil.getWeek(products.return_date.toString()));
			} else {
				viewHolder.tvDelivery_date.setText("收货日期  "+ products.fields.delivery_date.value.toString() + " 周"+ dateUtil.getWeek(products.fields.delivery_date.value.toString()));
			}
		} catch (Exception e) {//没有租期或日期时不显示
			viewHolder.tvRental_days.setVisibility(View.GONE);
			viewHolder.tvDelivery_date.setVisibility(View.GONE);
		}
		// Shows the stub drawable while loading and caches the image in memory and on disk. A new
		// options object is built on every bind.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.sobot_take_picture_normal).cacheInMemory()
		.cacheOnDisc().build();
		ImageLoader.getInstance().displayImage(products.product.image_src, viewHolder.ivGoods_Image,options);
		return convertView;
	}
	/**
	 * Caches one item row's views in its tag, so findViewById runs only when a row is inflated.
	 */
	public class ViewHolder {
		public TextView tvWardrobe;
		public TextView tvName;
		public TextView tvSku;
		public TextView tvSize;
		public TextView tvRental_days;
		public TextView tvDelivery_date;
		public ImageView ivGoods_Image;
		public LinearLayout ivItem_buy;
	}
}
