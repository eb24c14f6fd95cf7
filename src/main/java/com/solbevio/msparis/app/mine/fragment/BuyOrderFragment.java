/*
 * Shows the user's purchase orders in a paged ListView with pull-to-refresh. initData asks
 * user_orders for one page, passing 2 and filler. A TYPE 1 result replaces the list; this covers
 * the first load, pull-down, the "buy_data" broadcast and lazyLoad. Any other TYPE (pull-up)
 * appends. PAGE is shared between the listeners and the callback: it is raised before a load-more
 * and lowered again if that request fails. The broadcast receiver is registered in
 * onActivityCreated and unregistered in onDestroy.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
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
import com.solbevio.msparis.app.mine.adapter.BuyOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyOrderFragment extends BaseFragment {


    @BindView(R.id.buy_list)
    ListView leaseOrderLv;
    @BindView(R.id.buyCard_nothingTv)
    TextView nothingTv;//提示文字
    @BindView(R.id.buyCard_nothingRl)
    View nothing;//数据提示View
    PullToRefreshView refresh;//加载控件

    /**
     * Rows asked for per page.
     */
    private int SIZE = 5;
    /**
     * 1-based page number of the last requested page.
     */
    private int PAGE = 1;

    private View view;
    private BuyOrderAdapter adapter;
    private List<OrderListBean.DataEntity.RowsEntity> datas;//列表数据
    private MyOrderBroadcastReceiver receiver;//广播
    private boolean isPrepared;

    /**
     * 界面数据刷新
     */
    private int filler = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_buy_card, null);
        ButterKnife.bind(this, view);
        isPrepared = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            filler = bundle.getInt("data", 0);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PAGE = 1;
        // The request goes out before setViews creates the adapter and finds refresh. This works
        // because the Retrofit callback runs on the main thread only after this method has
        // returned.
        initData(1, PAGE, SIZE,true);
        setViews();
        setListeners();//set监听
        initBroadcastReceiver();//广播注册
    }

    /**
     * 广播注册
     */
    private void initBroadcastReceiver() {
        receiver = new MyOrderBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("buy_data");
        // Registered on the activity, so onDestroy has to unregister it from that same activity.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * setViews
     */
    private void setViews() {
        // refresh is not bound by ButterKnife and is looked up here. setListeners and every
        // callback use it, so this must run before them.
        refresh = (PullToRefreshView) view.findViewById(R.id.Buy_refresh);
        datas = new ArrayList<>();
        adapter = new BuyOrderAdapter(getActivity(), datas, 2);
        leaseOrderLv.setAdapter(adapter);
    }

    /**
     * set监听
     */
    private void setListeners() {
        // Turns on the pull-up footer that drives load-more.
        refresh.setFooter(true);
        //下拉事件
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Turns the footer back on, since an earlier empty page may have turned it off.
                refresh.setFooter(true);
                PAGE = 1;
                // No loading dialog here; the pull-down header already shows progress.
                initData(1, PAGE, SIZE,false);
            }
        });

        //上拉事件
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Raised before the request. For example, with pages 1 and 2 loaded, page 3 is
                // asked for, and if that fails the callback sets PAGE back to 2.
                PAGE++;
                initData(2, PAGE, SIZE,false);
            }
        });
    }


    /**
     * 广播
     */
    private class MyOrderBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PAGE = 1;
            // A broadcast reloads from page 1 with the loading dialog.
            initData(1, PAGE, SIZE,true);
        }
    }


    /**
     * 刷新提交代码
     */
    private void initData(final int TYPE, final int page, int page_size, final boolean isLoading) {
        if (isLoading){
            Eutil.show_base(dialog);
        }
        HttpServiceClient.getInstance()
                .user_orders(MyApplication.token, 2, filler, page, page_size)
                .enqueue(new Callback<OrderListBean>() {
                    @Override
                    public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                        if (isLoading){
                            Eutil.dismiss_base(dialog);
                        }
                        if (response.isSuccessful()) {
                            // Any status other than "ok" goes to the error branch: it shows the
                            // server message, or a fallback text when no error object is present.
                            if ("ok".equals(response.body().getStatus())) {
                                OrderListBean.DataEntity data = response.body().getData();
                                ContentUtil.makeLog("lzz", "type:" + TYPE);
                                if (1 == TYPE) {
                                    if (null != nothing && null != nothingTv) {
                                        // Missing or empty rows show the empty-state view with its
                                        // hint text; otherwise it is hidden.
                                        if (data.getRows() == null || data.getRows().size() <= 0) {
                                            nothing.setVisibility(View.VISIBLE);
                                            nothingTv.setText("暂无购买订单");
                                        } else {
                                            nothing.setVisibility(View.GONE);
                                        }
                                    }
                                    // A fresh list, so mergeData replaces rather than appends. It
                                    // is handed to the adapter at once, even when there are no rows.
                                    datas = new ArrayList<>();
                                    adapter.update(datas);
                                    mergeData(data.getRows());
                                    // A NullPointerException from ending the header refresh is
                                    // only logged, so the list already loaded above stays.
                                    try {
                                        refresh.onHeaderRefreshComplete();
                                    } catch (NullPointerException e) {
                                        ContentUtil.makeLog("lzz", "1111111");
                                    }
                                } else {
                                    // Load-more path: the footer animation ends first, then the
                                    // rows are appended.
                                    refresh.onFooterRefreshComplete();
                                    if (data.getRows() != null && data.getRows().size() != 0) {
                                        mergeData(data.getRows());
                                        // Scrolls the list on only for pages after the first, and
                                        // only while the fragment still has an activity.
                                        if (page > 1 && getActivity() != null) {
                                            if (response.body().getData().getRows() != null && response.body().getData().getRows().size() != 0) {
                                                ((BaseActivity) getActivity()).rootRutil.scrollNext(leaseOrderLv);
                                            }
                                        }
                                    }
                                    // An empty page means there is nothing more: the footer is
                                    // turned off so pull-ups stop. The end tip is shown only when
                                    // page > 2; an empty page 3 shows it, an empty page 2 does
                                    // not.
                                    if (data.getRows() == null || data.getRows().size() == 0) {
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
                                ContentUtil.makeToast(getActivity(), response.body().getError() != null ? response.body().getError().getMessage() : "系统太忙啦，等等再试哦");//提示错误信息
                                // Undoes the increment only for load-more, and only while PAGE
                                // still equals this request's page. If a pull-down has reset PAGE
                                // to 1 in the meantime, a failed page 3 leaves it at 1.
                                if (TYPE != 1 && PAGE == page) {
                                    PAGE--;
                                }
                                // Both are ended because the failed request may have come from
                                // either gesture.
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
                        if (isLoading){
                            Eutil.dismiss_base(dialog);
                        }
                        if (t != null) {
                            // A toast is shown only for timeouts; other failures are just logged.
                            if (t.toString().contains("timeout")) {
                                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                            }
                        }
                        ContentUtil.makeLog("lzz", t.toString());
                        if (TYPE != 1 && PAGE == page) {
                            PAGE--;
                        }
                        refresh.onFooterRefreshComplete();
                        refresh.onHeaderRefreshComplete();
                    }
                });

    }

    /**
     * 合并列表数据
     *
     * @param data data
     */
    private void mergeData(List<OrderListBean.DataEntity.RowsEntity> data) {
        // Null rows are ignored. Otherwise they are appended to datas and the adapter gets the
        // same list again.
        if (data != null) {
            datas.addAll(data);
            adapter.update(datas);
        }
    }


    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        PAGE = 1;
        // Reloads page 1 from scratch with the loading dialog.
        initData(1, PAGE, SIZE,true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onActivityCreated, then passes the row list to
        // MemoryReleaseUtil.
        getActivity().unregisterReceiver(receiver);
        MemoryReleaseUtil.memoryRelease(datas);
    }
}
