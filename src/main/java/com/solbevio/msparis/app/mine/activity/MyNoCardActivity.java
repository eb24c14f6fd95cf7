/*
 * Member card screen for users without a card. As written, onCreate binds the views, titles the
 * bar, sets the main tab to 1, then finishes itself and asks AppManager to finish all activities
 * and then all activities by card, so the screen closes as soon as it is created. requestData
 * fetches the user's cards with the stored token and opens MyCardActivity when any card row comes
 * back. The button opens NewBuyCardActivity.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.MyCardBean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 无会员卡页面
 */
public class MyNoCardActivity extends BaseActivity {

    @BindView(R.id.no_card_title)
    TextView noCardTitle;
    @BindView(R.id.title_bar)
    ETitleBar titleBar;
    @BindView(R.id.no_card_button)
    ImageView noCardButton;
    private String token = "";
    private MyCardBean bean = null;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_no_card);
        ButterKnife.bind(this);
        // Clears the is_canfinish flag from BaseActivity before this activity finishes.
        is_canfinish = false;
        setTitleBar();
        // These run in order: main tab set to 1, this activity finished, then the two AppManager
        // sweeps.
        Eutil.setNewMainTab(1);
        finish();
        AppManager.getAppManager().finishAllActivity();
        AppManager.getAppManager().finishAllActivityByCard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(bean);
    }

    public void requestData() {
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token",
                null);
        // A missing or empty token ends the call after closing the dialog, with no request sent.
        if (token == null || token.length() <= 0) {
            Eutil.dismiss_base(dialog);
            return;
        }
        HttpServiceClient.getInstance().user_card(token).enqueue(new retrofit2.Callback<MyCardBean>() {
            @Override
            public void onResponse(Call<MyCardBean> call, Response<MyCardBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    bean = response.body();
                    // A status other than "ok", including null, shows the server's error message;
                    // an "ok" reply with no rows does nothing.
                    if ("ok".equals(bean.getStatus())) {
                        if (bean.getData().getRows().size() > 0) {
                            Intent intent = new Intent(MyNoCardActivity.this, MyCardActivity.class);
                            startActivity(intent);
                        }
                    }else{
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                }else{
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<MyCardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);

            }
        });
    }

    @OnClick({R.id.no_card_button})
    public void onClick(View view) {
        // The intent is built before the switch, and its target is set only for the button case.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.no_card_button:
                intent.setClass(MyNoCardActivity.this, NewBuyCardActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        // A "title_bag" extra, when present, replaces the default title.
        if (getIntent().getStringExtra("title_bag") != null) {
            titleBar.setTitle(getIntent().getStringExtra("title_bag"));
        } else {
            titleBar.setTitle("会员");
        }
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to BaseActivity's onBackPressed.
                MyNoCardActivity.super.onBackPressed();
            }
        });
    }
}
