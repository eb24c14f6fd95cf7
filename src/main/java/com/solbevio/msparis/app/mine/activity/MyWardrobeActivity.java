/*
 * Shows the wardrobe as a two-page ViewPager with a text tab for each page, and publishes the
 * divider view in the static line field for the lists' renewal calendar. Tab taps and swipes both
 * go through the pager, whose selection listener recolors the tabs; onDestroy releases line.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.mine.fragment.NowAccompaniedFragment;
import com.solbevio.msparis.app.mine.fragment.OnceFragment;

/**
 * 我的衣橱（“我的”页、长租衣袋打开，requestCode 31）：正在陪伴（NowAccompaniedFragment）/ 曾经拥有（OnceFragment）。
 * line 是标题下的分隔线，衣橱列表里的续租日历从它下面弹出。
 */
public class MyWardrobeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题下的分隔线（续租日历的锚点）
     */
    public static View line;

    public ViewPager vp;
    private TextView[] tabs;
    public MyWardrobeActivity INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wardrobe);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        // Assigned on every create, so the most recently created wardrobe screen owns the shared
        // field.
        line = findViewById(R.id.line);
        vp = (ViewPager) findViewById(R.id.my_wardrobe_pager);
        tabs = new TextView[]{(TextView) findViewById(R.id.wardrobe_tab_0), (TextView) findViewById(R.id.wardrobe_tab_1)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.back_btn).setOnClickListener(this);
        // Fragment order must match tabs: index 0 is NowAccompaniedFragment and index 1 is
        // OnceFragment.
        final Fragment[] fragments = {new NowAccompaniedFragment(), new OnceFragment()};
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
        // Set explicitly because the pager starts on page 0 and fires no selection for it.
        setTab(0);
    }

    private void setTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Only the text color marks the selection: dark for the current page, grey for the
            // other.
            tabs[i].setTextColor(i == position ? 0xFF333333 : 0xFF999999);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.wardrobe_tab_0:
                vp.setCurrentItem(0);
                break;
            case R.id.wardrobe_tab_1:
                vp.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if the view belongs to this activity, so destroying an older screen does
        // not clear the line of a newer one; clearing also drops the static reference to this
        // activity's view.
        if (line != null && line.getContext() == this) {
            line = null;
        }
        super.onDestroy();
    }
}
