/*
 * Handles sign-up. The user asks for a verification code for a phone number, which starts a
 * 60-second countdown on the code button. The user then submits phone, code, password and an
 * optional invite code. Both requests go out through RestManager with handlers tagged 0 and 1, and
 * their answers come back to requestDataOk. A successful sign-up stores the token and phone in
 * shared storage and opens MainTabsActivity. Statistics records are sent when the screen loads,
 * when back is pressed and when the terms link is opened.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.RegistBean;
import com.solbevio.msparis.bean.VercodeBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.GetVercodeFactory;
import com.solbevio.msparis.factory.RegistFactory;
import com.solbevio.msparis.handler.GetVercodeHandler;
import com.solbevio.msparis.handler.RegistHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXRegexValidateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.umeng.analytics.MobclickAgent;

public class RegistActivity extends BaseActivity {

	/* View */
	private FrameLayout btnBack;
	private TextView tvTitle;
	private Button btnOK, btnGetCode;
	private EditText editPhone, editVercode, editPw, editInviteCode;

	/* 参数 */
	private int totalTime = 60;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGetCode:
			// A code is requested only when the phone field passes TXRegexValidateUtil.isEmpty.
			// The loading indicator shown here is hidden again in requestDataOk.
			if (!TXRegexValidateUtil.isEmpty(editPhone, "手机号")) {
				showLoading();
				getVercode();
			}
			break;
		case R.id.btnOK:
			// Fields are checked in order phone, code, password, and the first empty one stops the
			// chain. The invite code is never required.
			if (!TXRegexValidateUtil.isEmpty(editPhone, "手机号")
					&& !TXRegexValidateUtil.isEmpty(editVercode, "验证码")
					&& !TXRegexValidateUtil.isEmpty(editPw, "密码")) {
				showLoading();
				regist();
			}
			break;
		case R.id.txtRegistRow:

			DcsBean dcsBean = new DcsBean();
			dcsBean.mid = "signup";
			dcsBean.uiid = "signupVC";
			dcsBean.msgid = "signup_protocol";
			dcsBean.msgval = "";
			DataStatisticsUtils.returnData(dcsBean, RegistActivity.this);

			Intent intent = new Intent();
			intent.setClass(RegistActivity.this, WebviewActivity.class);
			intent.putExtra("title", "注册协议");
			intent.putExtra("webUrl", "http://m.shop.example/terms/signup");
			startActivity(intent);
			break;
		case R.id.btnBack:
			// The page is closed first, but the method keeps running, so the sign-in statistics
			// record is still sent.
			backPage();

			DcsBean dcsBean2 = new DcsBean();
			dcsBean2.mid = "signup";
			dcsBean2.uiid = "signupVC";
			dcsBean2.msgid = "signup_signin";
			dcsBean2.msgval = "";
			DataStatisticsUtils.returnData(dcsBean2, RegistActivity.this);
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
	public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
		hideLoading();
		// These cases must match the numbers passed to GetVercodeHandler (0) and RegistHandler
		// (1), since evt is cast by them.
		switch (httpResponseEvent.requestType) {
		case 0:
			VercodeBean vercodeBean = (VercodeBean) evt;
			if (vercodeBean.success == 1) {
				ToastUtil.showMessage("验证码已下发，请稍候...");
				// The button is disabled and shows "60s", and the first tick comes a second later.
				// It counts 59, 58 … 0; the next tick makes totalTime -1 and re-enables the
				// button, so it stays disabled for about 61 seconds.
				btnGetCode.setEnabled(false);
				btnGetCode.setText(totalTime + "s");
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				ToastUtil.showMessage(vercodeBean.meta.error_message);
			}
			break;
		case 1:
			RegistBean registBean = (RegistBean) evt;
			if (registBean.success == 1) {
				// 注册成功
				MobclickAgent.onEvent(mContext, "userRegist");
				
				// Token and phone are saved before MainTabsActivity starts, so they are in storage
				// when it opens.
				TXShareFileUtil.getInstance().putString("access_rtoken",registBean.data.access_token);
				TXShareFileUtil.getInstance().putString("mobile", editPhone.getText().toString());
				Intent intent = new Intent(mContext,
						MainTabsActivity.class);
				startActivity(intent);
				// Closing after startActivity leaves the main tabs on screen with this page gone.
				backPage();
			} else {
				ToastUtil.showMessage(registBean.meta.error_message);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void setContentView() {
		DcsBean dcsBean = new DcsBean();
		dcsBean.mid = "signup";
		dcsBean.uiid = "signupVC";
		dcsBean.msgid = "signup_PV";
		dcsBean.msgval = "";
		DataStatisticsUtils.returnData(dcsBean, this);

		setContentView(R.layout.activity_regist);
	}

	@Override
	public void initData() {

	}

	private void getVercode() {
		GetVercodeFactory getVercodeFactory = new GetVercodeFactory();
		getVercodeFactory.setMobile(editPhone.getText().toString());
		String url = getVercodeFactory
				.getUrlWithQueryString(Constants.URL_GET_VERCODE);

		// The call returns at once; the reply arrives later in requestDataOk under request type 0.
		RestManager.requestRemoteData(this, url, getVercodeFactory.create(),
				new GetVercodeHandler(0));
	}

	private void regist() {
		RegistFactory registFactory = new RegistFactory();
		registFactory.setMobile(editPhone.getText().toString());
		registFactory.setVerCode(editVercode.getText().toString());
		registFactory.setPassword(editPw.getText().toString());
		// A blank or whitespace-only invite code is left out of the request. A non-blank one is
		// sent exactly as typed, untrimmed.
		if (editInviteCode.getText().toString().trim().length() > 0) {
			registFactory.setInviteCode(editInviteCode.getText().toString());
		}
		String url = registFactory
				.getUrlWithQueryString(Constants.URL_REGIST);

		RestManager.requestRemoteData(this, url, registFactory.create(),
				new RegistHandler(1));
	}

	@Override
	public void initView() {
		btnBack = (FrameLayout) findViewById(R.id.btnBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		btnOK = (Button) findViewById(R.id.btnOK);
		btnGetCode = (Button) findViewById(R.id.btnGetCode);
		editPhone = (EditText) findViewById(R.id.editPhone);
		editVercode = (EditText) findViewById(R.id.editVercode);
		editPw = (EditText) findViewById(R.id.editPw);
		editInviteCode = (EditText) findViewById(R.id.editInviteCode);

		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);

		btnGetCode.setOnClickListener(this);
		btnOK.setOnClickListener(this);

		findViewById(R.id.txtRegistRow).setOnClickListener(this);
		tvTitle.setText("注册");
	}

	@Override
	public void updateView() {

	}

	@Override
	public boolean handleAsynMsg(Message msg) {
		return false;
	}

	@Override
	protected void onDestroy() {
		// Drops every pending countdown message so no tick touches the button after the activity
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Each message is one countdown tick. The handler is a field, so it is created with the
	 * activity on the main thread and ticks run there, where the button may be updated.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			totalTime--;

			if (RegistActivity.this.totalTime < 0) {
				// 倒计时结束，重置
				RegistActivity.this.totalTime = 60;
				// Removes any tick still queued so the countdown stops completely before the
				// button is reset.
				RegistActivity.this.handler.removeMessages(0);
				RegistActivity.this.btnGetCode.setEnabled(true);
				RegistActivity.this.btnGetCode.setText("+点击获取验证码");
			} else {
				RegistActivity.this.btnGetCode.setText(RegistActivity.this.totalTime
						+ "s");
				RegistActivity.this.handler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	};
}
