/*
 * Two-page pager for deposits: rental-order deposits first, experience-card deposits second. The
 * tabs and the pager stay in step both ways: a tab click moves the pager, and each page change
 * recolours the tabs through setTab. The "num" extra picks the first page.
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
import com.solbevio.msparis.app.mine.fragment.ExperienceCardFragment;
import com.solbevio.msparis.app.mine.fragment.LeaseOrderFragment;

/**
 * 我的押金（“我的”页打开，"num" 是打开哪一页）：租衣押金（LeaseOrderFragment）/ 体验卡押金（ExperienceCardFragment）。
 */
public class DepositActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager vp;
    /**
     * tabs[i] is the tab for pager page i; setTab and onClick both rely on this index match.
     */
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        AppManager.getAppManager().addActivity(this);
        vp = (ViewPager) findViewById(R.id.deposit_vp);
        tabs = new TextView[]{(TextView) findViewById(R.id.deposit_tab_0), (TextView) findViewById(R.id.deposit_tab_1)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.back_btn).setOnClickListener(this);
        final Fragment[] fragments = {new LeaseOrderFragment(), new ExperienceCardFragment()};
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
        int num = getIntent().getIntExtra("num", 0);
        // An out-of-range num such as 5 or -1 falls back to page 0.
        if (num < 0 || num >= fragments.length) {
            num = 0;
        }
        // false skips the scroll animation. setTab is called by hand because selecting the page
        // the pager already shows, such as 0, does not fire onPageSelected.
        vp.setCurrentItem(num, false);
        setTab(num);
    }

    private void setTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Selected tab is opaque dark grey 0xFF333333, the others lighter 0xFF999999.
            tabs[i].setTextColor(i == position ? 0xFF333333 : 0xFF999999);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.deposit_tab_0:
                // Tab colours change through onPageSelected, not here.
                vp.setCurrentItem(0);
                break;
            case R.id.deposit_tab_1:
                vp.setCurrentItem(1);
                break;
        }
    }
}
