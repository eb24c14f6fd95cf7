/*
 * Login screen. It checks that the phone and password fields are filled, shows a loading indicator
 * and sends a login request tagged 5. requestDataOk then stores the token and phone number and
 * closes the screen, or shows the server's error. The same click handler also starts WeChat
 * authorization and opens the registration or password-recovery screens, and most clicks log a
 * statistics record first. The back button, the back key and a "finish_login" string event all
 * close the screen.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.LoginBean;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.LoginFactory;
import com.solbevio.msparis.handler.LoginHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.utils.HttpUtil;
import com.solbevio.msparis.utils.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mireno.frame.util.TXRegexValidateUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import de.greenrobot.event.EventBus;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance; loadWXUserInfo puts it into the token-exchange
     * URL as the authorization code.
     */
    private static String WX_CODE = "";
    private Button btnLoginOK, btnFindPw;
    private FrameLayout btnBack;
    private EditText editPhone, editPw;
    /**
     * Public and static, so it holds the instance created by the latest setContentView call; the
     * WeChat branch of onClick calls into it and needs it to be set first.
     */
    public static IWXAPI api;
    private LinearLayout btnRegist;
    private DcsBean dcsBean;//数据统计bean
    private TextView tvTitle;
    private LinearLayout btnWX;

    @Override
    public void onClick(View v) {
        // Each navigation branch builds a new DcsBean with the same mid and uiid and its own
        // msgid, so the logged events differ only by msgid.
        switch (v.getId()) {
            case R.id.btnFindPw:
                dcsBean = new DcsBean();
                dcsBean.mid = "signin";
                dcsBean.uiid = "signinVC";
                dcsBean.msgid = "signin_forgotPw";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, this);
                startActivity(new Intent(mContext, FindPasswordActivity.class));
                break;
            case R.id.btnLoginOK:
                // If either check returns true, the branch stops before showLoading, so no request
                // is sent and no loading indicator shows.
                if (TXRegexValidateUtil.isEmpty(editPhone, "手机号")) {
                    break;
                }
                if (TXRegexValidateUtil.isEmpty(editPw, "密码")) {
                    break;
                }
                // requestDataOk calls hideLoading as its first step, whatever the request type.
                showLoading();
                login();
                break;
            case R.id.btnWX:
                // WeChat must be installed; otherwise only a toast is shown and no authorization
                // request is sent.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showMessage("您还没有安装微信！");
                } else {
                    regToWx();
                }
                break;
            case R.id.btnRegist:
                dcsBean = new DcsBean();
                dcsBean.mid = "signin";
                dcsBean.uiid = "signinVC";
                dcsBean.msgid = "signin_signup";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, this);
                startActivity(new Intent(mContext, RegistActivity.class));
                break;
            case R.id.btnBack:
                dcsBean = new DcsBean();
                dcsBean.mid = "signin";
                dcsBean.uiid = "signinVC";
                dcsBean.msgid = "signin_cancel";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, this);
                // Cancelling reports the same result code as the back key.
                setResult(RESULT_OK);
                backPage();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and closes the screen; every other key goes to the
        // superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            backPage();
            handled = true;
        }
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Asks WeChat for user-info scope; this class only sends the request and does not read its
     * reply.
     */
    private void regToWx() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
    }

    /**
     * Returning false marks the message as not handled here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {
        hideLoading();
        // Type 5 matches the LoginHandler(5) created in login; other types are ignored, but the
        // loading indicator is still hidden.
        switch (httpResponseEvent.requestType) {
            case 5:
                LoginBean loginBean = (LoginBean) evt;
                // Only success == 1 counts as a login; any other value shows meta.error_message.
                if (loginBean.success == 1) {
                    // The phone number is read from editPhone when the response arrives, so an
                    // edit made while the request was running is what gets saved.
                    TXShareFileUtil.getInstance().putString("access_rtoken", loginBean.data.access_token);
                    TXShareFileUtil.getInstance().putString("mobile", editPhone.getText().toString());
                    // Posts the Integer 24 on the default EventBus for any subscribers before the
                    // screen closes.
                    EventBus.getDefault().post(24);
                    // 登录成功 -- 分发

                    backPage();
                } else {
                    ToastUtil.showMessage(loginBean.meta.error_message);
                }
                break;
        }
    }

    @Override
    public void setContentView() {
        // The WeChat API object is created before the layout is inflated.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {

    }

    /**
     * The mobile and password go into the factory; the URL is Constants.URL_LOGIN plus the
     * factory's query string, and the body comes from create().
     */
    private void login() {
        LoginFactory loginFactory = new LoginFactory();
        loginFactory.setMobile(editPhone.getText().toString());
        loginFactory.setPassword(editPw.getText().toString());
        String url = loginFactory.getUrlWithQueryString(Constants.URL_LOGIN);
        RestManager.requestRemoteData(this, url, loginFactory.create(), new LoginHandler(5));
    }


    @Override
    public void initView() {
        //数据统计
        DcsBean dcsBean = new DcsBean();
        dcsBean.mid = "signin";
        dcsBean.uiid = "signinVC";
        dcsBean.msgid = "signin_PV";
        dcsBean.msgval = "";
        DataStatisticsUtils.returnData(dcsBean, this);
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnLoginOK = (Button) findViewById(R.id.btnLoginOK);
        btnFindPw = (Button) findViewById(R.id.btnFindPw);
        editPhone = (EditText) findViewById(R.id.editPhone);
        editPw = (EditText) findViewById(R.id.editPw);
        btnRegist = (LinearLayout) findViewById(R.id.btnRegist);
        btnWX = (LinearLayout) findViewById(R.id.btnWX);

        // The back button is made visible, and all five clickable views send their clicks to
        // onClick.
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnRegist.setOnClickListener(this);
        btnFindPw.setOnClickListener(this);
        btnWX.setOnClickListener(this);
        btnLoginOK.setOnClickListener(this);

        tvTitle.setText("登录");
    }

    @Override
    public void updateView() {
    }

    /**
     * Asynchronous messages are likewise not handled here.
     */
    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    /**
     * 通过微信接口用授权码换取令牌并获取用户信息
     */
    private void loadWXUserInfo() {
        // Two HTTPS calls in sequence on a background thread: the first trades WX_CODE for
        // access_token and openid, and the second fetches user info with them.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + WX_CODE + "&grant_type=authorization_code";
                String result = HttpUtil.httpsGet(url);

                // A null first response skips the second call, and the task ends with nothing
                // shown.
                if (result != null) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    String accessToken = jsonObject.getString("access_token");
                    String openId = jsonObject.getString("openid");
                    url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
                    result = HttpUtil.httpsGet(url);
                    ToastUtil.showMessage(result);
                }
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };

        task.execute();
    }

    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        // The instanceof check comes before the cast, so non-string events are passed over.
        if (obj instanceof String && ((String) obj).equals("finish_login")) {
            backPage();
        }
    }
}
