/*
 * Hosts the five order lists in a ViewPager with a matching tab row. onCreate reads the starting
 * page and the status filter from the intent, builds the fragments, and keeps them index-aligned
 * with the tab text and underline arrays. Page changes from swiping or tab taps all go through the
 * pager, whose selection listener calls setTab to recolor the row.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.laundry.fragment.LaundryOrderFragment;
import com.solbevio.msparis.app.mine.fragment.BuyOrderFragment;
import com.solbevio.msparis.app.mine.fragment.MyLeaseOrderFragment;
import com.solbevio.msparis.app.mine.fragment.VipOrderFragment;
import com.solbevio.msparis.app.mine.fragment.WearNewClothesOrderFragment;

/**
 * 我的订单：租赁 / 购买 / 会员卡 / 穿新衣 / 洗衣 五页。
 * extra "num" 是打开哪一页（Rutil.getTabPostion 给出），"data" 是订单状态筛选，交给租赁、购买、穿新衣页（0 全部，1 待付款，3 待收货）。
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout backBtn;
    TextView myOrderLeaseTv;
    RelativeLayout myOrderLeaseRl;
    TextView myOrderBuyTv;
    RelativeLayout myOrderBuyRl;
    TextView myOrderVipTv;
    RelativeLayout myOrderVipRl;
    ViewPager vp;
    RelativeLayout myOrderTitleRl;
    TextView titleTv;
    View leaseView;
    View buyView;
    View vipView;
    TextView myOrderWearNewClothesTv;
    View myOrderWearNewClothesView;
    RelativeLayout myOrderWearNewClothesRl;
    TextView myOrderLaundryTv;
    View myOrderLaundryView;
    RelativeLayout myOrderLaundryRl;

    public MyOrderActivity INSTANCE;
    /**
     * Fragments, tab texts and underlines share the same index, so setTab and onClick depend on
     * this order.
     */
    private Fragment[] fragments;
    private TextView[] tabTexts;
    private View[] tabLines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        titleTv.setText("我的订单");
        // Missing extras default to 0, so a plain launch opens the first page with the 0 filter.
        int filler = getIntent().getIntExtra("data", 0);
        int num = getIntent().getIntExtra("num", 0);
        // Only the lease, buy and new-clothes fragments receive the filter; the vip and laundry
        // fragments get no arguments.
        fragments = new Fragment[]{withData(new MyLeaseOrderFragment(), filler), withData(new BuyOrderFragment(), filler),
                new VipOrderFragment(), withData(new WearNewClothesOrderFragment(), filler), new LaundryOrderFragment()};
        tabTexts = new TextView[]{myOrderLeaseTv, myOrderBuyTv, myOrderVipTv, myOrderWearNewClothesTv, myOrderLaundryTv};
        tabLines = new View[]{leaseView, buyView, vipView, myOrderWearNewClothesView, myOrderLaundryView};
        RelativeLayout[] tabs = {myOrderLeaseRl, myOrderBuyRl, myOrderVipRl, myOrderWearNewClothesRl, myOrderLaundryRl};
        for (RelativeLayout tab : tabs) {
            tab.setOnClickListener(this);
        }
        backBtn.setOnClickListener(this);
        // A limit of length - 1, here 4, keeps all five fragments alive while swiping.
        vp.setOffscreenPageLimit(fragments.length - 1);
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
        // Out-of-range pages fall back to the first, e.g. num 7 or -1 opens page 0.
        if (num < 0 || num >= fragments.length) {
            num = 0;
        }
        vp.setCurrentItem(num, false);
        // Called directly because the selection listener does not fire when the pager is already
        // on the requested page, as with num 0.
        setTab(num);
    }

    /**
     * Stores the filter under the same "data" key the intent used, and returns the same fragment
     * so it can be used inline.
     */
    private static Fragment withData(Fragment fragment, int filler) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", filler);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setTab(int position) {
        for (int i = 0; i < tabTexts.length; i++) {
            // The selected tab gets dark text and a visible underline; the others get grey text
            // and an INVISIBLE underline, which still takes up its space in the row.
            tabTexts[i].setTextColor(i == position ? 0xFF333333 : 0xFF999999);
            tabLines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.myOrder_lease_Rl:
                // Tab taps only move the pager; highlighting follows from onPageSelected.
                vp.setCurrentItem(0);
                break;
            case R.id.myOrder_buy_Rl:
                vp.setCurrentItem(1);
                break;
            case R.id.myOrder_vip_Rl:
                vp.setCurrentItem(2);
                break;
            case R.id.myOrder_wearNewClothes_Rl:
                vp.setCurrentItem(3);
                break;
            case R.id.myOrder_laundry_Rl:
                vp.setCurrentItem(4);
                break;
        }
    }
}
