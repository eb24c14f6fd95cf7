/*
 * Shows the logged-in user's liked products in a paged pull-to-refresh grid and lets the user
 * unlike or re-like items. List requests carry type 10, like requests 7 and unlike requests 8;
 * requestDataOk dispatches on that type, and successful like or unlike responses request the list
 * again. Loading depends on a non-empty "access_rtoken" preference, and updateView switches the
 * empty layout between a login prompt and a browse prompt. Integer EventBus events redraw or
 * reload the grid, and DcsBean records go to DataStatisticsUtils when the view opens, a list page
 * loads and an unlike succeeds.
 */
package com.solbevio.msparis.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.LoginActivity;
import com.solbevio.msparis.activity.ProductDetailsActivity;
import com.solbevio.msparis.adapter.MyCollectListAdapter;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.bean.CollectProductBean;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.CollectFactory;
import com.solbevio.msparis.factory.MyCollectFactory;
import com.solbevio.msparis.handler.CollectHandler;
import com.solbevio.msparis.handler.MyCollectHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyCollectFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<GridView> {

	private LinearLayout rlNotDateLayout;
	private Button btnRestart;
	/**
	 * Accumulates loaded pages; indexes stored in view tags and grid positions point into it.
	 */
	private ArrayList<CollectProductBean.CollectProduct> productDataList = new ArrayList<CollectProductBean.CollectProduct>();
	/**
	 * Index into productDataList shared by the delete and like actions; the type 8 response
	 * removes the row held in pendingUnlike rather than the row at this index.
	 */
	private int currentCheckPosition;
	private CollectProductBean.CollectProduct pendingUnlike;
	private ImageView imgEmpty;
	/**
	 * Page count from the last successful list response; until then it is 0 and pull-up stops
	 * immediately.
	 */
	private int totalPage;
	/**
	 * Current list page, reset to 1 by refreshes and by a successful unlike, raised by pull-up and
	 * rolled back on a failed list load.
	 */
	private int page = 1;
	private TextView txtNotDateHint;
	private MyCollectListAdapter myWishAdapter;
	private PullToRefreshGridView gridProduct;
	/**
	 * Reused for each analytics record and overwritten before each send.
	 */
	private DcsBean dcsBean ;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.deleteProduct://删除收藏
			// The clicked view's tag is read as an Integer index into productDataList.
			currentCheckPosition = (Integer) v.getTag();
			final AlertDialog deleteProduct = new AlertDialog(
					mContext, R.style.alert_dialog);
			deleteProduct.setMode(0);
			deleteProduct.show();
			deleteProduct.setMessage("确定删除该商品？");
			deleteProduct.setTitle("温馨提示");
			deleteProduct.setAlertDialogListener("取消", "确定",
					new AlertDialog.DialogInterface() {
						@Override
						public void OnOkClickListener() {
							deleteProduct.dismiss();
							showLoadingAndStay();
							// The product is captured when the user confirms, so the type 8
							// response removes that product rather than whatever row the index
							// names then.
							pendingUnlike = productDataList.get(currentCheckPosition);
							cancelFavorite(
									productDataList.get(currentCheckPosition).sku,
									false);
						}

						@Override
						public void OnCancelClickListener() {
							deleteProduct.dismiss();
						}
					});
			break;
		case R.id.checjBoxFav:// 点赞
			currentCheckPosition = (Integer) v.getTag();
			MobclickAgent.onEvent(mContext, "likeClick");
			// user_has_liked "0" sends a like (type 7); any other value records pendingUnlike and
			// sends an unlike (type 8).
			if (productDataList.get(currentCheckPosition).user_has_liked.equals("0")) {
				collect(productDataList.get(currentCheckPosition).sku, false);
			} else{
				pendingUnlike = productDataList.get(currentCheckPosition);
				collect(productDataList.get(currentCheckPosition).sku , true);
			}
			break;
		case R.id.btnRestart: // 更新首页
			// Stores tab position 1 and posts Integer 30 on the EventBus for other subscribers.
			TXShareFileUtil.getInstance().putInt("homeTabPosition", 1);
			EventBus.getDefault().post(30);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 收藏/取消收藏
	 * @param product_sku
	 */
	private void collect(String product_sku, boolean is_collect){
		CollectFactory collectFactory = new CollectFactory();
		collectFactory.setProductSku(product_sku);
		String address;
		// true selects the unlike URL with handler 8, false the like URL with handler 7.
		if(is_collect){
			address = collectFactory.getUrlWithQueryString(Constants.URL_PROD_UNLIKE);
			RestManager.requestRemoteData(getContext(), address,
					collectFactory.create(), new CollectHandler(8));
		}else{
			address = collectFactory.getUrlWithQueryString(Constants.URL_PROD_LIKE);
			RestManager.requestRemoteData(getContext(), address,
					collectFactory.create(), new CollectHandler(7));
		}
		
	}

	/**
	 * 取消收藏
	 * @param product_sku
	 */
	private void cancelFavorite(String product_sku , boolean is_collect) {
		CollectFactory collectFactory = new CollectFactory();
		collectFactory.setProductSku(product_sku);
		String address;
		address = collectFactory.getUrlWithQueryString(Constants.URL_PROD_UNLIKE);
		RestManager.requestRemoteData(mContext, address,
				collectFactory.create(), new CollectHandler(8));
	}

	/**
	 * 数据返回失败 回掉
	 */
	@Override
	public void requestDataError(HttpResponseEvent httpResponseEvent,
			String errmsg) {
		super.requestDataError(httpResponseEvent, errmsg);
		// Only a failed list load (type 10) gives back a load-more page; like and unlike failures
		// leave page alone.
		if (httpResponseEvent.requestType == 10 && page > 1) {
			page--;
		}
		gridProduct.onRefreshComplete();
	}

	/**
	 * 数据返回成功或者成功但是逻辑失败回调
	 */
	@Override
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
		hideLoading();
		gridProduct.onRefreshComplete();
		if(httpResponseEvent.requestType == 10){
			CollectProductBean productListBean = (CollectProductBean) evt;
			if (productListBean.success == 1) {
				// A successful list load clears the flag that makes updateView reload.
				TXShareFileUtil.getInstance().putBoolean("is_fav_data_changed", false);
				totalPage = productListBean.data.pagination.page_count;
				if (page == 1) {
					productDataList.clear();
				}
				// Adapter refresh and the analytics record happen only for a page within
				// page_count; msgval is built from the list's toString.
				if (page <= totalPage) {
					productDataList.addAll(productListBean.data.items);
					myWishAdapter.setDataList(productDataList);
					myWishAdapter.notifyDataSetChanged();
					dcsBean = new DcsBean();
					dcsBean.mid = "favorite";
					dcsBean.uiid = "favoriteVC";
					dcsBean.msgid = "favorite_favorite";
					dcsBean.msgval = "favorite:" + productDataList.toString();
					DataStatisticsUtils.returnData(dcsBean, getActivity());
				}
				// After a logical failure the visibility is left as it was.
				if (productDataList.size() == 0) {
					gridProduct.setVisibility(View.GONE);
					rlNotDateLayout.setVisibility(View.VISIBLE);
					txtNotDateHint.setText("收藏夹空空嗒~\n快去看看有喜欢的木有~");
				} else {
					gridProduct.setVisibility(View.VISIBLE);
					rlNotDateLayout.setVisibility(View.GONE);
				}
			} else {
				if (page > 1) {
					page--;
				}
				ToastUtil.showMessage(productListBean.meta.error_message);
			}
		}else if(httpResponseEvent.requestType == 8){
			BaseBean baseBean = (BaseBean) evt;
			if (baseBean.success == 1) {
				//取消关注的日志上传统计
				dcsBean = new DcsBean();
				dcsBean.mid = "favorite";
				dcsBean.uiid = "favoriteVC";
				dcsBean.msgid = "favorite_cancel";
				dcsBean.msgval = "";
				DataStatisticsUtils.returnData(dcsBean, getActivity());
				
				// ArrayList.remove(Object) drops the first equal element so the grid updates at
				// once, then the list is reloaded from page 1 to match the server.
				productDataList.remove(pendingUnlike);
				myWishAdapter.setDataList(productDataList);
				myWishAdapter.notifyDataSetChanged();
				ToastUtil.showMessage("取消收藏成功");
				gridProduct.setMode(PullToRefreshBase.Mode.BOTH);
				page = 1;
				requestMyFavorite();
			} else {
				ToastUtil.showMessage(baseBean.meta.error_message);
			}
		}else if(httpResponseEvent.requestType == 8){
			BaseBean baseBean = (BaseBean) evt;
			if (baseBean.success == 1) {
				//取消关注的日志上传统计
				dcsBean = new DcsBean();
				dcsBean.mid = "favorite";
				dcsBean.uiid = "favoriteVC";
				dcsBean.msgid = "favorite_cancel";
				dcsBean.msgval = "";
				DataStatisticsUtils.returnData(dcsBean, getActivity());
				
				ToastUtil.showMessage("取消收藏成功");
				requestMyFavorite();
			} else {
				ToastUtil.showMessage(baseBean.meta.error_message);
			}
		}else if(httpResponseEvent.requestType == 7){
			BaseBean baseBean = (BaseBean) evt;
			if (baseBean.success == 1) {
				ToastUtil.showMessage("收藏成功");
				// Reloads using the current page value without resetting it.
				requestMyFavorite();
			} else {
				ToastUtil.showMessage(baseBean.meta.error_message);
			}
		}
	}

	/**
	 * 加载布局资源
	 */
	@Override
	protected View loadContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_my_select, null);
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initView() {
		//打开收藏, 上传统计日志
		dcsBean = new DcsBean();
		dcsBean.mid = "favorite";
		dcsBean.uiid = "favoriteVC";
		dcsBean.msgid = "favorite_PV";
		dcsBean.msgval = "";
		DataStatisticsUtils.returnData(dcsBean, getActivity());
		TextView tvTitle = (TextView) baseMainView.findViewById(R.id.tvTitle);
		rlNotDateLayout = (LinearLayout) baseMainView
				.findViewById(R.id.rlNotDateLayout);
		txtNotDateHint = (TextView) baseMainView
				.findViewById(R.id.txtNotDateHint);
		btnRestart = (Button) baseMainView.findViewById(R.id.btnRestart);
		imgEmpty = (ImageView) baseMainView.findViewById(R.id.imgEmpty);
		gridProduct = (PullToRefreshGridView) baseMainView
				.findViewById(R.id.gridProduct);
		gridProduct.setMode(PullToRefreshBase.Mode.BOTH);
		gridProduct.setOnRefreshListener(this);
		// The button starts out routed to this fragment's onClick, the btnRestart case.
		btnRestart.setVisibility(View.VISIBLE);
		btnRestart.setOnClickListener(this);
		
		tvTitle.setText("我的收藏");
		myWishAdapter = new MyCollectListAdapter(this);
		gridProduct.setAdapter(myWishAdapter);
		gridProduct
				.setOnItemClickListener(productItemClickListener);
	}

	/**
	 * 初始化数据， 实现业务逻辑
	 */
	@Override
	public void initData() {
		// Nothing is requested without a token; updateView then shows the login prompt instead.
		if (!TextUtils.isEmpty(TXShareFileUtil.getInstance().getString(
				"access_rtoken", ""))) {
			showLoadingAndStay();
			requestMyFavorite();
		}
		
	}

	/**
	 * 商品列表的监听
	 */
	private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(
				AdapterView<?> parent, View view,
				int position, long id) {

			Intent intent = new Intent();
			// Grid positions index productDataList directly.
			intent.putExtra("sku", productDataList.get(position).sku);
			intent.setClass(mContext, ProductDetailsActivity.class);
			startActivity(intent);
		}
	};

	/**
	 * 请求收藏列表
	 */
	private void requestMyFavorite() {
		MyCollectFactory myCollectFactory = new MyCollectFactory();
		myCollectFactory.setPage(page);
		String address = myCollectFactory
				.getUrlWithQueryString(Constants.URL_PROD_LIKE_LIST);
		// Handler id 10 is the requestType checked by requestDataOk and requestDataError.
		RestManager.requestRemoteData(mCurrentActivity, address,
				myCollectFactory.create(), new MyCollectHandler(10));
	}

	/**
	 * 界面更新
	 */
	@Override
	public void updateView() {
		// This branch replaces the button listener with one that opens login, and the branch below
		// sets it back to this fragment so a later tap reaches the btnRestart case.
		if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString(
				"access_rtoken", ""))) {
			rlNotDateLayout.setVisibility(View.VISIBLE);
			btnRestart.setVisibility(View.VISIBLE);
			txtNotDateHint.setText("您还没有登录，请先登录！");
			btnRestart.setText("立刻登录");
			btnRestart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(mCurrentActivity,
							LoginActivity.class));
				}
			});
		} else {
			if (productDataList.size() == 0) {
				gridProduct.setVisibility(View.GONE);
				rlNotDateLayout.setVisibility(View.VISIBLE);
				btnRestart.setText("开始浏览和挑选");
				txtNotDateHint.setText("收藏夹空空嗒~\n快去看看有喜欢的木有~");
				imgEmpty.setImageResource(R.drawable.img_fav_empty);
				btnRestart.setOnClickListener(this);
			} else {
				gridProduct.setVisibility(View.VISIBLE);
				rlNotDateLayout.setVisibility(View.GONE);
			}
			// When is_fav_data_changed is true the list is requested again from page 1; a
			// successful list response clears it.
			boolean is_data_changed = TXShareFileUtil.getInstance().getBoolean("is_fav_data_changed",false);
			if(is_data_changed){
				gridProduct.setMode(PullToRefreshBase.Mode.BOTH);
				page = 1;
				requestMyFavorite();
			}
		}
	}

	/**
	 * 下拉监听
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		gridProduct.setMode(PullToRefreshBase.Mode.BOTH);
		page = 1;
		requestMyFavorite();
	}

	/**
	 * 上拉监听
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		page++;
		// With totalPage 2, a pull-up from page 2 makes page 3 and sends no request; pull-up is
		// disabled, and the toast and refresh completion run 200 ms later.
		if (page > totalPage) {
			gridProduct.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					ToastUtil.showMessage(getResources().getString(
							R.string.tip_no_more_data));
					gridProduct.onRefreshComplete();
				}
			}.sendEmptyMessageDelayed(0, 200);
		} else {
			requestMyFavorite();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onEventMainThread(Object evt) {
		super.onEventMainThread(evt);
		// Integer event 11 only redraws the existing rows; 24 reloads the list from page 1.
		if(evt instanceof Integer){
			int request_code = (Integer) evt;
			if(request_code == 11){
				// The adapter is null until initView runs, so an early event is ignored.
				if(myWishAdapter != null){
					myWishAdapter.notifyDataSetChanged();
				}
			}else if(request_code == 24){
				gridProduct.setMode(PullToRefreshBase.Mode.BOTH);
				page = 1;
				requestMyFavorite();
			}
		}
	}
	
}
