/*
 * Shows the certification status from the intent extra: "2" shows the deposit text, and any other
 * value or a missing extra shows not certified. The go button opens WebViewActivity with
 * GlobalConsts.QUESTION as "data"; the back button closes the page. The static is_finish flag is
 * set outside this class and read in onResume, so the page closes itself when the user comes back
 * after paying.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.util.GlobalConsts;

/**
 * 实名认证（“我的”页打开，intent_key 带认证类型："0" 未认证，"2" 已交押金认证）。
 * 认证说明在网页里；交押金认证成功后（押金付款页把 is_finish 置 true）回到这里时自动关闭。
 */
public class CertificationActivity extends BaseActivity implements View.OnClickListener {

    public static final String intent_key = "authentication_type";
    /**
     * 押金付好了：回到本页时关闭
     */
    public static boolean is_finish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // onResume runs right after onCreate, so a true value left over from an earlier round
        // would close this page as soon as it opened.
        is_finish = false;
        String type = getIntent().getStringExtra(intent_key);
        ((TextView) findViewById(R.id.certification_status)).setText("2".equals(type) ? "已通过押金认证" : "未认证");
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.certification_go).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (is_finish) {
            // Cleared before finishing so the next instance starts without it.
            is_finish = false;
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.certification_go) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("data", GlobalConsts.QUESTION);
            intent.putExtra("title", "实名认证");
            startActivity(intent);
        } else {
            finish();
        }
    }
}
