/*
 * Shows a two-column list of products found for a keyword, loading pages from
 * HttpServiceClient.product_keyword with tab value 3. onCreateView binds the views, wires the
 * refresh and filter listeners in initView, then requests page 1 at once. Pull-to-refresh,
 * load-more and filter changes all go through getProduct. Each response either fills the list
 * through showSearchResultData or, when the server reports a different tab_type, posts an EventBus
 * message of type 43 instead of showing rows. page, filter and productlist are shared by the
 * listeners and callbacks, so each request uses whatever values they hold when getProduct runs.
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

public class SearchFragment1 extends BaseFragment {

    private View view;
    /**
     * Search text sent with every request; set it through setKeyword before the view is created,
     * because onCreateView fires the first request straight away.
     */
    public String keyword = "";
    public int use_limit_days = 0; // 用于界面传给刷新的


    /**
     * Rows currently displayed. The adapter receives this list at construction, but page 1 later
     * replaces the reference, so new rows reach the adapter only through updateData.
     */
    List<RowsBean> productlist = new ArrayList<RowsBean>();
    BuyProductAdapter buyProductAdapter;

    @BindView(R.id.search_result_listview)
    RecyclerView searchResultListview;
    @BindView(R.id.search_not)
    ImageView searchNot;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private SearchResultBean bean;
    private String token = "";
    /**
     * page is 1-based and advanced by load-more; page_size is never changed in this class, so
     * every request asks for 10 rows.
     */
    private int page = 1, page_size = 10;
    private String filter = "sort:5";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_search1, null);
        ButterKnife.bind(this, view);
        initView();
        getProduct();
        return view;
    }


    @Override
    public void onDestroy() {
        // Undoes the register call made in initView.
        clothesUtil.unregister();
        super.onDestroy();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @BindView(R.id.drawer_right)
    View drawLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;


    private BuyClothesUtil clothesUtil;
    @BindView(R.id.top_buy)
    View topView;

    public void initView() {
        searchResultListview.setNestedScrollingEnabled(false);

        RefreshUtil.setRefresh(refresh);
        RefreshUtil.getStaggeredManager(searchResultListview, 2).setAutoMeasureEnabled(true);
        buyProductAdapter = new BuyProductAdapter(getActivity(), productlist);
        searchResultListview.setAdapter(buyProductAdapter);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A pull-to-refresh re-enables load-more, which showSearchResultData turns off
                // once a later page comes back empty, and restarts from page 1.
                refresh.setEnableLoadmore(true);
                page = 1;
                getProduct();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailure steps it back so the same
                // page is asked for again.
                page = page + 1;
                getProduct();
            }

        });

        // Any earlier helper is unregistered first, so building the view again does not leave two
        // registered at once.
        if (clothesUtil != null)
            clothesUtil.unregister();
        clothesUtil = new BuyClothesUtil();
        clothesUtil.register();
        clothesUtil.addTopLayout(topView, drawLayout, drawerLayout, new BuyClothesUtil.OnChangeListener() {
            @Override
            public void onchange(String value, boolean isLoading) {
                // The new filter is always kept, but only a change flagged isLoading reloads page
                // 1 right away; otherwise it is first used by the next refresh or load-more.
                filter = value;
                ContentUtil.makeLog("lzz","isLoading:" +isLoading + "-value:" + value);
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
        // The access token is read again on every call rather than cached, so each request carries
        // the currently saved value.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient
                .getInstance()
                .product_keyword(token, keyword, 3, filter, use_limit_days, page, page_size)
                .enqueue(new Callback<SearchResultBean>() {
                    @Override
                    public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                        Eutil.dismiss_base(dialog);
                        // Both indicators are closed whichever one started the request, so neither
                        // keeps spinning.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        if (response.isSuccessful()) {
                            bean = response.body();
                            if ("ok".equals(bean.getStatus())) {
                                // A tab_type other than 3 means the results belong to another tab:
                                // no rows are shown here and the value goes out as an event of
                                // type 43, e.g. tab_type 1 is sent as the string "1".
                                if (bean.getData().getTab_type() != 3) {
                                    EventBusBean eventBean = new EventBusBean();
                                    eventBean.type = 43;
                                    eventBean.value = bean.getData().getTab_type() + "";
                                    EventBusUtils.sendMsg(eventBean);
                                } else {
                                    List<RowsBean> list = bean.getData().getRows();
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
                        // Undoes the step from onLoadMore so the failed page is retried: a failed
                        // request for page 3 leaves page at 2, and the next load-more asks for 3
                        // again. A failed page 1 stays at 1.
                        if (page > 1)
                            page--;
                        // Only a timeout gets a message here; other failures just close the
                        // indicators.
                        if(t!=null &&t.toString().contains("timeout"))
                            ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");

                    }
                });
    }


    /**
     * Page 1 replaces the whole list, a null one giving an empty list; later pages append, and an
     * empty or null later page turns load-more off. For example, page 1 with 10 rows then page 2
     * with none leaves 10 rows shown and load-more disabled.
     */
    public void showSearchResultData(List<RowsBean> list) {
        if (page == 1) {
            refresh.setEnableLoadmore(true);
            productlist = list != null ? list : new ArrayList<RowsBean>();
        } else {
            if (list != null && list.size() > 0) {
                productlist.addAll(list);
            } else {
                refresh.setEnableLoadmore(false);
            }

        }

        // With any rows the list is shown and the empty-result image hidden; with none the image
        // is shown instead.
        if (productlist != null && productlist.size() > 0) {
            if (buyProductAdapter != null)
                buyProductAdapter.updateData(productlist);
            searchNot.setVisibility(View.GONE);
            searchResultListview.setVisibility(View.VISIBLE);
        } else {
            searchNot.setVisibility(View.VISIBLE);
            searchResultListview.setVisibility(View.GONE);
        }
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    //post分发事件
    public void RefreshUi(EventBusBean event) {
        // Finds the first row whose id equals event.zanId, sets its is_favorite to 1 or 0 from
        // event.isZan and refreshes the adapter; when no row matches, nothing changes.
        List<RowsBean> list = productlist;
        for (int i = 0; i < list.size(); i++) {
            if (event.zanId == list.get(i).getId()) {
                if (event.isZan) {
                    list.get(i).setIs_favorite(1);
                } else {
                    list.get(i).setIs_favorite(0);
                }
                if (buyProductAdapter != null)
                    buyProductAdapter.updateData(list);
                break;
            }
        }


    }

}
