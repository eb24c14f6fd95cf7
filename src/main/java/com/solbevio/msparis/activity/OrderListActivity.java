/*
 * Shows the user's orders in two tabs kept in step with a ViewPager fed by MyOrderFragmentAdapter,
 * using the same tab and page sync as the coupon screen. Opening the screen sends one statistics
 * record. The starting tab comes from the "show_position" intent extra. It also listens for string
 * events on the default EventBus. A "finish_order_list" event makes it post "change_tab" and close
 * itself.
 */
package com.solbevio.msparis.activity;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.MyOrderFragmentAdapter;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.customer.UnderlinePageIndicator;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.utils.DataStatisticsUtils;

import de.greenrobot.event.EventBus;

public class OrderListActivity extends BaseActivity implements
		TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

	private FrameLayout btnBack;
	private TabHost tabHost;
	private ViewPager viewPager;
	private MyOrderFragmentAdapter adapter;
	private TextView tvTitle;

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
		setContentView(R.layout.activity_order_list);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {

		// One record is sent each time the view is built, tagged with the user-center module,
		// screen and my-orders message ids and an empty value.
		DcsBean dcsBean = new DcsBean();
		dcsBean.mid = "userCenter";
		dcsBean.uiid = "userCenterVC";
		dcsBean.msgid = "userCenter_myOrders";
		dcsBean.msgval = "";
		DataStatisticsUtils
				.returnData(dcsBean, this.getApplicationContext());

		btnBack = (FrameLayout) findViewById(R.id.btnBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);

		tvTitle.setText("我的订单");
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		tabHost.setup();
		tabHost.setOnTabChangedListener(this);
		tabHost.addTab(tabHost
				.newTabSpec("单租订单")
				.setIndicator(
						getLayoutInflater().inflate(R.layout.tab_order_rent,
								null)).setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost
				.newTabSpec("我的会员")
				.setIndicator(
						getLayoutInflater().inflate(R.layout.tab_order_member,
								null)).setContent(android.R.id.tabcontent));
		// Two pages per side is enough to keep both tabs' fragments alive once created.
		viewPager.setOffscreenPageLimit(2);
		adapter = new MyOrderFragmentAdapter(getSupportFragmentManager());

		viewPager.setAdapter(adapter);
		indicator.setOnPageChangeListener(this);
		indicator.setViewPager(viewPager);
		indicator.setFades(false);
		
		// Runs after the pager is wired, so the tab change also moves the pager through
		// onTabChanged. A missing extra gives 0, which is already current, so nothing fires.
		// TabHost ignores an index below 0 or past the two tabs, for example 5.
		tabHost.setCurrentTab(getIntent().getIntExtra("show_position", 0));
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

	@Override
	public void onEventMainThread(Object evt) {
		// Calls super first so the base class still handles every event. Only the exact string is
		// acted on here, and other objects or strings pass through untouched.
		super.onEventMainThread(evt);
		if (evt instanceof String) {
			if(((String) evt).equals("finish_order_list")){
				//修改tab状态
				EventBus.getDefault().post("change_tab");
				backPage();
			}
		}
	}

}
