/*
 * Shows keyword search results for tab type 4 in a two-column staggered list with pull-to-refresh,
 * paged load-more and a filter panel driven by BuyClothesUtil. getProduct sends keyword, filter,
 * use_limit_days and page, and each call takes a new sequence number so that only the newest
 * request's callback touches the UI. A response for another tab type is posted as an event.
 * Otherwise showSearchResultData replaces or extends productlist and switches between the list and
 * an empty-result image. Filter changes from the panel reset to page 1 and reload.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.bean.SearchResultBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.adapter.BuyProductAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.controller.BuyClothesUtil;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment4 extends BaseFragment {
    private View view;
    @BindView(R.id.search_not)
    ImageView searchNot;
    @BindView(R.id.search_result_listview)
    RecyclerView searchResultListview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_right)
    View drawLayout;
    @BindView(R.id.top_buy)
    View topView;
    public String keyword = "";
    BuyProductAdapter buyProductAdapter;
    private BuyClothesUtil clothesUtil;
    List<RowsBean> productlist = new ArrayList<>();
    private String token = "";
    private int page = 1;
    private int page_size = 10;
    /**
     * Counts getProduct calls; a callback whose captured number no longer matches this value
     * belongs to a superseded request.
     */
    private int requestSeq = 0;
    public int use_limit_days = 0;
    private SearchResultBean bean;

    private String filter = "sort:5";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_search1, null);
        ButterKnife.bind(this, view);
        initView();
        // The first page loads as soon as the view exists, using the default filter.
        getProduct();
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the registration made in initView, the only place clothesUtil is assigned.
        clothesUtil.unregister();
        super.onDestroy();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void initView() {
        searchResultListview.setNestedScrollingEnabled(false);
        RefreshUtil.setRefresh(refresh);
        // The staggered manager returned by the helper gets auto-measure, so the list is measured
        // from its items.
        RefreshUtil.getStaggeredManager(searchResultListview, 2).setAutoMeasureEnabled(true);
        buyProductAdapter = new BuyProductAdapter(getActivity(), productlist);
        searchResultListview.setAdapter(buyProductAdapter);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refresh.setEnableLoadmore(true);
                page = 1;
                getProduct();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // No size check gates load-more here; an empty later page turns it off in
                // showSearchResultData instead.
                page = page + 1;
                getProduct();
            }
        });

        // A recreated view replaces the earlier helper and unregisters it first, so only one
        // registration stays live.
        if (clothesUtil != null)
            clothesUtil.unregister();
        clothesUtil = new BuyClothesUtil();
        clothesUtil.register();
        clothesUtil.addTopLayout(topView, drawLayout, drawerLayout, new BuyClothesUtil.OnChangeListener() {
            @Override
            public void onchange(String value, boolean isLoading) {
                // The filter is stored on every change, but the list reloads from page 1 only when
                // isLoading is true; otherwise the new filter applies on the next request.
                filter = value;
                ContentUtil.makeLog("lzz", "isLoading:" + isLoading + "-value:" + value);
                if (isLoading) {
                    page = 1;
                    getProduct();
                }
            }
        });
        searchResultListview.setFocusable(false);
    }

    public void getProduct() {
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        // Example: a filter reload (seq 5) made while a load-more (seq 4) is pending makes the seq
        // 4 callback return early, so its rows, dialog dismissal, spinner stops and page rollback
        // are all skipped.
        final int seq = ++requestSeq;
        HttpServiceClient.getInstance().product_keyword(token, keyword, 4, filter, use_limit_days, page, page_size).enqueue(new Callback<SearchResultBean>() {
            @Override
            public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                if (seq != requestSeq) {
                    return;
                }
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                if (response.isSuccessful()) {
                    bean = response.body();
                    if ("ok".equals(bean.getStatus())) {
                        if (bean.getData().getTab_type() != 4) {
                            EventBusBean busBean = new EventBusBean();
                            busBean.type = 43;
                            busBean.value = "" + bean.getData().getTab_type();
                            EventBusUtils.sendMsg(busBean);
                        } else {
                            List<RowsBean> list = bean.getData().getRows();
                            if (buyProductAdapter != null) {
                                showSearchResultData(list);
                            }
                        }
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }
                } else {
                    // An HTTP error also steps the page back, so load-more retries the same page.
                    if (page > 1) {
                        page = page - 1;
                    }
                    ToastUtil.showMessage("网络异常");
                }

            }

            @Override
            public void onFailure(Call<SearchResultBean> call, Throwable t) {
                if (seq != requestSeq) {
                    return;
                }
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                if (page > 1) {
                    page = page - 1;
                }
                // Timeouts get the busy message, and any other failure gets the generic network
                // message.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                } else {
                    ToastUtil.showMessage("网络异常");
                }
            }
        });
    }

    /**
     * 有数据处理
     */
    public void showSearchResultData(List<RowsBean> list) {
        // Page 1 re-enables load-more and takes the response list as it is, which may be null; a
        // null list leads to the empty-result image below.
        if (page == 1) {
            refresh.setEnableLoadmore(true);
            productlist = list;
        } else {
            // An empty or null later page keeps the existing rows and turns load-more off.
            if (list != null && list.size() > 0) {
                productlist.addAll(list);
            } else {
                refresh.setEnableLoadmore(false);
            }
        }
        // The adapter is updated only when there are rows; with none, the image replaces the list
        // and the adapter keeps its previous data.
        if (productlist != null && productlist.size() > 0) {
            buyProductAdapter.updateData(productlist);
            searchNot.setVisibility(View.GONE);
            searchResultListview.setVisibility(View.VISIBLE);
        } else {
            searchNot.setVisibility(View.VISIBLE);
            searchResultListview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {

    }

    public void RefreshUi(EventBusBean event) {
        // Finds the first row with id zanId, sets its favourite flag to 1 or 0 from isZan and
        // refreshes the adapter; with no match nothing changes.
        List<RowsBean> refreshData = productlist;
        for (int i = 0; i < refreshData.size(); i++) {
            if (event.zanId == refreshData.get(i).getId()) {
                if (event.isZan) {
                    refreshData.get(i).setIs_favorite(1);
                } else {
                    refreshData.get(i).setIs_favorite(0);
                }
                buyProductAdapter.updateData(refreshData);
                break;
            }
        }

    }
}
