/*
 * Requests expired coupons one page of 10 at a time through coupon_old with the saved token. Page
 * 1 replaces the list and later pages append to it. Pull-to-refresh resets page to 1 and
 * re-enables load-more; load-more raises page before requesting and lowers it again when the
 * request fails. A page shorter than 10 rows turns load-more off, and an empty list shows the
 * notOldcoupon image.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.OldCouponAdapter;
import com.solbevio.msparis.app.mine.bean.OldCouponBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 失效的优惠券（优惠券页打开）：已用、过期的券（coupon_old），下拉刷新、上拉翻页。
 */
public class OldCouponActivity extends BaseActivity {
    /**
     * These three views are filled by ButterKnife.bind in onCreate, so they are null until that
     * call.
     */
    RecyclerView couponList;
    TwinklingRefreshLayout refresh;
    ImageView notOldcoupon;

    public OldCouponActivity INSTANCE;
    private OldCouponAdapter adapter;
    /**
     * Holds the rows of all pages loaded since the last page-1 response.
     */
    private List<OldCouponBean.DataBean.RowsBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * Also used as the threshold that marks the last page.
     */
    private final int page_size = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_coupon);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        View back = findViewById(R.id.back_btn);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        couponList.setLayoutManager(new LinearLayoutManager(INSTANCE, LinearLayoutManager.VERTICAL, false));
        adapter = new OldCouponAdapter(INSTANCE);
        couponList.setAdapter(adapter);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                refresh.setEnableLoadmore(true);
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number is raised before the request, so a failed request must lower it
                // again or that page would be skipped.
                page++;
                requestData();
            }
        });
        requestData();
    }

    public void requestData() {
        // The dialog comes from BaseActivity and is dismissed in both callbacks.
        dialog.show();
        HttpServiceClient.getInstance().coupon_old(MyApplication.token, page, page_size).enqueue(new Callback<OldCouponBean>() {
            @Override
            public void onResponse(Call<OldCouponBean> call, Response<OldCouponBean> response) {
                Eutil.dismiss_base(dialog);
                // Both finish calls are made because either a refresh or a load-more may be the
                // one in progress.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                OldCouponBean bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    // A failed load-more rolls back to the last page that loaded; page 1 is never
                    // lowered.
                    if (page > 1) page--;
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    return;
                }
                // Missing data or rows count as an empty page.
                List<OldCouponBean.DataBean.RowsBean> rows = bean.getData() != null ? bean.getData().getRows() : null;
                if (page == 1) {
                    // A fresh list on page 1 drops the rows of earlier pages after a refresh.
                    list = new ArrayList<>();
                }
                if (rows != null) {
                    list.addAll(rows);
                }
                // For example, page 2 returning 7 rows disables load-more. A full page of 10 keeps
                // it enabled, and a later empty page then disables it.
                if (rows == null || rows.size() < page_size) {
                    refresh.setEnableLoadmore(false);
                }
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                notOldcoupon.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<OldCouponBean> call, Throwable t) {
                // A network failure only rolls back the page and stops the spinners, with no
                // toast.
                if (page > 1) page--;
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }
        });
    }
}
