/*
 * Finishes a third-party sign-in by attaching a phone number to it. The user enters a mobile and a
 * verification code, bind posts the third-party fields together with the mobile and code to
 * thirdParty, and a status of "ok" hands the returned token to LoginActivity.loginSuccess. onClick
 * checks the mobile before it branches, so for an invalid number no code is sent and no bind
 * request is made. sendCode and countDown are static, take the screen and button as arguments, and
 * keep no state in this class.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.LoginCode;
import com.solbevio.msparis.app.mine.bean.ThirdBean;
import com.solbevio.msparis.app.mine.bean.ThirdLoginBean;
import com.solbevio.msparis.app.mine.util.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 第三方登录后绑定手机号（密码登录页在 thirdParty 回 11011 时带 "third_data"（ThirdLoginBean）打开）：
 * 手机号 + 短信/语音验证码，再带上 open_id、type 调 thirdParty，成功即登录。
 */
public class BinDingPhoneNumActivity extends BaseActivity {
    ClearEditText bandPhoneNum;
    ClearEditText bandCode;
    TextView bandCodeButton;
    TextView bandButton;
    TextView bandVoiceCode;
    TextView band_Voice_title;

    /**
     * Kept so that callbacks can pass the screen as a Context, where this would mean the Callback.
     */
    public BinDingPhoneNumActivity INSTANCE;
    /**
     * Null when the "third_data" extra is missing; bind then sends only mobile and code.
     */
    private ThirdLoginBean thirdLoginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone_num);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addLoginActivity(INSTANCE);
        thirdLoginBean = (ThirdLoginBean) getIntent().getSerializableExtra("third_data");
    }

    /**
     * VB 把 band_code_button、band_button、band_Voice_code 接到这里
     */
    public void onClick(View view) {
        String mobile = bandPhoneNum.getText().toString().trim();
        // The check comes before the switch, so it guards all three buttons, including the bind
        // button.
        if (!LoginActivity.isMobile(mobile)) {
            ToastUtil.showMessage("请输入正确的手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.band_code_button:
                sendCode(this, mobile, false, bandCodeButton);
                break;
            case R.id.band_Voice_code:
                // A null button is passed, so a voice call starts no countdown and the SMS button
                // stays usable.
                sendCode(this, mobile, true, null);
                break;
            case R.id.band_button:
                bind(mobile, bandCode.getText().toString().trim());
                break;
        }
    }

    private void bind(final String mobile, String code) {
        // Only an empty code is rejected here; its format is left to the server.
        if (code.length() == 0) {
            ToastUtil.showMessage("请输入验证码");
            return;
        }
        dialog.show();
        Map<String, String> map = new HashMap<>();
        if (thirdLoginBean != null) {
            map.put("open_id", thirdLoginBean.open_id);
            map.put("type", thirdLoginBean.type);
            map.put("nickname", thirdLoginBean.nickname);
            map.put("head_portrait", thirdLoginBean.head_portrait);
        }
        map.put("mobile", mobile);
        map.put("code", code);
        // The map is sent as a JSON body, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().thirdParty(body).enqueue(new Callback<ThirdBean>() {
            @Override
            public void onResponse(Call<ThirdBean> call, Response<ThirdBean> response) {
                Eutil.dismiss_base(dialog);
                ThirdBean bean = response.body();
                if (response.isSuccessful() && bean != null) {
                    if ("ok".equals(bean.getStatus())) {
                        // The mobile is the one typed here, not one from the response, and the
                        // nickname comes from the third-party data or is "" when there is none;
                        // the last two arguments are fixed at false and null, while the SMS login
                        // passes the server's is_old_user and new_user.
                        LoginActivity.loginSuccess(INSTANCE, bean.getData().getAccess_token(), mobile,
                                thirdLoginBean != null ? thirdLoginBean.nickname : "", false, null);
                    } else {
                        ContentUtil.makeToast_Center(INSTANCE, bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<ThirdBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * 给 mobile 发短信（voice 为 true 时打语音电话）验证码；button 不为 null 时发出后倒数 60 秒。
     * 绑定、验证旧手机、换手机号三个页面共用。
     */
    static void sendCode(final BaseActivity activity, String mobile, final boolean voice, final TextView button) {
        // The caller's dialog is shown here, and each callback below closes it.
        activity.dialog.show();
        if (voice) {
            HttpServiceClient.getInstance().voice(mobile).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    Eutil.dismiss_base(activity.dialog);
                    BaseBean bean = response.body();
                    if (response.isSuccessful() && bean != null) {
                        // Either outcome shows a single toast: the calling message on "ok",
                        // otherwise the server's error text.
                        ToastUtil.showMessage("ok".equals(bean.getStatus()) ? "电话拨打中，请留意相关电话" : bean.getError().getMessage());
                    } else {
                        ToastUtil.showMessage("网络异常");
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A failed voice request shows no toast, unlike a failed SMS request.
                    Eutil.dismiss_base(activity.dialog);
                }
            });
            return;
        }
        HttpServiceClient.getInstance().sms(mobile).enqueue(new Callback<LoginCode>() {
            @Override
            public void onResponse(Call<LoginCode> call, Response<LoginCode> response) {
                Eutil.dismiss_base(activity.dialog);
                LoginCode bean = response.body();
                if (response.isSuccessful() && bean != null) {
                    if ("ok".equals(bean.getStatus())) {
                        ToastUtil.showMessage("短信已发送,请查收验证码");
                        // The countdown starts only after the server accepts the send, so a
                        // rejected send leaves the button clickable.
                        if (button != null) {
                            countDown(button);
                        }
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<LoginCode> call, Throwable t) {
                Eutil.dismiss_base(activity.dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    static void countDown(final TextView button) {
        // The button is blocked for the whole 60 seconds, so a second code cannot be requested
        // during the countdown.
        button.setClickable(false);
        final android.os.CountDownTimer timer = new android.os.CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the seconds: 4,900 ms left shows "4s".
                button.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Clickability is restored only when the timer runs out; a timer cancelled on
                // detach leaves this to the next screen instance.
                button.setClickable(true);
                button.setText("重新获取");
            }
        }.start();
        // The countdown stops when the button leaves the window, as its screen closes.
        button.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                timer.cancel();
            }
        });
    }
}
