/*
 * Shows three onboarding pages in a ViewPager, each built from the same position of an image array
 * and a text array. The start button is shown only on the last page. When it is tapped, next
 * records that the guide has been seen and moves on. If the launching intent has "isAdvert" set
 * and carries "data", the advert JSON is passed unchanged to AdvertisementActivity; otherwise
 * MainActivity opens. finish removes the guide from the back stack.
 */
package com.solbevio.msparis.app.commom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

/**
 * 引导页：第一次打开时由闪屏页进入，翻完引导图后进入主页；
 * 闪屏页拿到了广告时（"isAdvert"=true，"data"=广告 json）先进入广告页。
 */
public class GuideActivity extends BaseActivity {

    /**
     * Both arrays are read at the same position; getCount uses the image array's length, so the
     * text array must be at least as long.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};
    private static final int[] GUIDE_TEXTS = {R.string.guide_page_1, R.string.guide_page_2, R.string.guide_page_3};

    private ViewPager guideVp;
    private TextView guideStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        //沉浸式状态栏
        BarTintManger.getBar(this);
        guideVp = (ViewPager) findViewById(R.id.guide_vp);
        guideStart = (TextView) findViewById(R.id.guide_start);
        guideVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getLayoutInflater().inflate(R.layout.item_guide, container, false);
                ((ImageView) page.findViewById(R.id.guide_iv)).setImageResource(GUIDE_IMAGES[position]);
                ((TextView) page.findViewById(R.id.guide_tv)).setText(GUIDE_TEXTS[position]);
                // The adapter must add the page to the container itself; destroyItem removes it
                // again.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // onPageSelected is not called for the first page, so the button starts with whatever
        // visibility the layout gives it.
        guideVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 最后一页显示“立即体验”
                guideStart.setVisibility(position == GUIDE_IMAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        guideStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        // 引导只看一次：之后闪屏页直接进入广告页或主页
        TXShareFileUtil.getInstance().putBoolean("isFirst", true);
        // The static copy is set as well, so code in this process that reads MyApplication.isFirst
        // sees the change without rereading the stored value.
        MyApplication.isFirst = true;
        String data = getIntent().getStringExtra("data");
        Intent intent = new Intent();
        // Both extras are needed; "isAdvert" true without data falls back to the home screen.
        if (getIntent().getBooleanExtra("isAdvert", false) && data != null) {
            intent.setClass(this, AdvertisementActivity.class);
            intent.putExtra("data", data);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
