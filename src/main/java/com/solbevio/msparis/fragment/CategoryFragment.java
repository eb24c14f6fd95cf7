/*
 * Hosts two tabs over a ViewPager and keeps them in step: a tab change moves the pager to the
 * tab's index, and a page swipe selects the matching tab. The pages come from CategoryAdapter on
 * the activity's support fragment manager. A String event goto_occasion switches to the second
 * tab. The fragment makes no requests of its own, so its data hooks are empty.
 */
package com.solbevio.msparis.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.CategoryAdapter;
import com.solbevio.msparis.event.HttpResponseEvent;

/**
* 两个选项品牌和场合的容器
*/
public class CategoryFragment extends BaseFragment implements ViewPager.OnPageChangeListener,TabHost.OnTabChangeListener {
    private TabHost tabHost;
    private ViewPager categoryPager;
    private CategoryAdapter adapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {

    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_category, null);
    }

    @Override
    protected void initView() {
        tabHost = (TabHost) baseMainView.findViewById(android.R.id.tabhost);
        categoryPager = (ViewPager) baseMainView.findViewById(R.id.categoryPager);

        // setup() must run before addTab on a TabHost found by id; tab indexes 0 and 1 follow the
        // addTab order and line up with the pager's pages.
        tabHost.setup();
        tabHost.setOnTabChangedListener(this);
        tabHost.addTab(tabHost.newTabSpec("\u8bbe\u8ba1\u5e08\u54c1\u724c").setIndicator(mCurrentActivity.getLayoutInflater().inflate(R.layout.tab_brand, null))
                .setContent(android.R.id.tabcontent));
        tabHost.addTab(tabHost.newTabSpec("\u573a\u5408").setIndicator(mCurrentActivity.getLayoutInflater().inflate(R.layout.tab_occasion, null))
                .setContent(android.R.id.tabcontent));

        categoryPager.addOnPageChangeListener(this);
        adapter = new CategoryAdapter(mCurrentActivity.getSupportFragmentManager());
        categoryPager.setAdapter(adapter);

        categoryPager.setOffscreenPageLimit(1);// 保留相邻的一页
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void onEventMainThread(Object event) {
        // super routes HTTP events; a String falls to the empty processOtherEvent there and is
        // then checked here.
        super.onEventMainThread(event);

        // 收到goto_occasion事件时切换到场合列表
        if (event instanceof String) {
            String type = (String) event;
            if (type.equals("goto_occasion")) {
                // Selecting tab 1 fires onTabChanged, which moves the pager as well.
                tabHost.setCurrentTab(1);
            }
        }

    }

    @Override
    public void onTabChanged(String arg0) {
        categoryPager.setCurrentItem(tabHost.getCurrentTab());
    }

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
}
