/*
 * Shows the user's "rental" orders as a paged list in a WardrobeAdapter, fetched with the tag 54
 * and the one-based page. requestDataOk checks the tag, replaces the list on page 1 or appends a
 * later page, and shows the no-data layout when the adapter is empty; a failed later page steps
 * page back. Besides initData, every onResume and a "refresh_list" string event reload from page
 * 1, while pull-down restarts and pull-up advances the page. Tapping an order opens its details
 * screen for a result, and a returned status is written into that row's label.
 */
package com.solbevio.msparis.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.CardOrderDetailsActivity;
import com.solbevio.msparis.activity.OrderDetailsActivity;
import com.solbevio.msparis.adapter.WardrobeAdapter;
import com.solbevio.msparis.bean.OrderListBean;
import com.solbevio.msparis.bean.OrderListBean.Order;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.OrderListFactory;
import com.solbevio.msparis.handler.OrderListHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.ArrayList;

public class RentOrderFragment extends BaseFragment implements OnRefreshListener2<ListView> , OnItemClickListener{
	private PullToRefreshListView pullToRefreshListview;
	private WardrobeAdapter orderListAdapter;

	private LinearLayout rlNotDateLayout;
	private TextView txtNotDateHint;
	private Button btnRestart;
	/**
	 * Page count from the last successful response, and 0 before one arrives; pull-up stops once
	 * page goes past it.
	 */
	private int totalPage;
	/**
	 * Backing list given to the adapter; page 1 clears it and later pages append, and it is
	 * indexed by the position taken from the adapter in onItemClick.
	 */
	private ArrayList<Order> orderList = new ArrayList<Order>();
	/**
	 * One-based page number sent with the next request. Resume, pull-down and the "refresh_list"
	 * event reset it to 1.
	 */
	private int page = 1;
	/**
	 * Adapter index of the last tapped order, -1 until a tap; onActivityResult uses it to pick the
	 * row to update.
	 */
	private int currentPosition = -1;
	
