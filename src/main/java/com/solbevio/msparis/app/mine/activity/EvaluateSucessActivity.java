/*
 * Shows a paged, pull-to-refresh list of the user's evaluations, with a header view shown only
 * when the list is empty. onCreate binds the views, sets up the title bar and list, and then loads
 * the first page. The refresh layout's callbacks move the shared page counter and call requestData
 * again. Each successful response goes to initData, which replaces or extends the list depending
 * on the page and then feeds the adapter. The list, the page and the last response bean are fields
 * shared by these steps, so requestData must store bean before initData reads it.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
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
 * 评价成功
 *
 */

public class EvaluateSucessActivity extends BaseActivity {

    @BindView(R.id.evaluate_list)
    RecyclerView evaluateList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.evaluate_head)
    LinearLayout evaluateHead;
    /**
     * Holds every row loaded so far; on page 1 it is replaced by the response's own row list
     * instead of being filled from it.
     */
    public List<MyEvaluateAllBean.DataBean.RowsBean> list = new ArrayList<>();
    public MyEvaluateAllItemAdapter adapter;
    private ETitleBar titleBar;

    private String token = "";
    private MyEvaluateAllBean bean = null;

    /**
     * 1-based page index sent with each request: a refresh resets it, a load-more increments it,
     * and a failed request rolls that increment back.
     */
    private int page = 1;
    private int page_size = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_sucess);
        // Binding must come before initView, which uses the bound RecyclerView and refresh layout.
        ButterKnife.bind(this);

        setTitleBar();

        initView();
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(list, bean);
    }

    public void initView() {
        RefreshUtil.setRefresh(refresh);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        evaluateList.setLayoutManager(linearLayoutManager);

        adapter = new MyEvaluateAllItemAdapter(EvaluateSucessActivity.this);
        evaluateList.setAdapter(adapter);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down starts over from page 1 and turns load-more back on, since initData
                // may have switched it off after everything was loaded or the list came back
                // empty.
                page = 1;
                refresh.setEnableLoadmore(true);
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                requestData();
            }
        });
    }

    /**
     * 评价数据
     */
    public void requestData() {
        dialog.show();
        token = TXShareFileUtil.getInstance().getString("access_token", null);

        // With no stored non-empty token no request is sent; the else branch only stops the
        // refresh animations and dismisses the dialog so the screen does not stay in a loading
        // state.
        if (token != null && token.length() > 0) {
            HttpServiceClient.getInstance().evaluate_all(token, 1, page, page_size).enqueue(new retrofit2.Callback<MyEvaluateAllBean>() {
                @Override
                public void onResponse(Call<MyEvaluateAllBean> call, Response<MyEvaluateAllBean> response) {
                    // The loading indicators stop on every HTTP response, before the status check,
                    // so a server error still ends the pull gesture.
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        bean = response.body();
                        // Only a body with status "ok" reaches initData; otherwise the server's
                        // error message is shown and the list stays unchanged.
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
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again; page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    Eutil.dismiss_base(dialog);
                }
            });
        } else {
            refresh.finishRefreshing();
            refresh.finishLoadmore();
            Eutil.dismiss_base(dialog);
        }
    }

    /**
     * 初始化评价数据
     */
    public void initData() {
        // Example with total 23 and page_size 10: page 1 sets 10 rows, page 2 appends to 20, and
        // page 3 appends to 23, which equals total and disables load-more.
        if (page == 1) {
            list = bean.getData().getRows();
        } else {
            list.addAll(bean.getData().getRows());
            //Condition that stop loading data
            if (list.size() == bean.getData().getTotal()) {
                refresh.setEnableLoadmore(false);
            }
        }
        // The adapter is updated in both branches so stale rows are cleared; an empty result shows
        // the header instead and also stops further load-more.
        if (list.size() > 0) {
            evaluateHead.setVisibility(View.GONE);
            adapter.setData(list, 3);
            adapter.notifyDataSetChanged();
        } else {
            evaluateHead.setVisibility(View.VISIBLE);
            adapter.setData(list, 3);
            adapter.notifyDataSetChanged();
            refresh.setEnableLoadmore(false);
        }
    }

    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("评价成功");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvaluateSucessActivity.super.onBackPressed();
            }
        });
    }

}
