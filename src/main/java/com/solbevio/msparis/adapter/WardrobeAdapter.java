/*
 * Lists a user's orders, one row per order, each row holding a nested list of that order's items.
 * The owner passes the orders in through setListData. For each row, getView builds a fresh
 * WardrobeListViewAdapter bound to that order and attaches it to the row's AllListView. Tapping
 * any item opens a details screen for the whole order, carrying its canonical_id.
 */
package com.solbevio.msparis.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.CardOrderDetailsActivity;
import com.solbevio.msparis.activity.OrderDetailsActivity;
import com.solbevio.msparis.bean.OrderListBean;
import com.solbevio.msparis.app.mine.util.AllListView;

import java.util.ArrayList;

/**
 *  * 我的衣橱 
 *
 */
public class WardrobeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	private ArrayList<OrderListBean.Order> orderList;// 订单数据
	private Context context;
	public WardrobeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setListData(ArrayList<OrderListBean.Order> orderList) {
		this.orderList = orderList;
	}

	@Override
	public int getCount() {
		return orderList != null ? orderList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orderList != null ? orderList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new child adapter is built on every bind, so a recycled row never shows the items of
		// the order it held before.
		WardrobeListViewAdapter adapter = new WardrobeListViewAdapter(context);
		final OrderListBean.Order order = orderList.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_adapter, null);
			viewHolder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tvOrderNumber);
			viewHolder.tvOrderState = (TextView) convertView.findViewById(R.id.tvOrderState);
			viewHolder.tvOrderTotalPrice = (TextView) convertView.findViewById(R.id.tvOrderTotalPrice);
			viewHolder.order_alllistview =  (AllListView) convertView.findViewById(R.id.order_alllistview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The listener is set on every bind, not only on inflation, because a recycled row must
		// open the order it now shows.
		viewHolder.order_alllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				// The screen is chosen for the whole order from the first item's product category,
				// whatever row was tapped. "pass" opens CardOrderDetailsActivity; anything else
				// opens OrderDetailsActivity with is_from_orderlist set.
				if (order.items.get(0).product.category.equals("pass")) {
					intent.setClass(context, CardOrderDetailsActivity.class);
			    } else {
			      intent.putExtra("is_from_orderlist", true);
			      intent.setClass(context, OrderDetailsActivity.class);
			    }
					intent.putExtra("canonical_id", order.canonical_id);
					context.startActivity(intent);
			}
		});
		viewHolder.tvOrderNumber.setText("订单号:  " + order.canonical_id);
		viewHolder.tvOrderState.setText(order.status_label);
		adapter.setListData(order);
		viewHolder.order_alllistview.setAdapter(adapter);
		// With pass points used and a positive sum of sale and surcharge, the text shows the sum,
		// "+", the points and 免租额度. With points and a zero sum, it shows 0.00 in place of the sum.
		// Otherwise, including points with a negative sum, it shows only the sum.
		if(order.pass_pt_used>0&&order.total_sale + order.total_surcharge>0 ){
			viewHolder.tvOrderTotalPrice.setText(" ￥" + (order.total_sale + order.total_surcharge)+"+"+order.pass_pt_used+"免租额度");
		}else if(order.pass_pt_used>0&&order.total_sale + order.total_surcharge==0){
			viewHolder.tvOrderTotalPrice.setText(" ￥" + "0.00 + " + order.pass_pt_used	+"免租额度");
		}else{
			viewHolder.tvOrderTotalPrice.setText(" ￥" + (order.total_sale + order.total_surcharge));
		}
		return convertView;

	}

	public class ViewHolder {

		public TextView tvOrderNumber;
		public TextView tvOrderState;
		public TextView tvOrderTotalPrice;
		public AllListView order_alllistview;
	}
}
