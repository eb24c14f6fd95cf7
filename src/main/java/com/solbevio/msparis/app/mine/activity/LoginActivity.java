/*
 * Takes a phone number and hands it to SMS-code or password login, and holds loginSuccess, a
 * static method that completes a login. onCreate looks up the views, fills in an optional
 * "phone_number" extra and keeps the Next button's colour in step with whether the input is a
 * valid mobile number. loginSuccess stores the token and user fields in TXShareFileUtil and
 * MyApplication, fetches the user, then posts a type-100 event and calls
 * AppManager.finishAllActivity.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录入口（AccountUtil.showLoginView 打开它）：输入手机号，下一步进短信验证码登录
 * （NewCodeLoginActivity，它一打开就发短信）；也可以改用密码登录。
 * 进 AppManager 的登录组，登录成功时验证码页 finishAllActivity 把它一起关掉。
 * 网页里要登录时以 "data"=true 打开（登录后网页自己刷新）。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout back;
    EditText loginPhoneNumber;
    TextView loginNext;
    TextView passwordLogin;
    TextView loginProtocol;
    TextView loginSlogan;

    /**
     * Set to this activity in onCreate and used as the Context for intents, hiding the keyboard
     * and AppManager calls.
     */
    public LoginActivity INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_login);
        INSTANCE = this;
        // Registered through addLoginActivity rather than addActivity.
        AppManager.getAppManager().addLoginActivity(INSTANCE);
        back = (RelativeLayout) findViewById(R.id.back);
        loginPhoneNumber = (EditText) findViewById(R.id.login_phone_number);
        loginNext = (TextView) findViewById(R.id.login_next);
        passwordLogin = (TextView) findViewById(R.id.password_login);
        loginProtocol = (TextView) findViewById(R.id.login_protocol);
        loginSlogan = (TextView) findViewById(R.id.login_slogan);
        back.setOnClickListener(this);
        loginNext.setOnClickListener(this);
        passwordLogin.setOnClickListener(this);
        loginProtocol.setOnClickListener(this);
        loginSlogan.setText(MyApplication.getLoginSlogan());
        String mobile = getIntent().getStringExtra("phone_number");
        if (mobile != null) {
            loginPhoneNumber.setText(mobile);
        }
        // The prefilled number is set before the watcher is attached, so the button state is set
        // by hand here once.
        setNextState();
        loginPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setNextState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 输入的手机号（去掉空格）
     */
    public String getPhoneNumber() {
        // Only spaces are removed: "131 2345 6789" becomes "13123456789". Dashes and other
        // characters stay and then fail isMobile.
        return loginPhoneNumber.getText().toString().replace(" ", "").trim();
    }

    /**
     * 11 位 1 开头的数字才算手机号
     */
    public static boolean isMobile(String mobile) {
        // matches checks the whole string: 11 digits starting with 1 pass, while 10 digits or a
        // leading 2 fail. null returns false instead of throwing.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 手机号填够 11 位时“下一步”变亮
     */
    private void setNextState() {
        boolean ok = isMobile(getPhoneNumber());
        // Only the colour changes and the button stays clickable, so onClick repeats the same
        // check.
        loginNext.setBackgroundColor(getResources().getColor(ok ? R.color.login7AAAEE : R.color.gray));
    }

    @Override
    public void onClick(View view) {
        // One Intent serves every branch; only the branches that call setClass start it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                new AndroidUtil().hideSoftInput(INSTANCE);
                AppManager.getAppManager().finishActivity(INSTANCE);
                break;
            case R.id.login_next:
                // return leaves onClick without opening any page.
                if (!isMobile(getPhoneNumber())) {
                    ToastUtil.showMessage("请输入正确的手机号");
                    return;
                }
                new AndroidUtil().hideSoftInput(INSTANCE);
                intent.setClass(INSTANCE, NewCodeLoginActivity.class);
                // The cleaned number is passed on, not the raw input.
                intent.putExtra("phone_number", getPhoneNumber());
                startActivity(intent);
                break;
            case R.id.password_login:
                // Same check as Next; the number goes to the password page instead.
                if (!isMobile(getPhoneNumber())) {
                    ToastUtil.showMessage("请输入正确的手机号");
                    return;
                }
                intent.setClass(INSTANCE, NewPasswordLoginActivity.class);
                intent.putExtra("phone_number", getPhoneNumber());
                startActivity(intent);
                break;
            case R.id.login_protocol:
                intent.setClass(INSTANCE, WebViewActivity.class);
                intent.putExtra("data", GlobalConsts.CONTEACT);
                intent.putExtra("title", "会员租赁协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * 登录成功（短信、绑定手机号的页面共用）：存下 token 和用户信息，新用户先去填资料，
     * 再取用户信息，取到后发登录事件（type 100）并关掉登录流程的页面。
     */
    public static void loginSuccess(final Activity activity, String token, String mobile, String nickname, boolean isOldUser, String newUser) {
        // The same token is stored under two keys.
        TXShareFileUtil.getInstance().putString("access_token", token);
        TXShareFileUtil.getInstance().putString("access_token2", token);
        TXShareFileUtil.getInstance().putString("user_mobile", mobile);
        TXShareFileUtil.getInstance().putBoolean("is_Login", true);
        TXShareFileUtil.getInstance().putString("user_name", nickname);
        // In-memory copies read elsewhere; MyApplication.token is the token every request in these
        // pages sends.
        MyApplication.isLogin = true;
        MyApplication.isIsLogin = true;
        MyApplication.token = token;
        MyApplication.is_old_user = isOldUser;
        Eutil.setUserIsOld(isOldUser);
        Rutil.getInstance().binduser();
        // Only the string "1" counts as new; null, "0" or any other value skips the profile page,
        // which opens before the user request is made.
        if ("1".equals(newUser)) {
            activity.startActivity(new Intent(activity, UserMessageActivity.class));
        }
        Eutil.loginUI();
        HttpServiceClient.getInstance().User(token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                GetUserBean bean = response.body();
                // Card flags change only when the reply is 2xx, has a body, has status "ok" and
                // has data; otherwise the earlier values stay.
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus()) && bean.getData() != null) {
                    // For example, user_card_num 2 gives true and 0 gives false.
                    MyApplication.is_have_card = bean.getData().getUser_card_num() > 0;
                    // Only a card of type "NORMAL" sets isVip to 0, stores type 1 and sets
                    // isOrderPay; other types change none of these.
                    if (bean.getData().getUser_card() != null && "NORMAL".equals(bean.getData().getUser_card().getType())) {
                        MyApplication.isVip = 0;
                        TXShareFileUtil.getInstance().putInt("type", 1);
                        MyApplication.isOrderPay = true;
                    }
                }
                // The event and the closing run for any response that arrives, whether or not the
                // card check passed.
                EventBusBean eventBusBean = new EventBusBean();
                eventBusBean.type = 100;
                EventBusUtils.sendMsg(eventBusBean);
                TXShareFileUtil.getInstance().putBoolean("MemberCardLoing", true);
                new AndroidUtil().hideSoftInput(activity);
                AppManager.getAppManager().finishAllActivity(activity);
            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
                // On failure no event is posted and MemberCardLoing is not stored, but the pages
                // still close.
                AppManager.getAppManager().finishAllActivity(activity);
            }
        });
    }
}
