/*
 * Builds the home screen: it requests home data, fills the tag labels, three quick-entry images, a
 * list of product banners and an auto-scrolling image slider, and routes taps to other screens.
 * initData and pull-to-refresh both call getHomeData, whose response comes back through
 * requestDataOk tagged 27 and is drawn by putData. Both adapters are created empty in initView and
 * receive data only in putData. homeData is shared by putData and the click handlers. The search
 * popup dims the window while it is open and hands the entered text back through setLookup, which
 * opens the product list.
 */
package com.solbevio.msparis.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.MonthCardListActivity;
import com.solbevio.msparis.activity.ProductDetailsActivity;
import com.solbevio.msparis.activity.ProductListActivity;
import com.solbevio.msparis.activity.WebviewActivity;
import com.solbevio.msparis.adapter.HomeBannerAdapter;
import com.solbevio.msparis.adapter.NewHomeBannerAdapter;
import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.HomeData;
import com.solbevio.msparis.customer.AutoScrollViewPager;
import com.solbevio.msparis.customer.TXCirclePageIndicator;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.factory.GetHomeDataFactory;
import com.solbevio.msparis.handler.HomeDataHandler;
import com.solbevio.msparis.manager.RestManager;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.utils.DataStatisticsUtils;
import com.solbevio.msparis.utils.MyPopupWindow;
import com.solbevio.msparis.utils.MySwipeRefreshLayout;
import com.solbevio.msparis.utils.ToastUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.mireno.frame.util.TXSysInfoUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends BaseFragment implements MyPopupWindow.ReturnLookup {
    /**
     * Each pass of putData's second loop points this at a banner's own product list, so afterwards
     * it holds the last banner's list, not a separate copy.
     */
    private List<HomeData.Products> item = new ArrayList<HomeData.Products>();
    private MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays null until the first successful response; the quick-entry click cases check it before
     * reading fast_entrances.
     */
    private HomeData homeData;
    private TextView top_tags1, top_tags2, top_tags3, top_tags4, tvTitle;
    private LinearLayout layout, lyTopLayout;
    private ImageView banners1, banners2, banners3;
    private AllListView bannerList;
    private NewHomeBannerAdapter bannerAdapter;// 普通Banner

    private AutoScrollViewPager bannerPager;// 有图Banner
    private TXCirclePageIndicator indicator;
    private HomeBannerAdapter homeBannerAdapter;

    private FrameLayout btnSearch;
    private FrameLayout problems;

    /**
     * Holds the last search text so the next popup can open with it; null before the first search.
     */
    private String lookupstr;

    @Override
    public void requestDataOk(HttpResponseEvent event, Object parseData) {
        // The spinner and loading view are cleared for every response, whatever its request type.
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
        // 27 is the tag given to HomeDataHandler in getHomeData, so only the home-data response is
        // parsed here.
        if (event.requestType == 27) {
            homeData = (HomeData) parseData;
            // Any success value other than 1 shows the server's error message and leaves the
            // screen as it was.
            if (homeData.success == 1) {
                putData();
            } else {
                ToastUtil.showMessage(homeData.meta.error_message);
            }
        }
    }

    public void putData() {
        // Reads exactly indices 0 to 3, so a non-null top_tags must hold at least four strings.
        if (homeData.data.top_tags != null) {
            top_tags1.setText(homeData.data.top_tags[0]);
            top_tags2.setText(homeData.data.top_tags[1]);
            top_tags3.setText(homeData.data.top_tags[2]);
            top_tags4.setText(homeData.data.top_tags[3]);
        }

        // The three quick-entry images assume fast_entrances has at least three items, loaded by
        // position into banners1 to banners3.
        Glide.with(getActivity()).load(homeData.data.fast_entrances.get(0).img_src3x).into(banners1);
        Glide.with(getActivity()).load(homeData.data.fast_entrances.get(1).img_src3x).into(banners2);
        Glide.with(getActivity()).load(homeData.data.fast_entrances.get(2).img_src3x).into(banners3);


        // This is the same list object as homeData.data.banners, so the removals and additions
        // below change the stored response as well.
        List<HomeData.Banners> products = homeData.data.banners;
        for (int i = 0; i < products.size(); i++) {
            //进行展示图的处理
            if (!products.get(i).display_image && products.get(i).products.size() < 1) {
                products.remove(i);
                // Stepping back keeps the index on the element that slid into the removed slot.
                // With [X, Y] where X is dropped, i goes 0 to -1, then the loop's increment makes
                // it 0 and Y is checked.
                i--;
            }
        }
        for (int i = 0; i < products.size(); i++) {
            // Appends a banner's first product to the end of its own list, so [A, B, C] becomes
            // [A, B, C, A]; banners with no products are left alone.
            item = products.get(i).products;
            if (item.size() > 0) {
                item.add(products.get(i).products.get(0));
                products.get(i).products = item;
            }
        }

        bannerAdapter.setNewHomeBannerAdapter(products);
        bannerAdapter.notifyDataSetChanged();

        // The slider takes the sliders list unchanged; the indicator was attached to the pager in
        // initView.
        homeBannerAdapter.setBannerList(homeData.data.sliders);
        homeBannerAdapter.notifyDataSetChanged();
    }

    @Override
    protected View loadContentView(LayoutInflater inflater) {
        // Sends a home page-view record each time the content view is built.
        DcsBean dcsBean = new DcsBean();
        dcsBean.mid = "home";
        dcsBean.uiid = "homeVC";
        dcsBean.msgid = "home_PV";
        dcsBean.msgval = "";
        DataStatisticsUtils.returnData(dcsBean, getActivity());
        // Inflated with no parent, so layout parameters on the root of fragment_new_home are not
        // applied from a container.
        return inflater.inflate(R.layout.fragment_new_home, null);
    }


    private int screenWidth;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        top_tags1 = (TextView) baseMainView.findViewById(R.id.top_tags1);
        top_tags2 = (TextView) baseMainView.findViewById(R.id.top_tags2);
        top_tags3 = (TextView) baseMainView.findViewById(R.id.top_tags3);
        top_tags4 = (TextView) baseMainView.findViewById(R.id.top_tags4);
        layout = (LinearLayout) baseMainView.findViewById(R.id.layout);
        banners1 = (ImageView) baseMainView.findViewById(R.id.banners1);
        banners2 = (ImageView) baseMainView.findViewById(R.id.banners2);
        banners3 = (ImageView) baseMainView.findViewById(R.id.banners3);
        bannerList = (AllListView) baseMainView.findViewById(R.id.bannerList);
        bannerPager = (AutoScrollViewPager) baseMainView.findViewById(R.id.pager);
        indicator = (TXCirclePageIndicator) baseMainView.findViewById(R.id.indicator);
        btnSearch = (FrameLayout) baseMainView.findViewById(R.id.btnSearch);
        tvTitle = (TextView) baseMainView.findViewById(R.id.tvTitle);
        lyTopLayout = (LinearLayout) baseMainView.findViewById(R.id.lyTopLayout);
        problems = (FrameLayout) baseMainView.findViewById(R.id.problems);
        // The help button and the search button are hidden by default and only shown from code on
        // this screen.
        problems.setVisibility(View.VISIBLE);
        problems.setOnClickListener(this);
        bannerList.setDividerHeight(0);
        banners1.setOnClickListener(this);
        banners2.setOnClickListener(this);
        banners3.setOnClickListener(this);
        homeBannerAdapter = new HomeBannerAdapter(mCurrentActivity);
        bannerAdapter = new NewHomeBannerAdapter(getActivity());
        screenWidth = TXSysInfoUtils.getDisplayMetrics(mCurrentActivity).widthPixels;
        // The slider is full screen width with height width*8/15 in integer math; on a
        // 1080-pixel-wide screen that is 1080*8/15 = 576 pixels.
        RelativeLayout.LayoutParams layoutParamsBanner = new RelativeLayout.LayoutParams(screenWidth,
                screenWidth * 8 / 15);
        bannerPager.setLayoutParams(layoutParamsBanner);
        bannerPager.setAdapter(homeBannerAdapter);
        homeBannerAdapter.notifyDataSetChanged();
        indicator.setViewPager(bannerPager);
        // Auto-scroll starts while the adapter is still empty; slides appear once putData supplies
        // them.
        bannerPager.startAutoScroll();
        bannerPager.setBorderAnimation(false);
        bannerPager.setInterval(2000L);
        bannerList.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();


        btnSearch.setVisibility(View.VISIBLE);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_msparis, 0, 0, 0);
        btnSearch.setOnClickListener(this);
        swipeRefreshLayout = (MySwipeRefreshLayout) baseMainView.findViewById(R.id.swipeLayout);
        // A pull-down repeats the same request as initData; requestDataOk then stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomeData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                DcsBean dcsBean = new DcsBean();
                dcsBean.mid = "home";
                dcsBean.uiid = "homeVC";
                dcsBean.msgid = "home_searchBtn";
                dcsBean.msgval = "";
                DataStatisticsUtils.returnData(dcsBean, getActivity());

                MobclickAgent.onEvent(mContext, "searchClick");
                // The popup is created fresh on each tap and starts with the last search text.
                MyPopupWindow menu = new MyPopupWindow(mContext, lookupstr);
                menu.showAsDropDown(lyTopLayout, 0, 0);
                //设置背景变色
                menu.setReturnSort(NewHomeFragment.this);
                // Dims the window to 0.6 while the popup is open; the dismiss listener below
                // restores it to 1.
                backgroundAlpha(0.6f);
                menu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                menu.setReturnSort(NewHomeFragment.this);
                break;
            case R.id.banners1:
                // Taps before home data has loaded are ignored. The index passed along is the
                // entry's position, which is also logged.
                if (homeData == null || homeData.data == null) break;
                entrancesSkip(homeData.data.fast_entrances.get(0), 0);
                break;
            case R.id.banners2:
                if (homeData == null || homeData.data == null) break;
                entrancesSkip(homeData.data.fast_entrances.get(1), 1);
                break;
            case R.id.banners3:
                if (homeData == null || homeData.data == null) break;
                entrancesSkip(homeData.data.fast_entrances.get(2), 2);
                break;
            case R.id.problems:
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                // Opens a fixed help page in the in-app web view.
                intent.putExtra("webUrl", "http://m.rental.example/help");
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void setLookup(String lookupstr) {
        // Keeps the query for the next popup, then opens the product list with it under the key
        // lookupstr.
        this.lookupstr = lookupstr;
        Intent mIntent = new Intent();
        mIntent.putExtra("lookupstr", this.lookupstr);
        mIntent.setClass(mContext, ProductListActivity.class);
        startActivity(mIntent);
    }

    public void entrancesSkip(HomeData.Entrances bannerBean, int i) {
        DcsBean dcsBean = new DcsBean();
        dcsBean.mid = "home";
        dcsBean.uiid = "homeVC";
        dcsBean.msgid = "home_fast";
        // The entry position is logged as text, for example 0 becomes "0".
        dcsBean.msgval = i + "";
        DataStatisticsUtils.returnData(dcsBean, getActivity());

        // Routes on link_type. Any type not matched below does nothing after the analytics record
        // is sent.
        if (bannerBean.link_type.equals("url")) {
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            intent.putExtra("webUrl", bannerBean.link_params);
            getActivity().startActivity(intent);
        } else if (bannerBean.link_type.equals("product")) {
            Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
            intent.putExtra("sku", bannerBean.link_params);
            getActivity().startActivity(intent);
        } else if (bannerBean.link_type.equals("catalog")) {
            Intent intent = new Intent(getActivity(), ProductListActivity.class);
            intent.putExtra("link_params", bannerBean.link_params);
            getActivity().startActivity(intent);
        } else if (bannerBean.link_type.equals("new_arrivals")) {
            Intent intent = new Intent(getActivity(), ProductListActivity.class);
            intent.putExtra("title_prodattr_value", "本周上新");
            intent.putExtra("title_prodattr", "new");
            getActivity().startActivity(intent);
        } else if (bannerBean.link_type.equals("brand_list")) {
            // Instead of opening a screen, it stores tab position 1 and posts the integer 30 on
            // the default EventBus for a subscriber to act on.
            TXShareFileUtil.getInstance().putInt("homeTabPosition", 1);
            EventBus.getDefault().post(30);
        } else if (bannerBean.link_type.equals("buy_pass")) {
            // An empty refresh token in shared storage means no login, so the login dialog is
            // shown instead of the month-card list.
            if (TextUtils.isEmpty(TXShareFileUtil.getInstance().getString("access_rtoken", ""))) {
                showLoginDialog(getActivity());// 显示登陆的Dialog
            } else {
                Intent intent = new Intent(getActivity(), MonthCardListActivity.class);
                // link_params is parsed as JSON here, unlike the other types, which pass it on as
                // a plain string.
                HomeFragment.PassLinkParam passLinkParam = new Gson().fromJson(bannerBean.link_params,
                        HomeFragment.PassLinkParam.class);
                if (passLinkParam != null) {
                    // coupon and sku are added only when present and non-empty, so
                    // MonthCardListActivity may receive neither, one or both.
                    if (passLinkParam.coupon != null && passLinkParam.coupon.length() > 0) {
                        intent.putExtra("coupon", passLinkParam.coupon);
                    }
                    if (passLinkParam.sku != null && passLinkParam.sku.length() > 0) {
                        intent.putExtra("sku", passLinkParam.sku);
                    }
                }
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void initData() {
        getHomeData();
        // The loading view stays up until requestDataOk hides it.
        showLoadingAndStay();
    }

    @Override
    public void updateView() {

    }

    private void getHomeData() {
        GetHomeDataFactory factory = new GetHomeDataFactory();
        String url = factory.getUrlWithQueryString(Constants.URL_HOME_INDEX);
        // The handler is tagged 27 so that requestDataOk can tell this response from others.
        RestManager.requestRemoteData(mCurrentActivity, url, factory.create(),
                new HomeDataHandler(27));
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window; mContext must be the hosting activity so
        // that getWindow is available.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

}
