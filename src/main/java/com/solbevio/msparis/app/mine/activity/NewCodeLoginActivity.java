/*
 * Runs an SMS-code login for the phone number passed in the launching intent. On creation it
 * requests a code, and it logs in by itself once four characters are typed; a successful login
 * saves the token and user flags in TXShareFileUtil and MyApplication, then fetches the profile
 * with that saved token. The resend button goes through common_mobile, which either builds a
 * CodeDialog or calls getSms again, and every successful send starts a 30-second countdown that
 * blocks resending. The SMS, login and voice callbacks all dismiss the inherited loading dialog
 * before reading the response, and each callback uses INSTANCE as its context.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.bean.CommonMobileBean;
import com.solbevio.msparis.app.mine.bean.GetUserBean;
import com.solbevio.msparis.app.mine.bean.LoginBean;
import com.solbevio.msparis.app.mine.bean.LoginCode;
import com.solbevio.msparis.app.mine.util.CodeUtil.CodeDialog;
import com.solbevio.msparis.app.mine.util.EditTextUtil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCodeLoginActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.dialog_close)
    RelativeLayout dialogClose;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.login_phone_number)
    TextView loginPhoneNumber;
    @BindView(R.id.inputCodeLayout)
    VerificationCodeEditText inputCodeLayout;
    @BindView(R.id.login_code_button)
    TextView loginCodeButton;
    @BindView(R.id.password_login)
    TextView passwordLogin;
    @BindView(R.id.login_Voice_code)
    TextView loginVoiceCode;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    private BaseBean baseBean;

    /**
     * Holds this activity so the anonymous callbacks and dialogs can use it as a context, and so
     * it can be registered with AppManager.
     */
    public NewCodeLoginActivity INSTANCE;

    public GetUserBean getUserBean = new GetUserBean();
    /**
     * False while the resend countdown runs; onFinish sets it back to true.
     */
    boolean isTime = true;

    private String phone_number;

    /**
     * The countdown started most recently; onDestroy cancels it.
     */
    private CountDownTimer cdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_codelogin);
        ButterKnife.bind(this);
        INSTANCE = this;
        // Registration happens before initView, which sends the first SMS request straight away.
        AppManager.getAppManager().addLoginActivity(INSTANCE);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from firing after the activity is gone.
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

    public void initView() {

        // If the extra is absent this stays null and is still shown and sent in every request
        // below.
        phone_number = getIntent().getStringExtra("phone_number");
        loginPhoneNumber.setText(phone_number);
        // A code is requested as soon as the screen opens, with no tap needed.
        getSms();

        inputCodeLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Login fires only when the text length is exactly 4, for example when the fourth
                // digit is typed. A failed login clears the field, so the next four digits fire a
                // new attempt.
                if (s.toString().length() == 4) {
                    requestLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    //发送短信前先调用这个接口看是否显示图形验证码
    public void common_mobile() {
        EditTextUtil.common_mobile(phone_number, INSTANCE, new EditTextUtil.ReturnDataListener() {
            @Override
            public void data(CommonMobileBean commonMobileBean) {
                // An is_sent_sms of 1 builds a CodeDialog for the displayed number. Any other
                // value sends the SMS directly through getSms.
                if (commonMobileBean.getData().getIs_sent_sms() == 1) {
                    CodeDialog codeDialog = new CodeDialog(INSTANCE, loginPhoneNumber.getText().toString().trim());
                    codeDialog.setListener(new CodeDialog.Listener() {
                        @Override
                        public void listener(boolean flag) {
                            // A true flag means the dialog's step succeeded, so the code field
                            // gets focus and the resend countdown starts, the same as after
                            // getSms.
                            if (flag) {
                                ToastUtil.showMessage("短信已发送,请查收验证码");
                                inputCodeLayout.setFocusable(true);
                                inputCodeLayout.setFocusableInTouchMode(true);
                                inputCodeLayout.requestFocus();
                                Rutil.getInstance().onFocusChange(inputCodeLayout, true);
                                setTime();
                            }
                        }
                    });
                } else {
                    getSms();
                }
            }
        });

    }

    public void getSms() {
        // The loading dialog comes from BaseActivity.
        dialog.show();
        // The loading dialog is dismissed in both onResponse and onFailure.
        HttpServiceClient.getInstance().sms(phone_number).enqueue(new Callback<LoginCode>() {
            @Override
            public void onResponse(Call<LoginCode> call, Response<LoginCode> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    LoginCode bean = response.body();
                    // Putting the literal first keeps a null status from throwing. Any status
                    // other than "ok" shows the server's error message centred instead of starting
                    // the timer.
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage("短信已发送,请查收验证码");
                        setTime();
                        inputCodeLayout.setFocusable(true);
                        inputCodeLayout.setFocusableInTouchMode(true);
                        inputCodeLayout.requestFocus();
                        Rutil.getInstance().onFocusChange(inputCodeLayout, true);
                    } else {
                        ContentUtil.makeToast_Center(INSTANCE, bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<LoginCode> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * Holds the last login response. setViewData reads it, so it must be assigned before
     * setViewData runs.
     */
    private LoginBean bean = null;

    //用户登录
    public void requestLogin() {
        dialog.show();
        // The typed code is trimmed and sent with the mobile number as a JSON object with "mobile"
        // and "code" keys, posted as UTF-8 application/json.
        String code = inputCodeLayout.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone_number);
        map.put("code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().login(body).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    bean = response.body();
                    if ("ok".equals(bean.getStatus())) {
                        setViewData();
                    } else {
                        // Clearing the rejected code resets the length to 0, so the TextWatcher
                        // can trigger a fresh login on the next four digits.
                        inputCodeLayout.setText("");
                        ContentUtil.makeToast_Center(INSTANCE, bean.getError().getMessage());
                        inputCodeLayout.setFocusable(true);
                        inputCodeLayout.setFocusableInTouchMode(true);
                        inputCodeLayout.requestFocus();
                        Rutil.getInstance().onFocusChange(inputCodeLayout, true);
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // A transport failure also clears the field so the user can retype and retry.
                inputCodeLayout.setText("");
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    //语音
    public void requestVoice() {
        dialog.show();
        HttpServiceClient.getInstance().voice(phone_number).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    // Success only moves focus back to the code field; unlike SMS, no countdown is
                    // started.
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showMessage("电话拨打中，请留意相关电话");
                        inputCodeLayout.requestFocus();
                    } else {
                        ContentUtil.makeToast_Center(INSTANCE, baseBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Failure only dismisses the dialog and shows no message.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    // 获取用户信息请求数据
    public void GetUserRequestData() {
        // The token comes from the "access_token" key that setViewData writes just before calling
        // this method; if the key is absent the default is null.
        Eutil.loginUI();
        String token = TXShareFileUtil.getInstance().getString("access_token", null);

        HttpServiceClient.getInstance().User(token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {

                if (response.isSuccessful()) {
                    getUserBean = response.body();
                    if ("ok".equals(getUserBean.getStatus())) {
                        if (getUserBean.getData() != null) {
                            // The count decides the card flag, for example 0 or less gives false
                            // and 2 gives true.
                            if (getUserBean.getData().getUser_card_num() > 0) {//判断用户是否有卡
                                MyApplication.is_have_card = true;
                            } else {
                                MyApplication.is_have_card = false;
                            }
                            // Only a card of type "NORMAL" sets isVip to 0, stores type 1 and
                            // enables isOrderPay. Any other type, or no card, leaves those values
                            // as they were.
                            if (getUserBean.getData().getUser_card() != null && "NORMAL".equals(getUserBean.getData().getUser_card().getType())) {
                                MyApplication.isVip = 0;
                                TXShareFileUtil.getInstance().putInt("type", 1);
                                MyApplication.isOrderPay = true;
                                ContentUtil.makeLog("login", "isOrderPay:" + MyApplication.isOrderPay);
                            }
                            // The order is: post the login event, turn off input focus, then
                            // finish activities through AppManager.
                            isLogin();
                            Rutil.getInstance().onFocusChange(inputCodeLayout, false);
                            AppManager.getAppManager().finishAllActivity(INSTANCE);
                        } else {
                            ToastUtil.showMessage("网络连接中断");
                        }
                    } else {
                        ToastUtil.showMessage(getUserBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }

            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
                // Timeouts show a busy message and other failures a connection message. No
                // loading dialog is involved.
                if (t != null && t.toString().contains("timeout")) {

                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }
        });
    }

    /**
     * Saves the login result and then starts the profile request. The token is written under two
     * keys, alongside mobile, nickname and is_Login, and the static login flags and token in
     * MyApplication are set before anything reads them.
     */
    public void setViewData() {

        TXShareFileUtil.getInstance().putString("access_token", bean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("access_token2", bean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("user_mobile", bean.getData().getMobile());
        TXShareFileUtil.getInstance().putBoolean("is_Login", true);
        TXShareFileUtil.getInstance().putString("user_name", bean.getData().getNickname());
        MyApplication.isLogin = true;
        MyApplication.isIsLogin = true;
        MyApplication.token = bean.getData().getAccess_token();

        if (bean != null && bean.getData() != null) {
            // The old-user flag is mirrored in both MyApplication and Eutil, so the two stay in
            // agreement.
            if (bean.getData().isIs_old_user()) {
                MyApplication.is_old_user = true;
                Eutil.setUserIsOld(true);
            } else {
                MyApplication.is_old_user = false;
                Eutil.setUserIsOld(false);
            }
        }

        Rutil.getInstance().binduser();
        // new_user is parsed as an integer: "1" opens UserMessageActivity, "0" does nothing, and a
        // non-numeric string throws NumberFormatException.
        if (bean.getData().getNew_user() != null && Integer.parseInt(bean.getData().getNew_user()) == 1) {
            Intent intent = new Intent();
            intent.setClass(INSTANCE, UserMessageActivity.class);
            startActivity(intent);
        }
        // The profile fetch runs whether or not UserMessageActivity was opened.
        GetUserRequestData();
    }

    /**
     * Greys out and disables the resend button for 30 s, updating its label every 100 ms. The
     * label shows whole seconds by integer division, for example 12,345 ms left shows 12s. When
     * the timer finishes it restores the colour, the click and the plain label.
     */
    public void setTime() {
        // If the view is not bound, nothing is disabled and no timer starts.
        if (loginCodeButton != null) {
            isTime = false;
            loginCodeButton.setTextColor(getResources().getColor(R.color.gray));
            loginCodeButton.setClickable(false);
            // Assigning cdt here lets onDestroy cancel this timer.
            cdt = new CountDownTimer(30000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (loginCodeButton != null) {
                        loginCodeButton.setText("重新发送验证码(" + millisUntilFinished / 1000 + "s)");
                    }
                }

                @Override
                public void onFinish() {

                    // The check guards against the view being cleared before the timer ends.
                    if (loginCodeButton != null) {

                        loginCodeButton.setTextColor(getResources().getColor(R.color.login7AAAEE));
                        loginCodeButton.setClickable(true);
                        isTime = true;
                        loginCodeButton.setText("重新发送验证码");
                    }

                }
            };
            cdt.start();
        }

    }

    @OnClick({R.id.back, R.id.dialog_close, R.id.login_code_button, R.id.password_login, R.id.login_Voice_code, R.id.login_protocol})
    public void onClick(View view) {

        // One Intent is shared by the branches; only the password-login and protocol branches fill
        // it in.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.dialog_close:
                new AndroidUtil().hideSoftInput(INSTANCE);
                // The keyboard is hidden first, then AppManager closes activities relative to this
                // one.
                AppManager.getAppManager().finishAllActivity(INSTANCE);
                break;
            case R.id.login_code_button:
                common_mobile();
                break;
            case R.id.password_login:
                // The phone number is carried over and this screen finishes, so going back does
                // not return here.
                intent.setClass(INSTANCE, NewPasswordLoginActivity.class);
                intent.putExtra("phone_number", phone_number);
                startActivity(intent);
                finish();
                break;
            case R.id.login_Voice_code:
                requestVoice();
                break;
            case R.id.back:
                new AndroidUtil().hideSoftInput(INSTANCE);
                // Calls the superclass back handling directly after hiding the keyboard.
                super.onBackPressed();
                break;
            case R.id.login_protocol:
                intent.setClass(INSTANCE, WebViewActivity.class);
                // The agreement page gets GlobalConsts.CONTEACT as its data and a fixed title.
                intent.putExtra("data", GlobalConsts.CONTEACT);
                intent.putExtra("title", "会员租赁协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * 发送登录事件并记录登录标记
     */
    public void isLogin() {
        EventBusBean eventBusBean = new EventBusBean();
        // Only the type is set; the event carries no other data.
        eventBusBean.type = 100;
        EventBusUtils.sendMsg(eventBusBean);
        // The flag is stored after the event is posted.
        TXShareFileUtil.getInstance().putBoolean("MemberCardLoing", true);
    }
}
