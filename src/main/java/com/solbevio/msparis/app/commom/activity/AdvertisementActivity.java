/*
 * Shows a splash advert read as JSON from the "data" extra, counts down once a second on a handler
 * created on the main thread, and leaves for MainActivity when the count reaches zero, when the
 * timer text is tapped or when the image is tapped. Every exit goes through goMain, which a flag
 * lets run only once, so a tap racing the last tick cannot open the home screen twice. A tap on
 * the image also builds a target intent from load_type and value1, and opens it above the home
 * screen if the package manager knows that activity. onDestroy removes any pending tick.
 */
package com.solbevio.msparis.app.commom.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.AdvertBean;
import com.solbevio.msparis.app.homepage.activity.AdvertisementHomepageActivity;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.JsonUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 广告页：闪屏页拿到广告后进入（"data"=AdvertBean.DataEntity 的 json）。
 * 显示广告图并倒计时，倒计时结束或点“跳过”进入主页；点广告图进入主页并打开广告的目标页。
 */
public class AdvertisementActivity extends BaseActivity {

    /**
     * 广告没有给出展示秒数时的倒计时
     */
    private static final int DEFAULT_SECONDS = 3;

    /**
     * Kept as class-name strings so every target intent is built with setClassName, the same way
     * as the free class name used for load_type 3.
     */
    private static final String WEB_VIEW_ACTIVITY = WebViewActivity.class.getName();
    private static final String VIDEO_ACTIVITY = AdvertisementHomepageActivity.class.getName();

    @BindView(R.id.timerTv)
    TextView timerTv;
    @BindView(R.id.advertIv)
    ImageView imageView;

    private AdvertBean.DataEntity advert;
    /**
     * Remaining seconds shown in the skip text. countDown lowers it before checking, so with
     * show_time 3 the text reads 3, then 2, then 1, and the third tick (about three seconds in)
     * leaves.
     */
    private int seconds;
    /**
     * Set by the first goMain call; any later call from a tap or a leftover tick returns at once.
     */
    private boolean isGone;
    private final Handler handler = new Handler();
    /**
     * Each run posts itself again 1000 ms later until the count reaches zero; onCreate starts the
     * only chain.
     */
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            seconds--;
            if (seconds <= 0) {
                goMain(null);
            } else {
                showTimer();
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        ButterKnife.bind(this);
        //沉浸式状态栏
        BarTintManger.getBar(this);
        advert = JsonUtil.fromJson(getIntent().getStringExtra("data"), AdvertBean.DataEntity.class);
        // With no advert parsed, go straight home; the return skips the timer setup, which reads
        // fields of the advert.
        if (advert == null) {
            goMain(null);
            return;
        }
        Glide.with(this)
                .load(advert.getImg_src())
                .placeholder(R.drawable.advert_placeholder)
                .error(R.drawable.advert_placeholder)
                .into(imageView);
        // A show_time of zero or less falls back to DEFAULT_SECONDS.
        seconds = advert.getShow_time() > 0 ? advert.getShow_time() : DEFAULT_SECONDS;
        // Show the starting count now, because the first tick only comes a second later.
        showTimer();
        handler.postDelayed(countDown, 1000);
        //跳过
        timerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMain(null);
            }
        });
        //点击广告
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // advertIntent may return null, and then only the home screen opens.
                goMain(advertIntent());
            }
        });
    }

    private void showTimer() {
        timerTv.setText(getString(R.string.advert_skip, seconds));
    }

    /**
     * 进入主页；target 不为空时在主页之上打开它。只走一次。
     */
    private void goMain(Intent target) {
        if (isGone) {
            return;
        }
        isGone = true;
        // Drop the pending tick so it does not run after leaving.
        handler.removeCallbacks(countDown);
        // Home is started before the target, so the target lands on top and going back from it
        // returns to home.
        startActivity(new Intent(this, MainActivity.class));
        if (target != null && isDeclared(target)) {
            startActivity(target);
        }
        finish();
    }

    /**
     * 目标页在清单里才打开
     */
    private boolean isDeclared(Intent intent) {
        try {
            // Throws NameNotFoundException when the component is not declared in this app, so a
            // class name from the advert that matches no activity is skipped instead of being
            // passed to startActivity.
            getPackageManager().getActivityInfo(intent.getComponent(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 广告的目标页，load_type 与 Eutil.selectType 相同：1 H5（value1 为网址），3 按类名打开页面
     * （value1 为类名；主页本身不用再打开），6 视频广告（value1 为视频地址）。
     * 其它类型（商品、小程序）只进入主页。
     */
    private Intent advertIntent() {
        String value1 = advert.getValue1();
        // An empty value1 or a missing load_type gives no target.
        if (value1 == null || "".equals(value1) || advert.getLoad_type() == null) {
            return null;
        }
        Intent intent = new Intent();
        switch (advert.getLoad_type()) {
            case "1":
                intent.setClassName(this, WEB_VIEW_ACTIVITY);
                intent.putExtra("data", value1);
                intent.putExtra("isSpecial", false);
                intent.putExtra("title", advert.getName());
                return intent;
            case "3":
                // goMain already opens the home screen, so a type 3 advert naming it needs no
                // second intent.
                if (MainActivity.class.getName().equals(value1)) {
                    return null;
                }
                intent.setClassName(this, value1);
                return intent;
            case "6":
                intent.setClassName(this, VIDEO_ACTIVITY);
                intent.putExtra("url", value1);
                intent.putExtra("screenState", 1);
                return intent;
            default:
                return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Covers leaving without goMain, such as a back press, so the tick does not fire on a
        // destroyed screen.
        handler.removeCallbacks(countDown);
        super.onDestroy();
    }
}
