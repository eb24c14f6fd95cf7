/*
 * Shows keyword search results in a two-column grid from HttpServiceClient.product_keyword with
 * tab value 1. When a page comes back shorter than page_size, it fetches recommended products and
 * appends them after the results. Pull-to-refresh clears and reloads page 1; load-more asks for
 * the next page only while the last page was full. setScreeningConditions reloads page 1 when the
 * filter or day limit changes, and onCreateView itself sends no request. A response whose tab_type
 * is not 1 is forwarded as an EventBus message of type 43 instead of being shown.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.solbevio.msparis.app.homepage.bean.SearchResultBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.adapter.WardRobeProductSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment2 extends BaseFragment {

    private View view;
    public String keyword = "";
    public int use_limit_days = 0; // 用于界面传给刷新的

    public String filter = ""; // 用于界面传给刷新的
    List<RowsBean> productlist = new ArrayList<RowsBean>();
    WardRobeProductSearchAdapter shopProductAdapter;

    @BindView(R.id.search_result_listview)
    RecyclerView searchResultListview;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private SearchResultBean bean;

    /**
     * Kept apart from bean so a recommendation response does not overwrite the last search
     * response.
     */
    private SearchResultBean recommendBean;
    /**
     * recommendPage is never advanced in this class, so every recommendation call asks for page 1
     * with 10 rows.
     */
    private int recommendPage = 1, recommendPage_size = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_search2, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * True while the last search page was full, meaning more pages may exist; onLoadMore checks it
     * before asking for another page.
     */
    boolean isLoad = true;


    public void initView() {

        searchResultListview.setNestedScrollingEnabled(false);

        RefreshUtil.setRefresh(refresh);
        RefreshUtil.setGridLayoutManager(searchResultListview, 2);
        shopProductAdapter = new WardRobeProductSearchAdapter(getActivity(), productlist);
        searchResultListview.setAdapter(shopProductAdapter);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refresh.setEnableLoadmore(true);
                // The list is emptied and the adapter told before the request so old rows vanish
                // at once; page 1's response then replaces the list.
                productlist.clear();
                shopProductAdapter.notifyDataSetChanged();
                page = 1;
                getProduct();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                if (isLoad) {
                    page = page + 1;
                    getProduct();
                } else {
                    // With no further pages the load-more indicator is closed immediately instead
                    // of sending a request.
                    refreshLayout.finishLoadmore();
                }

            }

        });


    }

    private String token = "";
    private int page = 1, page_size = 10;

    public void getProduct() {

        Eutil.show_base(dialog);

        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient
                .getInstance()
                .product_keyword(token, keyword, 1, filter, use_limit_days, page, page_size)
                .enqueue(new Callback<SearchResultBean>() {
                    @Override
                    public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                        Eutil.dismiss_base(dialog);
                        // refresh can be null here because the binding's unbind clears that field
                        // while a request may still be pending.
                        if (refresh != null) {
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                        }
                        if (response.isSuccessful()) {
                            bean = response.body();
                            if ("ok".equals(bean.getStatus())) {
                                if (bean.getData().getTab_type() != 1) {
                                    EventBusBean eventBean = new EventBusBean();
                                    eventBean.type = 43;
                                    eventBean.value = bean.getData().getTab_type() + "";
                                    EventBusUtils.sendMsg(eventBean);
                                } else {
                                    List<RowsBean> list = bean.getData().getRows();
                                    // A page with at least page_size rows keeps load-more going;
                                    // e.g. 10 rows keeps isLoad true, while 7 rows or none sets it
                                    // false.
                                    if (list != null && list.size() >= page_size) {
                                        isLoad = true;
                                    } else {
                                        isLoad = false;
                                    }
                                    // A null row list becomes empty so showSearchResultData can
                                    // read its size.
                                    if (list == null)
                                        list = new ArrayList<>();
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
                        if (refresh != null) {
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                        }
                        // Steps back the page that onLoadMore advanced, so the failed page is
                        // requested again on the next load-more.
                        if (page > 1)
                            page--;
                        if(t!=null &&t.toString().contains("timeout"))
                            ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
                        else
                            ToastUtil.showMessage("网络异常");

                    }

                });
    }


    /**
     * Called from showSearchResultData once a search page comes back short; its rows are handed to
     * showSearchResultRecommendData.
     */
    public void getProductRecommend() {

        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient
                .getInstance()
                .product_recommend(2, 1, "rand", recommendPage, recommendPage_size)
                .enqueue(new Callback<SearchResultBean>() {
                    @Override
                    public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                        Eutil.dismiss_base(dialog);
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        if (response.isSuccessful()) {
                            recommendBean = response.body();
                            if ("ok".equals(recommendBean.getStatus())) {
                                List<RowsBean> list = recommendBean.getData().getRows();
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

                        if(t!=null &&t.toString().contains("timeout"))
                            ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");

                    }

                });
    }

    // 宝贝没有数据时，显示推荐商品
    public void showSearchResultRecommendData(List<RowsBean> recommendList) {
        // notPosition is the number of search rows before recommendations are appended, e.g. 4
        // results give 4; 0 means the search found nothing, and setNotDate(true) is passed.
        int notPosition = productlist.size();
        // The first recommended row is added once extra: it fills the slot at notPosition, where
        // the adapter shows its full-width header instead of a product. An empty or null list
        // adds nothing.
        if (recommendList != null && !recommendList.isEmpty()) {
            productlist.add(recommendList.get(0));
            productlist.addAll(recommendList);
        }
        if (notPosition == 0) {
            shopProductAdapter.setNotDate(true);
        } else {
            shopProductAdapter.setNotDate(false);
        }
        shopProductAdapter.setNotPosition(notPosition);
        shopProductAdapter.updateData(productlist);
        // Recommendations end the list, so load-more stays off until a refresh or new screening
        // conditions turn it back on.
        refresh.setEnableLoadmore(false);
    }


    public void showSearchResultData(List<RowsBean> list) {
        // Page 1 replaces the list with the response's own list, and later pages append to it.
        // list is never null here because onResponse turns null into an empty list.
        if (page == 1)
            productlist = list;
        else
            productlist.addAll(list);
        // For example, page 1 returning 10 rows and page 2 returning 3 triggers one recommendation
        // request, whose rows follow the 13 search rows.
        if (list.size() < page_size) {
            // 数据加载完后如果请求到的数量没有默认的数量，就显示推荐的商品
            getProductRecommend();
        }
        // The adapter gets the search rows now; recommendations are added later, when their
        // response arrives.
        if (shopProductAdapter != null)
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

    //post分发事件
    public void RefreshUi(EventBusBean event) {
        // Finds the first row whose id equals event.zanId, recommended rows included, sets its
        // is_favorite to 1 or 0 from event.isZan and refreshes the adapter.
        List<RowsBean> list = productlist;
        for (int i = 0; i < list.size(); i++) {
            if (event.zanId == list.get(i).getId()) {
                if (event.isZan) {
                    list.get(i).setIs_favorite(1);
                } else {
                    list.get(i).setIs_favorite(0);
                }
                shopProductAdapter.updateData(list);
                break;
            }
        }


    }

    /**
     * A repeated call with the current value and days is ignored, so a caller may pass unchanged
     * conditions without triggering a reload.
     */
    public void setScreeningConditions(String value, int days) {
        // A different filter value or days value reloads from page 1.
        if (!filter.equals(value) || use_limit_days != days) {
            use_limit_days = days;
            filter = value;
            page = 1;
            page_size = 10;
            // Recommendations turned load-more off; the new filter's results may fill pages again.
            if (refresh != null)
                refresh.setEnableLoadmore(true);
            getProduct();
        }


    }


}
