/*
 * Shows keyword search results for tab type 2 as a two-column grid with pull-to-refresh and paged
 * load-more. getProduct requests one page using keyword, filter and use_limit_days. It then either
 * reports a different tab type over the event bus or passes the rows to showSearchResultData,
 * which replaces or extends productlist. When a page comes back shorter than page_size,
 * getProductRecommend fetches recommended rows, showSearchResultRecommendData appends them after
 * the results, and load-more is switched off. page, isLoad and productlist are shared by the
 * refresh listener, the network callbacks and setScreeningConditions.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.solbevio.msparis.app.fulldress.adapter.FulldressSearchAdapter;
import com.solbevio.msparis.app.homepage.bean.SearchResultBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment3 extends BaseFragment {
    @BindView(R.id.search_result_listview)
    RecyclerView searchResultListview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private View view;
    private SearchResultBean bean;
    private SearchResultBean recommendBean;
    public String keyword = "";
    public int use_limit_days = 0;
    public String filter = "";
    public String oldFilter = "";
    FulldressSearchAdapter shopProductAdapter;
    List<RowsBean> productlist = new ArrayList<>();
    /**
     * Gates load-more: it is set true only when the last page returned at least page_size rows, so
     * a short or null page stops further page increments.
     */
    boolean isLoad = true;
    private String token = "";
    /**
     * Next page to request, starting at 1; onRefresh and setScreeningConditions reset it to 1,
     * load-more increments it and a failed request steps it back.
     */
    private int page = 1;
    private int page_size = 10;
    private int recommendPage = 1;
    private int recommendPage_size = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied;
        // ButterKnife then fills the bound fields that initView uses.
        view = View.inflate(getActivity(), R.layout.fragment_search2, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void initView() {
        searchResultListview.setNestedScrollingEnabled(false);
        RefreshUtil.setRefresh(refresh);
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        searchResultListview.setLayoutManager(gridManager);
        // The adapter starts on the initial productlist instance; later replacements of
        // productlist reach it only through updateData.
        shopProductAdapter = new FulldressSearchAdapter(getActivity(), productlist);
        searchResultListview.setAdapter(shopProductAdapter);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh clears the shown rows first and re-enables load-more, which
                // showSearchResultRecommendData may have turned off.
                refresh.setEnableLoadmore(true);
                productlist.clear();
                shopProductAdapter.notifyDataSetChanged();
                page = 1;
                getProduct();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // After a short page, load-more does nothing here: page stays unchanged and no
                // request is made.
                if (isLoad) {
                    page = page + 1;
                    getProduct();
                }
            }
        });
    }

    public void getProduct() {
        Eutil.show_base(dialog);
        // The token is read again from shared storage on every request, with null as the default.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        // Tab type 2 is sent as a fixed argument; the tab type in the response is checked below.
        HttpServiceClient.getInstance().product_keyword(token, keyword, 2, filter, use_limit_days, page, page_size).enqueue(new Callback<SearchResultBean>() {
            @Override
            public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                Eutil.dismiss_base(dialog);
                // Both spinners are stopped on every response, whichever action started the
                // request.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                if (response.isSuccessful()) {
                    bean = response.body();
                    if ("ok".equals(bean.getStatus())) {
                        // A different tab type in the response posts an event of type 43 carrying
                        // that tab type as text, and no rows are shown here.
                        if (bean.getData().getTab_type() != 2) {
                            EventBusBean busBean = new EventBusBean();
                            busBean.type = 43;
                            busBean.value = "" + bean.getData().getTab_type();
                            EventBusUtils.sendMsg(busBean);
                        } else {
                            List<RowsBean> list = bean.getData().getRows();
                            // Example with page_size 10: 10 rows keep load-more available, while 7
                            // rows or null stop it; a null list is then swapped for an empty one,
                            // so showSearchResultData sees no rows and requests recommendations.
                            if (list != null && list.size() >= page_size) {
                                isLoad = true;
                            } else {
                                isLoad = false;
                            }
                            if (list == null) {
                                list = new ArrayList<>();
                            }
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
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                // Steps back so the next load-more asks for the same page again; page 1 is never
                // decremented.
                if (page > 1) {
                    page--;
                }
                // Only timeouts produce a message; other failures end without one.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }


    public void getProductRecommend() {
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        // Fixed request arguments plus recommendPage and recommendPage_size; unlike getProduct,
        // the response is not checked for tab type.
        HttpServiceClient.getInstance().product_recommend(2, 2, "rand", recommendPage, recommendPage_size)
                .enqueue(new Callback<SearchResultBean>() {
                    @Override
                    public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        if (response.isSuccessful()) {
                            recommendBean = response.body();
                            if ("ok".equals(recommendBean.getStatus())) {
                                List<RowsBean> list = recommendBean.getData().getRows();
                                // Recommendations are skipped if the adapter was never created or
                                // no rows came back.
                                if (shopProductAdapter != null && list != null && !list.isEmpty()) {
                                    showSearchResultRecommendData(list);
                                }
                            } else {
                                ToastUtil.showMessage(recommendBean.getError().getMessage());
                            }
                        } else {
                            ToastUtil.showMessage("网络异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchResultBean> call, Throwable t) {
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
    }

    /**
     * 形成推荐
     */
    public void showSearchResultRecommendData(List<RowsBean> list) {
        // Example: with 3 result rows and 4 recommended rows, notPosition is 3 and productlist
        // ends with 8 rows, the first recommended row appearing at index 3 and again at index 4.
        // With no results at all, notPosition is 0 and setNotDate gets true.
        int notPosition = productlist.size();
        productlist.add(list.get(0));
        productlist.addAll(list);
        if (notPosition == 0) {
            shopProductAdapter.setNotDate(true);
        } else {
            shopProductAdapter.setNotDate(false);
        }
        shopProductAdapter.setNotPosition(notPosition);
        shopProductAdapter.updateData(productlist);
        // Once recommendations are shown, load-more stays off until a refresh or
        // setScreeningConditions turns it back on.
        refresh.setEnableLoadmore(false);
    }

    /**
     * 有数据处理
     */
    public void showSearchResultData(List<RowsBean> list) {
        // Page 1 replaces productlist with the response list object itself; later pages append to
        // it.
        if (page == 1) {
            productlist = list;
        } else {
            productlist.addAll(list);
        }
        // A short page means the results ran out, so recommendations are requested; they are
        // appended asynchronously after this update.
        if (list.size() < page_size) {
            getProductRecommend();
        }
        shopProductAdapter.updateData(productlist);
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
        // Finds the first row whose id equals zanId, sets its favourite flag to 1 or 0 from isZan
        // and pushes the list to the adapter; with no match nothing changes.
        List<RowsBean> refreshData = productlist;
        for (int i = 0; i < refreshData.size(); i++) {
            if (event.zanId == refreshData.get(i).getId()) {
                if (event.isZan) {
                    refreshData.get(i).setIs_favorite(1);
                } else {
                    refreshData.get(i).setIs_favorite(0);
                }
                shopProductAdapter.updateData(refreshData);
                break;
            }
        }

    }

    public void setScreeningConditions(String filter, int day) {
        // Reloads when the filter string or the day value changes. The reload starts again at
        // page 1 with 10 rows per page.
        if (!this.filter.equals(filter) || this.use_limit_days != day) {
            this.use_limit_days = day;
            this.filter = filter;
            this.page = 1;
            this.page_size = 10;
            // Re-enables load-more, which recommendations may have turned off; productlist is
            // replaced rather than cleared, because page is 1 when the response arrives.
            refresh.setEnableLoadmore(true);
            getProduct();
        }
    }

}
