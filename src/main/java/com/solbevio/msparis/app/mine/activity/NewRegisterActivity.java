/*
 * Runs the second step of phone-number registration. The phone number arrives in the launching
 * Intent. The user gets a 4-digit code by SMS or by voice call, may type a password, and submits.
 * requestSms first asks EditTextUtil.common_mobile whether an SMS was already sent: if so, a
 * CodeDialog handles the resend, and if not, getSms calls the server directly; either successful
 * send starts the 30-second resend countdown in setTime. A successful register response goes
 * through setViewData, which stores the token and user fields in TXShareFileUtil and
 * MyApplication, then opens UserMessageActivity unless the screen was opened for a web login.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.CommonMobileBean;
import com.solbevio.msparis.app.mine.bean.LoginCode;
import com.solbevio.msparis.app.mine.bean.RegisterBean;
import com.solbevio.msparis.app.mine.util.ClearEditText;
import com.solbevio.msparis.app.mine.util.CodeUtil.CodeDialog;
import com.solbevio.msparis.app.mine.util.EditTextUtil;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with AppManager as a login activity in onCreate and removed in onDestroy, so
 * AppManager can finish it together with other screens.
 */
public class NewRegisterActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.dialog_close)
    RelativeLayout dialogClose;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.login_phone_number)
    TextView loginPhoneNumber;
    @BindView(R.id.forget_code)
    ClearEditText forgetCode;
    @BindView(R.id.forget_code_button)
    TextView forgetCodeButton;
    @BindView(R.id.forget_phone_password)
    ClearEditText forgetPhonePassword;
    @BindView(R.id.look_password_checkbox)
    ImageView lookPasswordCheckbox;
    @BindView(R.id.login_sign_in)
    TextView loginSignIn;
    @BindView(R.id.login_Voice_code)
    TextView loginVoiceCode;
    @BindView(R.id.login_slogan)
    TextView loginSlogan;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;

    /**
     * Shared by every tap on the protocol link; each tap sets the class and extras again on this
     * same object before starting it.
     */
    public Intent intent = new Intent();
    private String phone_number;
    /**
     * Holds the last register response; setViewData reads it, so it must be set to an "ok"
     * response first.
     */
    public RegisterBean registerBean;
    public BaseBean baseBean;
    private ETitleBar titleBar;
    NewRegisterActivity INSTANCE;
    /**
     * Password visibility flag. It starts false (hidden), flips on each tap of
     * lookPasswordCheckbox, and is passed to EditTextUtil.setEditTextInputType.
     */
    boolean ischeck = false;
    /**
     * Set false while the resend countdown runs and back to true in its onFinish.
     */
    boolean isTime = true;
    private boolean isWebLogin;
    /**
     * Kept so onDestroy can cancel it; otherwise ticks would keep updating the button after the
     * activity is gone.
     */
    private CountDownTimer cdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_register);
        // Must run before initView, which reads the bound fields; if initView ran first, those
        // fields would still be null.
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addLoginActivity(INSTANCE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cdt != null) {
            cdt.cancel();
        }
        new AndroidUtil().hideSoftInput(INSTANCE);
        // Removes this activity from AppManager, matching the addLoginActivity call in onCreate.
        AppManager.getAppManager().finishActivity(INSTANCE);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    public void initView() {
        // May be null if the launcher passed no number; the label then shows "", but the SMS,
        // voice and register requests still send phone_number as is.
        phone_number = getIntent().getStringExtra("phone_number");
        // The "data" extra marks the web-login flow. It defaults to false, in which case
        // setViewData opens UserMessageActivity after registering.
        isWebLogin = getIntent().getBooleanExtra("data", false);
        loginPhoneNumber.setText((phone_number != null && phone_number.length() > 0) ? phone_number : "");
        loginSlogan.setText(MyApplication.getLoginSlogan());
        // Applies the initial hidden-password state before any tap on the eye icon.
        EditTextUtil.setEditTextInputType(ischeck, lookPasswordCheckbox, forgetPhonePassword);
        forgetPhonePassword.setHintData("8-20位字母或数字");
        forgetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires whenever the text length becomes exactly 4. Typing the fourth digit of
                // "1234" moves focus to the password field and keeps the keyboard shown; three
                // digits do nothing.
                if (s.length() == 4) {
                    forgetPhonePassword.setFocusable(true);
                    forgetPhonePassword.setFocusableInTouchMode(true);
                    forgetPhonePassword.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);// 显示软键盘
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The server's is_sent_sms answer picks the path. A value of 1 hands the resend to CodeDialog,
     * whose listener receives true once its send succeeds; any other value calls getSms directly.
     */
    public void requestSms() {
        EditTextUtil.common_mobile(phone_number, this, new EditTextUtil.ReturnDataListener() {
            @Override
            public void data(CommonMobileBean commonMobileBean) {
                if (commonMobileBean.getData().getIs_sent_sms() == 1) {
                    CodeDialog codeDialog = new CodeDialog(NewRegisterActivity.this, phone_number);
                    codeDialog.setListener(new CodeDialog.Listener() {
                        @Override
                        public void listener(boolean flag) {
                            if (flag) {
                                ContentUtil.makeTestToast(NewRegisterActivity.this, "短信已发送,请查收验证码");
                                forgetCode.setFocusable(true);
                                forgetCode.setFocusableInTouchMode(true);
                                forgetCode.requestFocus();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);// 显示软键盘
                                // The countdown starts only after a confirmed send, so the button
                                // stays clickable if the dialog reports false.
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
        // Progress dialog from BaseActivity; every callback branch below dismisses it through
        // Eutil.dismiss_base.
        dialog.show();
        Call<LoginCode> call = HttpServiceClient.getInstance().sms(
                phone_number);
        call.enqueue(new Callback<LoginCode>() {
            @Override
            public void onResponse(Call<LoginCode> call, Response<LoginCode> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    LoginCode bean = response.body();
                    // Comparing from the literal avoids a NullPointerException when the status is
                    // null; any status other than "ok" shows the server's error message instead.
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage("短信已发送,请查收验证码");
                        forgetCode.setFocusable(true);
                        forgetCode.setFocusableInTouchMode(true);
                        forgetCode.requestFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);// 显示软键盘
                        setTime();
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<LoginCode> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络连接中断");
            }
        });
    }

    public void requestRegister(String password, String code) {
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone_number);
        // A blank password field leaves out the "password" key, so the body then carries only
        // mobile and code. onClick passes this same trimmed text as password.
        if (forgetPhonePassword.getText().toString().trim().length() > 0) {
            map.put("password", password);
        }
        map.put("code", code);
        // Sends the map as a UTF-8 JSON body, for example {"mobile":…,"password":…,"code":"1234"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        Call<RegisterBean> call = HttpServiceClient.getInstance().register(
                requestBody);
        call.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    registerBean = response.body();
                    if ("ok".equals(registerBean.getStatus())) {
                        setViewData();
                    } else {
                        ToastUtil.showMessage(registerBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络连接中断");
            }
        });
    }

    /**
     * Called only after an "ok" register response, so registerBean and its data are present.
     */
    public void setViewData() {
        // Passes the ProductDetailsActivity instance that AppManager holds, if any, to
        // finishAllActivity before the login state is written.
        AppManager.getAppManager().finishAllActivity(AppManager.getAppManager().getActivity(ProductDetailsActivity.class));
        // The same access token is stored under both keys, and again in MyApplication.token below.
        TXShareFileUtil.getInstance().putString("access_token", registerBean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("access_token2", registerBean.getData().getAccess_token());
        TXShareFileUtil.getInstance().putString("user_mobile", registerBean.getData().getMobile());
        TXShareFileUtil.getInstance().putBoolean("is_Login", true);
        TXShareFileUtil.getInstance().putString("user_name", registerBean.getData().getNickname());
        MyApplication.isLogin = true;
        MyApplication.isIsLogin = true;
        MyApplication.token = registerBean.getData().getAccess_token();
        Eutil.onEvent(INSTANCE, "Reg Count");
        // Records the registration time keyed by the mobile number; this is skipped when the
        // mobile is null or empty.
        if(registerBean.getData().getMobile()!=null&&!"".equals(registerBean.getData().getMobile())){
            TXShareFileUtil.getInstance().putLong(registerBean.getData().getMobile(),System.currentTimeMillis());
        }
        if (!isWebLogin) {
            Intent intent = new Intent();
            intent.setClass(INSTANCE, UserMessageActivity.class);
            startActivity(intent);
        }
        // Finishes this screen in both flows; the web-login flow just returns to whatever is
        // below.
        finish();
    }

    /**
     * A single handler for all seven clickable views, dispatched on the view id.
     */
    @OnClick({R.id.back, R.id.dialog_close, R.id.forget_code_button, R.id.login_sign_in,R.id.look_password_checkbox, R.id.login_Voice_code, R.id.login_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: // 返回
                new AndroidUtil().hideSoftInput(INSTANCE);
                NewRegisterActivity.super.onBackPressed();
                break;
            case R.id.dialog_close: // 关闭软键盘
                new AndroidUtil().hideSoftInput(INSTANCE);
                // Passes this activity to AppManager.finishAllActivity and hides the keyboard
                // first.
                AppManager.getAppManager().finishAllActivity(INSTANCE);
                break;
            case R.id.forget_code_button: // 获取验证码
                requestSms();
                break;
            case R.id.login_sign_in: // 注册
                // Requires exactly 4 characters after trimming. "123" or "12345" shake the code
                // field and show a toast instead of sending; the password is not checked here.
                if (forgetCode.getText().toString().trim().length() == 4) {
                    requestRegister(forgetPhonePassword.getText().toString().trim(), forgetCode.getText().toString().trim());
                } else {
                    ToastUtil.showAnimToast("请输入验证码");
                    forgetCode.setShakeAnimation();
                }
                break;
            case R.id.look_password_checkbox:
                ischeck = !ischeck;
                // Reapplies the input type after each toggle, so every tap switches the password
                // between shown and hidden.
                EditTextUtil.setEditTextInputType(ischeck, lookPasswordCheckbox, forgetPhonePassword);
                break;
            case R.id.login_Voice_code:
                requestVoice();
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
     * Asks the server to read the code by phone call. On "ok" it keeps the keyboard visible, but
     * unlike the SMS paths it does not start the resend countdown.
     */
    public void requestVoice() {
        dialog.show();
        Call<BaseBean> call = HttpServiceClient.getInstance().voice(
                phone_number);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showMessage("电话拨打中，请留意相关电话");
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);// 显示软键盘
                    } else {
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * 发送验证后的计时
     */
    public void setTime() {
        isTime = false;
        forgetCodeButton.setTextColor(getResources().getColor(R.color.gray));
        forgetCodeButton.setClickable(false);
        // Runs 30000 ms with a tick every 100 ms. The label shows whole seconds by integer
        // division, e.g. 29950 ms shows "29秒后重发" and the last second shows 0. The button stays
        // grey and unclickable until onFinish restores its colour, clickability and text.
        cdt = new CountDownTimer(30000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                forgetCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                forgetCodeButton.setTextColor(getResources().getColor(R.color.login7AAAEE));
                forgetCodeButton.setClickable(true);
                isTime = true;
                forgetCodeButton.setText("重新获取");
            }
        };
        // Replaces any earlier cdt reference; the button is unclickable while a countdown runs, so
        // a second one is not started from that button.
        cdt.start();
    }


}
