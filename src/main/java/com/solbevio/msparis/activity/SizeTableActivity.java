/*
 * Shows a size-comparison screen whose header has a back button and a shopping-cart button. It
 * sends no requests, and its data, refresh and message hooks do nothing.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import de.greenrobot.event.EventBus;

public class SizeTableActivity extends BaseActivity {

    private TextView tvTitle;
    private FrameLayout btnBack,btnShoppingCar;


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnBack:
                backPage();
                break;
            case R.id.btnShoppingCar:
                // Opens the main tabs, stores 2 under "homeTabPosition" and posts 30 on the
                // default EventBus. It then calls backPage, so this screen also goes back.
                startActivity(new Intent(this,MainTabsActivity.class));
                TXShareFileUtil.getInstance().putInt("homeTabPosition", 2);
                EventBus.getDefault().post(30);
                backPage();
                break;
        }

    }

    @Override
    public boolean handleMessage(Message message) {

        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_size_table);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        btnBack= (FrameLayout) findViewById(R.id.btnBack);
        btnShoppingCar = (FrameLayout) findViewById(R.id.btnShoppingCar);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("尺码对照");

        // Both header buttons are made visible and send their clicks to onClick.
        btnBack.setVisibility(View.VISIBLE);
        btnShoppingCar.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnShoppingCar.setOnClickListener(this);
    }

    @Override
    public void updateView() {

    }

    @Override
    public boolean handleAsynMsg(Message message) {

        return false;
    }

}
