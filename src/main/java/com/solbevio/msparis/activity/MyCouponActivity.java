/*
 * Shows a coupon screen with three tabs kept in step with a swipeable ViewPager whose pages come
 * from MyCouponFragmentAdapter. initView builds the tabs and hooks up the pager and an
 * UnderlinePageIndicator. From then on, a tab change moves the pager in onTabChanged, and a page
 * selection reported through the indicator moves the tab in onPageSelected. Only the back button
 * acts on clicks; the network and message callbacks do nothing here.
 */
package com.solbevio.msparis.activity;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.MyCouponFragmentAdapter;
import com.solbevio.msparis.customer.UnderlinePageIndicator;
import com.solbevio.msparis.event.HttpResponseEvent;

public class MyCouponActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

	/* View */
	private FrameLayout btnBack;
	private TextView tvTitle;

	private TabHost tabHost;
	private ViewPager viewPager;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			backPage();
			break;

		default:
			break;
		}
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
		setContentView(R.layout.activity_my_coupon);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		btnBack = (FrameLayout) findViewById(R.id.btnBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
		tvTitle.setText("我的优惠券");
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		// setup() must run before any addTab call because this TabHost is found by id in the
		// layout rather than hosted by a TabActivity.
		tabHost.setup();
		tabHost.setOnTabChangedListener(this);
		// Every tab points at the shared tabcontent frame, so tabs only act as headers; tab index
		// i is mapped straight to pager page i in both directions.
		tabHost.addTab(tabHost
				.newTabSpec("未使用")
				.setIndicator(
						getLayoutInflater().inflate(R.layout.tab_coupon_unuse,
								null)).setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost
				.newTabSpec("已过期")
				.setIndicator(
						getLayoutInflater().inflate(
								R.layout.tab_coupon_timeout, null)).setContent(
						android.R.id.tabcontent));
		tabHost.addTab(tabHost
				.newTabSpec("已使用")
				.setIndicator(
						getLayoutInflater().inflate(R.layout.tab_coupon_used,
								null)).setContent(android.R.id.tabcontent));
		// Keeps up to three pages on each side of the current one alive, so switching between
		// these tabs does not tear down and recreate their fragments.
		viewPager.setOffscreenPageLimit(3);

		MyCouponFragmentAdapter adapter = new MyCouponFragmentAdapter(
				getSupportFragmentManager());

		viewPager.setAdapter(adapter);
		// Page events reach onPageSelected through the indicator, which is handed the pager on the
		// next line.
		indicator.setOnPageChangeListener(this);
		indicator.setViewPager(viewPager);
		indicator.setFades(false);
	}

	@Override
	public void updateView() {

	}

	@Override
	public boolean handleAsynMsg(Message msg) {
		return false;
	}

	@Override
	public void onTabChanged(String tabId) {
		// The two sync callbacks do not loop: TabHost ignores setting the tab it already shows,
		// and ViewPager ignores selecting its current item.
		viewPager.setCurrentItem(tabHost.getCurrentTab());
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		tabHost.setCurrentTab(position);
	}
}
