/*
 * Pages through one message category from the server, ten rows at a time, into a quick adapter.
 * page holds the next page to request: pull-to-refresh resets it to 1, and load-more increments it
 * before the call. data copies it into requested so the callback knows whether to replace or
 * append. A failed load-more rolls page back, so the next attempt asks for the same page again.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.bean.MessageCenterBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 一类消息的列表（消息中心点进来，extra msgType：1 系统 2 物流 3 还衣 4 活动），下拉刷新、上拉加载更多。
 */
public class MessageListActivity extends BaseActivity {
    /**
     * The page size sent to the server, which is also the threshold for deciding that a page was
     * the last.
     */
    private static final int SIZE = 10;

    @BindView(R.id.messageListTitleTv)
    TextView messageListTitleTv;
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.messageListRecycler)
    RecyclerView messageListRecycler;
    @BindView(R.id.nothing_messageIv)
    View nothing;
    @BindView(R.id.message_refresh)
    TwinklingRefreshLayout refreshLayout;

    private int msgType;
    private int page = 1;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        AppManager.getAppManager().addActivity(this);
        // A missing extra means type 1.
        msgType = getIntent().getIntExtra("msgType", 1);
        messageListTitleTv.setText(typeName(msgType));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MessageAdapter(new ArrayList<MessageCenterBean.DataBean>());
        messageListRecycler.setLayoutManager(new LinearLayoutManager(this));
        messageListRecycler.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                data();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                data();
            }
        });
        data();
    }

    /**
     * Any value other than 2, 3 or 4, including 1, gets the system-message title.
     */
    private static String typeName(int msgType) {
        switch (msgType) {
            case 2:
                return "物流消息";
            case 3:
                return "还衣消息";
            case 4:
                return "活动精选";
            default:
                return "系统消息";
        }
    }

    private void data() {
        if (dialog != null) dialog.show();
        // Copied because page can change while the request is in flight, for example when a
        // refresh resets it.
        final int requested = page;
        HttpServiceClient.getInstance2().message_list(MyApplication.token, msgType, requested, SIZE).enqueue(new Callback<MessageCenterBean>() {
            @Override
            public void onResponse(Call<MessageCenterBean> call, Response<MessageCenterBean> response) {
                if (dialog != null) dialog.dismiss();
                // Both indicators are ended, because the same call serves a refresh and a
                // load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Rolls back only for pages after the first, and only if page still equals the
                // requested one, so a refresh that already reset page to 1 is not undone. For
                // example, requested 3 failing while page is still 3 sets page to 2.
                if (!(response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) && requested > 1 && page == requested) {
                    page = requested - 1;
                }
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                    List<MessageCenterBean.DataBean> rows = response.body().getData();
                    if (rows == null) rows = new ArrayList<>();
                    // Page 1 replaces the list; later pages are appended.
                    if (requested == 1) {
                        adapter.setNewData(rows);
                    } else {
                        adapter.addData(rows);
                    }
                    // 不满一页就是最后一页
                    refreshLayout.setEnableLoadmore(rows.size() >= SIZE);
                    // The empty view depends on the total rows in the adapter, so an empty later
                    // page does not hide what is already loaded.
                    nothing.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response.isSuccessful() && response.body() != null && response.body().getError() != null) {
                    // A successful HTTP response whose body carries an error shows the error's
                    // message. A failed HTTP response, or a body with neither ok nor an error,
                    // shows nothing.
                    ContentUtil.makeToast(MessageListActivity.this, "" + response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<MessageCenterBean> call, Throwable t) {
                if (dialog != null) dialog.dismiss();
                // Same rollback as for a failed response; the indicators are stopped afterwards so
                // the user can retry.
                if (requested > 1 && page == requested) {
                    page = requested - 1;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * 一条消息：时间 + 内容
     */
    static class MessageAdapter extends BaseQuickAdapter<MessageCenterBean.DataBean, BaseViewHolder> {
        MessageAdapter(List<MessageCenterBean.DataBean> data) {
            super(R.layout.item_message_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageCenterBean.DataBean item) {
            // A null time or body is shown as empty text.
            helper.setText(R.id.message_time, item.getCreatedAt() == null ? "" : item.getCreatedAt());
            helper.setText(R.id.message_body, item.getBody() == null ? "" : item.getBody());
        }
    }
}
