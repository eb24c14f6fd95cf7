/*
 * Runs a password reset for the mobile number read from TXShareFileUtil under "user_mobile": the
 * user gets an SMS code, types it with a new password, and the three values go to the
 * retrieve_password endpoint. Tapping the code button calls requestSms. That call either opens a
 * CodeDialog or falls through to getSms, and both success paths start a 30-second countdown that
 * locks the button. Typing the fourth code character moves focus to the password field. The submit
 * button validates both fields before requestLogin, and a successful reply closes the activity
 * after 300 ms. Every network call shows the inherited dialog first and dismisses it on each
 * response or failure.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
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

public class UpdatePasswordActivity extends BaseActivity {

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

    public Intent intent = new Intent();
    /**
     * Set to false when setTime starts a countdown and back to true in onFinish, so it is true
     * whenever no countdown is running.
     */
    boolean isTime = true;
    /**
     * Password visibility flag. It starts false, each tap on the eye icon flips it, and it goes to
     * EditTextUtil.setEditTextInputType with the icon and field.
     */
    boolean ischeck = false;
    /**
     * Assigned to this in onCreate so the anonymous callbacks can pass the activity as a Context
     * and AppManager can track it.
     */
    UpdatePasswordActivity INSTANCE;


    private ETitleBar titleBar;
    public BaseBean baseBean;
    public BaseBean bean;
    /**
     * Can be null when nothing is stored under "user_mobile". It is passed unchanged to the SMS
     * requests.
     */
    private String phone_number;
    /**
     * Replaced by each setTime call. onDestroy cancels it so its ticks stop writing to the button
     * once the activity is gone.
     */
    private CountDownTimer cdt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // Binding must run before setTitleBar and initView, because both read fields injected by
        // ButterKnife.
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        setTitleBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard, hands the activity to AppManager, and cancels any running
        // countdown.
        new AndroidUtil().hideSoftInput(INSTANCE);
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(bean);
        if (cdt != null) {
            cdt.cancel();
        }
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
        // The label falls back to an empty string when the stored number is null or empty.
        phone_number = TXShareFileUtil.getInstance().getString("user_mobile",null);
        loginPhoneNumber.setText(phone_number !=null && phone_number.length() >0 ? phone_number:"");
        // Applies the starting input type, with ischeck false, before the user touches the eye
        // icon.
        EditTextUtil.setEditTextInputType(ischeck,lookPasswordCheckbox,forgetPhonePassword);
        forgetCode.addTextChangedListener(new TextWatcher() {

            //在刚要改变编辑框内容的时候，这个方法会被调用，s代表原编辑框的内容，count表示要替换的字符长度(长度是0就说明后面内容直接添加，否则就是替换)，after替换的新字符个数（应该是）
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on any change that leaves exactly four characters in the field, such as
                // typing the fourth digit of "1234". Focus then jumps to the new-password field.
                if (s.length() == 4){
                    forgetPhonePassword.setFocusable(true);
                    forgetPhonePassword.setFocusableInTouchMode(true);
                    forgetPhonePassword.requestFocus();
                    Rutil.getInstance().onFocusChange(forgetPhonePassword,true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Despite its name, sends a password reset. The JSON body always has mobile and code, and has
     * password only when it is non-empty. Called from onClick, the password is already at least 8
     * characters, so it is always sent.
     */
    public void requestLogin(String loginPhoneNumber, String loginPassword,String loginCode) {
        dialog.show();

        Map<String, String> map = new HashMap<>();
        //包装请求体
        map.put("mobile", loginPhoneNumber);//登录号码（手机）
        if (loginPassword.length() > 0) {
            map.put("password", loginPassword);//密码
        }
        map.put("code", loginCode);//验证码
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().retrieve_password(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Closes the progress dialog before any branch, so it never stays on screen
                // whatever the outcome.
                Eutil.dismiss_base(dialog);

                if (response.isSuccessful()) {
                    baseBean = response.body();
                    // Only a body status of "ok" counts as success. Any other status shows the
                    // message from the body's error object.
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showMessage("新密码设置成功",0);
                        // Both input fields get Rutil's focus-off handling before the activity
                        // closes.
                        Rutil.getInstance().onFocusChange(forgetCode,false);
                        Rutil.getInstance().onFocusChange(forgetPhonePassword,false);
                        // Waits 300 ms after the success toast before finishing the activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UpdatePasswordActivity.this.finish();
                            }
                        }, 300);
                    } else {
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                } else {
                    // An HTTP response outside the 2xx range gets the same message as a transport
                    // failure in onFailure.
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

    /**
     * First checks the number through EditTextUtil.common_mobile, whose result decides how the
     * code is sent.
     */
    public void requestSms() {
        EditTextUtil.common_mobile(phone_number, INSTANCE,new EditTextUtil.ReturnDataListener() {
            @Override
            public void data(CommonMobileBean commonMobileBean) {
                // When is_sent_sms is 1, a CodeDialog for the number takes over the sending. Its
                // listener only focuses the code field and starts the countdown if it reports
                // success. Any other value sends the SMS directly through getSms.
                if (commonMobileBean.getData().getIs_sent_sms() == 1){
                    CodeDialog codeDialog = new CodeDialog(INSTANCE,phone_number);
                    codeDialog.setListener(new CodeDialog.Listener() {
                        @Override
                        public void listener(boolean isSuccessful) {
                            if (isSuccessful){
                                ContentUtil.makeTestToast(INSTANCE,"短信已发送,请查收验证码");
                                forgetCode.setFocusable(true);
                                forgetCode.setFocusableInTouchMode(true);
                                forgetCode.requestFocus();
                                Rutil.getInstance().onFocusChange(forgetCode,true);
                                setTime();
                            }
                        }
                    });
                }else {
                    getSms();
                }

            }
        });

    }

    public void getSms() {
        dialog.show();
        // Calls the sms endpoint with phone_number. A reply with status "ok" repeats the focus and
        // countdown steps of the CodeDialog path.
        HttpServiceClient.getInstance().sms(phone_number).enqueue(new Callback<LoginCode>() {
            @Override
            public void onResponse(Call<LoginCode> call, Response<LoginCode> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    LoginCode bean = response.body();
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage("短信已发送,请查收验证码");
                        forgetCode.setFocusable(true);
                        forgetCode.setFocusableInTouchMode(true);
                        forgetCode.requestFocus();
                        Rutil.getInstance().onFocusChange(forgetCode,true);
                        setTime();
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    // Non-2xx HTTP replies get a different message from onFailure, so a server
                    // error can be told apart from a lost connection.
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
     * Builds the title bar: white background, black title, and a back arrow.
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden using the password field's window token, then the
                // activity goes back through the superclass's onBackPressed, skipping any override
                // in this class.
                InputMethodManager imm = (InputMethodManager)   getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(forgetPhonePassword.getWindowToken(), 0);
                }
                UpdatePasswordActivity.super.onBackPressed();
            }
        });
    }

    /**
     * One handler for all four bound click targets; view ids are switched on.
     */
    @OnClick({R.id.forget_code_button, R.id.look_password_checkbox, R.id.login_sign_in, R.id.login_Voice_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_code_button:
                requestSms();
                break;
            case R.id.look_password_checkbox:
                ischeck = !ischeck;
                EditTextUtil.setEditTextInputType(ischeck,lookPasswordCheckbox,forgetPhonePassword);
                break;
            case R.id.login_sign_in:
                // Trimmed lengths are checked. A code that is not exactly four characters shakes
                // the code field. A password under 8 characters, e.g. "abc1234" with 7, shakes the
                // password field. Only when both checks pass does the request go out.
                if (forgetCode.getText().toString().trim().length() == 4) {
                    if (forgetPhonePassword.getText().toString().trim().length() < 8) {
                        ToastUtil.showAnimToast("新密码必须是8-20位字母或数字");
                        forgetPhonePassword.setShakeAnimation();
                    } else {
                        // The mobile value is read back from the displayed label rather than from
                        // phone_number, so an empty label sends an empty string.
                        requestLogin(loginPhoneNumber.getText().toString().trim(), forgetPhonePassword.getText().toString().trim(),
                                forgetCode.getText().toString().trim());
                    }
                }else {
                    ToastUtil.showAnimToast("请输入验证码");
                    forgetCode.setShakeAnimation();
                }
                break;
            case R.id.login_Voice_code:
                //语音验证码

                break;
        }
    }

    /**
     * 计时器实现
     */

    public void setTime() {
        // Grays out and locks the code button, then counts down 30 s with a tick every 100 ms.
        // onTick shows whole seconds by integer division, so l = 12,900 ms displays 12. onFinish
        // restores the color, clickability and isTime, and sets the resend text.
        isTime = false;
        forgetCodeButton.setTextColor(getResources().getColor(R.color.gray));
        forgetCodeButton.setClickable(false);
        cdt = new CountDownTimer(1000 * 30, 100) {
            @Override
            public void onTick(long l) {
                forgetCodeButton.setText(l / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                forgetCodeButton.setTextColor(getResources().getColor(R.color.login7AAAEE));
                forgetCodeButton.setClickable(true);
                isTime = true;
                forgetCodeButton.setText("重新获取");
            }
        };
        cdt.start();
    }

}
