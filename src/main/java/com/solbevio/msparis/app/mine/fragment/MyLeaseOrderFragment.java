/*
 * Loads the signed-in user's lease orders from the server page by page and shows them in a list,
 * with pull-down to reload from page 1 and pull-up to append the next page. onCreateView binds the
 * views and reads the filler argument. onActivityCreated then builds the list, installs the pull
 * listeners, registers a "lease_data" broadcast receiver and requests the first page. Every load
 * goes through initData, and the callback decides whether the list is replaced or appended. PAGE
 * and datas are shared by all these paths, and PAGE is stepped back when a load-more request
 * fails.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.adapter.BuyLeaseOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 租赁订单
 * filler 为 4 时是待评价订单
 */
public class MyLeaseOrderFragment extends BaseFragment {

    /**
     * Inflated root, kept so setViews can look up the pull-to-refresh view after onCreateView has
     * run.
     */
    private View view;
    PullToRefreshView refresh;
    private MyLeaseBroadcastReceiver myLeaseBroadcastReceiver;
    /**
     * Page size sent with every request.
     */
    private int SIZE = 5;
    /**
     * Last page requested: reset to 1 on reload, incremented before each load-more, and
     * decremented again if that load-more fails.
     */
    private int PAGE = 1;
    /**
     * Filter sent to the server with each request; it also picks the empty-list text.
     */
    private int filler = 0;
    @BindView(R.id.lease_list)
    ListView leaseOrderLv;
    @BindView(R.id.buyCard_nothingTv)
    TextView nothingTv;
    @BindView(R.id.buyCard_nothingRl)
    View nothing;
    private BuyLeaseOrderAdapter adapter;
    /**
     * Rows shown so far; replaced by a new list on reload, appended to on load-more.
     */
    private List<OrderListBean.DataEntity.RowsEntity> datas;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_lease_card, null);
        ButterKnife.bind(this, view);
        Bundle data = getArguments();//从activity传过来的Bundle
        if (data != null) {
            // A missing "data" key leaves the filter at 0.
            filler = data.getInt("data", 0);//重新获取数值
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setViews must run before setListeners, because the listeners dereference refresh, which
        // setViews assigns.
        setViews();
        setListeners();
        initBroadcastReceiver();
        PAGE = 1;
        initData(1, 1, PAGE, SIZE,true);
    }

    private void initBroadcastReceiver(){
        myLeaseBroadcastReceiver = new MyLeaseBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("lease_data");
        // Registered on the host activity; onDestroy unregisters the same receiver instance.
        getActivity().registerReceiver(myLeaseBroadcastReceiver,intentFilter);
    }

    private void setViews() {
        // Looked up by hand because, unlike the list and empty views, it is not bound by
        // ButterKnife.
        refresh = (PullToRefreshView) view.findViewById(R.id.Lease_refresh);
        datas = new ArrayList<>();
        adapter = new BuyLeaseOrderAdapter(getActivity(), datas,1);
        leaseOrderLv.setAdapter(adapter);
    }

    private void setListeners() {
        //设置头尾监听
        refresh.setFooter(true);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
//                刷新完之后还有尾布局
                refresh.setFooter(true);
                PAGE = 1;
                // Reloads page 1 without the blocking dialog, since the pull header already shows
                // progress.
                initData(1, 1, PAGE, SIZE,false);
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // The page is advanced before the request; the callbacks undo this on failure.
                PAGE++;
                initData(1, 2, PAGE, SIZE,false);
            }
        });
    }

    /**
     * 加载订单列表
     *
     * @param type
     * @param TYPE 1 为刷新，2 为加载更多
     * @param page
     * @param page_size
     * @param isLoading 是否显示加载框
     */
    private void initData(int type, final int TYPE, final int page, final int page_size,final boolean isLoading) {
        if(isLoading) {
            // Each callback dismisses the dialog only under the same isLoading flag, so it is
            // closed only when it was opened.
            Eutil.show_base(dialog);
        }
        // The request is enqueued asynchronously, and its result is handled in one of the two
        // callbacks below.
        HttpServiceClient.getInstance().user_orders(MyApplication.token, type, filler, page, page_size)
                .enqueue(new Callback<OrderListBean>() {
                    @Override
                    public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                        if(isLoading) {
                            Eutil.dismiss_base(dialog);
                        }
                        // Non-2xx responses fall through to the generic error branch further down.
                        if (response.isSuccessful()) {

                            if ("ok".equals(response.body().getStatus())) {
                                OrderListBean.DataEntity Baby = response.body().getData();
                                // TYPE 1 is a reload: it sets the empty state, then replaces the
                                // whole list with this page.
                                if (1 == TYPE) {
                                    // The empty view is only touched when both bound views are
                                    // present.
                                    if(nothing != null &&  nothingTv != null) {
                                        if (Baby.getRows() != null && Baby.getRows().size() > 0) {
                                            nothing.setVisibility(View.GONE);
                                        } else {
                                            nothing.setVisibility(View.VISIBLE);
                                            nothingTv.setText(4==filler?"暂无待评价订单":"暂无租赁订单");
                                        }
                                    }
                                    // A fresh list drops all earlier pages and is handed to the
                                    // adapter at once, even when this page has no rows.
                                    datas = new ArrayList<>();
                                    adapter.update(datas);
                                    mergeData(Baby.getRows());
                                    // A NullPointerException from completing the header is
                                    // swallowed, so the list update above still stands.
                                    try {
                                        refresh.onHeaderRefreshComplete();
                                    }catch (NullPointerException e ){

                                    }
                                } else {
                                    refresh.onFooterRefreshComplete();
                                    //没有数据的情况下不做任何操作
                                    if (Baby.getRows()  ==null || Baby.getRows().size() == 0) {
                                    } else {
                                        mergeData(Baby.getRows());
                                    }
                                    // An empty page ends paging by hiding the footer; the end tip
                                    // shows only past page 2, e.g. an empty page 2 shows none but
                                    // an empty page 3 does.
                                    if (Baby.getRows() == null || Baby.getRows().size() == 0) {
                                        if (refresh != null) {
                                            refresh.setFooter(false);
                                        }
                                        //数据显示完毕
                                        if (page > 2)
                                            new Rutil().showEndTip(getActivity(), refresh);
                                    } else {
                                        if (refresh != null) {
                                            refresh.setFooter(true);
                                        }
                                    }
                                }
                            } else {
                                ContentUtil.makeToast(getActivity(), response.body().getError() != null ? response.body().getError().getMessage() : "系统太忙啦，等等再试哦");
                                // Rollback: if load-more for page 3 fails, PAGE goes back to 2, so
                                // the next pull requests 3 again. The PAGE == page check skips
                                // this when a reload has already reset PAGE.
                                if (TYPE != 1 && PAGE == page) {
                                    PAGE--;
                                }
                                // Both pull states are completed because the error path does not
                                // track which gesture started the request.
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
                        if(isLoading) {
                            Eutil.dismiss_base(dialog);
                        }
                        Log.e("dev",t.toString());
                        // Only failures whose text contains "timeout" get a toast; others are just
                        // logged.
                        if(t!=null && t.toString().contains("timeout")){
                            ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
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
     * Appends a page to datas and pushes the whole list to the adapter; a null page is ignored.
     */
    private void mergeData(List<OrderListBean.DataEntity.RowsEntity> data) {
        if (data != null) {
            datas.addAll(data);
            adapter.update(datas);
        }
    }

    @Override
    protected void lazyLoad() {
        //触发load
        PAGE = 1;
        // Deferred first load: resets to page 1 and shows the dialog.
        initData(1, 1, PAGE, SIZE,true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBroadcastReceiver, then releases the row list.
        getActivity().unregisterReceiver(myLeaseBroadcastReceiver);
        MemoryReleaseUtil.memoryRelease(datas);
    }

    /**
     * Any "lease_data" broadcast reloads page 1 with the dialog.
     */
    private class MyLeaseBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            PAGE = 1;
            initData(1, 1, PAGE, SIZE,true);
        }
    }
}
