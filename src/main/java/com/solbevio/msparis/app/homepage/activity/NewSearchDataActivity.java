/*
 * Shows search results for a keyword taken from the intent, split over five fragment pages in a
 * CustomViewPager that changes page only through setCurrentItem calls from the tab click handler.
 * A tab click moves the pager, and the pager's onPageScrolled callback recolors the five titles,
 * shows one underline view and records the position in pageNum. A filter bar built by
 * NewSelectUtil is visible only on pager positions 0 and 4, and its changes go to the fragment on
 * that page. After setup, a keyword request asks the server which tab to open, and EventBus events
 * of type 3 make three of the fragments refresh.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.bean.SearchResultBean;
import com.solbevio.msparis.app.homepage.fragment.SearchFragment1;
import com.solbevio.msparis.app.homepage.fragment.SearchFragment2;
import com.solbevio.msparis.app.homepage.fragment.SearchFragment3;
import com.solbevio.msparis.app.homepage.fragment.SearchFragment4;
import com.solbevio.msparis.app.homepage.fragment.SearchFragment5;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.util.NewSelectUtil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewSearchDataActivity extends BaseActivity {
    /**
     * Container of the filter bar; it is looked up by id rather than bound, and the tab handlers
     * look it up again if it is still null.
     */
    LinearLayout layoutView;
    @BindView(R.id.search_back)
    RelativeLayout searchBack;
    @BindView(R.id.search_key)
    TextView searchKey;
    @BindView(R.id.search_detale)
    RelativeLayout searchDetale;
    @BindView(R.id.search_title1)
    TextView searchTitle1;
    @BindView(R.id.search_title2)
    TextView searchTitle2;
    @BindView(R.id.search_title3)
    TextView searchTitle3;
    @BindView(R.id.search_title4)
    TextView searchTitle4;
    @BindView(R.id.search_title5)
    TextView searchTitle5;
    @BindView(R.id.search_view1)
    View searchView1;
    @BindView(R.id.search_view2)
    View searchView2;
    @BindView(R.id.search_view3)
    View searchView3;
    @BindView(R.id.search_view4)
    View searchView4;
    @BindView(R.id.search_view5)
    View searchView5;
    @BindView(R.id.search_fragment)
    CustomViewPager searchFragment;
    @BindView(R.id.search_data_title)
    LinearLayout searchDataTitle;
    /**
     * Holds the pager position (0 to 4), not the title number; for example, tapping searchTitle3
     * sets it to 4 and searchTitle4 sets it to 2. The filter listener and onResume read it to
     * choose which fragment gets filter conditions.
     */
    public int pageNum = 0;
    /**
     * Last filter string and day limit reported by the filter bar; use_limit_days is also sent
     * with the keyword request in getProduct, where it is still 0 unless the bar has already
     * reported a change.
     */
    public String filter = "";
    public int use_limit_days = 0;
    SearchFragment1 searchFragment1;
    SearchFragment2 searchFragment2;
    SearchFragment3 searchFragment3;
    SearchFragment4 searchFragment4;
    SearchFragment5 searchFragment5;

    private ArrayList<Fragment> list = new ArrayList<>();

    private String keyWord = "";
    private MyMainAdapter adapter;
    /**
     * Last response body from getProduct, kept after the tab has been chosen.
     */
    private SearchResultBean bean;
    private ETitleBar titleBar;
    NewSelectUtil selectUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_search_data);
        ButterKnife.bind(this);
        // Registration here is matched by the unregister in onDestroy; until then onDataSynEvent
        // receives EventBusBean posts.
        EventBus.getDefault().register(this);
        // initView must run first because getProduct sends the keyWord that initView reads from
        // the intent; the server's tab choice then arrives later and can replace the tab picked
        // from the intent.
        initView();
        getProduct();
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // selectUtil is created in initView and released here, before the EventBus registration is
        // removed.
        selectUtil.unregister();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When returning to this screen, the filter mode is re-applied only for positions 0 and 4.
        // Other positions keep the mode they had.
        if (selectUtil != null) {
            if (pageNum == 0) {
                selectUtil.setModeId(1);
            } else if (pageNum == 4) {
                selectUtil.setModeId(2);
            }
        }
    }

    public void initView() {
        // If the "keyword" extra is absent this is null, and setText(null) leaves empty text, so
        // the length check below hides the clear button.
        keyWord = getIntent().getStringExtra("keyword");
        searchKey.setText(keyWord);
        if (searchKey.length() > 0) {
            searchDetale.setVisibility(View.VISIBLE);
        } else {
            searchDetale.setVisibility(View.GONE);
        }

        searchFragment1 = new SearchFragment1();
        searchFragment1.setKeyword(keyWord);
        searchFragment2 = new SearchFragment2();
        searchFragment2.setKeyword(keyWord);
        searchFragment3 = new SearchFragment3();
        searchFragment3.setKeyword(keyWord);
        searchFragment4 = new SearchFragment4();
        searchFragment4.setKeyword(keyWord);
        searchFragment5 = new SearchFragment5();
        searchFragment5.setKeyword(keyWord);
        // Insertion order fixes the pager positions: 0 is searchFragment2, 1 is searchFragment1, 2
        // is searchFragment4, 3 is searchFragment5 and 4 is searchFragment3, which is why the
        // titles map to positions out of numeric order.
        list.add(searchFragment2);
        list.add(searchFragment1);
        list.add(searchFragment4);
        list.add(searchFragment5);
        list.add(searchFragment3);


        adapter = new MyMainAdapter(getSupportFragmentManager(), list);
        // A limit equal to the page count (5) keeps every fragment alive, so switching tabs does
        // not recreate them and the direct fragment references used by the filter listener and
        // onDataSynEvent stay attached.
        searchFragment.setOffscreenPageLimit(list.size());
        searchFragment.setAdapter(adapter);
        searchFragment.setPagingEnabled(false);
        searchFragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                switch (position) {
                    case 0:
                        searchTitle1.setTextColor(getResources().getColor(R.color.card_violet));
                        searchTitle2.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle3.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle4.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle5.setTextColor(getResources().getColor(R.color.card_black));
                        searchView5.setVisibility(View.INVISIBLE);
                        searchView1.setVisibility(View.VISIBLE);
                        searchView2.setVisibility(View.INVISIBLE);
                        searchView3.setVisibility(View.INVISIBLE);
                        searchView4.setVisibility(View.INVISIBLE);
                        pageNum = 0;

                        break;
                    case 1:
                        searchTitle2.setTextColor(getResources().getColor(R.color.card_violet));
                        searchTitle1.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle3.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle4.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle5.setTextColor(getResources().getColor(R.color.card_black));
                        searchView5.setVisibility(View.INVISIBLE);
                        searchView2.setVisibility(View.VISIBLE);
                        searchView1.setVisibility(View.INVISIBLE);
                        searchView3.setVisibility(View.INVISIBLE);
                        searchView4.setVisibility(View.INVISIBLE);
                        pageNum = 1;
                        break;
                    // Position 2 holds searchFragment4, so searchTitle4 and searchView4 are
                    // highlighted here.
                    case 2:
                        searchTitle4.setTextColor(getResources().getColor(R.color.card_violet));
                        searchTitle3.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle1.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle2.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle5.setTextColor(getResources().getColor(R.color.card_black));
                        searchView5.setVisibility(View.INVISIBLE);
                        searchView4.setVisibility(View.VISIBLE);
                        searchView3.setVisibility(View.INVISIBLE);
                        searchView1.setVisibility(View.INVISIBLE);
                        searchView2.setVisibility(View.INVISIBLE);
                        pageNum = 2;
                        break;
                    // Position 3 holds searchFragment5, so searchTitle5 and searchView5 are
                    // highlighted.
                    case 3:
                        searchTitle3.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle4.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle1.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle2.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle5.setTextColor(getResources().getColor(R.color.card_violet));
                        searchView5.setVisibility(View.VISIBLE);
                        searchView3.setVisibility(View.INVISIBLE);
                        searchView4.setVisibility(View.INVISIBLE);
                        searchView1.setVisibility(View.INVISIBLE);
                        searchView2.setVisibility(View.INVISIBLE);
                        pageNum = 3;
                        break;
                    // Position 4 holds searchFragment3, so searchTitle3 and searchView3 are
                    // highlighted.
                    case 4:
                        searchTitle3.setTextColor(getResources().getColor(R.color.card_violet));
                        searchTitle4.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle1.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle2.setTextColor(getResources().getColor(R.color.card_black));
                        searchTitle5.setTextColor(getResources().getColor(R.color.card_black));
                        searchView5.setVisibility(View.INVISIBLE);
                        searchView3.setVisibility(View.VISIBLE);
                        searchView4.setVisibility(View.INVISIBLE);
                        searchView1.setVisibility(View.INVISIBLE);
                        searchView2.setVisibility(View.INVISIBLE);
                        pageNum = 4;
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        layoutView = (LinearLayout) findViewById(R.id.layout_view);
        // selectUtil must exist before the performClick calls at the end of this method, because
        // the searchTitle1 and searchTitle3 handlers call selectUtil.setModeId.
        selectUtil = new NewSelectUtil(this);
        //筛选栏的构建
        selectUtil.addTopLayout(layoutView, 1, new NewSelectUtil.OnChangeListener() {
            @Override
            public void change(String filter, int limit_days) {
                use_limit_days = limit_days;
                NewSearchDataActivity.this.filter = filter;
                if (pageNum == 0) {
                    searchFragment2.setScreeningConditions(filter, limit_days);
                }
                if (pageNum == 4) {
                    searchFragment3.setScreeningConditions(filter, limit_days);
                }
                Log.i("kevin", "页面获取条件为：" + filter);
            }
        });


        searchFragment.setFocusable(false);

        // A missing or 0 "num" extra opens searchTitle1 at position 0; any other value opens
        // searchTitle3, whose click handler overwrites the pageNum of 2 set here with 4.
        int Num = getIntent().getIntExtra("num", 0);
        if (Num == 0) {
            searchTitle1.performClick();
        } else {
            pageNum = 2;
            searchTitle3.performClick();
        }
    }

    /**
     * 根据接口返回的 tab_type 选中对应的标签页
     */
    public void getProduct() {

        // Returns null when no token is stored, and that null is passed on as is.
        String token = TXShareFileUtil.getInstance().getString("access_token", null);
        // The call is asynchronous; the tab it selects is applied only after the response arrives,
        // on top of the tab chosen in initView.
        HttpServiceClient.getInstance().product_keyword(token, keyWord, 0, "", use_limit_days, 1, 10).enqueue(new Callback<SearchResultBean>() {
            @Override
            public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                if (response.isSuccessful()) {
                    bean = response.body();
                    if ("ok".equals(bean.getStatus())) //判断状态
                    {
                        // tab_type picks the tab: 1 opens searchTitle1 (position 0), 2 opens
                        // searchTitle3 (position 4), 3 opens searchTitle2 (position 1), 4 opens
                        // searchTitle4 (position 2), 5 opens searchTitle5 (position 3); any other
                        // value keeps the tab chosen from the intent.
                        if (bean.getData().getTab_type() == 1) {
                            // The click is posted through runOnUiThread because the handler it
                            // triggers changes views and the pager.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    searchTitle1.performClick();
                                }
                            });

                        } else if (bean.getData().getTab_type() == 2) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    searchTitle3.performClick();
                                }
                            });

                        } else if (bean.getData().getTab_type() == 3) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    searchTitle2.performClick();
                                }
                            });

                        }else if (bean.getData().getTab_type() == 4) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    searchTitle4.performClick();
                                }
                            });

                        }else if (bean.getData().getTab_type() == 5) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    searchTitle5.performClick();
                                }
                            });

                        }
                    } else {
                        // A non-"ok" status shows the server's error message instead of switching
                        // tabs.
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    // Shown for non-successful HTTP responses, in which case bean is not updated.
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<SearchResultBean> call, Throwable t) {
                // Only failures whose text contains "timeout" are reported to the user; other
                // failures end silently.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }

        });
    }


    /**
     * One handler serves the five tabs, the clear button and both back targets; performClick calls
     * from initView and getProduct also arrive here.
     */
    @OnClick({R.id.search_detale, R.id.search_title1, R.id.search_title2, R.id.search_title3,R.id.search_title5, R.id.search_title4, R.id.search_data_title, R.id.search_back})
    public void onClick(View view) {
        getIntent();
        switch (view.getId()) {
            case R.id.search_detale: //点击清空搜索框，关闭页面
                // The static flag on SearchActivity is set before this screen finishes.
                SearchActivity.is_show_title = true;
                finish();
                Eutil.onEvent(this, "BTN_SEARCH_RESULT_CLEAN");
                break;
            case R.id.search_title1:
                // Switching without animation makes onPageScrolled report position 0 once, which
                // sets the highlight; the filter bar is then shown and its mode set for this page.
                searchFragment.setCurrentItem(0, false);
                if (layoutView == null) {
                    layoutView = (LinearLayout) findViewById(R.id.layout_view);
                }
                layoutView.setVisibility(View.VISIBLE);
                pageNum = 0;
                // The two filtered tabs call different setModeId overloads; the arguments are
                // passed as they stand.
                selectUtil.setModeId(1, 1,false);

                break;
            case R.id.search_title2:
                searchFragment.setCurrentItem(1, false);
                if (layoutView == null) {
                    layoutView = (LinearLayout) findViewById(R.id.layout_view);
                }
                // Pages 1, 2 and 3 have no filter bar, so it is hidden for them.
                layoutView.setVisibility(View.GONE);
                pageNum = 1;
                break;
            case R.id.search_title3:
                // searchTitle3 opens position 4, the last page, which holds searchFragment3.
                searchFragment.setCurrentItem(4, false);
                if (layoutView == null) {
                    layoutView = (LinearLayout) findViewById(R.id.layout_view);
                }
                layoutView.setVisibility(View.VISIBLE);
                pageNum = 4;
                selectUtil.setModeId(2, 3);
                break;
            case R.id.search_title4:
                searchFragment.setCurrentItem(2, false);
                if (layoutView == null) {
                    layoutView = (LinearLayout) findViewById(R.id.layout_view);
                }
                layoutView.setVisibility(View.GONE);
                pageNum = 2;
                break;
            case R.id.search_back://点击返回按钮，关闭页面
            // The back button and the title area both close the page and log the same event.
            case R.id.search_data_title:
                finish();
                Eutil.onEvent(this, "BTN_SEARCH_RESULT_BACK");
                break;

            case R.id.search_title5:
                // searchTitle5 opens position 3, which holds searchFragment5.
                searchFragment.setCurrentItem(3, false);
                layoutView.setVisibility(View.GONE);
                pageNum = 3;
                break;
        }
    }


    /**
     * Takes a pager position, not a title number, and scrolls with animation, so onPageScrolled
     * updates the highlight as pages pass.
     */
    public void setSelectedItem(int pos) {
        searchFragment.setCurrentItem(pos, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {
            if (3 == event.type) {
                //  更新uI
                searchFragment1.RefreshUi(event);
                searchFragment2.RefreshUi(event);
                searchFragment3.RefreshUi(event);

            }
        } else {
            ContentUtil.makeLog("lzz", "null");
        }
    }


}
