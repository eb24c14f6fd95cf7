/*
 * Shows a paged grid of the user's clothes fetched from the server, with pull-down to reload and
 * pull-up to load more. onCreate binds the views and gives the adapter an empty list plus the list
 * from the starting intent, and onResume then requests page 1. Each request goes through initData,
 * whose callback appends rows with mergeData, updates the empty view and footer, and ends the
 * refresh animation. Result code 31 closes this screen both when it sets it and when a screen it
 * started returns it.
 */
package com.solbevio.msparis.app.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ClothesBean;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.find.adapter.AddClothesAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.HeaderGridView;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加衣服
 */
public class AddClothesActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.add_clothes_recyclerView)
    HeaderGridView addClothesRecyclerView;
    @BindView(R.id.add_clothes_nothing_Tv)
    View nothingTv;
    @BindView(R.id.add_clothes_refresh)
    PullToRefreshView refresh;
    private static int SIZE = 10;
    /**
     * One-based number of the page to request next, and static, so all instances of this screen
     * share it; reset to 1 by pull-down and onResume, raised by one on each pull-up.
     */
    private static int PAGE = 1;
    private AddClothesAdapter adapter;
    private AddClothesActivity INSTANCE;
    private List<ClothesBean.DataEntity.RowsEntity> datas;
    /**
     * List from the starting intent's "data" extra; it is handed to the adapter next to datas and
     * released in onDestroy.
     */
    private List<ClothesBean.DataEntity.RowsEntity> addClotensList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clothes);
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        INSTANCE = this;
        // Unchecked cast: the caller must put a serializable list of RowsEntity under "data".
        addClotensList = (List<ClothesBean.DataEntity.RowsEntity>) getIntent().getSerializableExtra("data");
        setViews();
        setListeners();
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MemoryReleaseUtil.memoryRelease(datas, addClotensList);
    }

    private void setViews() {
        datas = new ArrayList<>();
        adapter = new AddClothesAdapter(INSTANCE, datas, addClotensList);
        addClothesRecyclerView.setAdapter(adapter);
    }


    private void setListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refresh.setFooter(true);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                refresh.setFooter(true);
                // Reset before initData because the request reads PAGE directly.
                PAGE = 1;
                initData(1);
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Increment first so the request asks for the next page; after pages 1 and 2, a
                // pull-up requests page 3.
                PAGE++;
                initData(2);
            }
        });
        nothingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.setMainTab(1);
                setResult(31);
                finish();
            }
        });
    }

    /**
     * TYPE 1 replaces the list with the fetched page and is used by pull-down and onResume; any
     * other value, here 2, appends the next page.
     */
    private void initData(int TYPE) {
        dialog.show();
        HttpServiceClient.getInstance().clothesList(MyApplication.token, PAGE, SIZE).enqueue(new Callback<ClothesBean>() {
            @Override
            public void onResponse(Call<ClothesBean> call, Response<ClothesBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        ClothesBean.DataEntity data = response.body().getData();
                        // A fresh list before merging makes a reload drop rows from earlier pages;
                        // the empty view shows only when the server's total is 0.
                        if (1 == TYPE) {
                            nothingTv.setVisibility(data.getTotal() == 0 ? View.VISIBLE : View.GONE);
                            datas = new ArrayList<>();
                            mergeData(data.getRows());
                            refresh.onHeaderRefreshComplete();
                        } else {
                            refresh.onFooterRefreshComplete();
                            if (data.getRows() != null && data.getRows().size() != 0) {
                                mergeData(data.getRows());
                                if (PAGE > 1 && response.body().getData().getRows() != null && response.body().getData().getRows().size() != 0) {
                                    rootRutil.scrollNext(addClothesRecyclerView);
                                }
                            }
                            // The footer stays on only while pages return rows, and the end tip
                            // needs PAGE above 2: an empty page 2 shows no tip, while an empty
                            // page 3 shows it.
                            if (!(response.body().getData().getRows() != null && response.body().getData().getRows().size() != 0)) {
                                if (refresh != null) {
                                    refresh.setFooter(false);
                                }
                                if (PAGE > 2) {
                                    Rutil rUtil = new Rutil();
                                    rUtil.showEndTip(getApplicationContext(), refresh);
                                }
                            } else {
                                if (refresh != null) {
                                    refresh.setFooter(true);
                                }
                            }
                        }
                    } else {
                        // Both refresh states are ended because this branch does not know which
                        // one started the request.
                        refresh.onFooterRefreshComplete();
                        refresh.onHeaderRefreshComplete();
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                } else {
                    refresh.onFooterRefreshComplete();
                    refresh.onHeaderRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<ClothesBean> call, Throwable t) {
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                Eutil.dismiss_base(dialog);
                // Only timeouts produce a toast; other failures just end the refresh and close the
                // dialog.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Appends the page when it is non-null and in both cases hands the whole list to the adapter,
     * so a null page still refreshes the grid.
     */
    private void mergeData(List<ClothesBean.DataEntity.RowsEntity> data) {
        if (data != null) {
            datas.addAll(data);
            adapter.initmerge(datas);
        } else {
            adapter.initmerge(datas);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A started screen returning 31 closes this one too, matching the result this screen sets
        // from its empty view.
        if (resultCode == 31) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, including right after onCreate, reloads from page 1 and
        // replaces the list.
        PAGE = 1;
        initData(1);
    }
}
