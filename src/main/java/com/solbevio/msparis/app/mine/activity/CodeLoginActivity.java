/*
 * Logs in with an SMS or voice code for a phone number passed in by the previous screen; the
 * number is shown here but cannot be edited. getSms, requestVoice and requestLogin each show the
 * dialog, call the server and close the dialog in both callbacks. A successful login passes the
 * response's token, mobile, nickname and new-user flags to LoginActivity.loginSuccess. The resend
 * countdown lives in timer so that onDestroy can cancel it, and the third-party buttons are hidden
 * because that sign-in runs on the password screen.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.LoginBean;
import com.solbevio.msparis.app.mine.bean.LoginCode;
import com.solbevio.msparis.app.mine.util.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 短信登录（密码登录页带 "phone_number" 打开）：手机号 + 短信/语音验证码，登录成功后同 LoginActivity.loginSuccess。
 */
public class CodeLoginActivity extends BaseActivity implements View.OnClickListener {
    ETitleBar titleBar;
    TextView loginPhoneNumber;
    ClearEditText loginCode;
    TextView loginCodeButton;
    TextView loginProtocol;
    TextView loginVoiceTitle;
    TextView loginVoiceCode;
    TextView loginSignIn;
    TextView loginQq;
    TextView loginWeiXin;
    TextView loginWeiBo;
    TextView passwordLogin;
    ImageView passwordLoginImage;

    /**
     * Used as the Context inside callbacks, where this would mean the Callback.
     */
    public CodeLoginActivity INSTANCE;
    /**
     * Used as-is for the SMS, voice and login requests; this screen never checks its format.
     */
    private String phone_number;
    /**
     * Holds the most recent countdown so that onDestroy can stop it; it stays null until a code
     * has been sent.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addLoginActivity(INSTANCE);
        titleBar.setTitle("");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phone_number = getIntent().getStringExtra("phone_number");
        loginPhoneNumber.setText(phone_number);
        loginCodeButton.setOnClickListener(this);
        loginVoiceCode.setOnClickListener(this);
        loginSignIn.setOnClickListener(this);
        loginProtocol.setOnClickListener(this);
        passwordLogin.setOnClickListener(this);
        // 第三方登录只在密码登录页（ShareSDK）
        loginQq.setVisibility(View.GONE);
        loginWeiXin.setVisibility(View.GONE);
        loginWeiBo.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the button after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the protocol case uses this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.login_code_button:
                getSms();
                break;
            case R.id.login_Voice_code:
                requestVoice();
                break;
            case R.id.login_sign_in:
                requestLogin();
                break;
            case R.id.login_protocol:
                intent.setClass(INSTANCE, WebViewActivity.class);
                intent.putExtra("data", GlobalConsts.CONTEACT);
                intent.putExtra("title", "会员租赁协议");
                startActivity(intent);
                break;
            // Switching to password login just finishes this screen, which goes back to the screen
            // that opened it.
            case R.id.password_login:
                finish();
                break;
        }
    }

    public void getSms() {
        dialog.show();
        HttpServiceClient.getInstance().sms(phone_number).enqueue(new Callback<LoginCode>() {
            @Override
            public void onResponse(Call<LoginCode> call, Response<LoginCode> response) {
                Eutil.dismiss_base(dialog);
                LoginCode bean = response.body();
                if (response.isSuccessful() && bean != null) {
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage("短信已发送,请查收验证码");
                        // The countdown starts only once the server reports "ok".
                        setTime();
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

    public void requestVoice() {
        dialog.show();
        // The voice request starts no countdown, so the SMS button stays clickable.
        HttpServiceClient.getInstance().voice(phone_number).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                BaseBean bean = response.body();
                if (response.isSuccessful() && bean != null) {
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage("电话拨打中，请留意相关电话");
                    } else {
                        ContentUtil.makeToast_Center(INSTANCE, bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Unlike getSms, a failed voice call shows no toast.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    public void requestLogin() {
        String code = loginCode.getText().toString().trim();
        // An empty code is stopped before any request is made.
        if (code.length() == 0) {
            ToastUtil.showMessage("请输入验证码");
            return;
        }
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone_number);
        map.put("code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().login(body).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                Eutil.dismiss_base(dialog);
                LoginBean bean = response.body();
                if (response.isSuccessful() && bean != null) {
                    if ("ok".equals(bean.getStatus())) {
                        // The mobile and nickname come from the response, not from the extra, and
                        // the server's is_old_user and new_user are passed through.
                        LoginActivity.loginSuccess(INSTANCE, bean.getData().getAccess_token(), bean.getData().getMobile(),
                                bean.getData().getNickname(), bean.getData().isIs_old_user(), bean.getData().getNew_user());
                    } else {
                        ContentUtil.makeToast_Center(INSTANCE, bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // A failed login shows no toast; the dialog simply closes.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    public void setTime() {
        // Blocks repeat taps for 30 seconds, half the 60 seconds used by sendCode on the binding
        // screens.
        loginCodeButton.setClickable(false);
        // 30,000 ms in total with a tick every 1,000 ms; with 12,400 ms left, integer division
        // shows "(12s)".
        timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The views are null-checked because ticks keep arriving on their own schedule.
                if (loginCodeButton != null) {
                    loginCodeButton.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                }
            }

            @Override
            public void onFinish() {
                if (loginCodeButton != null) {
                    loginCodeButton.setClickable(true);
                    loginCodeButton.setText("重新发送验证码");
                }
            }
        };
        // Each successful send replaces the timer field with this new instance.
        timer.start();
    }
}
