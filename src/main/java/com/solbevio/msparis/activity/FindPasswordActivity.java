/*
 * Resets a password by phone verification. The user requests an SMS code for a mobile number, then
 * submits the number and the code to log in, and SettingPasswordActivity opens next. Both requests
 * go through RestManager with a request type, 25 for the code and 1002 for the login.
 * requestDataOk switches on that type to parse the matching bean. A successful code request starts
 * a countdown driven by the handler, which keeps the code button disabled until the countdown runs
 * out. Each page view and button action also sends an analytics record in a DcsBean with mid
 * "resetPw" and uiid "resetPwVC".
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
import com.solbevio.msparis.bean.LoginBean;
import com.solbevio.msparis.bean.VercodeBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.GetVercodeFactory;
import com.solbevio.msparis.factory.LoginFactory;
import com.solbevio.msparis.handler.GetVercodeHandler;
import com.solbevio.msparis.handler.LoginHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.frame.util.TXRegexValidateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import de.greenrobot.event.EventBus;

public class FindPasswordActivity extends BaseActivity {
    private FrameLayout btnBack; 
    private TextView tvTitle;
    private Button btnOK; //下一步
    private Button btnGetCode; // 获取验证码
    private EditText editPhone; // 手机
    private EditText editVercode; // 验证码
    /**
     * A fresh DcsBean is assigned for each analytics event, so each record carries only its own
     * msgid and msgval.
     */
    private DcsBean dcsBean ;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_find_password);
    }

    @Override
    public void initView() {
    	dcsBean = new DcsBean();
		dcsBean.mid = "resetPw";
		dcsBean.uiid = "resetPwVC";
		dcsBean.msgid = "resetPw_PV";
		dcsBean.msgval = "";
		DataStatisticsUtils.returnData(dcsBean, this);
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);        
        btnOK = (Button) findViewById(R.id.btnOK);
        btnGetCode = (Button) findViewById(R.id.btnGetCode);
        editPhone = (EditText) findViewById(R.id.editPhone);
        editVercode = (EditText) findViewById(R.id.editVercode);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        tvTitle.setText("重置密码");       
    }

    @Override
    public void initData() {
    	
        
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnBack:
        	dcsBean = new DcsBean();
			dcsBean.mid = "resetPw";
			dcsBean.uiid = "resetPwVC";
			dcsBean.msgid = "resetPw_cancel";
			dcsBean.msgval = "";
			DataStatisticsUtils.returnData(dcsBean, this);
            backPage();
            break;
        case R.id.btnGetCode:
            // A validation failure returns before the analytics record and the request, so only
            // attempts that send a request are logged. The typed phone number is sent as msgval.
            if (TXRegexValidateUtil.isEmpty(editPhone, "手机号")) {
                return;
            }
            dcsBean = new DcsBean();
			dcsBean.mid = "resetPw";
			dcsBean.uiid = "resetPwVC";
			dcsBean.msgid = "resetPw_mobile";
			dcsBean.msgval = editPhone.getText().toString();
			DataStatisticsUtils.returnData(dcsBean, this);
            showLoading();
            getVercode();
            break;
        case R.id.btnOK:
            // The || stops at the phone check, so the code field is only checked once the phone
            // passes.
            if (TXRegexValidateUtil.isEmpty(editPhone, "手机号")
                    || TXRegexValidateUtil.isEmpty(editVercode, "验证码")) {
                return;
            }
            showLoading();
            // The analytics record is sent after the login request is queued, and both happen only
            // when both fields pass.
            regist();
            dcsBean = new DcsBean();
			dcsBean.mid = "resetPw";
			dcsBean.uiid = "resetPwVC";
			dcsBean.msgid = "resetPw_nextBtn";
			dcsBean.msgval = "";
			DataStatisticsUtils.returnData(dcsBean, this);	
            break;
        default:
            break;
        }
    }

    /** 获取验证码倒计时 */
    private int totalTime = 60;
    Handler handler = new Handler() {
        // Each tick decrements first, then either shows the new value and schedules the next tick
        // one second later, or ends the countdown. Starting from 60, the button shows 59s down to
        // 0s. The tick after 0s drives totalTime to -1, which resets it and re-enables the button,
        // about 61 seconds in all.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            totalTime--;
            if (totalTime < 0) {
                totalTime = 60;
                // Clears any other pending tick with what 0, so no stray message restarts the
                // countdown after it has ended.
                handler.removeMessages(0);
                btnGetCode.setEnabled(true);
                btnGetCode.setText("+点击获取验证码");
            } else {
                btnGetCode.setText(totalTime + "s");
                handler.sendEmptyMessageDelayed(0, 1000);
            }
            
        };
    };

    
    /**
     * 获取验证码
     */
    private void getVercode() {

        GetVercodeFactory getVercodeFactory = new GetVercodeFactory();
        getVercodeFactory.setMobile(editPhone.getText().toString());
        String url = getVercodeFactory.getUrlWithQueryString(Constants.URL_RESET_PASSWORD);
        RestManager.requestRemoteData(this, url, getVercodeFactory.create(), new GetVercodeHandler(25));
    }
    
    /**
     * 重置密码登录
     */
    private void regist() {
        LoginFactory loginFactory = new LoginFactory();
        loginFactory.setMobile(editPhone.getText().toString());
        loginFactory.setVerifyCode(editVercode.getText().toString());
        String url = loginFactory.getUrlWithQueryString(Constants.URL_RESET_PASSWORD_LOGIN);
        RestManager.requestRemoteData(this, url, loginFactory.create(),
                new LoginHandler(1002));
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
    protected void onDestroy() {
        // Drops pending countdown ticks so none runs against this activity's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        hideLoading();
        switch (httpResponseEvent.requestType) {
        case 25:
            VercodeBean vercodeBean = (VercodeBean) evt;
            if (vercodeBean.success == 1) {
                ToastUtil.showMessage("验证码已下发，请稍候...");
                // 设置不可用
                btnGetCode.setEnabled(false);
                btnGetCode.setText(totalTime + "s");
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                ToastUtil.showMessage(vercodeBean.meta.error_message);
            }
            break;
        case 1002:
            LoginBean loginBean = (LoginBean) evt;
            if (loginBean.success == 1) {
            	// Stores the returned access token under "access_rtoken" and the typed mobile
            	// under "mobile" through TXShareFileUtil. It then posts the integer 24 on the
            	// default EventBus, opens SettingPasswordActivity and leaves this page.
            	TXShareFileUtil.getInstance().putString("access_rtoken", loginBean.data.access_token);
				TXShareFileUtil.getInstance().putString("mobile", editPhone.getText().toString());
				EventBus.getDefault().post(24);
                startActivity(new Intent(mContext, SettingPasswordActivity.class));
                backPage();
            } else {
                ToastUtil.showMessage(loginBean.meta.error_message);
            }
            break;
        }
    }
}
