/*
 * Extends the rental of one ordered product. initView reads the "product" extra, fills in the
 * product details and turns its extend_dates strings into the list of dates the calendar may
 * offer. Tapping the return date opens a CalendarDialog whose callback stores the chosen date in
 * deliveryDate. Pay sends order id and date through RestManager with request type 47. On success
 * it posts "finish_order_detial", opens OrderDetailsActivity for the returned order id, closes
 * itself and posts "refresh_list". Analytics sessions follow onResume and onPause.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.OrderDetailsBean;
import com.solbevio.msparis.bean.RenewBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.RenewFactory;
import com.solbevio.msparis.handler.RenewHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.calendar.library.CalendarDialog;
import com.mireno.calendar.library.DateBean;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RenewActivity extends BaseActivity {

	/* View */
	private FrameLayout btnBack;
	private TextView tvTitle, tvPrdName, txtMarketPrice, txtSku, txtSize,
			txtReturnDate;
	private ImageView imgPrd;
	private OrderDetailsBean.Products product;
	private Button btnPay;
	/* 数据 */
	private String deliveryDate = "";
	/**
	 * One entry per extension date, filled once in initView and handed to the calendar dialog.
	 */
	private ArrayList<DateBean> dateBeanList = new ArrayList<DateBean>();
	private int showDateListDays;
	private CalendarDialog calendarDialog;
	private int day_c = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	private int month_c = Calendar.getInstance().get(Calendar.MONTH) + 1;
	private int year_c = Calendar.getInstance().get(Calendar.YEAR);

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPay:
			// Only a non-empty date lets the request go out; otherwise a toast asks the user to
			// pick a return date.
			if (deliveryDate.length() > 0) {
				showLoading();
				renew();
			} else {
				ToastUtil.showMessage("请选择返还日期");
			}
			break;
		case R.id.txtReturnDate:
			// An empty list means the product offers no extension dates, so the calendar is never
			// opened.
			if (dateBeanList.size() > 0) {
				showCalecdar(v);
			} else {
				ToastUtil.showMessage("抱歉，没有可选日期");
			}
			break;
		case R.id.btnBack:
			backPage();
			break;
		default:
			break;
		}
	}

	private void showCalecdar(View v) {
		// The dialog is built on first use and reused afterwards, keeping the same date list and
		// listener.
		if (calendarDialog == null) {
			calendarDialog = new CalendarDialog(RenewActivity.this,
					R.style.CalendarDialogTheme, dateBeanList,
					new CalendarDialog.PriorityListener() {
						@Override
						public void refreshPriorityUI(String sDay) {
							if (TextUtils.isEmpty(sDay)) {
								// 未选日期时设置为当天日期
								deliveryDate = DateUtil
										.date2Str(new Date(), "yyyy-MM-dd");
							} else {
								// The picked day string is both shown and sent to the server as
								// is.
								txtReturnDate.setText(sDay);
								deliveryDate = sDay;
							}
						}
					}, false);
		}
		// The day count is set on the dialog again before each show.
		calendarDialog.setshowDateListDays(1);
		calendarDialog.show();
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
		hideLoading();
		switch (httpResponseEvent.requestType) {
		// Must match the 47 given to RenewHandler in renew().
		case 47:
			RenewBean renewBean = (RenewBean) evt;
			if (renewBean.success == 1) {
				//结束订单详情page
				EventBus.getDefault().post("finish_order_detial");
				
				// The finish event is posted before the new detail screen starts, so only detail
				// screens that already exist can receive it.
				Intent intent = new Intent();
				intent.setClass(RenewActivity.this, OrderDetailsActivity.class);
				intent.putExtra("canonical_id", renewBean.data.order_canonical_id);
				startActivity(intent);
				
				backPage();
				EventBus.getDefault().post("refresh_list");
			} else {
				ToastUtil.showMessage(renewBean.meta.error_message);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_prd_renew);
	}

	@Override
	public void initData() {

	}

	private void renew() {
		RenewFactory renewFactory = new RenewFactory();
		// The product entry's id is sent as the order id, together with the chosen date.
		renewFactory.setOrderId(product.id);
		renewFactory.setDate(deliveryDate);
		String url = renewFactory
				.getUrlWithQueryString(Constants.URL_EXTEND_ORDERS);

		RestManager.requestRemoteData(this, url, renewFactory.create(),
				new RenewHandler(47));
	}

	@Override
	public void initView() {
		// Every field read below dereferences product, so this screen needs the "product" extra to
		// be present.
		product = (OrderDetailsBean.Products) getIntent().getSerializableExtra(
				"product");
		btnBack = (FrameLayout) findViewById(R.id.btnBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvPrdName = (TextView) findViewById(R.id.tvPrdName);
		txtMarketPrice = (TextView) findViewById(R.id.txtMarketPrice);
		txtSku = (TextView) findViewById(R.id.txtSku);
		txtSize = (TextView) findViewById(R.id.txtSize);
		txtReturnDate = (TextView) findViewById(R.id.txtReturnDate);
		imgPrd = (ImageView) findViewById(R.id.imgPrd);
		btnPay = (Button) findViewById(R.id.btnPay);

		tvTitle.setText("续租");
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		btnPay.setOnClickListener(this);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.prod_detail_logo)
				.showImageForEmptyUri(R.drawable.prod_detail_logo)
				.showImageOnFail(R.drawable.prod_detail_logo).cacheInMemory(
						true).cacheOnDisk(true).displayer(
						new SimpleBitmapDisplayer()).build();
		ImageLoader.getInstance().displayImage(product.product.image_src2x,
				imgPrd, options);
		txtSku.setText("SKU：" + product.product.sku);
		tvPrdName.setText(product.product.primary_designer + "\r\n"
				+ product.product.name);
		txtMarketPrice.setText("市场价：￥" + product.product.market_price);
		txtSize.setText(product.fields.size.value);
		txtReturnDate.setOnClickListener(this);
		
		// DateUtil splits each extension date string into year, month and day for the calendar's
		// DateBean.
		for(int i=0;i<product.extend_dates.size();i++){
			DateBean dateBean = new DateBean();
			dateBean.year = DateUtil.getStrDateYear(product.extend_dates.get(i));
			dateBean.month = DateUtil.getStrDateMonth(product.extend_dates.get(i));
			dateBean.day = DateUtil.getStrDateDay(product.extend_dates.get(i));
			dateBeanList.add(dateBean);
		}
		showDateListDays = product.fields.rental_days.value;
	}

	@Override
	public void updateView() {

	}

	@Override
	public boolean handleAsynMsg(Message msg) {
		return false;
	}
}
