/*
 * Shows every comment on one shared post, loaded from find_comments 20 at a time, and lets the
 * user add a comment from the box at the bottom. onCreate reads the post id and starts the first
 * load. Pull-to-refresh resets page to 1 and load-more increments it; both go through data(),
 * which either replaces or appends the adapter rows. A successful post in onClick reloads page 1
 * and broadcasts the new comment count, so lists holding the same post can update their counters.
 */
package com.solbevio.msparis.app.find.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.find.bean.FindCommentBean;
import com.solbevio.msparis.app.find.util.FindUtil;
import com.solbevio.msparis.app.homepage.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 晒图的全部评论（extra circle_friends_id），底部输入框发表评论；发表后发广播 file_discover（type 2）更新评论数。
 */
public class EvaluateAllActivity extends BaseActivity {
    /**
     * Page size sent to the server. It is also the threshold that decides whether another page may
     * exist.
     */
    private static final int SIZE = 20;

    @BindView(R.id.title_bar)
    ETitleBar titleBar;
    @BindView(R.id.evaluate_list)
    XRecyclerView evaluateList;
    @BindView(R.id.evaluate_text)
    EditText evaluateText;
    @BindView(R.id.evaluate_submit)
    RelativeLayout evaluateSubmit;
    @BindView(R.id.not_evaluate)
    ImageView notEvaluate;

    private String findId;
    /**
     * One-based page index, shared by the refresh and load-more listeners and read by data().
     */
    private int page = 1;
    // 服务器上的评论总数
    private int total;
    private CommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_all);
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        AppManager.getAppManager().addActivity(this);
        findId = getIntent().getStringExtra("circle_friends_id");
        titleBar.setTitle("全部评论");
        titleBar.setTitleColor(getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts with an empty list; rows arrive only through data().
        adapter = new CommentAdapter(new ArrayList<FindCommentBean.DataBean.RowsBean>());
        evaluateList.setLayoutManager(new LinearLayoutManager(this));
        evaluateList.setAdapter(adapter);
        evaluateList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                data();
            }

            @Override
            public void onLoadMore() {
                page++;
                data();
            }
        });
        data();
    }

    private void data() {
        // Captures the page at call time. The reply is then applied as a replacement or an append
        // according to the request that produced it, even if page changes before the reply
        // arrives.
        final int requested = page;
        HttpServiceClient.getInstance().find_comments(MyApplication.token, findId, requested, SIZE).enqueue(new Callback<FindCommentBean>() {
            @Override
            public void onResponse(Call<FindCommentBean> call, Response<FindCommentBean> response) {
                // Both loading indicators are stopped whichever gesture started the request and
                // whether or not the reply is usable.
                evaluateList.refreshComplete();
                evaluateList.loadMoreComplete();
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                    total = response.body().getData().getTotal();
                    List<FindCommentBean.DataBean.RowsBean> rows = response.body().getData().getRows();
                    // A missing rows array is treated as an empty page, so the size check and the
                    // empty-state check below still work.
                    if (rows == null) rows = new ArrayList<>();
                    if (requested == 1) {
                        adapter.setNewData(rows);
                    } else {
                        adapter.addData(rows);
                    }
                    // A full page suggests more rows exist: 20 rows returned keeps load-more on,
                    // while 7 rows returned turns it off.
                    evaluateList.setLoadingMoreEnabled(rows.size() >= SIZE);
                    // The placeholder reflects the whole list after merging, so an empty later
                    // page does not show it while earlier rows exist.
                    notEvaluate.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FindCommentBean> call, Throwable t) {
                // On a network failure the list keeps its current rows.
                evaluateList.refreshComplete();
                evaluateList.loadMoreComplete();
            }
        });
    }

    /**
     * 发表评论
     */
    public void onClick() {
        // Stops here when AccountUtil.showLoginView returns true.
        if (AccountUtil.showLoginView(this)) return;
        // Whitespace-only input trims to empty and is rejected below.
        final String content = evaluateText.getText().toString().trim();
        if (content.length() == 0) {
            ContentUtil.makeToast(this, "请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("find_id", findId);
        map.put("content", content);
        // The fields are posted as one JSON body built by FindUtil.json.
        HttpServiceClient.getInstance().find_comment(FindUtil.json(map)).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                    evaluateText.setText("");
                    // Reloads from page 1 so the new comment appears and total is refreshed.
                    page = 1;
                    data();
                    Intent intent = new Intent("file_discover");
                    intent.putExtra("type", 2);
                    try {
                        // Receivers match rows by integer id; an id that does not parse as a
                        // number falls back to -1.
                        intent.putExtra("id", Integer.parseInt(findId));
                    } catch (NumberFormatException e) {
                        intent.putExtra("id", -1);
                    }
                    // data() above is asynchronous, so total still holds the count from the last
                    // load. Adding one gives the count including this comment, e.g. 12 becomes 13.
                    intent.putExtra("number", total + 1);
                    sendBroadcast(intent);
                } else if (response.body() != null && response.body().getError() != null) {
                    ContentUtil.makeToast(EvaluateAllActivity.this, response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ContentUtil.makeToast(EvaluateAllActivity.this, "评论失败");
            }
        });
    }

    /**
     * 一条评论：头像、昵称、时间、内容
     */
    class CommentAdapter extends BaseQuickAdapter<FindCommentBean.DataBean.RowsBean, BaseViewHolder> {
        CommentAdapter(List<FindCommentBean.DataBean.RowsBean> data) {
            super(R.layout.item_find_evaluate, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FindCommentBean.DataBean.RowsBean item) {
            helper.setText(R.id.item_evaluate_name, item.getName());
            helper.setText(R.id.item_evaluate_time, item.getCreated_at());
            helper.setText(R.id.item_evaluate_content, item.getContent());
            ImageView head = helper.getView(R.id.item_evaluate_head);
            Glide.with(EvaluateAllActivity.this).load(item.getHead_image())
                    .transform(new GlideCircleTransform(EvaluateAllActivity.this)).into(head);
        }
    }
}
