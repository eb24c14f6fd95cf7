/*
 * Lets a user buy or renew a membership card: it loads card products, tracks the chosen sku,
 * checks a coupon code against that sku and date, and creates an order. Every request goes to the
 * same card-list URL built by CardsFactory and is told apart by its handler's request type: 41
 * loads the list and sets the page mode, 1001 checks a coupon, and 42 creates an order.
 * requestDataOk branches on that type; a type-41 reply is kept in productListBean, which the date
 * picker later reads for its allowed range. currentSku, the coupon field and the date shown in
 * tvDate make up the state sent with every coupon and order request.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.MonthCardListAdapter;
import com.solbevio.msparis.bean.CardListBean;
import com.solbevio.msparis.bean.CreatOrderBean;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.CardsFactory;
import com.solbevio.msparis.handler.CardListHandler;
import com.solbevio.msparis.handler.CreatOrderHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.calendar.library.CalendarDialog;
import com.mireno.calendar.library.DateBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 选择月卡类型（会员）
 */
public class MonthCardListActivity extends BaseActivity{

	private FrameLayout btnBack;
	private FrameLayout btnShoppingCar;
	private ListView lvProduct;
	private LinearLayout rlNotDateLayout;
	private TextView tvTitle;
	private TextView txtNotDateHint;

	/**
	 * Its text is sent as the delivery date in every coupon and order request.
	 */
	private TextView tvDate;//到期日期
	private TextView tvStatus;// 状态，是续费还是购买
	private TextView txtPrice;// 支付费用
	private TextView txtDiscountPrice;// 折扣价钱
	private TextView txtNeedPayPrice;//需要支付多少=txtPrice-txtDiscountPrice
	private EditText editCode;

	private Button btnRestart;
	private Button btnUseCoupon;
	private LinearLayout llCouponDisPrice;
	private LinearLayout llSelectDate;

	private ArrayList<CardListBean.Card> productList = new ArrayList<CardListBean.Card>();
	private CardListBean productListBean;

