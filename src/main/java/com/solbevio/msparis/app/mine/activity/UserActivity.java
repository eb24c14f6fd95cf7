/*
 * Profile screen. It fills nickname and mobile from the values cached in TXShareFileUtil, then
 * overwrites the nickname and avatar with the reply to the User request. The mobile number is
 * never taken from that reply. onResume rereads it from the cache each time the screen returns, so
 * a number changed on later screens shows up here. This activity is the single click listener for
 * back, the mobile row and the profile row, and onClick routes by view id.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.activity.UserInformationActivity;
import com.solbevio.msparis.app.mine.bean.GetUserBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人资料（“我的”页头像、设置页打开；“我的”页带 "user_information"）：头像、昵称、手机号，
 * 进入更换手机号（先验证旧手机）和会员资料（问卷）。
 */
public class UserActivity extends BaseActivity implements View.OnClickListener {

    ImageView userHead;
    TextView userNickname;
    TextView userMobile;
    /**
     * Points at this activity itself. Callbacks and listeners use it as the context for Glide and
     * for the navigation intents.
     */
    public UserActivity INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        userHead = (ImageView) findViewById(R.id.user_head);
        userNickname = (TextView) findViewById(R.id.user_nickname);
        userMobile = (TextView) findViewById(R.id.user_mobile);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.user_mobile_rl).setOnClickListener(this);
        findViewById(R.id.user_information_rl).setOnClickListener(this);
        // The cached name is shown first so the field is not blank while the request runs. It is
        // an empty string if nothing was cached.
        userNickname.setText(TXShareFileUtil.getInstance().getString("user_name", ""));
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 换过手机号回到这里时显示新的号码
        userMobile.setText(TXShareFileUtil.getInstance().getString("user_mobile", ""));
    }

    public void requestData() {
        dialog.show();
        HttpServiceClient.getInstance().User(MyApplication.token).enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                Eutil.dismiss_base(dialog);
                GetUserBean bean = response.body();
                // An HTTP error status and an empty body both end in the same generic network
                // toast.
                if (response.isSuccessful() && bean != null) {
                    if ("ok".equals(bean.getStatus()) && bean.getData() != null) {
                        // A null nickname in the reply keeps the cached name on screen.
                        if (bean.getData().getNickname() != null) {
                            userNickname.setText(bean.getData().getNickname());
                        }
                        // A null or empty avatar URL leaves whatever image the layout already
                        // shows.
                        if (bean.getData().getHead_portrait() != null && bean.getData().getHead_portrait().length() > 0) {
                            Glide.with(INSTANCE).load(bean.getData().getHead_portrait()).into(userHead);
                        }
                    } else if (bean.getError() != null) {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
                // A failed call only closes the dialog. Nickname and avatar keep their cached or
                // default values.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One Intent is built up front but only the two navigation cases use it. The back case
        // just finishes.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.user_mobile_rl:
                // This screen stays in the stack, so onResume shows the new number when the user
                // comes back.
                intent.setClass(INSTANCE, VerificationOldPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.user_information_rl:
                intent.setClass(INSTANCE, UserInformationActivity.class);
                startActivity(intent);
                break;
        }
    }
}
