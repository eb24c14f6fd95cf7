/*
 * Runs a password-reset screen for the phone number passed in the "phone_number" intent extra. The
 * user first asks for a verification code by SMS or by voice call, then submits the mobile number,
 * new password and code as JSON to the retrieve_password endpoint; the screen closes itself when
 * the server answers "ok". Clicks on four views all land in onClick, which dispatches by view id.
 * Before sending an SMS, requestSms checks whether one was already sent. When a code is sent,
 * setTime starts a 30-second countdown held in cdt, and onDestroy cancels that countdown.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.CommonMobileBean;
import com.solbevio.msparis.app.mine.bean.LoginCode;
import com.solbevio.msparis.app.mine.util.ClearEditText;
import com.solbevio.msparis.app.mine.util.CodeUtil.CodeDialog;
import com.solbevio.msparis.app.mine.util.EditTextUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForGetPasswordActivity extends BaseActivity {


    @BindView(R.id.forget_phone_number)
    TextView forgetPhoneNumber;
    @BindView(R.id.forget_code)
    ClearEditText forgetCode;
    @BindView(R.id.forget_code_button)
    TextView forgetCodeButton;
    @BindView(R.id.forget_phone_password)
    ClearEditText forgetPhonePassword;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.look_password_checkbox)
    ImageView lookPasswordCheckbox;
    /**
     * Title bar is looked up by hand in setTitleBar rather than bound, so the binding class never
     * touches it.
     */
    private ETitleBar titleBar;
    private String phone_number;
    /**
     * Holds the most recent reset or voice response; onDestroy passes it to MemoryReleaseUtil.
     */
    public BaseBean baseBean;
    public Intent intent = new Intent();
    /**
     * Password-visibility state handed to EditTextUtil each time it changes; it starts as true and
     * onClick flips it.
     */
    boolean ischeck = true;
    /**
     * False while the resend countdown runs, and set back to true in onFinish.
     */
    boolean isTime = true;
    private CountDownTimer cdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_get_password);
        // Binding must happen before setTitleBar and initView, because both read bound fields such
        // as forgetCode and forgetPhoneNumber.
        ButterKnife.bind(this);
        // Registers this screen with AppManager's login group; onDestroy unregisters it through
        // finishActivity.
        AppManager.getAppManager().addLoginActivity(this);
        setTitleBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(baseBean);
        // Stops the countdown so its callbacks no longer touch the button after the activity is
        // destroyed.
        if (cdt != null) {
            cdt.cancel();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.with(ForGetPasswordActivity.this).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    public void initView() {
        phone_number = getIntent().getStringExtra("phone_number");
        // A missing or empty extra shows as an empty string, so register later sends "" as the
        // mobile number.
        forgetPhoneNumber.setText((phone_number == null || phone_number.length() <= 0) ? "" : phone_number);
        // Applies the initial visibility state (ischeck true) before the user touches the toggle.
        EditTextUtil.setEditTextInputType(ischeck, lookPasswordCheckbox, forgetPhonePassword);

        // The line views are handed to each ClearEditText, which presumably styles them on focus.
        forgetCode.setXian(findViewById(R.id.xian));//验证码底部的线
        forgetPhonePassword.setXian(findViewById(R.id.xian2));//请输入密码底部的线

        forgetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the text length is exactly 4, the same length that register
                // requires. Focus then jumps to the password field with the keyboard kept visible,
                // so the user can type straight on.
                if (s.length() == 4) {
                    forgetPhonePassword.setFocusable(true);
                    forgetPhonePassword.setFocusableInTouchMode(true);
                    forgetPhonePassword.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 先判断是否已经获取过验证码
     * 1是获取过了
     */
    public void requestSms() {
        // Asks the server about this number first, and only then decides whether to send a new
        // SMS.
        EditTextUtil.common_mobile(phone_number, this, new EditTextUtil.ReturnDataListener() {
            @Override
            public void data(CommonMobileBean commonMobileBean) {
                // A value of 1 means an SMS already went out, so CodeDialog takes over; any other
                // value sends a fresh SMS through getSms.
                if (commonMobileBean.getData().getIs_sent_sms() == 1) {
                    CodeDialog codeDialog = new CodeDialog(ForGetPasswordActivity.this, phone_number);
                    codeDialog.setListener(new CodeDialog.Listener() {
                        @Override
                        public void listener(boolean isSure) {
                            // Only a confirmed dialog focuses the code field and starts the
                            // countdown; a dismissal leaves the button clickable.
                            if (isSure) {
                                ContentUtil.makeTestToast(ForGetPasswordActivity.this, "短信已发送,请查收验证码");
                                forgetCode.setFocusable(true);
                                forgetCode.setFocusableInTouchMode(true);
                                forgetCode.requestFocus();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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
        // The progress dialog is dismissed in both onResponse and onFailure, so it never stays
        // open after the call ends.
        dialog.show();
        HttpServiceClient.getInstance().sms(phone_number).enqueue(new Callback<LoginCode>() {
            @Override
            public void onResponse(Call<LoginCode> call, Response<LoginCode> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    LoginCode bean = response.body();
                    // Comparing from the literal side means a null status falls to the error
                    // branch instead of throwing.
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage("短信已发送,请查收验证码");
                        forgetCode.setFocusable(true);
                        forgetCode.setFocusableInTouchMode(true);
                        forgetCode.requestFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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

    /**
     * Sends the reset request; the "password" entry carries the new password the user chose.
     */
    public void requestLogin(String mobile, String password, String code) {
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", code);
        // Serialises the map into a JSON body, for example
        // {"mobile":"...","password":"abcd1234","code":"1234"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.
                toJson(map));
        HttpServiceClient.getInstance().retrieve_password(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        // Success just closes the screen through setViewData.
                        setViewData();
                    } else {
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接中断");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络连接中断");
            }
        });
    }

    // 直接关闭本页面
    public void setViewData() {
        finish();
    }

    /**
     * Requests the code by voice call. Unlike getSms, success moves focus to the password field
     * and does not start the resend countdown.
     */
    public void requestVoice() {
        dialog.show();
        HttpServiceClient.getInstance().voice(phone_number).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showMessage("电话拨打中，请留意相关电话");
                        forgetPhonePassword.setFocusable(true);
                        forgetPhonePassword.setFocusableInTouchMode(true);
                        forgetPhonePassword.requestFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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
     * The four ids listed here are the same ones the generated binding wires to this method.
     */
    @OnClick({R.id.register, R.id.forget_code_button, R.id.band_Voice_code, R.id.look_password_layput})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.look_password_layput:
                ischeck = !ischeck;
                EditTextUtil.setEditTextInputType(ischeck, lookPasswordCheckbox, forgetPhonePassword);
                break;

            case R.id.register:
                // Both checks use the trimmed text. For example, code "1234" with password "abc12"
                // (5 characters) gets the shake toast, while "1234" with "abcd1234" (8 characters)
                // goes on to requestLogin.
                if (forgetCode.getText().toString().trim().length() == 4) {
                    if (forgetPhonePassword.getText().toString().trim().length() < 8) {
                        ToastUtil.showAnimToast("新密码必须是8-20位字母或数字");
                        forgetPhonePassword.setShakeAnimation();
                    } else {
                        // The mobile number is read back from the displayed TextView, which
                        // initView filled from phone_number.
                        requestLogin(forgetPhoneNumber.getText().toString().trim(), forgetPhonePassword.getText()
                                .toString().trim(), forgetCode.getText().toString().trim());
                    }
                } else {
                    ToastUtil.showAnimToast("请输入验证码");
                    forgetCode.setShakeAnimation();
                }

                break;

            case R.id.forget_code_button:
                requestSms();
                break;

            case R.id.band_Voice_code://获取语音验证码
                requestVoice();
                break;

        }

    }

    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) ForGetPasswordActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null, so the keyboard is hidden only when a manager
                // exists.
                if (imm != null) {
                    // Any window token from this screen works; forgetCode's token is used to close
                    // the keyboard.
                    imm.hideSoftInputFromWindow(forgetCode.getWindowToken(), 0);
                }

                // Calls BaseActivity's back handling directly, from inside the anonymous listener.
                ForGetPasswordActivity.super.onBackPressed();
            }
        });
    }

    /**
     * Greys out the send-code button and makes it unclickable until the countdown ends.
     */
    public void setTime() {
        isTime = false;
        forgetCodeButton.setTextColor(getResources().getColor(R.color.gray));
        forgetCodeButton.setBackgroundResource(R.drawable.tv_textview_gray);
        forgetCodeButton.setClickable(false);
        // Runs for 30000 ms with a tick every 100 ms, so the label refreshes ten times a second
        // but only changes once per second.
        cdt = new CountDownTimer(30000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time: 29950 ms shows 29 and 950 ms
                // shows 0. The label therefore counts from 29 down to 0.
                forgetCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Restores the dark style and clickability, then relabels the button for another
                // request.
                forgetCodeButton.setTextColor(getResources().getColor(R.color.card_black));
                forgetCodeButton.setBackgroundResource(R.drawable.tv_textview_black);
                forgetCodeButton.setClickable(true);
                isTime = true;
                forgetCodeButton.setText("重新获取");
            }
        };
        cdt.start();
    }
}
