/*
 * Lets a user book a garment try-on by picking a date, entering a name and a phone number, and
 * submitting them as one text message. initData fills dateBeanList with future days once, and
 * showCalecdar hands that list to a single reused CalendarDialog whose callback stores the picked
 * day in deliveryDate. The OK button checks the date, phone and name, then requestTryOn posts the
 * text with request type 43. requestDataOk reacts only to that type, closing the page on success
 * or showing the server's error otherwise.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.BaseBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.MakeTryOnFactory;
import com.solbevio.msparis.handler.MakeTryOnHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.calendar.library.CalendarDialog;
import com.mireno.calendar.library.DateBean;
import com.mireno.frame.util.TXRegexValidateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 预约试穿
 */
public class MakeTryOnActivity extends BaseActivity{

	private FrameLayout btnBack;
	private FrameLayout btnShoppingCar;
	private TextView tvTitle;

	private TextView editDate;
	private EditText editTryonName;
	private EditText editTryonModile;
	private Button btnOK;

	private ArrayList<DateBean> dateBeanList = new ArrayList<DateBean>();
	private CalendarDialog calendarDialog;

	// 记录当前日期
	private int day_c = Calendar.getInstance().get(Calendar.DATE);
	private int month_c = Calendar.getInstance().get(Calendar.MONTH) + 1;
	private int year_c = Calendar.getInstance().get(Calendar.YEAR);

	/**
	 * Stays null until the calendar callback gets a non-empty selection, which is what the OK
	 * branch tests for.
	 */
	private String deliveryDate;//用户选择的日期

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_maketryon);
	}

	@Override
	public void initData() {
		this.setDateBeanList(1000);
	}

	@Override
	public void initView() {
		btnBack = (FrameLayout) findViewById(R.id.btnBack);
		btnShoppingCar = (FrameLayout) findViewById(R.id.btnShoppingCar);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		editDate = (TextView) findViewById(R.id.editDate);
		editTryonName = (EditText) findViewById(R.id.editTryonName);
		editTryonModile = (EditText) findViewById(R.id.editTryonModile);
		btnOK = (Button) findViewById(R.id.btnOK);

		btnBack.setVisibility(View.VISIBLE);
		btnShoppingCar.setVisibility(View.VISIBLE);

		btnBack.setOnClickListener(this);
		btnShoppingCar.setOnClickListener(this);
		editDate.setOnClickListener(this);
		btnOK.setOnClickListener(this);

		editDate.setHint("请选择");
		tvTitle.setText("预约试穿");
	}

	@Override
	public void updateView() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			backPage();
			break;
		case R.id.editDate:
			this.showCalecdar(view);
			break;
		case R.id.btnOK:
			// The date is checked first; phone and name are tested only once a date exists, and
			// because of the short-circuit the name is tested only when the phone check passes.
			if(!TextUtils.isEmpty(deliveryDate)) {
				if(!TXRegexValidateUtil.isEmpty(editTryonModile, "手机号") && !TXRegexValidateUtil.isEmpty(editTryonName, "姓名")) {
					this.showLoading();
					this.requestTryOn();
				}
			} else {
				ToastUtil.showMessage("请选择服装试用日期");
			}
			break;
		case R.id.btnShoppingCar:
			//进入购物车
			if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				TXShareFileUtil.getInstance().putInt("homeTabPosition", 2);
				EventBus.getDefault().post(30);
				this.backPage();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 设置创建预约试穿
	 */
	private void requestTryOn() {
		MakeTryOnFactory factory = new MakeTryOnFactory();
		factory.setCategory();
		// All user input travels as one free-text content string, not as separate fields.
		String content = "服装使用日期：" + deliveryDate + "、姓名：" + editTryonName.getText().toString() + "、手机号码：" + editTryonModile.getText().toString();
		factory.setContnen(content);
		String url = factory.getUrlWithQueryString(Constants.URL_FEEDBACK);
		// Request type 43 must match the value tested in requestDataOk, or the reply is ignored.
		RestManager.requestRemoteData(this, url, factory.create(), new MakeTryOnHandler(43));
	}

	private void showCalecdar(View view) { 
		// The dialog is built only on the first tap and then reused, so the listener and theme are
		// fixed at creation; the date list is still pushed again before every show.
		if(calendarDialog==null){
			calendarDialog = new CalendarDialog(MakeTryOnActivity.this, R.style.CalendarDialogTheme,dateBeanList,new CalendarDialog.PriorityListener() {
				@Override
				public void refreshPriorityUI(String selectDate) {
					// An empty selection leaves both the field and deliveryDate unchanged.
					if (!TextUtils.isEmpty(selectDate)) {
						editDate.setText(selectDate);
						deliveryDate = selectDate;
					}
				}
			}, false);
		}
		calendarDialog.setDateBeanList(dateBeanList);
		calendarDialog.show();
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
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {
		// Loading is hidden before the type test, so any successful response clears it.
		this.hideLoading();
		if(httpResponseEvent.requestType == 43) {
			BaseBean baseBean = (BaseBean) object;
			if(baseBean.success == 1) {
				ToastUtil.showMessage("预约成功");
				backPage();
			} else {
				ToastUtil.showMessage(baseBean.meta.error_message);
			}
		}
	}

	/**
	 * 设置日历 
	 */
	private void setDateBeanList(int delivery_date_period) {  

		Calendar calendar = Calendar.getInstance();  
		// The loop starts at today: the first day fails all three tests below and is skipped, so
		// with 1000 the list holds 999 days beginning tomorrow.
		calendar.set(year_c, month_c - 1, day_c);
		for (int i = 0; i < delivery_date_period; i++) {
			DateBean dateBean = new DateBean(); 
			dateBean.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			dateBean.month = String.valueOf(calendar.get(Calendar.MONTH)+1);
			dateBean.year =  String.valueOf(calendar.get(Calendar.YEAR));
			// The calendar is advanced before the tests, but dateBean already holds the day read
			// before the step.
			calendar.add(Calendar.DATE, 1);
			// A later year always passes; in the current year a day passes if it is later in the
			// current month or falls in any later month.
			if (Integer.valueOf(dateBean.year)>year_c) {
				dateBeanList.add(dateBean);
			}else if (Integer.valueOf(dateBean.year)==year_c&&Integer.valueOf(dateBean.month)==month_c&&Integer.valueOf(dateBean.day)>day_c) {
				dateBeanList.add(dateBean);
			}else if (Integer.valueOf(dateBean.year)==year_c&&Integer.valueOf(dateBean.month)>month_c) {
				dateBeanList.add(dateBean);
			}  

		}   
	}  

}