	/**
	 * Set in initView from the sku extra, then replaced on each type-41 reply and on each list
	 * tap.
	 */
	private String currentSku = "";
	/**
	 * False when the server reports an existing pass; the date row is then hidden and taps on it
	 * do nothing.
	 */
	private boolean isCanEdit = true;//控制是否能编辑到期日期
	/**
	 * Set by the coupon button or Enter key; it decides whether a type-41 reply shows the coupon
	 * price summary and whether a failed coupon check clears the code field.
	 */
	private boolean isClickUseCoupon = false;//是否点击了使用优惠券
	private DcsBean dcsBean;
	private MonthCardListAdapter monthCardListAdapter;
	
	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_card_list);
	}

	@Override
	public void initData() {
		this.showLoading();
		this.getPrdList();
	}

	/**
	 * 获得商品列表接口调用
	 */
	private void getPrdList() {
		CardsFactory factory = new CardsFactory();
		String url = factory.getUrlWithQueryString(Constants.URL_CARD_LIST);
		RestManager.requestRemoteDataByGet(mContext, url, factory.create(), new CardListHandler(41));
	}

	/**
	 * 生成订单接口调用
	 * @param isCreatOrder：是否是真正生成订单，当isCreatOrder=false的时候，用的是获得商品列表接口
	 */
	private void creatOrder(boolean isCreatOrder) {
		CardsFactory factory = new CardsFactory();
		String couponCode = editCode.getText().toString();
		// A blank code is simply not sent, so the request prices the sku without a coupon.
		if(couponCode.length() > 0) {
			factory.setCouponCode(couponCode);
		}
		factory.setDeliveryDate(tvDate.getText().toString());
		factory.setSku(currentSku);
		String url = factory.getUrlWithQueryString(Constants.URL_CARD_LIST);
		int requestType;
		// True adds the check flag and uses type 42, so the reply opens the order details page;
		// false uses type 41, so the reply goes through the full list handling.
		if(isCreatOrder) {
			factory.setIsCheck();
			requestType = 42;
			RestManager.requestRemoteData(this, url, factory.create(), new CreatOrderHandler(requestType));
		}else {
			requestType = 41;
			RestManager.requestRemoteData(this, url, factory.create(), new CardListHandler(requestType));
		}
	}

	/**
	 * 检查调用优惠券是否正确接口
	 */
	private void checkCoupon() {
		CardsFactory factory = new CardsFactory();
		String couponCode = editCode.getText().toString();
		if(couponCode.length() > 0) {
			factory.setCouponCode(couponCode);
		}
		factory.setDeliveryDate(tvDate.getText().toString());
		factory.setSku(currentSku);
		String url = factory.getUrlWithQueryString(Constants.URL_CARD_LIST);
		// Type 1001 updates only the coupon price summary and the code field; the stored product
		// list is left alone.
		RestManager.requestRemoteData(this, url, factory.create(), new CardListHandler(1001));
	}

	@Override
	public void initView() {

		dcsBean = new DcsBean();
		dcsBean.mid = "passList";
		dcsBean.uiid = "passListVC";
		dcsBean.msgid = "passList_PV";
		dcsBean.msgval = "";
		DataStatisticsUtils.returnData(dcsBean, this);

		currentSku = this.getIntent().getStringExtra("sku");

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		btnBack = (FrameLayout) findViewById(R.id.btnBack);
		btnShoppingCar = (FrameLayout) findViewById(R.id.btnShoppingCar);
		lvProduct = (ListView) findViewById(R.id.lvProduct);
		rlNotDateLayout = (LinearLayout) findViewById(R.id.rlNotDateLayout);
		llCouponDisPrice = (LinearLayout) findViewById(R.id.llCouponDisPrice);
		llSelectDate = (LinearLayout) findViewById(R.id.llSelectDate);
		txtNotDateHint = (TextView) findViewById(R.id.txtNotDateHint);
		tvDate = (TextView) findViewById(R.id.tvData);
		tvStatus = (TextView) findViewById(R.id.tvStatus);
		txtPrice = (TextView) findViewById(R.id.txtPrice);
		txtDiscountPrice = (TextView) findViewById(R.id.txtDiscountPrice);
		txtNeedPayPrice = (TextView) findViewById(R.id.txtNeedPayPrice);
		editCode = (EditText) findViewById(R.id.editCode);
		btnRestart = (Button) findViewById(R.id.btnRestart);
		btnUseCoupon = (Button) findViewById(R.id.btnUseCoupon);

		tvTitle.setText("购买会员");
		btnBack.setVisibility(View.VISIBLE);
		txtNotDateHint.setText("没搜到商品...");

		btnBack.setOnClickListener(this);
		btnShoppingCar.setOnClickListener(this);
		btnRestart.setOnClickListener(this);
		btnUseCoupon.setOnClickListener(this);
		tvDate.setOnClickListener(this);
		this.findViewById(R.id.btnPay).setOnClickListener(this);

		monthCardListAdapter = new MonthCardListAdapter(this);
		lvProduct.setAdapter(monthCardListAdapter);
		lvProduct.setOnItemClickListener(productItemClickListener);

		// A coupon passed in by the caller is filled in and checked at once.
		String couponCode = this.getIntent().getStringExtra("coupon");
		if(couponCode != null && couponCode.length() > 0) {
			editCode.setText(couponCode);
			this.checkCoupon();
		}

		editCode.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int KeyCode, KeyEvent event) {
				// 回车键
				if(KeyCode == KeyEvent.KEYCODE_ENTER && editCode.getText().length() > 0) {
					MonthCardListActivity.this.checkCoupon();
					isClickUseCoupon = true;
				}
				return false;
			}
		});
	}

	@Override
	public void updateView() {
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvData://日期选择
			// The picker reads productListBean, so it needs a successful type-41 reply before it
			// can be opened.
			if(isCanEdit) {
				final CalendarDialog dialog = new CalendarDialog(this, R.style.CalendarDialogTheme, new ArrayList<DateBean>(), new CalendarDialog.PriorityListener() {

					@Override
					public void refreshPriorityUI(String selectDate) {
						if(TextUtils.isEmpty(selectDate)) {
							// An empty selection falls back to today, with the current time
							// converted from milliseconds to seconds for DateUtil.getDate.
							tvDate.setText(DateUtil.getDate(System.currentTimeMillis() / 1000));
						}else {
							tvDate.setText(selectDate);
						}
					}
				}, true);
				Calendar startCalendar = DateUtil.str2Calendar(productListBean.data.delivery_date_min, "yyyy-MM-dd");
				Calendar endCalendar = DateUtil.str2Calendar(productListBean.data.delivery_date_max, "yyyy-MM-dd");
				ArrayList<DateBean> showDateList = new ArrayList<DateBean>();
				long diffDay = DateUtil.getDiffDaysByCalendar(startCalendar, endCalendar);
				DateBean dateBean;
				// The range includes both ends: if getDiffDaysByCalendar returns 3, four days from
				// delivery_date_min onward are added.
				for (int i = 0; i <= diffDay; i++) {
					dateBean = new DateBean();
					dateBean.year = String.valueOf(startCalendar.get(Calendar.YEAR));
					dateBean.month = String.valueOf(startCalendar.get(Calendar.MONTH) + 1);
					dateBean.day = String.valueOf(startCalendar.get(Calendar.DAY_OF_MONTH));
					showDateList.add(dateBean);
					startCalendar.add(Calendar.DAY_OF_YEAR, 1);
				}
				dialog.setDateBeanList(showDateList);
				dialog.show();
			}
			break;
		case R.id.btnUseCoupon://使用优惠券
			isClickUseCoupon = true;
			showLoading();
			this.checkCoupon();
			break;
		case R.id.btnPay://支付
			dcsBean = new DcsBean();
			dcsBean.mid = "passList";
			dcsBean.uiid = "passListVC";
			dcsBean.msgid = "passList_buy";
			dcsBean.msgval = "sku:" + currentSku;
			DataStatisticsUtils.returnData(dcsBean, this.getApplicationContext());
			showLoading();
			// Order creation sends the coupon code, the date shown and currentSku as they stand at
			// the moment of the tap.
			this.creatOrder(true);
			break;
		case R.id.btnRestart://重新加载
			this.showLoading();
			this.getPrdList();
			break;
		case R.id.btnBack:
			backPage();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
	
	@Override
	public boolean handleAsynMsg(Message msg) {
		return false;
	}

	@Override
	public void requestDataError(
			HttpResponseEvent httpResponseEvent, String message) {
		super.requestDataError(httpResponseEvent, message);
		// Loading is hidden after the base class has handled the error.
		this.hideLoading();
	}

	@Override
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {
		this.hideLoading();
		if(httpResponseEvent.requestType == 41) {
			productListBean = (CardListBean) object;
			if(productListBean.success == 1) {
				productList = productListBean.data.products;

				// has_pass switches the page to renewal mode, which locks and hides the date
				// choice; otherwise the page is in purchase mode.
				if(productListBean.data.has_pass) {//判断是否是续费
					tvTitle.setText("会员续费");
					isCanEdit = false;
					llSelectDate.setVisibility(View.GONE);
				}else {
					isCanEdit = true;
					tvTitle.setText("购买会员");
					llSelectDate.setVisibility(View.VISIBLE);
				}

				// An sku passed in always wins over the server default, even on later reloads.
				if(this.getIntent().hasExtra("sku")) {//传递过来的sku就用传递的，没有的话就用默认的
					currentSku = this.getIntent().getStringExtra("sku");
				} else {
					currentSku = productListBean.data.pass_sku;
				}
				// The first product whose pass_sku matches is selected; if none match, the adapter
				// keeps its earlier choice.
				for (int i = 0; i < productList.size(); i++) {
					if(currentSku.equals(productList.get(i).pass_sku)) {
						monthCardListAdapter.setChoosePosition(i);
						break;
					}
				}
				// The summary is changed only after an explicit coupon request; a plain reload
				// leaves it as it was.
				if(isClickUseCoupon) {//是否点击了优惠券
					if(productListBean.data.coupon != null && !TextUtils.isEmpty(productListBean.data.coupon.code)) {//优惠券使用成功
						ToastUtil.showMessage(productListBean.data.coupon.message);
						llCouponDisPrice.setVisibility(View.VISIBLE);
						txtDiscountPrice.setText("-￥" + productListBean.data.total.discount_price);
						txtPrice.setText("￥" + productListBean.data.total.amount_price);
						txtNeedPayPrice.setText("￥" + productListBean.data.total.need_to_pay_amount);
					} else {//优惠券失败
						llCouponDisPrice.setVisibility(View.GONE);
					}
				}
				monthCardListAdapter.setDataList(productList);
				monthCardListAdapter.notifyDataSetChanged();

				// A caller-supplied over_date overrides the server's delivery_date each time the
				// list loads.
				if(this.getIntent().hasExtra("over_date")) {//传递过来的over_date，没有的话就用默认的
					String over_date = this.getIntent().getStringExtra("over_date");
					tvDate.setText(over_date);
				} else {
					tvDate.setText(productListBean.data.delivery_date);//月卡到期日
				}
				
				// With zero products the scroll content is hidden and the empty-state layout with
				// the reload button is shown.
				if(productList.size() == 0||monthCardListAdapter.getCount() == 0){
					findViewById(R.id.scrollview).setVisibility(View.GONE);
					rlNotDateLayout.setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
					rlNotDateLayout.setVisibility(View.GONE);
				}
			}else {
				// On a failed list request the empty state is shown as well, so the reload button
				// stays reachable.
				findViewById(R.id.scrollview).setVisibility(View.GONE);
				rlNotDateLayout.setVisibility(View.VISIBLE);
				ToastUtil.showMessage(productListBean.meta.error_message);
			}

		}else if(httpResponseEvent.requestType == 42) {
			CreatOrderBean creatOrderBean = (CreatOrderBean) object;
			if(creatOrderBean.success == 1) {
				Intent intent = new Intent();
				intent.setClass(this, CardOrderDetailsActivity.class);
				intent.putExtra("canonical_id", creatOrderBean.data.order_canonical_id);
				startActivity(intent);
				backPage();
			}else {
				ToastUtil.showMessage(creatOrderBean.meta.error_message);
			}
		} else if(httpResponseEvent.requestType == 1001) {
			// This local variable hides the field, so a coupon check never replaces the list data
			// that the date picker and sku default come from.
			CardListBean productListBean = (CardListBean) object;
			/** 加入了一个判断使用的优惠券是否是正确的 */
			if(productListBean.success == 1) {	
				if(productListBean.data.coupon != null && !TextUtils.isEmpty(productListBean.data.coupon.code)) {//优惠券使用成功
					llCouponDisPrice.setVisibility(View.VISIBLE);
					txtDiscountPrice.setText("-￥" + productListBean.data.total.discount_price);
					txtPrice.setText("￥" + productListBean.data.total.amount_price);
					txtNeedPayPrice.setText("￥" + productListBean.data.total.need_to_pay_amount);
				} else {
					llCouponDisPrice.setVisibility(View.GONE);
					// The server gave back no coupon code, so the entered code is cleared even
					// when the user did not request the check.
					editCode.setText("");
				}
				if(productListBean.data.coupon != null && !TextUtils.isEmpty(productListBean.data.coupon.message)) {
					ToastUtil.showMessage(productListBean.data.coupon.message);
				}
			}else {
				// On a failed check, the code is cleared only if the user asked for the check; a
				// code passed in by the caller is kept.
				if(isClickUseCoupon) {
					editCode.setText("");
				}
				llCouponDisPrice.setVisibility(View.GONE);
				ToastUtil.showMessage(productListBean.meta.error_message);
			}
		}
		this.updateView();
	}

	private AdapterView.OnItemClickListener productItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			monthCardListAdapter.setChoosePosition(position);
			monthCardListAdapter.notifyDataSetChanged();
			// The sku is taken from productList at the tapped position, which relies on the
			// adapter showing the list in that order.
			currentSku = productList.get(position).pass_sku;

			dcsBean = new DcsBean();
			dcsBean.mid = "passList";
			dcsBean.uiid = "passListVC";
			dcsBean.msgid = "passList_selectSku";
			dcsBean.msgval = "sku:" + currentSku;
			DataStatisticsUtils.returnData(dcsBean, MonthCardListActivity.this.getApplicationContext());

			// The coupon is checked again for the newly chosen sku so the price summary matches
			// it.
			checkCoupon();
		}
	};

}
