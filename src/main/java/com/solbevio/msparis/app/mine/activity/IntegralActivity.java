/*
 * Shows the points history one page at a time. onCreate builds an inline adapter over list, wires
 * pull-down (back to page 1) and pull-up (next page), and calls requestData. requestData fetches
 * user_points for the current page and either replaces or extends the rows. page is moved forward
 * before a request and moved back when that request fails. Load-more is switched off once a page
 * comes back short.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.solbevio.msparis.app.mine.bean.IntegralRecordsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分明细（“我的”页积分打开）：user_points 分页取积分变动，下拉刷新、上拉翻页；没有记录时显示 notIntegral。
 */
public class IntegralActivity extends BaseActivity {
    RecyclerView integralList;
    TwinklingRefreshLayout refresh;
    ImageView notIntegral;

    /**
     * Shared by the adapter and requestData; the adapter reads it directly, so every change must
     * be followed by notifyDataSetChanged.
     */
    private final List<IntegralRecordsBean.RowsBean> list = new ArrayList<>();
    /**
     * 1-based number of the page to ask for; each page holds up to page_size rows.
     */
    private int page = 1;
    private final int page_size = 20;
    /**
     * Formats in the device's default time zone; the locale affects only names, not the zone.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        View back = findViewById(R.id.back_btn);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        integralList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        integralList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Padding values are pixels, not dp.
                row.setPadding(32, 24, 32, 24);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                IntegralRecordsBean.RowsBean row = list.get(position);
                TextView tv = (TextView) holder.itemView;
                // Gains get a "+", losses already carry "-", and zero shows as "0"; for example, a
                // title of "Sign in" with 10 points gives "Sign in    +10".
                tv.setText(row.getTitle() + "    " + (row.getPoints() > 0 ? "+" : "") + row.getPoints()
                        + "\n" + format.format(new Date(row.getCreated_at() * 1000)));
                // Gains are red #E64340; zero and losses are #333333.
                tv.setTextColor(row.getPoints() > 0 ? Color.parseColor("#E64340") : Color.parseColor("#333333"));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and turns load-more back on, since an earlier short
                // page may have turned it off.
                page = 1;
                refresh.setEnableLoadmore(true);
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page moves forward before the request; requestData moves it back if this page
                // fails.
                page++;
                requestData();
            }
        });
        requestData();
    }

    public void requestData() {
        dialog.show();
        HttpServiceClient.getInstance().user_points(MyApplication.token, page, page_size).enqueue(new Callback<IntegralRecordsBean>() {
            @Override
            public void onResponse(Call<IntegralRecordsBean> call, Response<IntegralRecordsBean> response) {
                Eutil.dismiss_base(dialog);
                // Both spinners are stopped, whichever gesture started the call.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                IntegralRecordsBean bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    // Moving back one page makes the next pull-up retry the same page; page 1
                    // never drops below 1.
                    if (page > 1) page--;
                    return;
                }
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    if (page > 1) page--;
                    return;
                }
                List<IntegralRecordsBean.RowsBean> rows = bean.getData() == null ? null : bean.getData().getRows();
                // Page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    list.clear();
                }
                if (rows != null) {
                    list.addAll(rows);
                }
                // A short page ends paging. With page_size 20, a reply of 7 rows turns load-more
                // off; exactly 20 leaves it on, and the next reply of 0 rows turns it off.
                if (rows == null || rows.size() < page_size) {
                    refresh.setEnableLoadmore(false);
                }
                integralList.getAdapter().notifyDataSetChanged();
                // Checks the whole list, so an empty later page still keeps the image hidden.
                notIntegral.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<IntegralRecordsBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (page > 1) page--;
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }
        });
    }
}
