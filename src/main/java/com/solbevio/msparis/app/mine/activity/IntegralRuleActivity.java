/*
 * Has no screen of its own. onCreate opens WebViewActivity with integral_rule.html under
 * GlobalConsts.H5APPV2 and the title, then finishes right away, so going back from the web page
 * skips this activity.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.util.GlobalConsts;

/**
 * 积分说明（“我的”页积分、积分商城打开）：网页 H5APPV2 "integral_rule.html"，在 WebViewActivity 里打开。
 */
public class IntegralRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("data", GlobalConsts.H5APPV2 + "integral_rule.html");
        intent.putExtra("title", "积分说明");
        startActivity(intent);
        finish();
    }
}
