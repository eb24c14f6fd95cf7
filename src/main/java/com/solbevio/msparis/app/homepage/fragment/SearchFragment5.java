/*
 * Shows product search results for a keyword in a two-column grid, with pull-down refresh and
 * paged load-more. Every request goes through getProduct, which sends keyword, filter,
 * use_limit_days, page and page_size. If the response carries a tab_type other than 5, that value
 * is posted on the event bus; otherwise the rows go to showSearchResultData. The filter bar built
 * by NewSelectUtil reports choices to setScreeningConditions, which requests again only when
 * something changed. Pull-down resets page to 1, load-more increments it while isLoad is true, and
 * productlist holds the rows that the click handler and RefreshUi read.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.solbevio.msparis.app.member.util.NewSelectUtil;
import com.solbevio.msparis.app.mine.adapter.GeneralMerchandiseAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment5 extends BaseFragment {
    @BindView(R.id.search_result_listview)
    RecyclerView searchResultListview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.search_not)
    ImageView searchNot;
    private View view;
    /**
     * Request parameters; setScreeningConditions compares incoming values with filter and
     * use_limit_days, so these starting values count as the current filter.
     */
    public String keyword = "";
    public int use_limit_days = 0;
    public String filter = "";
    List<RowsBean> productlist = new ArrayList<>();
    /**
     * Set after each tab-5 response to whether a full page came back; onLoadMore does nothing
     * while it is false.
     */
    boolean isLoad = true;
    int mode_id = 1;
    GeneralMerchandiseAdapter shopProductAdapter;
    NewSelectUtil selectUtil;
    LinearLayout layoutView;
    private String token = "";
    private SearchResultBean bean, recommendBean;
    /**
     * page is 1-based; a response with fewer than page_size rows turns load-more off.
     */
    private int page = 1, page_size = 10, recommendPage = 1, recommendPage_size = 10;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_search5, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void initView() {
        // Nested scrolling is off so the grid does not take scroll events from an enclosing scroll
        // container.
        searchResultListview.setNestedScrollingEnabled(false);
        RefreshUtil.setRefresh(refresh);
        RefreshUtil.setGridLayoutManager(searchResultListview, 2);
        shopProductAdapter = new GeneralMerchandiseAdapter(R.layout.item_general_merchandise, productlist, getActivity());
        searchResultListview.setAdapter(shopProductAdapter);
        shopProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes productlist, which showSearchResultData keeps equal to the list
                // handed to the adapter.
                shopProductAdapter.toCommodityDetails(productlist.get(position), -1, -1);
            }
        });
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The list is emptied and the adapter told at once, so old rows vanish before the
                // request; page 1 then makes showSearchResultData replace the list.
                refresh.setEnableLoadmore(true);
                productlist.clear();
                shopProductAdapter.notifyDataSetChanged();
                page = 1;
                getProduct();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // On a failed load-more, onFailure moves page back, so the next load-more asks for
                // the same page again.
                if (isLoad) {
                    page++;
                    getProduct();
                }
            }
        });

        // If the NewSelectUtil constructor throws, selectUtil stays null, which is why later uses
        // check it for null.
        try {
            selectUtil = new NewSelectUtil(getContext());
            layoutView = (LinearLayout) view.findViewById(R.id.layout_view);
            selectUtil.addTopLayout(layoutView, mode_id, 1, true, new NewSelectUtil.OnChangeListener() {
                @Override
                public void change(String value, int use_limit_days) {
                    // The bar's chosen filter value and day limit are passed on;
                    // setScreeningConditions filters out repeats.
                    setScreeningConditions(value, use_limit_days);
                }
            });
            selectUtil.setWearNewClothes(true);

        } catch (NumberFormatException e) {
        }
        mode_id = 1;
        if (selectUtil != null) {
            selectUtil.setModeId(1, 1);
        }

    }

    public void getProduct() {

        // Every path through both callbacks dismisses this dialog again.
        Eutil.show_base(dialog);
        // The token is read from shared storage on each request, so a login made since the last
        // call is picked up; it is null if none is stored.
        this.token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().product_keyword(token, keyword, 5, filter, use_limit_days, page, page_size).enqueue(new Callback<SearchResultBean>() {
            @Override
            public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                Eutil.dismiss_base(dialog);
                // One callback serves both refresh and load-more, so both indicators are stopped
                // whatever the result.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                if (response.isSuccessful()) {
                    bean = response.body();
                    if ("ok".equals(bean.getStatus())) {
                        if (bean != null && bean.getData().getRows() != null) {
                            // A tab_type other than the 5 sent with the request is not shown here;
                            // it is posted as event type 43 with the tab_type as text for bus
                            // listeners.
                            if (bean.getData().getTab_type() != 5) {
                                EventBusBean eventBusBean = new EventBusBean();
                                eventBusBean.type = 43;
                                eventBusBean.value = bean.getData().getTab_type() + "";
                                EventBusUtils.sendMsg(eventBusBean);
                            } else {

                                List<RowsBean> modelList = bean.getData().getRows();
                                // With page_size 10, a page of 10 rows keeps load-more on, while a
                                // page of 7 turns it off and sets isLoad false.
                                if (modelList != null && modelList.size() >= page_size) {
                                    isLoad = true;
                                    refresh.setEnableLoadmore(isLoad);
                                } else {
                                    isLoad = false;
                                    refresh.setEnableLoadmore(isLoad);
                                }
                                if (modelList == null) {
                                    modelList = new ArrayList<>();
                                }

                                if (shopProductAdapter != null) {
                                    showSearchResultData(modelList);
                                }

                            }
                        } else {
                            // A body whose row list is null shows the empty-result image instead
                            // of the grid.
                            searchNot.setVisibility(View.VISIBLE);
                            searchResultListview.setVisibility(View.GONE);
                        }
                    } else {
                        // Any status other than "ok" shows the server's error message and leaves
                        // the list as it was.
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
                // Undoes the increment made by onLoadMore; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Timeouts are recognised only by the text of the throwable; other failures only
                // stop the spinners.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Page 1 replaces productlist with the response's list, and later pages append to it; for
     * example, 10 shown rows plus a page-2 response of 10 gives 20. The adapter then receives the
     * whole list through setNewData.
     */
    public void showSearchResultData(List<RowsBean> modelList) {
        if (page == 1) {
            productlist = modelList;
        } else {
            productlist.addAll(modelList);
        }
        if (modelList.size() < page_size) {
        }
        // An empty result swaps the grid for the empty-result image.
        if (productlist != null && productlist.size() > 0) {
            shopProductAdapter.setNewData(productlist);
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
        // Pairs with the registration made by the NewSelectUtil constructor in initView.
        if (selectUtil != null) {
            selectUtil.unregister();
        }
    }

    /**
     * No request is made when the fragment becomes visible; loading comes from refresh, load-more
     * or a filter change.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Finds the first row whose id equals eventBuseat.zanId, sets its is_favorite to 1 or 0 from
     * isZan, and hands the list back to the adapter; if nothing matches, nothing changes.
     */
    public void RefreshUi(EventBusBean eventBuseat) {
        List<RowsBean> mylist = productlist;
        for (int i = 0; i < mylist.size(); i++) {
            if (eventBuseat.zanId == mylist.get(i).getId()) {
                if (eventBuseat.isZan) {
                    mylist.get(i).setIs_favorite(1);
                } else {
                    mylist.get(i).setIs_favorite(0);
                }
                shopProductAdapter.setNewData(mylist);
                break;
            }
        }
    }

    public void setScreeningConditions(String filter, int use_limit_days) {
        // A request is made when the filter text or use_limit_days changes. Resetting page to 1
        // makes the response replace the current list.
        if (!this.filter.equals(filter) || this.use_limit_days != use_limit_days) {
            this.use_limit_days = use_limit_days;
            this.filter = filter;
            page = 1;
            // page_size goes back to 10 so the full-page test in getProduct uses the default size.
            page_size = 10;
            getProduct();
        }
    }

}
