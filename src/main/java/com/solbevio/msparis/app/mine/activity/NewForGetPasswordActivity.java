/*
 * Runs the password-reset screen for a phone number passed in the intent. The user asks for a
 * verification code by SMS or by voice call, types the 4-character code and a new password, and
 * submits them. An SMS request first goes through EditTextUtil.common_mobile. If its flag is 1, a
 * CodeDialog is shown; otherwise getSms calls the sms endpoint directly. Either success path
 * focuses the code field and starts the 30-second resend countdown in setTime. Submitting posts
 * mobile, password and code as JSON to retrieve_password, and an "ok" status leads to setViewData,
 * which opens the password-login screen.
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

import com.gyf.barlibrary.ImmersionBar;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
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

public class NewForGetPasswordActivity extends BaseActivity {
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
    /**
     * Holds this activity from onCreate onward and is what gets passed to AppManager and
     * hideSoftInput; it is null before onCreate runs.
     */
    NewForGetPasswordActivity INSTANCE;
    private ETitleBar titleBar;
    /**
     * One Intent reused by setViewData, which sets its target class and extras just before
     * startActivity.
     */
    public Intent intent = new Intent();
    /**
     * Password-visibility state, starting hidden (false); it is flipped on each tap of
     * look_password_checkbox and passed to setEditTextInputType each time so the icon and field
     * stay in step.
     */
    boolean ischeck = false;
    /**
     * Taken from the "phone_number" extra and may be null when the extra is absent; it is used for
     * the sms, voice and CodeDialog requests and forwarded to the login screen.
     */
    private String phone_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_for_get_password);
        ButterKnife.bind(this);
        INSTANCE = this;
        // Registers this screen with AppManager; onDestroy finishes it through the same manager.
        AppManager.getAppManager().addLoginActivity(INSTANCE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cdt stays null until setTime first runs, so this check covers leaving before any code
        // was requested; cancelling stops onTick from updating the button after destroy.
        if (cdt != null) {
            cdt.cancel();
        }
        new AndroidUtil().hideSoftInput(INSTANCE);
        AppManager.getAppManager().finishActivity(INSTANCE);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    public void initView() {
        phone_number = getIntent().getStringExtra("phone_number");
        // A null or empty extra shows an empty number; submitting later reads the mobile from this
        // TextView, not from phone_number.
        loginPhoneNumber.setText(phone_number != null && phone_number.length() > 0 ? phone_number : "");
        // Applies the initial hidden state before any toggle happens.
        EditTextUtil.setEditTextInputType(ischeck, lookPasswordCheckbox, forgetPhonePassword);
        forgetPhonePassword.setHintData("8-20位字母或数字");

        forgetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whenever an edit leaves the code at length 4, which is the length the submit
                // check requires, focus moves to the new-password field and the keyboard is asked
                // to stay visible.
                if (s.length() == 4) {
                    forgetPhonePassword.setFocusable(true);
                    forgetPhonePassword.setFocusableInTouchMode(true);
                    forgetPhonePassword.requestFocus();
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Set false while the countdown runs and true again in onFinish; the button's clickable flag
     * is what blocks repeat requests.
     */
    boolean isTime = true;
    private CountDownTimer cdt;

    public void requestSms() {
        EditTextUtil.common_mobile(phone_number, this, new EditTextUtil.ReturnDataListener() {
            @Override
            public void data(CommonMobileBean commonMobileBean) {
                // A flag of 1 routes through CodeDialog first; any other value goes straight to
                // getSms.
                if (commonMobileBean.getData().getIs_sent_sms() == 1) {
                    CodeDialog codeDialog = new CodeDialog(NewForGetPasswordActivity.this, phone_number);
                    codeDialog.setListener(new CodeDialog.Listener() {
                        @Override
                        public void listener(boolean flag) {
                            // Only a true result from the dialog shows the toast, focuses the code
                            // field and starts the countdown; false leaves the button enabled.
                            if (flag) {
                                ContentUtil.makeTestToast(NewForGetPasswordActivity.this, "短信已发送,请查收验证码");

                                forgetCode.setFocusable(true);
                                forgetCode.setFocusableInTouchMode(true);
                                forgetCode.requestFocus();
                                getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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
        // The progress dialog is dismissed in both onResponse and onFailure, so it closes whether
        // the call succeeds, is rejected or fails.
        dialog.show();
        HttpServiceClient.getInstance().sms(phone_number).enqueue(new Callback<LoginCode>() {
            @Override
            public void onResponse(Call<LoginCode> call, Response<LoginCode> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    LoginCode bean = response.body();
                    // Comparing from the literal avoids calling equals on a null status; success
                    // repeats the focus-and-countdown steps of the CodeDialog path.
                    if ("ok".equals(bean.getStatus())) {
                        //短信已发送
                        ToastUtil.showMessage("短信已发送,请查收验证码");

                        forgetCode.setFocusable(true);
                        forgetCode.setFocusableInTouchMode(true);
                        forgetCode.requestFocus();
                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        setTime();
                    } else {
                        // Shows the server's own error message for a non-ok status.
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

    public void requestLogin(String mobile, String password, String code) {
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // An empty password is left out of the body; the click handler only calls this with at
        // least 8 trimmed characters, so that path always sends it.
        if (password.length() > 0) {
            map.put("password", password);
        }
        map.put("code", code);
        // Serializes the map to a JSON object with keys mobile, password and code, such as a code
        // of "1234" with a password of "abc12345"; the key order follows the HashMap.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().retrieve_password(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // Stored in the shared baseBean field, which requestVoice also overwrites, so
                    // it holds the latest response from either call.
                    baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        setViewData();
                    } else {
                        ToastUtil.showMessage(baseBean.getError().getMessage());
                    }
                } else {
                    // A non-success HTTP status gets the same message as a dropped connection.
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

    public BaseBean baseBean;

    /**
     * 新密码设置成功后跳转到密码登录页
     */
    public void setViewData() {
        // Closes the screens through AppManager, shows the toast, then launches the login screen
        // with the same phone number prefilled.
        AppManager.getAppManager().finishAllActivity(INSTANCE);
        ToastUtil.showMessage("新密码设置成功");
        intent.setClass(INSTANCE, NewPasswordLoginActivity.class);
        intent.putExtra("phone_number", phone_number);
        startActivity(intent);
    }


    public void requestVoice() {
        dialog.show();
        HttpServiceClient.getInstance().voice(phone_number).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                // Unlike getSms, a non-success status shows nothing here, and no countdown starts,
                // so the voice button stays usable.
                if (response.isSuccessful()) {
                    baseBean = response.body();
                    if ("ok".equals(baseBean.getStatus())) {
                        ToastUtil.showMessage("电话拨打中，请留意相关电话");
                        // Keeps the keyboard up so the user can type the code heard on the call.
                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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


    public void setTime() {
        isTime = false;
        // Greying the button and disabling clicks stops a second requestSms while the countdown
        // runs.
        forgetCodeButton.setTextColor(getResources().getColor(R.color.gray));
        forgetCodeButton.setClickable(false);
        // Runs for 30000 ms with a tick every 100 ms; the label shows whole seconds by integer
        // division, so 29950 ms shows "29秒后重发" and each value repeats for about ten ticks.
        cdt = new CountDownTimer(30000, 100) {
            public void onTick(long millisUntilFinished) {
                forgetCodeButton.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            // Restores the colour, clickability and flag, and relabels the button for a fresh
            // request.
            public void onFinish() {
                forgetCodeButton.setTextColor(getResources().getColor(R.color.login7AAAEE));
                forgetCodeButton.setClickable(true);
                isTime = true;
                forgetCodeButton.setText("重新获取");
            }
        };
        cdt.start();

    }

    @OnClick({R.id.back, R.id.forget_code_button, R.id.look_password_checkbox,
            R.id.dialog_close, R.id.login_sign_in, R.id.login_Voice_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Hides the keyboard before leaving so it does not stay on screen over the
                // previous screen.
                new AndroidUtil().hideSoftInput(INSTANCE);
                super.onBackPressed();
                break;
            case R.id.forget_code_button:
                requestSms();
                break;
            case R.id.look_password_checkbox:
                ischeck = !ischeck;
                EditTextUtil.setEditTextInputType(ischeck, lookPasswordCheckbox, forgetPhonePassword);
                break;
            case R.id.dialog_close:
                new AndroidUtil().hideSoftInput(INSTANCE);
                // Closes the screens through AppManager like setViewData but starts no new screen.
                AppManager.getAppManager().finishAllActivity(INSTANCE);
                break;
            case R.id.login_sign_in:
                // Checks the code first, then the password: the code must be exactly 4 trimmed
                // characters, and the password at least 8, so "abc12345" passes and "abc1234"
                // shakes the field; the 20-character limit from the hint is not checked here.
                if (forgetCode.getText().toString().trim().length() == 4) {
                    if (forgetPhonePassword.getText().toString().trim().length() >= 8) {
                        // All three values are trimmed, so spaces around the password are not
                        // sent.
                        requestLogin(loginPhoneNumber.getText().toString().trim(), forgetPhonePassword.getText().toString().trim(), forgetCode.getText().toString().trim());
                    } else {
                        ToastUtil.showAnimToast("新密码必须是8-20位字母或数字");
                        forgetPhonePassword.setShakeAnimation();
                    }
                } else {
                    ToastUtil.showAnimToast("请输入验证码");
                    forgetCode.setShakeAnimation();
                }
                break;
            case R.id.login_Voice_code:
                requestVoice();
                break;
            default:
                break;
        }
    }
}
