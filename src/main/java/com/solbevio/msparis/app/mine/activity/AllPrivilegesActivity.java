/*
 * Collects the privilege names from every card in every card type that card_card_list returns,
 * drops repeated names while keeping the order in which each first appears, and shows them one per
 * row in a plain text list. onCreate sets up the list and pull-to-refresh, then makes one request;
 * each pull-down repeats the same request. The privileges list is the adapter's only data, and it
 * is replaced only after a response with status "ok", so any failed request leaves the previous
 * rows on screen.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.bean.CardInfoBean;
import com.solbevio.msparis.app.mine.bean.NewBuyCardBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全部会员特权：card_card_list 里各种卡的特权，去重后列出，下拉刷新。
 */
public class AllPrivilegesActivity extends BaseActivity {
    RecyclerView couponList;
    TwinklingRefreshLayout refresh;

    /**
     * Adapter data; the Retrofit callbacks below run on the main thread, so rewriting it there and
     * notifying the adapter keeps reads and writes on one thread.
     */
    private final List<String> privileges = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_privileges);
        ButterKnife.bind(this);
        View back = findViewById(R.id.back_btn);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        couponList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Rows are built in code with no layout file; setPadding takes pixels, not dp.
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 24, 32, 24);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // ViewHolder is abstract, so an empty anonymous subclass is enough to wrap the
                // row.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(privileges.get(position));
            }

            @Override
            public int getItemCount() {
                return privileges.size();
            }
        });
        // Load-more is turned off, so only a pull-down calls requestData again.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestData();
            }
        });
        requestData();
    }

    public void requestData() {
        dialog.show();
        HttpServiceClient.getInstance().card_card_list(MyApplication.token).enqueue(new Callback<NewBuyCardBean>() {
            @Override
            public void onResponse(Call<NewBuyCardBean> call, Response<NewBuyCardBean> response) {
                // Both callbacks stop the dialog and the refresh animation before anything else,
                // so neither is left running on an early return.
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
                NewBuyCardBean bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    return;
                }
                // LinkedHashSet keeps first-seen order: card A with [laundry, express] and card B
                // with [express, repair] give laundry, express, repair.
                Set<String> names = new LinkedHashSet<>();
                if (bean.getData() != null && bean.getData().getRows() != null) {
                    for (NewBuyCardBean.DataBean.RowsBean type : bean.getData().getRows()) {
                        // Card types with no cards, and cards with no privilege data, are skipped
                        // rather than stopping the loop.
                        if (type.getRows() == null) {
                            continue;
                        }
                        for (CardInfoBean.RowsBeanXX card : type.getRows()) {
                            if (card.getPrivilege_data() == null || card.getPrivilege_data().getRows() == null) {
                                continue;
                            }
                            for (CardInfoBean.RowsBeanXX.PrivilegeDataBean.RowsBeanX p : card.getPrivilege_data().getRows()) {
                                names.add(p.getName());
                            }
                        }
                    }
                }
                // Clearing first means repeated refreshes replace the rows instead of adding to
                // them.
                privileges.clear();
                privileges.addAll(names);
                couponList.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<NewBuyCardBean> call, Throwable t) {
                // A failed call shows no message and keeps the old rows.
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
            }
        });
    }
}
