/*
 * Hosts a two-tab wish-list screen in which a TabHost and a ViewPager are kept on the same page,
 * and switches between an operate button and a finish button. Each button press stores the
 * opposite "isShow" flag and posts the Integer 11 on the EventBus. When 11 reaches
 * onEventMainThread, updateView re-reads that flag to set both buttons. The Integer 44 instead
 * calls changeTabWidgetPosition, which chooses the tab from the stored "favoriteTabPosition"
 * value. onResume and onPause report page start and end to analytics.
 */
package com.solbevio.msparis.fragment;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.MyWishPagerAdapter;
import com.solbevio.msparis.customer.UnderlinePageIndicator;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * FavoriteFragment
 */
public class FavoriteFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
    /*********************组件区*************************/
    private TextView tvTitle;
    private FrameLayout btnOperate;
    private FrameLayout btnOver;
    private TabHost tabHost;
    private ViewPager orderPager;
    private UnderlinePageIndicator orderIndicator;

    /*********************变量*************************/
    private int currentPosition = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOperate:
                // Flag 0 means btnOver is shown, and updateView reads the same key, so both places
                // must use the same meaning.
                TXShareFileUtil.getInstance().putInt("isShow", 0);
                btnOperate.setVisibility(View.GONE);
                btnOver.setVisibility(View.VISIBLE);
                // When this Integer comes back through onEventMainThread, it triggers updateView,
                // which sets the buttons from the flag just stored.
                EventBus.getDefault().post(11);
                break;
            case R.id.btnOver:
                TXShareFileUtil.getInstance().putInt("isShow", 1);
                btnOperate.setVisibility(View.VISIBLE);
                btnOver.setVisibility(View.GONE);
                EventBus.getDefault().post(11);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object bean) {

    }

    /***********************************友盟统计事件********************************************/
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name, so each visit to this screen
        // is counted from start to end.
        MobclickAgent.onPageStart("favoriteFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("favoriteFragment");
    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_favorite, null);
    }

    @Override
    protected void initView() {
        /********************设置Title*************************/
        tvTitle = (TextView) baseMainView.findViewById(R.id.tvTitle);
        btnOperate = (FrameLayout) baseMainView.findViewById(R.id.btnOperate);
        btnOver = (FrameLayout) baseMainView.findViewById(R.id.btnOver);
        tabHost = (TabHost) baseMainView.findViewById(android.R.id.tabhost);
        orderPager = (ViewPager) baseMainView.findViewById(R.id.orderPager);
        orderIndicator = (UnderlinePageIndicator) baseMainView.findViewById(R.id.orderIndicator);

        //设置TabWidget
        tabHost.setup();
        tabHost.setOnTabChangedListener(this);
        // Tab order must match the pager's page order, because onTabChanged and onPageSelected
        // treat tab index and page index as the same number. The content points at the shared
        // tabcontent area while the pages themselves are shown by the ViewPager.
        tabHost.addTab(tabHost.newTabSpec("发货清单").setIndicator(mCurrentActivity.getLayoutInflater().inflate(R.layout.tab_shoporder, null)).setContent(android.R.id.tabcontent));
        tabHost.addTab(tabHost.newTabSpec("收藏").setIndicator(mCurrentActivity.getLayoutInflater().inflate(R.layout.tab_favorites, null)).setContent(android.R.id.tabcontent));

        MyWishPagerAdapter pagerAdapter = new MyWishPagerAdapter(mCurrentActivity.getSupportFragmentManager());
        orderPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        orderPager.setOffscreenPageLimit(2);
        // Page changes reach onPageSelected through the indicator, which is then bound to the
        // pager.
        orderIndicator.setOnPageChangeListener(this);
        orderIndicator.setViewPager(orderPager);
        orderIndicator.setFades(false);
        tvTitle.setText("我的心愿单");

        // Starts with btnOperate visible. updateView may swap the buttons later from the stored
        // flag.
        btnOperate.setVisibility(View.VISIBLE);
        btnOperate.setOnClickListener(this);
        btnOver.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {
        // The default 0 means an unset flag shows btnOver. A stored value other than 0 or 1 leaves
        // both buttons as they are.
        if (TXShareFileUtil.getInstance().getInt("isShow", 0) == 0) {
            btnOperate.setVisibility(View.GONE);
            btnOver.setVisibility(View.VISIBLE);
        } else if (TXShareFileUtil.getInstance().getInt("isShow", 0) == 1) {
            btnOperate.setVisibility(View.VISIBLE);
            btnOver.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // Tab and pager follow each other: a tab press moves the pager here, and a swipe moves the
        // tab in onPageSelected.
        orderPager.setCurrentItem(tabHost.getCurrentTab());
    }

    /*******************************
     * ViewPager
     **********************************/
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        tabHost.setCurrentTab(position);
    }

    private void changeTabWidgetPosition() {
        // Stored values 5 and 6 both select currentPosition in the pager and the tab. Any other
        // value leaves the selection unchanged.
        if (!TextUtils.isEmpty(String.valueOf(TXShareFileUtil.getInstance().getInt("favoriteTabPosition", 0)))) {
            if (TXShareFileUtil.getInstance().getInt("favoriteTabPosition", 0) == 5) {
                orderPager.setCurrentItem(currentPosition);
                tabHost.setCurrentTab(currentPosition);
            } else if (TXShareFileUtil.getInstance().getInt("favoriteTabPosition", 0) == 6) {
                orderPager.setCurrentItem(currentPosition);
                tabHost.setCurrentTab(currentPosition);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);

        // Only Integer events are acted on here: 11 refreshes the buttons, and 44 reapplies the
        // stored tab position. Other values pass through after the base handling.
        if (event instanceof Integer) {
            int request_code = (Integer) event;
            if (request_code == 11) {
                updateView();
            } else if (request_code == 44) {
                changeTabWidgetPosition();
            }
        }
    }
}
