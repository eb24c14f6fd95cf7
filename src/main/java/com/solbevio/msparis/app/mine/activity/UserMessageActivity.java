/*
 * Welcome screen with two buttons that share one listener. The fill button opens the member
 * questionnaire, and either button then closes this screen.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.member.activity.UserInformationActivity;

/**
 * 新用户注册/首次登录后（注册页、验证码登录页 new_user == 1 时打开）：欢迎页，去完善资料（会员问卷）或跳过。
 */
public class UserMessageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        findViewById(R.id.user_message_fill).setOnClickListener(this);
        findViewById(R.id.user_message_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.user_message_fill) {
            startActivity(new Intent(this, UserInformationActivity.class));
        }
        // This runs for both buttons, so after the questionnaire is opened the welcome screen does
        // not stay behind it in the back stack.
        finish();
    }
}
