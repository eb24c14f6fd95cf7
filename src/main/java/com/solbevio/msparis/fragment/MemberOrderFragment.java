/*
 * Shows the member's orders of type "pass" as a paged pull-to-refresh list and opens an order's
 * details when a row is tapped. Pull-down, onResume and initData request page 1, and pull-up asks
 * for the next page until page_count is passed. Every list request is tagged 55, and requestDataOk
 * either replaces or extends orderList depending on the shared page counter, then toggles the
 * empty view. A details screen started for result can hand back a new status, which is written
 * into the tapped row without reloading.
 */
package com.solbevio.msparis.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.CardOrderDetailsActivity;
import com.solbevio.msparis.activity.OrderDetailsActivity;
import com.solbevio.msparis.adapter.OrderListAdapter;
import com.solbevio.msparis.bean.OrderListBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.OrderListFactory;
import com.solbevio.msparis.handler.OrderListHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.ArrayList;

/**
 * 我的订单（会员）
 */
public class MemberOrderFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

	private PullToRefreshListView pullToRefreshListview;
	private OrderListAdapter orderListAdapter;
	private LinearLayout rlNotDateLayout;
	/**
	 * Holds every loaded page in order; it is cleared only when a page-1 response succeeds.
	 */
	private ArrayList<OrderListBean.Order> orderList = new ArrayList<OrderListBean.Order>();
	/**
	 * Taken from the last successful response's page_count and 0 before any arrives, so an early
	 * pull-up goes straight to the no-more-data toast (page 2 > 0).
	 */
	private int totalPage;
	/**
	 * Page being requested: reset to 1 on refresh, raised before a load-more and lowered again
	 * when that load fails.
	 */
	private int page = 1;
	/**
	 * Adapter index of the last tapped row, -1 until a tap, read by onActivityResult to find the
	 * row to patch.
	 */
	private int currentPosition = -1;

	private TextView txtNotDateHint;
	private Button btnRestart;

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onResume() {
		// Restores pull-up, which onPullUpToRefresh switches off at the last page, and reloads
		// from page 1 on every resume.
		pullToRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
		page = 1;
		showLoadingAndStay();
		requestOrderList();
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 pairs with startActivityForResult in onItemClick; the returned "status" replaces
		// only the clicked row's label instead of reloading.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			if (data != null && data.hasExtra("status")) {
				if(orderList.size() >0 && currentPosition!=-1){
					//刷新该条状态
					String status = data.getStringExtra("status");
					orderList.get(currentPosition).status_label = status;
					orderListAdapter.setListData(orderList);
					orderListAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 根据服务器返回数据更新界面信息
	 */
	@Override
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
		hideLoading();
		pullToRefreshListview.onRefreshComplete();
		if (httpResponseEvent.requestType == 55) {
			OrderListBean orderBean = (OrderListBean) evt;
			if (orderBean.success == 1) {
				// A successful list load clears this shared flag.
				TXShareFileUtil.getInstance().putBoolean("order_details_update",
						false);
				totalPage = orderBean.data.pagination.page_count;
				// Page 1 replaces the list while later pages append, e.g. page 2 of 3 adds its
				// orders after page 1's.
				if (page == 1) {
					orderList.clear();
				}
				// A page past page_count adds nothing but still refreshes the adapter.
				if (page <= totalPage) {
					orderList.addAll(orderBean.data.orders);
				}
				orderListAdapter.setListData(orderList);
				orderListAdapter.notifyDataSetChanged();
				
			} else {
				// Returns the failed load-more page, e.g. 3 back to 2, so the next pull-up asks
				// for page 3 again; page 1 stays 1.
				if (page > 1) {
					page--;
				}
				ToastUtil.showMessage(orderBean.meta.error_message);
			}
		}

		// Runs for any response type and outcome, so an empty adapter after a failed first load
		// still shows the "no data" layout.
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
		page = listRequestFailed(pullToRefreshListview, httpResponseEvent.requestType == 55, page);
	}

	@Override
	protected View loadContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_order_member, null);
	}

	@Override
	protected void initView() {
		pullToRefreshListview = (PullToRefreshListView) baseMainView
				.findViewById(R.id.pullToRefreshListview);
		pullToRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListview.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.list_footer_pull_loading));
		pullToRefreshListview.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(getString(R.string.list_footer_loading));
		pullToRefreshListview.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(getString(R.string.list_footer_release_loading));
		pullToRefreshListview.setOnRefreshListener(this);
		orderListAdapter = new OrderListAdapter(mCurrentActivity, 0);
		pullToRefreshListview.getRefreshableView()
				.setAdapter(orderListAdapter);

		rlNotDateLayout = (LinearLayout) baseMainView
				.findViewById(R.id.rlNotDateLayout);
		txtNotDateHint = (TextView) baseMainView.findViewById(R.id.txtNotDateHint);
		btnRestart = (Button) baseMainView.findViewById(R.id.btnRestart);
		// The shared empty layout gets a fixed hint and no restart button here.
		txtNotDateHint.setText("暂无信息");
		btnRestart.setVisibility(View.GONE);

		pullToRefreshListview.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		showLoadingAndStay();
		requestOrderList();
	}

	private void requestOrderList() {
		OrderListFactory orderListFactory = new OrderListFactory();
		orderListFactory.setPage(page);
		// Requests only orders of type "pass".
		orderListFactory.setType("pass");
		String address = orderListFactory
				.getUrlWithQueryString(Constants.URL_ORDER_LIST);
		// Handler id 55 is the requestType that requestDataOk and requestDataError check to
		// recognise this list.
		RestManager.requestRemoteData(mCurrentActivity, address,
				orderListFactory.create(), new OrderListHandler(55));
	}

	@Override
	public void updateView() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is one ahead of the adapter index, so position 1 maps to orderList
		// index 0.
		currentPosition = position-1;
		OrderListBean.Order order = (OrderListBean.Order) orderListAdapter.getItem(currentPosition);
		// Orders without items are ignored, since the target screen is chosen from the first item.
		if(order.items ==null || order.items.size()<=0 ){
			return;
		}
		Intent intent = new Intent();
		// A first item of category "pass" opens the card details screen; anything else opens the
		// general details screen flagged as coming from the list.
		if (order.items.get(0).product.category.equals("pass")) {
			intent.setClass(mCurrentActivity,
					CardOrderDetailsActivity.class);
		}else{
			intent.putExtra("is_from_orderlist", true);
			intent.setClass(mCurrentActivity,
					OrderDetailsActivity.class);
		}
		intent.putExtra("canonical_id", order.canonical_id);
		startActivityForResult(intent, 1001);
	}

	/**
	 * 下拉监听
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pullToRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
		page = 1;
		requestOrderList();
	}

	/**
	 * 上拉监听
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		// With totalPage 3, a pull-up from page 3 makes page 4 and sends no request; pull-up is
		// disabled, and the toast and refresh completion run 200 ms later through a Handler
		// message.
		if (page > totalPage) {
			pullToRefreshListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					ToastUtil.showMessage(getResources().getString(R.string.tip_no_more_data));
					pullToRefreshListview.onRefreshComplete();
				}
			}.sendEmptyMessageDelayed(0, 200);
		} else {
			requestOrderList();
		}
	}

}
