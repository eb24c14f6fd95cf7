/*
 * Second step of changing the account's phone number. The user enters a new number, requests a
 * text or voice code, and submits it together with the "old_code" extra from the previous step.
 * Code requests go through BinDingPhoneNumActivity.sendCode. Submit posts a JSON body to
 * replace_mobile; on an "ok" status it stores the new number locally and closes the screen. Every
 * click validates the number first, so no button does anything with an invalid one.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.util.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 更换手机号第二步：新手机号 + 验证码，连同旧手机的验证码（"old_code"）提交 replace_mobile。
 */
public class ReplacePhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are used right after ButterKnife.bind in onCreate, so that call is expected to have
     * set them. A null here fails at the first setOnClickListener.
     */
    ClearEditText replacePhoneNumber;
    ClearEditText replaceCode;
    TextView replaceCodeButton;
    TextView replace_Voice_title;
    TextView replaceVoiceCode;
    TextView replaceSubmit;

    /**
     * A self reference, passed to AppManager and used as the context for sendCode.
     */
    public ReplacePhoneActivity INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        replaceCodeButton.setOnClickListener(this);
        replaceVoiceCode.setOnClickListener(this);
        replaceSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The number is read and checked on every click, including submit. An invalid new number
        // therefore blocks code requests and submission alike.
        final String mobile = replacePhoneNumber.getText().toString().trim();
        if (!LoginActivity.isMobile(mobile)) {
            ToastUtil.showMessage("请输入正确的手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.replace_code_button:
                // The boolean chooses the channel. The text request passes false together with
                // replaceCodeButton; the voice request below passes true and no button.
                BinDingPhoneNumActivity.sendCode(INSTANCE, mobile, false, replaceCodeButton);
                break;
            case R.id.replace_Voice_code:
                BinDingPhoneNumActivity.sendCode(INSTANCE, mobile, true, null);
                break;
            case R.id.replace_submit:
                String code = replaceCode.getText().toString().trim();
                // Only emptiness is checked here. Length and content are left to the server.
                if (code.length() == 0) {
                    ToastUtil.showMessage("请输入验证码");
                    return;
                }
                // dialog comes from BaseActivity. Both callbacks dismiss it through
                // Eutil.dismiss_base before doing anything else.
                dialog.show();
                Map<String, String> map = new HashMap<>();
                map.put("access_token", MyApplication.token);
                // If the extra is absent, getStringExtra returns null, and the map holds null for
                // old_code.
                map.put("old_code", getIntent().getStringExtra("old_code"));
                map.put("mobile", mobile);
                map.put("code", code);
                // The map is turned into JSON and sent as the body, with a UTF-8 JSON media type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                HttpServiceClient.getInstance().replace_mobile(body).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        Eutil.dismiss_base(dialog);
                        BaseBean bean = response.body();
                        // There are three outcomes. HTTP success with an "ok" status saves the
                        // number and finishes. HTTP success with any other status shows the
                        // server's error message. An HTTP error or an empty body shows a network
                        // message.
                        if (response.isSuccessful() && bean != null) {
                            if ("ok".equals(bean.getStatus())) {
                                // Writing the new number to local storage keeps "user_mobile"
                                // matching what the server accepted, without another request.
                                TXShareFileUtil.getInstance().putString("user_mobile", mobile);
                                ToastUtil.showMessage("手机号已更换");
                                finish();
                            } else {
                                ToastUtil.showMessage(bean.getError().getMessage());
                            }
                        } else {
                            ToastUtil.showMessage("网络异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        ToastUtil.showMessage("网络异常");
                    }
                });
                break;
        }
    }
}
