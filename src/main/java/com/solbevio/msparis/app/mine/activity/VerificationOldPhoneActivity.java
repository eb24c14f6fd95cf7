/*
 * First step of changing the phone number. It reads the current number from the cached
 * "user_mobile" value and asks BinDingPhoneNumActivity.sendCode to deliver a code to it. The typed
 * code is not checked on this screen. Submitting passes it to ReplacePhoneActivity as the
 * "old_code" extra and closes this screen. onClick only runs when the layout routes those three
 * views to it.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.mine.util.ClearEditText;

/**
 * 更换手机号第一步（个人资料页打开）：给当前手机号发验证码，填好后带 "old_code" 进 ReplacePhoneActivity。
 */
public class VerificationOldPhoneActivity extends BaseActivity {
    ClearEditText oldPhoneEdit;
    TextView oldPhoneText;
    TextView oldPhoneTitle;
    TextView oldPhoneSubmit;
    TextView loginVoiceCode;

    public VerificationOldPhoneActivity INSTANCE;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_old_phone);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        // If nothing is cached this is an empty string, and that empty number is what sendCode
        // receives.
        mobile = TXShareFileUtil.getInstance().getString("user_mobile", "");
        oldPhoneTitle.setText("验证当前手机号");
        // The two spaces separate the number from the prompt in the same text view that starts the
        // code request.
        oldPhoneText.setText(mobile + "  获取验证码");
    }

    /**
     * VB 把 old_phone_submit、login_Voice_code、old_phone_text 接到这里
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.old_phone_text:
                // The text-code view passes false and the voice-code view passes true. Both pass
                // null as the last argument.
                BinDingPhoneNumActivity.sendCode(INSTANCE, mobile, false, null);
                break;
            case R.id.login_Voice_code:
                BinDingPhoneNumActivity.sendCode(INSTANCE, mobile, true, null);
                break;
            case R.id.old_phone_submit:
                String code = oldPhoneEdit.getText().toString().trim();
                // Only emptiness is checked after trimming, so any non-empty input moves on to the
                // next screen.
                if (code.length() == 0) {
                    ToastUtil.showMessage("请输入验证码");
                    return;
                }
                Intent intent = new Intent(INSTANCE, ReplacePhoneActivity.class);
                intent.putExtra("old_code", code);
                startActivity(intent);
                // Finishing here means going back from ReplacePhoneActivity skips this step and
                // returns to whatever screen opened it.
                finish();
                break;
        }
    }
}
