/*
 * Shows the first-run guide layout and opens MainTabsActivity when its start button is tapped. The
 * other BaseActivity hooks do nothing.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.solbevio.msparis.R;
import com.solbevio.msparis.event.HttpResponseEvent;

/**
 * 首次启动的引导页：点“立即体验”进入首页（MainTabsActivity）
 */
public class GuideActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_guide_old);
    }

    @Override
    public void initView() {
        findViewById(R.id.btnGuideStart).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void updateView() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnGuideStart) {
            startActivity(new Intent(mContext, MainTabsActivity.class));
            // Finished so that Back from the main screen does not return to the guide.
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false because no messages are handled here.
        return false;
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {
    }
}
