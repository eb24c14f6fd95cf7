/*
 * Shows a two-button dialog screen and reports the user's choice through the activity result.
 * Cancel returns RESULT_CANCELED; submit tries to open the certification screen by class name and
 * returns RESULT_OK. Both paths end in finish(), which turns off the closing animation.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;

/**
 * 下单时服务器要求先实名认证（错误码 11025）时弹出的对话框页面：
 * “去认证”打开实名认证页并以 RESULT_OK 返回，“取消”以 RESULT_CANCELED 返回。
 */
public class AuthenticationDialogActivity extends BaseActivity {
    /** 实名认证页（mine.activity.CertificationActivity） */
    public static final String CERTIFICATION_ACTIVITY = "com.solbevio.msparis.app.mine.activity.CertificationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_dialog);
        findViewById(R.id.authentication_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.authentication_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Named by a string, so this code compiles without that class; a missing activity
                // throws at startActivity.
                intent.setClassName(getPackageName(), CERTIFICATION_ACTIVITY);
                try {
                    startActivity(intent);
                } catch (Exception ignored) {
                    // 认证页不在清单里时只关闭对话框
                }
                // Set even when opening the certification screen failed, so RESULT_OK only means
                // the user chose to go.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish(), so no exit animation plays on either button.
        overridePendingTransition(0, 0);
    }
}
