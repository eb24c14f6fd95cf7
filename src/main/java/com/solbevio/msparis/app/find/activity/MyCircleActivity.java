/*
 * Shows one user's profile header (avatar, name, post count) above a paged list of that user's
 * posts, 10 per page, with back, share and report actions. The rows live in datas, which
 * FindAdapter shares by reference. data() fills it from find_user, clearing it for page 1 and
 * appending otherwise, then asks the adapter to redraw. A receiver for the file_discover broadcast
 * is registered in onCreate and removed in onDestroy. It patches like and comment counts on a
 * matching row when another screen changes them.
 */
package com.solbevio.msparis.app.find.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.FindListBean;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ShareUtil;
import com.solbevio.msparis.app.find.adapter.FindAdapter;
import com.solbevio.msparis.app.find.bean.FindUserBean;
import com.solbevio.msparis.app.homepage.util.GlideCircleTransform;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 某人的晒图（extra user_id）：头像、昵称、晒图数，下面是他的晒图列表（下拉刷新、上拉更多）。
 */
public class MyCircleActivity extends BaseActivity {
    /**
     * Page size for find_user, and the threshold for enabling the pull-up footer.
     */
    private static final int SIZE = 10;

    @BindView(R.id.find_head_back)
    RelativeLayout findHeadBack;
    @BindView(R.id.find_head_share)
    RelativeLayout findHeadShare;
    @BindView(R.id.find_head_start_image)
    ImageView findHeadStartImage;
    @BindView(R.id.find_head_start)
    RelativeLayout findHeadStart;
    @BindView(R.id.find_head_start_num)
    TextView findHeadStartNum;
    @BindView(R.id.find_head_title)
    TextView find_head_title;
    @BindView(R.id.find_list)
    ListView findList;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.find_head_report)
    RelativeLayout findHeadReport;

    private String userId;
    /**
     * Avatar URL from the last successful load, used as the share image. It is null until a load
     * succeeds.
     */
    private String headImage;
    private int page = 1;
    /**
     * The same list instance is handed to the adapter, so changes made here are what the adapter
     * displays.
     */
    private final List<FindListBean.DataEntity.RowsEntity> datas = new ArrayList<>();
    private FindAdapter adapter;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id reads as -1 and a missing type reads as -1.
            int id = intent.getIntExtra("id", -1);
            int type = intent.getIntExtra("type", -1);
            // Only the first row with a matching id is updated; the loop returns after the redraw.
            for (FindListBean.DataEntity.RowsEntity row : datas) {
                if (row.getId() == id) {
                    // Type 1 carries a like change (the new status and like count), and type 2
                    // carries a new comment count. Other types change no field. When number is
                    // missing, the row's current count is kept.
                    if (type == 1) {
                        row.setIs_like(intent.getIntExtra("status", 0));
                        row.setLike_num(intent.getIntExtra("number", row.getLike_num()));
                    } else if (type == 2) {
                        row.setComment_num(intent.getIntExtra("number", row.getComment_num()));
                    }
                    adapter.initMerge(datas);
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle);
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        AppManager.getAppManager().addActivity(this);
        userId = getIntent().getStringExtra("user_id");
        // No separator view is passed, so initMerge only redraws.
        adapter = new FindAdapter(this, datas, null);
        findList.setAdapter(adapter);
        registerReceiver(receiver, new IntentFilter("file_discover"));
        // The footer starts enabled and is switched after each load.
        refresh.setFooter(true);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                page = 1;
                data();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                page++;
                data();
            }
        });
        data();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_head_back:
                finish();
                break;
            case R.id.find_head_share:
                // 同商品详情：ShareUtil 的微信好友 / 朋友圈弹框
                new ShareUtil().share(this, null, find_head_title.getText() + "的晒图", headImage,
                        GlobalConsts.H5APP + "share/find_user/" + userId, 2);
                break;
            case R.id.find_head_report:
                startActivity(new Intent(this, ReportActivity.class).putExtra("user_id", userId));
                break;
            default:
                break;
        }
    }

    private void data() {
        // Captures the page at call time, so the reply clears or appends according to the request
        // that produced it.
        final int requested = page;
        HttpServiceClient.getInstance().find_user(MyApplication.token, userId, requested, SIZE).enqueue(new Callback<FindUserBean>() {
            @Override
            public void onResponse(Call<FindUserBean> call, Response<FindUserBean> response) {
                refresh.onHeaderRefreshComplete();
                refresh.onFooterRefreshComplete();
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                    FindUserBean.DataBean data = response.body().getData();
                    // Header fields are refreshed on every successful load, including later pages.
                    find_head_title.setText(data.getName());
                    headImage = data.getHead_image();
                    findHeadStartNum.setText(String.valueOf(data.getFind_num()));
                    Glide.with(MyCircleActivity.this).load(data.getHead_image())
                            .transform(new GlideCircleTransform(MyCircleActivity.this)).into(findHeadStartImage);
                    // Page 1 replaces the list and later pages append; for example, page 2 adds
                    // rows 11 to 20.
                    if (requested == 1) datas.clear();
                    if (data.getRows() != null) datas.addAll(data.getRows());
                    // Pull-up stays available only after a full page of 10. A null or short page
                    // disables it.
                    refresh.setFooter(data.getRows() != null && data.getRows().size() >= SIZE);
                    adapter.initMerge(datas);
                } else if (response.body() != null && response.body().getError() != null) {
                    ContentUtil.makeToast(MyCircleActivity.this, response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<FindUserBean> call, Throwable t) {
                // On a network failure the list and header keep their current contents.
                refresh.onHeaderRefreshComplete();
                refresh.onFooterRefreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }
}
