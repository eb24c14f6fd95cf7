/*
 * Splash screen that runs once per launch. It counts launches under "start_nub" and records the
 * app's version name. After a two-second delay it opens GuideActivity on the first run, or
 * MainTabsActivity on every later run, then finishes itself.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;

import com.solbevio.msparis.R;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

/**
 * 开机画面Activity
 *
 */
public class WelcomeActivity extends BaseActivity {

    /** 延迟后跳转到相对应页面的消息码 */
    private final int MSG_START_MAINPAGE = 1001;


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object evt) {

    }

    @Override
    public void setContentView() {
        // The counter starts at 0 when the key is missing, so the first launch stores 1.
        int start_nub = TXShareFileUtil.getInstance().getInt("start_nub", 0);
        start_nub++;
        TXShareFileUtil.getInstance().putInt("start_nub", start_nub);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    public void initData() {
        // The delayed message is handled in handleAsynMsg after 2000 ms.
        mWorkHandler.sendEmptyMessageDelayed(MSG_START_MAINPAGE, 2000);
    }

    @Override
    public void initView() {
        try {
            // Reads this package's own version name and stores it under "versionName".
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            TXShareFileUtil.getInstance().putString("versionName",pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        switch (msg.what) {
            case MSG_START_MAINPAGE:
                // "firstlogin" defaults to true and is cleared before the guide starts, so only
                // the first run sees the guide.
                if (TXShareFileUtil.getInstance().getBoolean("firstlogin", true)) {
                    TXShareFileUtil.getInstance().putBoolean("firstlogin", false);
                    startActivity(new Intent(mContext, GuideActivity.class));
                } else {
                    startActivity(new Intent(mContext, MainTabsActivity.class));
                }
                // Finishing removes the splash screen, so Back from the next screen does not
                // return here.
                finish();
                break;
        }
        return false;
    }

    @Override
    public void updateView() {

    }
}