	@Override
	protected View loadContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_order_member, null);
	}

	@Override
	protected void initView() {
		pullToRefreshListview = (PullToRefreshListView) baseMainView.findViewById(R.id.pullToRefreshListview);
		// BOTH allows pull-down refresh and pull-up load-more; the following calls label only the
		// end (footer) loading layout.
		pullToRefreshListview.setMode(Mode.BOTH);
		pullToRefreshListview.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.list_footer_pull_loading));
		pullToRefreshListview.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.list_footer_loading));
		pullToRefreshListview.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.list_footer_release_loading));
		pullToRefreshListview.setOnRefreshListener(this);
		orderListAdapter  = new WardrobeAdapter(mCurrentActivity);
		pullToRefreshListview.getRefreshableView().setAdapter(orderListAdapter);

		rlNotDateLayout = (LinearLayout) baseMainView.findViewById(R.id.rlNotDateLayout);
		txtNotDateHint = (TextView) baseMainView.findViewById(R.id.txtNotDateHint);
		btnRestart = (Button) baseMainView.findViewById(R.id.btnRestart);
		// The empty state shows a fixed hint with its retry button hidden.
		txtNotDateHint.setText("暂无信息");
		btnRestart.setVisibility(View.GONE);
		pullToRefreshListview.setOnItemClickListener(this);
	}
	
	@Override
	public void initData() {
		// requestDataOk hides this loading indicator when the response arrives.
		showLoadingAndStay();
		requestOrderList();
	}
	
	/**
	 * Asks for the current page of "rental" orders; tag 54 returns as requestType so the response
	 * callbacks can tell this request apart.
	 */
	private void requestOrderList() {
		OrderListFactory orderListFactory = new OrderListFactory();
		orderListFactory.setPage(page);
		orderListFactory.setType("rental");
		String address = orderListFactory.getUrlWithQueryString(Constants.URL_ORDER_LIST);
		RestManager.requestRemoteData(mCurrentActivity, address,
				orderListFactory.create(), new OrderListHandler(54));		
	}
	
	@Override
	public void updateView() {		
	}
	
	@Override
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
		// Loading and any pull refresh end on every response, whatever its tag.
		hideLoading();
		pullToRefreshListview.onRefreshComplete();
		if (httpResponseEvent.requestType == 54) {
			OrderListBean orderBean = (OrderListBean) evt;
			if (orderBean.success == 1) {				
				// Each successful load clears the stored "order_details_update" flag.
				TXShareFileUtil.getInstance().putBoolean("order_details_update", false);				
				totalPage = orderBean.data.pagination.page_count;
				// On page 1 the old rows go first, so a reload replaces the list instead of
				// appending to it.
				if(page == 1)
					orderList.clear();		
				// The adapter is updated only when the page is within page_count: with page_count
				// 2, page 2 appends its orders and a page 3 response leaves the list as it was.
				if(page <= totalPage){
					orderList.addAll(orderBean.data.orders);				    
					orderListAdapter.setListData(orderList);
					orderListAdapter.notifyDataSetChanged();
				 }								
			} else {
				// Takes back the page a failed load-more used, so a failure on page 2 returns page
				// to 1 and the next pull-up retries page 2; page 1 never drops below 1.
				if (page > 1) {
					page--;
				}
				ToastUtil.showMessage(orderBean.meta.error_message);
			}
		}
		
		// Checked after any response, so a list with no orders, including after a failed first
		// load, is swapped for the empty layout.
		if (orderListAdapter.getCount() == 0) {
			pullToRefreshListview.setVisibility(View.GONE);
			rlNotDateLayout.setVisibility(View.VISIBLE);
		} else {
			pullToRefreshListview.setVisibility(View.VISIBLE);
			rlNotDateLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void requestDataError(HttpResponseEvent httpResponseEvent, String errmsg) {
		super.requestDataError(httpResponseEvent, errmsg);
		// A failed pull or load-more ends its refresh, and a failed load-more gives its page back.
		page = listRequestFailed(pullToRefreshListview, httpResponseEvent.requestType == 54, page);
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is treated as the list's header row, so position 1 maps to adapter item 0.
		currentPosition = position - 1;
		Order order = (Order) orderListAdapter.getItem(currentPosition);
		// A tap on an order with no items does nothing; the first item's product category chooses
		// between the card and the general details screen.
		if (order.items !=null && order.items.size() > 0) {		
			Intent intent = new Intent();
			if (order.items.get(0).product.category.equals("pass")) {
				intent.setClass(mCurrentActivity, CardOrderDetailsActivity.class);
			} else {
				intent.putExtra("is_from_orderlist", true);
				intent.setClass(mCurrentActivity, OrderDetailsActivity.class);
			}
			intent.putExtra("canonical_id", order.canonical_id);
			// 1001 is the request code that onActivityResult checks.
			startActivityForResult(intent, 1001);
		}
	}

	@Override
	public void onResume() {
		// Every resume reloads the list from page 1, including the return from a details screen.
		pullToRefreshListview.setMode(Mode.BOTH);
		page = 1;
		// Shows the same loading indicator as initData, which requestDataOk hides.
		showLoadingAndStay();
		requestOrderList();
		super.onResume();
		
	}

	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// A status returned with RESULT_OK is set on the tapped row's label directly, without a
		// new request.
		if (arg0 ==   1001 && arg1 == Activity.RESULT_OK && null != arg2) {
			if (arg2.hasExtra("status") && orderList.size() > 0 && currentPosition != -1) {
				orderList.get(currentPosition).status_label = arg2.getStringExtra("status");
				orderListAdapter.setListData(orderList);
				orderListAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Turns pull-up back on after the last page had switched it off, and restarts at page 1 so
		// the response replaces the list.
		pullToRefreshListview.setMode(Mode.BOTH);
        page = 1;
        requestOrderList();
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
         // Incremented first: with totalPage 2 and page 2, page becomes 3, no request goes out and
         // the mode drops to start-only until a pull-down or resume resets page.
         page++ ;
	      if(page > totalPage){ 		
	      	 pullToRefreshListview.setMode(Mode.PULL_FROM_START);
	 	 // No request will end the footer refresh, so a Handler on the current thread's looper
	 	 // shows the no-more-data toast and calls onRefreshComplete 200 ms later.
	 	 Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					ToastUtil.showMessage(getResources().getString(R.string.tip_no_more_data));
					pullToRefreshListview.onRefreshComplete();
				}
			};
			handler.sendEmptyMessageDelayed(0, 200);
	      } else {
	    
	  	  requestOrderList();
          }
	}
	@Override
	public void onEventMainThread(Object evt) {
		super.onEventMainThread(evt);
		// Any String event equal to "refresh_list" reloads from page 1; unlike onResume it shows
		// no loading indicator and leaves the pull mode unchanged.
		if (evt instanceof String) {
			if (((String) evt).equals("refresh_list")) {
				page = 1;
				requestOrderList();
			}
		}
	}
}
