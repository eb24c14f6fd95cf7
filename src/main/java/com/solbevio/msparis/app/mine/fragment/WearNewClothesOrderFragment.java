/*
 * Shows a paged, pull-to-refresh list of orders fetched from user_orders with order type 4 and a
 * filter taken from the "data" argument, and an empty-state view when a reload returns no rows.
 * Every load goes through initData: TYPE 1 restarts at page 1 and replaces the shared datas list,
 * while TYPE 2 requests the next PAGE and appends to it. PAGE is shared between the pull listeners
 * and the network callbacks, and a failed load-more rolls it back so the same page is requested
 * again. Loads start from onActivityCreated, lazyLoad, loading, a header pull, and onResume when
 * the static isPrepared flag is set.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.OrderListBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.adapter.WearNewClothesOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 穿新衣订单
 */

public class WearNewClothesOrderFragment extends BaseFragment {
    @BindView(R.id.lease_list)
    ListView leaseOrderLv;
    @BindView(R.id.buyCard_nothingRl)
    View nothing;
    @BindView(R.id.buyCard_nothingTv)
    TextView nothingTv;
    /**
     * Not bound by ButterKnife; setViews looks it up, so it is null until setViews has run, and
     * setListeners depends on that order.
     */
    PullToRefreshView refresh;
    /**
     * Number of rows requested per page.
     */
    private int SIZE = 5;
    /**
     * Page number of the latest request; raised before each load-more and lowered again if that
     * load fails.
     */
    private int PAGE = 1;
    private WearNewClothesOrderAdapter adapter;
    private List<OrderListBean.DataEntity.RowsEntity> datas;
    private View view;
    /**
     * Passed to user_orders as the filter argument; stays 0 when the fragment has no arguments.
     */
    private int filler = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because setViews later finds the refresh view through it.
        view = View.inflate(getActivity(), R.layout.fragment_wear_new_clothes, null);
        ButterKnife.bind(this, view);
        // The flag is static, so setting it here affects every instance; onResume reloads once and
        // clears it.
        isPrepared = true;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "data" key also gives 0.
            filler = bundle.getInt("data", 0);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setViews();
        setListeners();
        PAGE = 1;
        initData(1, PAGE, SIZE, true);
    }

    private void setViews() {
        refresh = (PullToRefreshView) view.findViewById(R.id.Lease_refresh);
        datas = new ArrayList<>();
        // The adapter receives the same datas list that mergeData fills, plus this fragment and
        // the constant 4.
        adapter = new WearNewClothesOrderAdapter(getActivity(), this, datas, 4);
        leaseOrderLv.setAdapter(adapter);
    }

    private void setListeners() {
        refresh.setFooter(true);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // A load-more that returned no rows turns the footer off, so a fresh pull turns it
                // back on.
                refresh.setFooter(true);
                PAGE = 1;
                initData(1, PAGE, SIZE, false);
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // PAGE moves first, so from PAGE 2 this asks for page 3; if that fails while PAGE
                // is still 3, it goes back to 2.
                ++PAGE;
                initData(2, PAGE, SIZE, false);
            }
        });
    }

    // TYPE 1:刷新初始化adapter 2:加载更多合并数据
    private void initData(final int TYPE, final int page, int page_size, final boolean isLoading) {
        String token = MyApplication.token;
        // isLoading only decides whether the blocking dialog is shown; pull-triggered loads pass
        // false.
        if (isLoading) {
            Eutil.show_base(dialog);
        }
        // Arguments are the token, order type 4, the filler filter, the page and the page size.
        HttpServiceClient.getInstance().user_orders(token, 4, filler, page, page_size).enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                if (isLoading) {
                    Eutil.dismiss_base(dialog);
                }
                // Non-2xx responses skip to the last branch, which shows a generic toast.
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        OrderListBean.DataEntity entity = response.body().getData();
                        if (1 == TYPE) {
                            // Guards against the bound views being null when the response arrives.
                            if (nothing != null && nothingTv != null) {
                                if (entity.getRows() != null && entity.getRows().size() > 0) {
                                    nothing.setVisibility(View.GONE);
                                } else {
                                    nothing.setVisibility(View.VISIBLE);
                                    nothingTv.setText("暂无穿新衣订单");
                                }
                            }
                            // A new list is created so mergeData fills it from empty. A refresh
                            // therefore replaces the rows instead of appending to them. It is
                            // handed to the adapter at once, even when there are no rows.
                            datas = new ArrayList<>();
                            adapter.update(datas);
                            mergeData(entity.getRows());
                            try {
                                refresh.onHeaderRefreshComplete();
                            } catch (NullPointerException e1) {
                            }
                        } else {
                            // The footer spinner is stopped whether or not rows came back.
                            refresh.onFooterRefreshComplete();
                            if (entity.getRows() == null || entity.getRows().size() == 0) {

                            } else {
                                mergeData(entity.getRows());

                            }
                            // An empty page ends paging by turning off the footer; the end tip
                            // only appears from page 3 on, so an empty page 2 shows nothing.
                            if (entity.getRows() == null || entity.getRows().size() == 0) {
                                if (refresh != null) {
                                    refresh.setFooter(false);
                                }
                                if (page > 2) {
                                    new Rutil().showEndTip(getActivity(), refresh);
                                }
                            } else {
                                if (refresh != null) {
                                    refresh.setFooter(true);
                                }
                            }
                        }

                    } else {
                        ContentUtil.makeToast(getActivity(), response.body().getError() != null ? response.body().getError().getMessage() : "系统太忙啦，等等再试哦");
                        // PAGE is rolled back only if no newer request moved it; if a header
                        // refresh reset PAGE to 1 in the meantime, it is left alone.
                        if (TYPE != 1 && PAGE == page) {
                            PAGE--;
                        }
                        // Both spinners are stopped because the failed call may have come from
                        // either pull.
                        refresh.onFooterRefreshComplete();
                        refresh.onHeaderRefreshComplete();
                    }
                } else {
                    ContentUtil.makeToast(getActivity(), "系统太忙啦，等等再试哦");
                    if (TYPE != 1 && PAGE == page) {
                        PAGE--;
                    }
                    refresh.onFooterRefreshComplete();
                    refresh.onHeaderRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                if (isLoading) {
                    Eutil.dismiss_base(dialog);
                }
                Log.e("lzz", String.valueOf(t.getMessage()));
                // Only timeouts show a toast; other failures are just logged.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                if (TYPE != 1 && PAGE == page) {
                    PAGE--;
                }
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
            }
        });
    }

    /**
     * Appends a page to datas and refreshes the adapter; a null list is ignored, while an empty
     * list still triggers an update.
     */
    private void mergeData(List<OrderListBean.DataEntity.RowsEntity> data) {
        if (data != null) {
            datas.addAll(data);
            adapter.update(datas);
        }
    }

    @Override
    protected void lazyLoad() {
        PAGE = 1;
        initData(1, PAGE, SIZE, true);
    }

    /**
     * Lets other code reload from page 1 with the dialog shown.
     */
    public void loading() {
        PAGE = 1;
        initData(1, PAGE, SIZE, true);
    }

    //视图已创建，onResume 时需重新加载
    public static boolean isPrepared;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading, so this reload runs once per view creation that set
        // it.
        if (isPrepared) {
            isPrepared = false;
            PAGE = 1;
            initData(1, PAGE, SIZE, true);
        }
    }
}
