/*
 * Lists one order's items for review photos, ten rows per page, with pull-to-refresh and
 * load-more. The split order id comes from the intent. Each resume resets to page 1 and fetches,
 * and the refresh listener resets or advances page before it calls requestData. Responses are
 * stored in bean. initData clears list on page 1 and appends to it on later pages, then gives the
 * adapter a copy. page is shared by the listener, the callbacks and initData, so it has to hold
 * the wanted page before each request.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.MyEvaluateAllItemAdapter;
import com.solbevio.msparis.app.mine.bean.MyEvaluateAllBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：晒图评价订单
 */
public class EvaluateOrderActivity extends BaseActivity {

    private ETitleBar titleBar;
    @BindView(R.id.evaluate_list)
    RecyclerView evaluateList;//商品列表
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    public MyEvaluateAllItemAdapter adapter;//商品列表
    /**
     * Defaults to 0 when the intent carries no such extra; it is sent with every request.
     */
    public int split_order_id = 0;//拆分订单ID
    /**
     * Holds the rows of every page loaded so far; page 1 clears it first.
     */
    public List<MyEvaluateAllBean.DataBean.RowsBean> list = new ArrayList<>();

    private String token = "";
    /**
     * The most recent response body, which initData reads; it stays null until a response arrives.
     */
    private MyEvaluateAllBean bean = null;

    //页数
    private int page = 1;
    /**
     * Rows requested for each page, sent with every request.
     */
    private int page_size = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_order);
        setTitleBar();
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(list, bean);
    }

    /**
     * Reloads from page 1 on every resume, including the first one. A logged-out user is sent away
     * instead.
     */
    @Override
    protected void onResume() {
        // A logged-out user never triggers a request, because the activity closes.
        if (MyApplication.isLogin) {
            page = 1;
            requestData();
        } else {
            finish();
        }
        super.onResume();
    }

    public void initView() {
        split_order_id = getIntent().getIntExtra("split_order_id", 0);

        RefreshUtil.setRefresh(refresh);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        evaluateList.setLayoutManager(linearLayoutManager);
        adapter = new MyEvaluateAllItemAdapter(this);
        evaluateList.setAdapter(adapter);


        /**
         * 上拉加载下拉刷新
         */
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                page = 1;
                // Pull-down goes back to page 1 and turns load-more on again before fetching.
                refresh.setEnableLoadmore(true);
                requestData();

            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailure moves it back one step if the
                // call fails.
                page++;
                requestData();

            }

        });
    }

    public void requestData() {
        dialog.show();
        this.token = TXShareFileUtil.getInstance().getString("access_token", null);
        if (this.token != null && this.token.length() > 0) {
            // The page and page_size values at the moment of the call decide which slice of rows
            // comes back.
            HttpServiceClient.getInstance().evaluate_order(token, 3, split_order_id, page, page_size).enqueue(new retrofit2.Callback<MyEvaluateAllBean>() {

                @Override
                public void onResponse(Call<MyEvaluateAllBean> call, Response<MyEvaluateAllBean> response) {
                    // Both indicators are stopped whichever gesture started the request, and so is
                    // the loading dialog.
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {

                        bean = response.body();
                        // The literal comes first, so a null status falls to the error branch.
                        if ("ok".equals(bean.getStatus())) {
                            initData();
                        } else {
                            ToastUtil.showMessage(bean.getError().getMessage());
                        }
                    } else {
                        ToastUtil.showMessage("网络连接异常");
                    }

                }

                @Override
                public void onFailure(Call<MyEvaluateAllBean> call, Throwable t) {
                    // A failed call closes the dialog, stops both indicators and steps back a
                    // page so the same page is requested again.
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                    Eutil.dismiss_base(dialog);
                    // Never drops below 1. If a load-more from page 2 to 3 fails, page returns to
                    // 2, and the next load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.showMessage("网络连接异常");
                }
            });

        } else {
            // Without a token, no request is sent, and the indicators and dialog are closed here
            // instead.
            refresh.finishRefreshing();
            refresh.finishLoadmore();
            Eutil.dismiss_base(dialog);
        }
    }

    /**
     * Expects a response with status "ok". Page 1 replaces the rows; later pages are appended to
     * the rows already shown.
     */
    public void initData() {
        if (page == 1) {
            list.clear();
        }
        // With ten rows shown and page 2 returning ten more, list holds twenty rows afterward.
        list.addAll(bean.getData().getRows());
        // A new ArrayList is passed, so later clear or addAll calls on list leave the object given
        // to the adapter unchanged.
        adapter.setData(new ArrayList<MyEvaluateAllBean.DataBean.RowsBean>(list), 2);
        adapter.notifyDataSetChanged();
    }

    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("评价晒图");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the parent class's back handling directly, as if back had been pressed.
                EvaluateOrderActivity.super.onBackPressed();
            }
        });
    }
}
