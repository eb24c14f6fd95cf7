/*
 * Shows a paged list of carefree service records fetched over HTTP, with pull-to-refresh and
 * load-more. onCreate binds the views, builds an empty list and adapter, and requests the first
 * page. The refresh listener sets type to 1 and PAGE to 1, and load-more sets type to 2 and
 * increments PAGE, before each calls initData again. The response handler uses type to decide
 * whether to replace the shared datas list or append to it. finishLoading rolls PAGE back when a
 * load-more fails.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CarefreeBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.adapter.CarefreeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Package: com.solbevio.msparis.app.mine.activity
 * @Description: 无忧服务记录
 */
public class CarefreeRecordActivity extends BaseActivity {
    private CarefreeRecordActivity INSTANCE;
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.carefree_record_recycler)
    RecyclerView carefreeRecordRecycler;
    @BindView(R.id.carefree_record_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.carefree_record_nothingRl)
    RelativeLayout nothingRl;
    private CarefreeRecordAdapter adapter;
    private List<CarefreeBean.DataEntity.RowsEntity> datas;
    /**
     * PAGE is the 1-based page last requested and SIZE is the number of rows per request.
     * Load-more increments PAGE before the call, so it already names the page in flight.
     */
    private int PAGE = 1, SIZE = 10;
    /**
     * 1 marks the current request as a refresh, which replaces the list, and 2 marks a load-more,
     * which appends to it. The listeners set it before each initData call.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carefree_record);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        initData();
        setViews();
        setListeners();
    }

    /**
     * Sends one request for page PAGE of SIZE rows. The Retrofit callback then either rebuilds or
     * extends datas, depending on type.
     */
    private void initData() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().carefree_code(MyApplication.token, PAGE, SIZE).enqueue(new Callback<CarefreeBean>() {
            @Override
            public void onResponse(Call<CarefreeBean> call, Response<CarefreeBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        CarefreeBean.DataEntity dataEntity = response.body().getData();
                        if (1 == type) {
                            // A refresh starts from a fresh list, so rows from earlier pages are
                            // dropped before page 1 is merged in.
                            datas = new ArrayList<>();
                            if(dataEntity != null){
                                // The empty placeholder is shown only when the server reports a
                                // total of zero. If no data object came back, its visibility is
                                // left as it was.
                                nothingRl.setVisibility(dataEntity.getTotal() == 0 ? View.VISIBLE : View.GONE);
                            }
                            mergeData(dataEntity != null ? dataEntity.getRows() : null);
                            refreshLayout.setEnableLoadmore(true);
                            refreshLayout.finishRefreshing();
                        } else {
                            // A null or empty page means there are no more rows, so load-more
                            // stays off until the next refresh turns it back on.
                            if (dataEntity == null || dataEntity.getRows() == null || dataEntity.getRows().size() == 0) {
                                refreshLayout.setEnableLoadmore(false);
                                // The end tip appears only past the second page, for example when
                                // PAGE 3 returns nothing. An empty second page ends without a tip.
                                if (PAGE > 2) {
                                    new Rutil().showEndTip(INSTANCE, carefreeRecordRecycler);
                                }
                            } else {
                                List<CarefreeBean.DataEntity.RowsEntity> beans = dataEntity.getRows();
                                mergeData(beans);
                            }
                            refreshLayout.finishLoadmore();
                        }
                    } else {
                        finishLoading();
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                } else {
                    finishLoading();
                    ContentUtil.makeToast(INSTANCE, "系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<CarefreeBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                finishLoading();
                // Only timeouts produce a toast; other failures just stop the loading indicator.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Stops whichever indicator the request started. After a failed load-more it decrements PAGE
     * so the next pull asks for the same page again. For example, PAGE 3 fails, drops back to 2,
     * and the next load-more requests 3.
     */
    private void finishLoading() {
        if (1 == type) {
            refreshLayout.finishRefreshing();
        } else {
            PAGE--;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Appends the rows to datas and passes the whole list to the adapter. A null list still
     * updates the adapter, so a refresh with no rows clears the view.
     */
    private void mergeData(List<CarefreeBean.DataEntity.RowsEntity> data) {
        if (data != null) {
            datas.addAll(data);
            adapter.updateData(datas);
        } else {
            adapter.updateData(datas);
        }
    }

    /**
     * Creates the initial list and the adapter that mergeData later feeds; the adapter has to
     * exist before any response is merged.
     */
    private void setViews() {
        datas = new ArrayList<>();
        RefreshUtil.setLinearLayoutManagers(carefreeRecordRecycler);
        RefreshUtil.setRefresh(refreshLayout);
        adapter = new CarefreeRecordAdapter(INSTANCE,datas);
        carefreeRecordRecycler.setAdapter(adapter);
    }

    private void setListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                type = 1;
                PAGE = 1;
                // Turns load-more back on in case an earlier empty page switched it off.
                refreshLayout.setEnableLoadmore(true);
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                type = 2;
                PAGE++;
                initData();
            }
        });
    }
}
