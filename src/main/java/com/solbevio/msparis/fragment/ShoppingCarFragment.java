/*
 * Shows the cart items kept in the local database, lets the user tick items, see totals, delete an
 * item, move an item to favourites or check out. updateView reloads every stored item, marks them
 * all checked, picks the login prompt, empty or list state, and calls refreshPrice, which rebuilds
 * productCheckList and the footer totals from the checked flags. Checkout and favourite requests
 * go out through RestManager with request types 18 and 1004, and requestDataOk routes each
 * response by that number. initData must run before initView, and updateView before refreshPrice
 * or any row action, since productCheckList and productList are first set there.
 */
package com.solbevio.msparis.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.ProductCar;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.LoginActivity;
import com.solbevio.msparis.activity.ProductDetailsActivity;
import com.solbevio.msparis.activity.SettlementActivity;
import com.solbevio.msparis.adapter.ShoppingCarAdapter;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.PostProdBean;
import com.solbevio.msparis.bean.SettlenmentBean;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.CollectFactory;
import com.solbevio.msparis.factory.SettlementFactory;
import com.solbevio.msparis.handler.CollectHandler;
import com.solbevio.msparis.handler.SettlementHandler;
import com.solbevio.msparis.manager.DaoManager;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarFragment extends BaseFragment
		implements PullToRefreshBase.OnRefreshListener2<ListView>,
		CompoundButton.OnCheckedChangeListener {

	private View footerView;
	private TextView tvTitle;
	private PullToRefreshListView pullToRefreshListView;
	private ShoppingCarAdapter shoppingCarAdapter;
	private TextView txtProductCount, txtProductRent, txtProductFreight,
			txtProductPledge;
	private Button btnSettlement, btnRestart;

	private List<ProductCar> productList;
	private LinearLayout rlNotDateLayout;
	private TextView txtNotDateHint;
	/**
	 * Row position taken from a view tag; shared by the delete, favourite and checkbox handlers.
	 */
	private int currentCheckPosition;
	/**
	 * Kept from the favourite tap until the 1004 response arrives, so that response can delete it.
	 */
	private ProductCar collectProduct;
	/**
	 * productCount mirrors productCheckList.size() as of the last refreshPrice and gates the
	 * checkout button.
	 */
	private int productRentSum, productCount;
	private int productDeposit;
	/**
	 * Rebuilt on every refreshPrice; it is both the checkout payload source and the "prd_list"
	 * extra.
	 */
	private ArrayList<ProductCar> productCheckList;
	private DcsBean dcsBean;
	private ImageView imgEmpty;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnSettlement:
			// The checkout statistic is reported when the request is sent, before any server
			// reply.
			if (productCount > 0) {
				showLoadingAndStay();
				settlement();
				dcsBean = new DcsBean();
				dcsBean.mid = "shoppingCart";
				dcsBean.uiid = "shoppingCartVC";
				dcsBean.msgid = "shoppingCart_successfulCheckout";
				dcsBean.msgval = "";
				DataStatisticsUtils.returnData(dcsBean, getActivity());
			} else {
				dcsBean = new DcsBean();
				dcsBean.mid = "shoppingCart";
				dcsBean.uiid = "shoppingCartVC";
				dcsBean.msgid = "shoppingCart_checkout";
				dcsBean.msgval = "";
				DataStatisticsUtils.returnData(dcsBean, getActivity());
				ToastUtil.showMessage("请选择结算商品！");
			}
			break;

		case R.id.txtDelete:
			// The tag is an index into productList; it is stored in the field because the dialog's
			// OK callback reads it later.
			currentCheckPosition = (Integer) v.getTag();

			final AlertDialog deleteProduct = new AlertDialog(mContext,
					R.style.alert_dialog);
			deleteProduct.setMode(0);
			deleteProduct.show();
			deleteProduct.setMessage("确定删除该商品？");
			deleteProduct.setTitle("温馨提示");
			deleteProduct.setAlertDialogListener("取消", "确定",
					new AlertDialog.DialogInterface() {

						@Override
						public void OnOkClickListener() {
							deleteProduct.dismiss();
							deleteProduct(productList
									.get(currentCheckPosition));
						}

						@Override
						public void OnCancelClickListener() {
							deleteProduct.dismiss();

						}
					});

			break;

		case R.id.txtCollect:
			// The item itself is kept, not just the SKU, because a successful response deletes
			// that exact object from the database.
			currentCheckPosition = (Integer) v.getTag();
			collectProduct = productList.get(currentCheckPosition);
			collect(collectProduct.getSku());
			break;

		case R.id.btnRestart:
			// Stores tab index 1 and posts the integer 30 on the event bus for whichever
			// subscriber switches tabs.
			TXShareFileUtil.getInstance().putInt("homeTabPosition", 1);
			EventBus.getDefault().post(30);
			break;

		// btnOperate and btnOver differ only in the isShowCar value stored (0 or 1); both re-check
		// every item and hand the list back to the adapter.
		case R.id.btnOperate:
			TXShareFileUtil.getInstance().putInt("isShowCar", 0);

			for (ProductCar productCar : productList) {
				productCar.setIs_checked(true);
			}
			shoppingCarAdapter.setDataList(productList);
			break;

		case R.id.btnOver:
			TXShareFileUtil.getInstance().putInt("isShowCar", 1);

			for (ProductCar productCar : productList) {
				productCar.setIs_checked(true);
			}
			shoppingCarAdapter.setDataList(productList);
			break;

		default:
			break;
		}

	}

	/**
	 * 收藏
	 * @param product_sku 商品sku
	 */
	private void collect(String product_sku) {
		// The handler is built with 1004, the request type that requestDataOk matches to handle
		// the reply.
		CollectFactory collectFactory = new CollectFactory();
		collectFactory.setProductSku(product_sku);
		String url = collectFactory
				.getUrlWithQueryString(Constants.URL_PROD_LIKE);
		RestManager.requestRemoteData(getActivity(), url,
				collectFactory.create(), new CollectHandler(1004));
	}

	/**
	 * Serialized by Gson, so the field names become JSON keys: a checkout posts
	 * {"_checkout":0,"coupon_code":"","items":[...]}.
	 */
	class PostData {
		public int _checkout;
		public String coupon_code;
		public ArrayList<PostProdBean> items;
	}

	/**
	 * Maps each checked cart item, in order, to a PostProdBean carrying its SKU, delivery date,
	 * size and rental days; an empty check list gives an empty items array.
	 */
	private ArrayList<PostProdBean> postPrdListFactory() {
		ArrayList<PostProdBean> postProdBeans = new ArrayList<PostProdBean>();
		for (ProductCar productCar : productCheckList) {
			PostProdBean postProdBean = new PostProdBean();

			postProdBean.product_sku = productCar.getSku();
			postProdBean.fields.delivery_date = productCar.getDelivery_date();
			postProdBean.fields.size = productCar.getSize();
			postProdBean.fields.rental_days = productCar.getRental_days();

			postProdBeans.add(postProdBean);
		}
		return postProdBeans;
	}

    /**
     * 提交订单
     * */
	private void settlement() {
		SettlementFactory settlementFactory = new SettlementFactory();
		PostData postData = new PostData();
		postData._checkout = 0;
		postData.coupon_code = "";
		// Only checked items are posted, taken from the list last built by refreshPrice.
		postData.items = postPrdListFactory();
		Gson gson = new Gson();
		String paramJson = gson.toJson(postData);
		String url = settlementFactory
				.getUrlWithQueryString(Constants.URL_CAR_CHECKOUT);
		// The JSON string is the request body; SettlementHandler(18) tags the reply with type 18
		// for requestDataOk.
		RestManager.requestRemoteData(mContext, url, paramJson,
				new SettlementHandler(18));
	}

	@Override
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
		// The loading view shown by the checkout tap is hidden for every response type, before
		// branching.
		hideLoading();
		if (httpResponseEvent.requestType == 18) {
			SettlenmentBean settlenmentBean = (SettlenmentBean) evt;
			// success == 1 opens SettlementActivity with the checked items plus the coupon code
			// and address the server returned; otherwise the adapter takes the server's item list
			// and the server's error text is shown.
			if (settlenmentBean.success == 1) {
				Intent intent = new Intent();
				intent.putExtra("prd_list", productCheckList);
				intent.putExtra("coupon_code", settlenmentBean.data.coupon_code);
				intent.putExtra("shipping_address",
						settlenmentBean.data.shipping_address);
				intent.setClass(mCurrentActivity, SettlementActivity.class);
				startActivity(intent);
			} else {
				shoppingCarAdapter
						.setNetCarProductList(settlenmentBean.data.items);
				shoppingCarAdapter.notifyDataSetChanged();
				ToastUtil.showMessage(settlenmentBean.meta.error_message);
			}
		} else if (httpResponseEvent.requestType == 1004) {
			BaseBean baseBean = (BaseBean) evt;
			if (baseBean.success == 1) {
				dcsBean = new DcsBean();
				dcsBean.mid = "shoppingCart";
				dcsBean.uiid = "shoppingCartVC";
				dcsBean.msgid = "shoppingCart_delete";
				dcsBean.msgval = "complete:" + "0";
				DataStatisticsUtils.returnData(dcsBean, getActivity());

				ToastUtil.showMessage("收藏成功");
				// The collect request only ever comes from the txtCollect row, so success also
				// removes that item from the cart, the one stored when collect was tapped.
				deleteProduct(collectProduct);
			} else {
				ToastUtil.showMessage(baseBean.meta.error_message);
			}
		}
	}

	private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Intent intent = new Intent();
			// the list view's header takes position 0
			intent.putExtra("sku", productList.get(arg2 - 1).getSku());
			intent.putExtra("from_shoppingcar", true);
			intent.setClass(mContext, ProductDetailsActivity.class);
			startActivity(intent);
		}
	};

	@Override
	protected View loadContentView(LayoutInflater inflater) {
		// Inflated without a parent, so the returned view is attached by the base class.
		return inflater.inflate(R.layout.fragment_shopping_car, null);
	}

	@Override
	protected void initView() {

		dcsBean = new DcsBean();
		dcsBean.mid = "shoppingCart";
		dcsBean.uiid = "shoppingCartVC";
		dcsBean.msgid = "shoppingCart_PV";
		dcsBean.msgval = "";
		DataStatisticsUtils.returnData(dcsBean, getActivity());

		tvTitle = (TextView) baseMainView.findViewById(R.id.tvTitle);
		footerView = LayoutInflater.from(mContext).inflate(
				R.layout.view_settle_foot, null);

		pullToRefreshListView = (PullToRefreshListView) baseMainView
				.findViewById(R.id.pullToRefreshListview);
		// Pull-to-refresh is disabled, so the loading labels below and the empty refresh callbacks
		// have no effect while this mode stays.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

		pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.list_footer_pull_loading));
		pullToRefreshListView.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(
						getString(R.string.list_footer_loading));
		pullToRefreshListView.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(
						getString(R.string.list_footer_release_loading));
		pullToRefreshListView.setOnRefreshListener(this);

		shoppingCarAdapter = new ShoppingCarAdapter(this);
		// The footer holds the totals text views and is added as not selectable; it is added
		// before setAdapter, which older ListView versions require.
		pullToRefreshListView.getRefreshableView().addFooterView(footerView, null, false);
		pullToRefreshListView.setAdapter(shoppingCarAdapter);

		txtProductCount = (TextView) footerView
				.findViewById(R.id.txtProductCount);
		txtProductRent = (TextView) footerView
				.findViewById(R.id.txtProductRent);
		txtProductFreight = (TextView) footerView
				.findViewById(R.id.txtProductFreight);
		txtProductPledge = (TextView) footerView
				.findViewById(R.id.txtProductPledge);
		btnSettlement = (Button) baseMainView.findViewById(R.id.btnSettlement);
		rlNotDateLayout = (LinearLayout) baseMainView
				.findViewById(R.id.rlNotDateLayout);
		txtNotDateHint = (TextView) baseMainView
				.findViewById(R.id.txtNotDateHint);
		btnRestart = (Button) baseMainView.findViewById(R.id.btnRestart);
		imgEmpty = (ImageView) baseMainView.findViewById(R.id.imgEmpty);

		tvTitle.setText("购物袋");
		txtNotDateHint.setText("您还未添加商品，快去逛逛！");
		// productCheckList is read here, which is why initData must already have created it.
		txtProductCount.setText(String.valueOf(productCheckList.size()));
		txtProductRent.setText("￥0");
		txtProductFreight.setText("￥0");
		txtProductPledge.setText("￥0");

		btnRestart.setVisibility(View.VISIBLE);
		btnRestart.setOnClickListener(this);

		btnSettlement.setOnClickListener(this);
		pullToRefreshListView.setOnItemClickListener(productItemClickListener);

	}

	@Override
	public void initData() {
		productCheckList = new ArrayList<ProductCar>();
	}

	/**
	 * Deletes from the database and the check list, then updateView reloads everything and
	 * re-checks all rows, so earlier unticks are lost after any delete.
	 */
	private void deleteProduct(ProductCar product) {
		DaoManager.getInstance().getDaoSession().getProductCarDao()
				.delete(product);
		productCheckList.remove(product);
		dcsBean = new DcsBean();
		dcsBean.mid = "shoppingCart";
		dcsBean.uiid = "shoppingCartVC";
		dcsBean.msgid = "shoppingCart_delete";
		dcsBean.msgval = "complete:" + "0";
		DataStatisticsUtils.returnData(dcsBean, getActivity());
		updateView();
	}

	@Override
	public void updateView() {
		productList = DaoManager.getInstance().getDaoSession()
				.getProductCarDao().loadAll();

		dcsBean = new DcsBean();
		dcsBean.mid = "shoppingCart";
		dcsBean.uiid = "shoppingCartVC";
		dcsBean.msgid = "shoppingCart_cart";
		// The logged value is the whole reloaded list's toString output.
		dcsBean.msgval = "cart:" + productList.toString();
		DataStatisticsUtils.returnData(dcsBean, getActivity());

		// Every reload starts with all items checked, so the totals cover the full cart until the
		// user unticks something.
		for (ProductCar productCar : productList) {
			productCar.setIs_checked(true);
		}
		shoppingCarAdapter.setDataList(productList);
		// A missing or empty access_rtoken counts as logged out, whatever the database holds.
		if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
			pullToRefreshListView.setVisibility(View.GONE);
			rlNotDateLayout.setVisibility(View.VISIBLE);
			btnRestart.setVisibility(View.VISIBLE);
			txtNotDateHint.setText("您还没有登录，请先登录！");
			btnRestart.setText("立刻登录");
			// This replaces the fragment as btnRestart's listener; the empty-cart branch sets it
			// back, so the onClick btnRestart case only runs in that state.
			btnRestart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(mCurrentActivity,
							LoginActivity.class));
				}
			});
		} else if (shoppingCarAdapter.getCount() == 0) {
			pullToRefreshListView.setVisibility(View.GONE);
			rlNotDateLayout.setVisibility(View.VISIBLE);
			btnRestart.setVisibility(View.VISIBLE);
			btnRestart.setText("开始浏览和挑选");
			txtNotDateHint.setText("购物袋空空嗒~\n快去看看有喜欢的木有~");
			imgEmpty.setImageResource(R.drawable.img_shoppingcar_empty);
			btnRestart.setOnClickListener(this);
		} else {
			pullToRefreshListView.setVisibility(View.VISIBLE);
			rlNotDateLayout.setVisibility(View.GONE);
		}
		// Called in every branch, so totals are recomputed even when the list is hidden.
		refreshPrice();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@SuppressLint("NewApi")
	@Override
	public void onEventMainThread(Object evt) {
		super.onEventMainThread(evt);
		// Only Integer events are handled; codes 11 and 24 trigger a full reload from the
		// database, and other codes are left to the base class.
		if (evt instanceof Integer) {
			int request_code = (Integer) evt;
			if (request_code == 11 || request_code == 24) {
				updateView();
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The checkbox tag is the adapter position; the flag set here reaches the totals only
		// because refreshPrice reads productList and the adapter was given that same list.
		currentCheckPosition = (Integer) buttonView.getTag();
		ProductCar productCar = (ProductCar) shoppingCarAdapter
				.getItem(currentCheckPosition);
		productCar.setIs_checked(isChecked);
		refreshPrice();
	}
	/**
	 * 刷新价格
	 * */
	private void refreshPrice() {
		// Clears and refills in place, so the list object passed elsewhere keeps its identity.
		productCheckList.clear();
		for (ProductCar productCar : productList) {
			if (productCar.isIs_checked()) {
				productCheckList.add(productCar);
			}
		}

		productRentSum = 0;
		productCount = 0;
		productDeposit = 0;

		for (int i = 0; i < productCheckList.size(); i++) {
			ProductCar productCarItem = productCheckList.get(i);

			// Prices and deposits are strings; null is skipped, while a non-integer string throws
			// NumberFormatException out of this method. Example: checked items priced "100" and
			// "150" with deposits "500" and null give rent 250, deposit 500, count 2.
			if (productCarItem.getPrice() != null) {
				productRentSum += Integer.parseInt(productCarItem.getPrice());
			}

			if (productCarItem.getDeposit() != null)
				productDeposit += Integer.parseInt(productCarItem.getDeposit());
		}

		productCount = productCheckList.size();
		txtProductCount.setText(String.valueOf(productCheckList.size()));
		txtProductRent.setText("￥" + productRentSum);
		// Freight is not recomputed here; it keeps the value set in initView.
		txtProductPledge.setText("￥" + productDeposit);
	}

}
