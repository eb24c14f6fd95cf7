/*
 * Shows the product results for a search keyword passed in through the intent, across three tabs
 * selected by mode, with pull-to-refresh and load-more paging. A recommendation list appears once
 * search results run out or come back empty. onCreate binds the views and registers with EventBus,
 * initView reads the keyword and wires the refresh listener, and getProduct requests a page.
 * showSearchResultData receives those rows, picks an adapter by mode, replaces or appends rows,
 * may sync the tab to the server's tab_type and may start getProductRecommend, whose rows go to
 * showSearchResultRecommendData. The fields page, recommendPage, mode, isNotData and ischeck are
 * shared by these steps and by the click handler, and onDataSynEvent keeps favorite flags in both
 * lists in step with posted events.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.fulldress.adapter.FulldressAdapter;
import com.solbevio.msparis.app.homepage.bean.SearchResultBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.adapter.BuyProductAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.wardrobe.adapter.WardRobeProductAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchDataActivity extends BaseActivity {


    /**
     * The view fields have no access modifier so SearchDataActivity$$ViewInjector, in the same
     * package, can assign them during ButterKnife.inject.
     */
    @InjectView(R.id.not_data)
    LinearLayout notData;
    @InjectView(R.id.search_data_title)
    LinearLayout searchDataTitle;
    @InjectView(R.id.search_back)
    RelativeLayout searchBack;
    @InjectView(R.id.search_key)
    TextView searchKey;
    @InjectView(R.id.search_detale)
    RelativeLayout searchDetale;
    @InjectView(R.id.search_title1)
    TextView searchTitle1;
    @InjectView(R.id.search_title2)
    TextView searchTitle2;
    @InjectView(R.id.search_title3)
    TextView searchTitle3;
    @InjectView(R.id.search_result_listview)
    RecyclerView searchResultListview;
    @InjectView(R.id.recommend_listview)
    RecyclerView recommendListview;
    @InjectView(R.id.not_product_layout)
    LinearLayout notProductLayout;
    @InjectView(R.id.scroll_view)
    NestedScrollView scrollView;
    @InjectView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * evaluateView1 to evaluateView3 underline the three tab titles. The selected one is VISIBLE
     * and the others INVISIBLE, which keeps their space so the row does not shift.
     */
    @InjectView(R.id.evaluate_view1)
    View evaluateView1;
    @InjectView(R.id.evaluate_view2)
    View evaluateView2;
    @InjectView(R.id.evaluate_view3)
    View evaluateView3;


    /**
     * bean holds the latest search response. showSearchResultData reads its total and tab_type, so
     * bean must be assigned before that method runs, as getProduct does.
     */
    private SearchResultBean bean;
    private SearchResultBean recommendBean;
    private String token = "";
    private String keyWord = "";
    /**
     * There is one search-list adapter per mode: shopProductAdapter for mode 1, recommendAdapter
     * for mode 2 and buyProductAdapter for any other mode. Only the adapter for the current mode
     * is created on page 1 and updated afterwards.
     */
    WardRobeProductAdapter shopProductAdapter;
    FulldressAdapter recommendAdapter;
    BuyProductAdapter buyProductAdapter;
    /**
     * These are the recommend-list adapters. showSearchResultRecommendData sets one and nulls the
     * other, and onDataSynEvent uses whichever is non-null.
     */
    private WardRobeProductAdapter recommendShopAdapter;
    private FulldressAdapter recommendFulldressAdapter;

    private boolean isNotData = false;// true 时刷新和加载更多走推荐列表
    /**
     * Pages are 1-based and hold ten rows. Page 1 replaces the shown list and rebuilds the
     * adapter; higher pages append.
     */
    private int page = 1;
    private int page_size = 10;
    private int recommendPage = 1;
    private int recommendPage_size = 10;

    /**
     * On page 1, productlist is replaced by the response's own list, so the adapter and this field
     * share one list that later pages grow in place.
     */
    List<RowsBean> productlist = new ArrayList<RowsBean>();
    List<RowsBean> recommendList = new ArrayList<RowsBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_data);
        // setContentView must come before inject, and inject before initView, which reads the
        // bound views.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initView();
        // The first request is sent with mode 0, so showSearchResultData builds a
        // BuyProductAdapter. If the server answers with tab_type 2, it switches mode to 2,
        // highlights the second tab and requests page 1 again.
        getProduct();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate, so EventBus stops delivering
        // onDataSynEvent to this activity.
        EventBus.getDefault().unregister(this);
        MemoryReleaseUtil.memoryRelease(productlist, recommendList);
    }

    /**
     * mode 0 means no tab has been chosen yet. It is sent with the first request and then replaced
     * by the server's tab_type or by a tab tap.
     */
    public int mode = 0;// 当前标签类型：1、2、3

    public void initView() {
        keyWord = getIntent().getStringExtra("keyword");
        searchKey.setText(keyWord);
        // length() is the shown text length, so an empty keyword hides searchDetale. TextView
        // shows null as empty text, so a missing extra hides it too.
        if (searchKey.length() > 0) {
            searchDetale.setVisibility(View.VISIBLE);
        } else {
            searchDetale.setVisibility(View.GONE);
        }
        RefreshUtil.setRefresh(refresh);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Load more is switched off by showSearchResultRecommendData and by an empty later
                // search page, so a pull-to-refresh turns it back on before reloading.
                refresh.setEnableLoadmore(true);
                if (isNotData) {
                    recommendPage = 1;
                    getProductRecommend();
                } else {
                    page = 1;
                    getProduct();
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                if (isNotData) {
                    // The page number is advanced before the request is made. If the search
                    // request fails, getProduct's onFailure steps page back so the next load more
                    // asks for the same page; recommendPage is not rolled back.
                    ++recommendPage;
                    getProductRecommend();
                } else {
                    ++page;
                    getProduct();
                }
            }
        });


    }

    public void getProduct() {
        // Shows the loading dialog from BaseActivity; the callbacks below cancel it.
        Eutil.show_base(dialog);
        // The token is read from stored preferences on each call, so a changed token applies to
        // the next request.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        // requestMode records which tab this request was sent for. For example, if a mode-1
        // request is in flight and tab 3 is tapped, the mode-1 response is ignored and only the
        // mode-3 one is shown.
        final int requestMode = mode;
        HttpServiceClient.getInstance().product_keyword(token, keyWord, mode, page, page_size)
                .enqueue(new Callback<SearchResultBean>() {
                    @Override
                    public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                        if (requestMode != mode) {
                            return;
                        }
                        dialog.cancel();
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        if (response.isSuccessful()) {
                            bean = response.body();
                            // Only a body whose status is "ok" is treated as data; any other
                            // status shows the server's error message.
                            if ("ok".equals(bean.getStatus())) {
                                List<RowsBean> list = bean.getData().getRows();
                                if (bean.getData().getRows() != null && bean.getData().getRows().size() != 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        list.get(i).height = RefreshUtil.getItemHeight(list.get(i));
                                    }
                                }
                                // An empty first page means this tab has no results. isNotData
                                // becomes true so later refresh and load more page the recommend
                                // list. The recommendation request is made here directly, without
                                // passing through showSearchResultData and its tab sync.
                                if (page == 1) {
                                    if (list != null && list.size() >= 1) {
                                        showSearchResultData(list);
                                    } else {
                                        isNotData = true;
                                        searchResultListview.setVisibility(View.GONE);
                                        notData.setVisibility(View.VISIBLE);
                                        if (page == 1) {
                                            scrollView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                                                }
                                            });
                                        }
                                        getProductRecommend();
                                    }
                                } else {
                                    // Later pages always go to showSearchResultData, which turns
                                    // load more off when the page is empty.
                                    showSearchResultData(list);
                                }

                            } else {
                                ToastUtil.showMessage(bean.getError().getMessage());
                            }
                        } else {
                            ToastUtil.showMessage("网络异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchResultBean> call, Throwable t) {
                        dialog.cancel();
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        // Only a failed load more on the still-current tab rolls page back. A
                        // first page stays at 1, and a reply for an old tab leaves the new tab's
                        // page alone.
                        if (requestMode == mode && page > 1) {
                            --page;
                        }
                        ToastUtil.showMessage("网络异常");
                    }
                });
    }

    public void getProductRecommend() {
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        // Only recommendPage and recommendPage_size vary between these requests. The leading
        // arguments are fixed and do not depend on the keyword or mode.
        HttpServiceClient.getInstance().product_recommend(2, 1, "rand", recommendPage, recommendPage_size)
                .enqueue(new Callback<SearchResultBean>() {
                    @Override
                    public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        if (response.isSuccessful()) {
                            recommendBean = response.body();
                            if ("ok".equals(recommendBean.getStatus())) {
                                List<RowsBean> list = recommendBean.getData().getRows();
                                if (recommendBean.getData().getRows() != null && recommendBean.getData().getRows().size() != 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        list.get(i).height = RefreshUtil.getItemHeight(list.get(i));
                                    }
                                }
                                // An empty or null list is still passed on;
                                // showSearchResultRecommendData then only turns load more off.
                                showSearchResultRecommendData(list);
                            } else {
                                ToastUtil.showMessage(recommendBean.getError().getMessage());
                            }
                        } else {
                            ToastUtil.showMessage("网络异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchResultBean> call, Throwable t) {
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        ToastUtil.showMessage("网络异常");
                    }
                });
    }


    public void showSearchResultRecommendData(List<RowsBean> list) {
        // Load more is disabled on every recommendation response, including an empty one.
        refresh.setEnableLoadmore(false);
        // Only tabs 1 and 2 show recommendations, and an empty list leaves the previous ones untouched.
        if ((mode == 1 || mode == 2) && list != null && list.size() > 0) {
            notProductLayout.setVisibility(View.VISIBLE);
            recommendListview.setVisibility(View.VISIBLE);
            if (recommendPage == 1) {
                // Page 1 takes the response list as recommendList and builds a two-column
                // staggered layout with a fresh adapter for the current mode.
                recommendList = list;
                RefreshUtil.getStaggeredManager(recommendListview, 2).setAutoMeasureEnabled(true);

                if (mode == 1) {
                    // The recommend list has its own adapter fields, separate from the ones the
                    // search list uses.
                    recommendShopAdapter = new WardRobeProductAdapter(this, recommendList);
                    recommendFulldressAdapter = null;
                    recommendListview.setAdapter(recommendShopAdapter);
                } else if (mode == 2) {
                    recommendFulldressAdapter = new FulldressAdapter(this, recommendList);
                    recommendShopAdapter = null;
                    recommendListview.setAdapter(recommendFulldressAdapter);
                }

            } else {
                // Later pages append to the list the adapter already holds.
                recommendList.addAll(list);
            }
            if (mode == 1) {
                recommendShopAdapter.updateData(recommendList);
            } else if (mode == 2) {
                recommendFulldressAdapter.updateData(recommendList);
            }
        }
    }


    public void showSearchResultData(List<RowsBean> list) {
        searchResultListview.setVisibility(View.VISIBLE);
        notData.setVisibility(View.GONE);
        notProductLayout.setVisibility(View.GONE);
        // Page 1 rebuilds the list reference, the two-column layout and the adapter; mode 0 or 3
        // falls through to BuyProductAdapter.
        if (page == 1) {
            productlist = list;
            isNotData = false;
            RefreshUtil.getStaggeredManager(searchResultListview, 2).setAutoMeasureEnabled(true);
            if (mode == 1) {
                shopProductAdapter = new WardRobeProductAdapter(this, productlist);
                searchResultListview.setAdapter(shopProductAdapter);
            } else if (mode == 2) {
                recommendAdapter = new FulldressAdapter(this, productlist);
                searchResultListview.setAdapter(recommendAdapter);
            } else {
                buyProductAdapter = new BuyProductAdapter(this, productlist);
                searchResultListview.setAdapter(buyProductAdapter);
            }
        } else {
            if (list != null && list.size() > 0) {
                productlist.addAll(list);
                isNotData = false;
            } else {
                // An empty later page marks the end of the results, so load more is switched off.
                refresh.setEnableLoadmore(false);
            }
        }
        if (productlist != null && productlist.size() > 0) {
            // Reaching the server's total means every result is loaded. For example, a total of 23
            // with pages of 10 gives sizes 10, 20 and 23; at 23, recommendations are requested and
            // isNotData routes further refresh and load more to them. Mode 3 skips this.
            if (productlist.size() == bean.getData().getTotal()) {
                if (mode == 3) {
                    // Shows the appended rows, then returns before the tab sync below.
                    buyProductAdapter.updateData(productlist);
                    return;
                }
                getProductRecommend();
                isNotData = true;
            }
            if (mode == 1) {
                shopProductAdapter.updateData(productlist);
            } else if (mode == 2) {
                recommendAdapter.updateData(productlist);
            } else {
                buyProductAdapter.updateData(productlist);
            }
        } else {
            // With nothing accumulated, the no-data view replaces the list. Mode 3 stops here,
            // with no recommendations and no tab sync; other modes fall back to recommendations.
            searchResultListview.setVisibility(View.GONE);
            notData.setVisibility(View.VISIBLE);
            if (page == 1) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
            if (mode == 3) {
                return;
            }
            getProductRecommend();
            isNotData = true;
        }


        // Tab sync applies until the user taps a tab (ischeck false). A response whose tab_type
        // differs from mode moves the highlight to that tab, resets page to 1 and requests again,
        // and any tab_type other than 1 or 2 selects tab 3. Once ischeck is true, tab_type is
        // ignored.
        if (bean.getData().getTab_type() != mode && !ischeck) {
            if (bean.getData().getTab_type() == 1) {
                searchTitle1.setTextColor(getResources().getColor(R.color.card_violet));
                searchTitle2.setTextColor(getResources().getColor(R.color.card_black));
                searchTitle3.setTextColor(getResources().getColor(R.color.card_black));
                page = 1;
                mode = 1;
                evaluateView1.setVisibility(View.VISIBLE);
                evaluateView2.setVisibility(View.INVISIBLE);
                evaluateView3.setVisibility(View.INVISIBLE);
            } else if (bean.getData().getTab_type() == 2) {
                searchTitle2.setTextColor(getResources().getColor(R.color.card_violet));
                searchTitle1.setTextColor(getResources().getColor(R.color.card_black));
                searchTitle3.setTextColor(getResources().getColor(R.color.card_black));
                page = 1;
                mode = 2;
                evaluateView2.setVisibility(View.VISIBLE);
                evaluateView1.setVisibility(View.INVISIBLE);
                evaluateView3.setVisibility(View.INVISIBLE);
            } else {
                searchTitle3.setTextColor(getResources().getColor(R.color.card_violet));
                searchTitle1.setTextColor(getResources().getColor(R.color.card_black));
                searchTitle2.setTextColor(getResources().getColor(R.color.card_black));
                page = 1;
                mode = 3;
                evaluateView3.setVisibility(View.VISIBLE);
                evaluateView1.setVisibility(View.INVISIBLE);
                evaluateView2.setVisibility(View.INVISIBLE);
            }
            // The repeated request captures the new mode, so its reply passes the requestMode
            // check in getProduct.
            getProduct();
        }

        // Posting the scroll defers it until after the pending layout, so a new first page is
        // shown from the top.
        if (page == 1) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }

    /**
     * Any tab tap sets ischeck to true, and nothing here clears it, which turns off the
     * server-driven tab sync in showSearchResultData.
     */
    public boolean ischeck = false;

    /**
     * Back and the title finish the activity, and the clear button does the same after setting
     * SearchActivity.is_show_title. Each tab tap selects its tab, resets paging and both lists,
     * and reloads page 1.
     */
    @OnClick({R.id.search_back, R.id.search_detale, R.id.search_data_title, R.id.search_title3, R.id.search_title1, R.id.search_title2})
    public void onClick(View view) {
        getIntent();
        switch (view.getId()) {
            case R.id.search_data_title:
            case R.id.search_back:
                finish();
                Eutil.onEvent(SearchDataActivity.this, "BTN_SEARCH_RESULT_BACK");
                break;
            case R.id.search_detale:
                SearchActivity.is_show_title = true;
                finish();
                Eutil.onEvent(SearchDataActivity.this, "BTN_SEARCH_RESULT_CLEAN");
                break;
            case R.id.search_title3:
                notProductLayout.setVisibility(View.GONE);
                evaluateView3.setVisibility(View.VISIBLE);
                evaluateView1.setVisibility(View.INVISIBLE);
                evaluateView2.setVisibility(View.INVISIBLE);
                searchTitle3.setTextColor(getResources().getColor(R.color.card_violet));
                searchTitle1.setTextColor(getResources().getColor(R.color.card_black));
                searchTitle2.setTextColor(getResources().getColor(R.color.card_black));
                mode = 3;
                page = 1;
                // Fresh lists make the new tab's first reply start from empty instead of appending
                // to the old tab's rows. Setting ischeck after getProduct still takes effect
                // before the reply, which Retrofit delivers later on the main thread.
                recommendList = new ArrayList<RowsBean>();
                productlist = new ArrayList<RowsBean>();
                getProduct();
                ischeck = true;
                Eutil.onEvent(SearchDataActivity.this, "BTN_SEARCH_RESULT_TAB_INFORMAL_DRESS");
                break;
            case R.id.search_title1:
                notProductLayout.setVisibility(View.GONE);
                evaluateView1.setVisibility(View.VISIBLE);
                evaluateView2.setVisibility(View.INVISIBLE);
                evaluateView3.setVisibility(View.INVISIBLE);
                searchTitle1.setTextColor(getResources().getColor(R.color.card_violet));
                searchTitle2.setTextColor(getResources().getColor(R.color.card_black));
                searchTitle3.setTextColor(getResources().getColor(R.color.card_black));
                page = 1;
                mode = 1;
                recommendList = new ArrayList<RowsBean>();
                productlist = new ArrayList<RowsBean>();
                getProduct();
                ischeck = true;
                Eutil.onEvent(SearchDataActivity.this, "BTN_SEARCH_RESULT_TAB_FULL_DRESS");
                break;
            case R.id.search_title2:
                notProductLayout.setVisibility(View.GONE);
                evaluateView2.setVisibility(View.VISIBLE);
                evaluateView1.setVisibility(View.INVISIBLE);
                evaluateView3.setVisibility(View.INVISIBLE);
                searchTitle2.setTextColor(getResources().getColor(R.color.card_violet));
                searchTitle1.setTextColor(getResources().getColor(R.color.card_black));
                searchTitle3.setTextColor(getResources().getColor(R.color.card_black));
                page = 1;
                mode = 2;
                recommendList = new ArrayList<RowsBean>();
                productlist = new ArrayList<RowsBean>();
                getProduct();
                ischeck = true;
                Eutil.onEvent(SearchDataActivity.this, "BTN_SEARCH_RESULT_TAB_FULL_DRESS");
                break;
        }
    }

    /**
     * Delivered on the main thread, so the lists and adapters are only touched from the UI thread
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {
            // Type 3 events carry a favorite change: zanId picks the row, and isZan sets
            // is_favorite to 1 or 0.
            if (3 == event.type) {
                // Only the first matching row in productlist is updated before the loop breaks;
                // the recommend list is then searched as well.
                for (int i = 0; i < productlist.size(); i++) {
                    if (event.zanId == productlist.get(i).getId()) {
                        if (event.isZan) {
                            productlist.get(i).setIs_favorite(1);
                        } else {
                            productlist.get(i).setIs_favorite(0);
                        }

                        // The adapter is chosen by the current mode, as in showSearchResultData.
                        if (mode == 1) {
                            shopProductAdapter.updateData(productlist);
                        } else if (mode == 2) {
                            recommendAdapter.updateData(productlist);
                        } else {
                            buyProductAdapter.updateData(productlist);
                        }

                        break;
                    }
                }
                for (int i = 0; i < recommendList.size(); i++) {
                    if (event.zanId == recommendList.get(i).getId()) {
                        if (event.isZan) {
                            recommendList.get(i).setIs_favorite(1);
                        } else {
                            recommendList.get(i).setIs_favorite(0);
                        }
                        // At most one recommend adapter is set at a time, and the method returns
                        // after the first matching recommend row.
                        if (recommendShopAdapter != null) {
                            recommendShopAdapter.updateData(recommendList);
                        } else if (recommendFulldressAdapter != null) {
                            recommendFulldressAdapter.updateData(recommendList);
                            return;
                        }
                        return;
                    }
                }
            }
        } else {
            // A null event is only logged.
            ContentUtil.makeLog("lzz", "null");
        }
    }

}
