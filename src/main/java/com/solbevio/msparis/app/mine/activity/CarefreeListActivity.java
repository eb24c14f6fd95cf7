/*
 * Shows a paged list of entries (随心访列表), with a header view, an empty-state layout,
 * pull-to-refresh and load-more. The type field tells the callback whether a request is a refresh
 * (1) or a load-more (2). PAGE holds the page number being requested. The listeners and onResume
 * set both fields before calling initData, and the response handler reads type to replace or
 * append rows. When a request fails, finishOnError ends whichever indicator is active and, for a
 * load-more, moves PAGE back.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.solbevio.msparis.app.mine.adapter.CarefreeListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 随心访列表
 */
public class CarefreeListActivity extends BaseActivity {

    @BindView(R.id.carefree_recycler)
    RecyclerView carefreeRecycler;
    @BindView(R.id.carefree_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.carefree_recordTv)
    TextView recordTv;
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.carefree_nothingRl)
    RelativeLayout nothingRl;

    private CarefreeListAdapter adapter;
    private List<CarefreeBean.DataEntity.RowsEntity> datas;
    /**
     * Rows per page, sent with every request.
     */
    private int SIZE = 10;
    /**
     * One-based page number being requested. onLoadMore moves it forward and finishOnError moves
     * it back.
     */
    private int PAGE = 1;
    private View head_view;
    /**
     * The activity itself, kept so anonymous listeners and callbacks can use it as a Context.
     */
    private CarefreeListActivity INSTANCE;

    /**
     * 1 means refresh or first load (replace rows), 2 means load-more (append rows).
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carefree_list);
        ButterKnife.bind(this);
        INSTANCE = this;
        // Registers with AppManager's activity list.
        AppManager.getAppManager().addActivity(INSTANCE);
        setViews();
        setListeners();
    }

    private void initData() {
        Eutil.show_base(dialog);
        // Sends MyApplication's current token together with the current PAGE and SIZE.
        HttpServiceClient.getInstance().carefree_list(MyApplication.token, PAGE, SIZE).enqueue(new retrofit2.Callback<CarefreeBean>() {
            @Override
            public void onResponse(Call<CarefreeBean> call, Response<CarefreeBean> response) {
                Eutil.dismiss_base(dialog);
                // A non-successful HTTP response stops the indicator and shows the busy message.
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        CarefreeBean.DataEntity dataEntity = response.body().getData();
                        if (1 == type) {
                            // A refresh starts from a new list, so earlier pages are dropped.
                            // mergeData hands this new list to the adapter.
                            datas = new ArrayList<>();
                            if (dataEntity != null) {
                                // A total of 0 shows the empty layout and hides the header's inner
                                // view; otherwise the reverse.
                                if (dataEntity.getTotal() == 0) {
                                    nothingRl.setVisibility(View.VISIBLE);
                                    if (head_view != null) {
                                        head_view.setVisibility(View.GONE);
                                    }
                                } else {
                                    nothingRl.setVisibility(View.GONE);
                                    if (head_view != null) {
                                        head_view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // With no data section, an empty list is still pushed, so the old rows
                            // are cleared.
                            mergeData(dataEntity != null ? dataEntity.getRows() : null);
                            // A refresh turns load-more back on after an earlier empty page turned
                            // it off.
                            refreshLayout.setEnableLoadmore(true);
                            refreshLayout.finishRefreshing();
                        } else {
                            // An empty page turns load-more off until the next refresh. The end
                            // tip appears only when PAGE>2, for example after pages 1 and 2 had
                            // rows and page 3 came back empty.
                            if (dataEntity == null || dataEntity.getRows() == null || dataEntity.getRows().size() == 0) {
                                refreshLayout.setEnableLoadmore(false);
                                if (PAGE > 2) {
                                    new Rutil().showEndTip(INSTANCE, carefreeRecycler);
                                }
                            } else {
                                List<CarefreeBean.DataEntity.RowsEntity> beans = dataEntity.getRows();
                                mergeData(beans);
                            }
                            refreshLayout.finishLoadmore();
                        }
                    } else {
                        // Status was not "ok". This ends the active indicator and shows the
                        // server's error message.
                        finishOnError();
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                } else {
                    finishOnError();
                    ContentUtil.makeToast(INSTANCE, "系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<CarefreeBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                finishOnError();
                // Only timeouts produce a toast; finishOnError has already ended the indicator.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first load happens here, and every return to
        // the screen reloads page 1.
        PAGE = 1;
        type = 1;
        initData();
    }

    private void setViews() {
        datas = new ArrayList<>();
        RefreshUtil.setLinearLayoutManagers(carefreeRecycler);
        RefreshUtil.setRefresh(refreshLayout);
        adapter = new CarefreeListAdapter(INSTANCE, datas);
        carefreeRecycler.setAdapter(adapter);
        // The header holds head_view, which initData shows or hides with the empty state.
        View header = View.inflate(INSTANCE, R.layout.item_carefree_head, null);
        head_view = header.findViewById(R.id.carefree_head_view);
        adapter.setHeaderView(header);
    }

    /**
     * On a failed load-more, PAGE is moved back so the next attempt asks for the same page again.
     * Example: loading page 3 fails, PAGE returns to 2, and the next load-more asks for 3.
     */
    private void finishOnError() {
        if (1 == type) {
            refreshLayout.finishRefreshing();
        } else {
            PAGE--;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Appends the rows to datas and refreshes the adapter. Null adds nothing but still refreshes
     * it.
     */
    private void mergeData(List<CarefreeBean.DataEntity.RowsEntity> data) {
        if (data != null) {
            datas.addAll(data);
            adapter.updateData(datas);
        } else {
            adapter.updateData(datas);
        }
    }

    private void setListeners() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CarefreeRecordActivity.
                Intent intent = new Intent(INSTANCE, CarefreeRecordActivity.class);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-to-refresh resets to page 1 in replace mode and turns load-more back on
                // before requesting.
                type = 1;
                PAGE = 1;
                refreshLayout.setEnableLoadmore(true);
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more switches to append mode and moves to the next page before requesting.
                type = 2;
                PAGE++;
                initData();
            }
        });

    }

}
