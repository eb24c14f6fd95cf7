/*
 * Shows a two-page pager for one order, whose id comes from the intent extra "data" (0 if absent).
 * Both pages get the same id in their arguments under "data". The row of tab labels and the pager
 * stay in step in both directions: a tab tap sets the pager's current item, and every page
 * selection recolors the tabs through setTab. The back button finishes the activity.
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
import com.solbevio.msparis.app.mine.fragment.HardInFragment;
import com.solbevio.msparis.app.mine.fragment.HardOutFragment;

/**
 * 留购（租赁订单、衣橱里打开，"data" 为订单 id）：买下手中的衣服（HardInFragment）/ 买下已寄回的衣服（HardOutFragment）。
 */
public class NewBuyActivity extends BaseActivity implements View.OnClickListener {

    public ViewPager vp;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_buy);
        AppManager.getAppManager().addActivity(this);
        // A missing extra gives 0, which is passed on unchanged to both fragments rather than
        // rejected here.
        int orderId = getIntent().getIntExtra("data", 0);
        vp = (ViewPager) findViewById(R.id.new_buy_vp);
        // The array order must match the fragments array, because setTab and onClick treat a tab's
        // index as its page position (tab 0 is HardInFragment, tab 1 is HardOutFragment).
        tabs = new TextView[]{(TextView) findViewById(R.id.new_buy_tab_0), (TextView) findViewById(R.id.new_buy_tab_1)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.back_btn).setOnClickListener(this);
        // Both fragments are built once, up front, so getItem only indexes this array and getCount
        // is always 2.
        final Fragment[] fragments = {withOrder(new HardInFragment(), orderId), withOrder(new HardOutFragment(), orderId)};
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
        // Fires for swipes and for setCurrentItem calls from the tabs, so this is the single place
        // where tab colors change after start-up.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
        // The starting page does not come through onPageSelected, so the first tab is highlighted
        // explicitly.
        setTab(0);
    }

    /**
     * Wraps the order id in a new Bundle under "data" and returns the same fragment, so it can be
     * used inline in the array initializer; it must run before the fragment is attached.
     */
    private static Fragment withOrder(Fragment fragment, int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Recolors every tab on each call. For position 1, tab 0 gets 0xFF999999 and tab 1 gets
     * 0xFF333333. A position outside 0..1 leaves all tabs at 0xFF999999.
     */
    private void setTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? 0xFF333333 : 0xFF999999);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through with no effect.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.new_buy_tab_0:
                vp.setCurrentItem(0);
                break;
            case R.id.new_buy_tab_1:
                vp.setCurrentItem(1);
                break;
        }
    }
}
