/*
 * Routes to the membership-card screen: it reads the global is_have_card flag once, opens
 * MyCardActivity when it is true or NewBuyCardActivity otherwise, then finishes so Back skips it.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.app.application.MyApplication;

/**
 * 会员中心（旧版“我的”页打开）：有会员卡时进我的会员卡（MyCardActivity），没有时进购买会员卡（NewBuyCardActivity）。
 */
public class MemberActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MyApplication.is_have_card ? MyCardActivity.class : NewBuyCardActivity.class));
        finish();
    }
}
