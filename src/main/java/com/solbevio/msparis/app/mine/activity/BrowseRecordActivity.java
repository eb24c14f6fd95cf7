/*
 * Shows the user's browsing history as a paged list of date groups, each holding its own items,
 * loaded over HTTP with Retrofit. Pulling down clears the stored result and reloads page one.
 * Pulling up requests the next page and merges it into the stored result by date. Paging is
 * switched off once the item count matches the server's total. An image replaces the list when
 * nothing is loaded, and tapping that image switches the main tab and closes this screen.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BrowseRecordBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.adapter.BrowseRecordAdapter;

import retrofit2.Call;
import retrofit2.Response;

public class BrowseRecordActivity extends BaseActivity {
    BrowseRecordActivity context;
    private PullToRefreshView refresh;
    ListView list_browse;
    /**
     * Page number sent with each request. A header refresh resets it to 1, and a footer refresh
     * increments it before requesting. page_size asks for 10 per page.
     */
    int page = 1;
    int page_size = 10;
    BrowseRecordAdapter adapter;
    ImageView list_null;
    /**
     * Everything loaded since the last header refresh. While it is null, the next successful
     * response replaces it instead of being merged into it.
     */
    BrowseRecordBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only marks the activity to close, so the rest of onCreate still runs. It builds
        // the list and starts the first request.
        startActivity(new Intent(this,BrowseRecordTestActivity.class));
        finish();
        setContentView(R.layout.activity_browse_record);
        context = this;
        setTitleBar();
        setID();
        setListener();
        // Starts with no rows. It is filled by updata after each successful load.
        adapter = new BrowseRecordAdapter(context, null, dialog);
        list_browse.setAdapter(adapter);
        init();
    }

    private void setID() {
        refresh = (PullToRefreshView)findViewById(R.id.refresh);
        list_null = (ImageView) findViewById(R.id.list_null);
        list_browse = (ListView)findViewById(R.id.list_browse);
    }

    private void setListener() {
        refresh.setFooter(true);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Clearing bean makes the coming response replace the whole list rather than
                // append to it.
                refresh.setFooter(true);
                page = 1;
                bean = null;
                init();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                page++;
                init();
            }
        });
        list_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.setMainTab(1);
                context.finish();
            }
        });
    }
    /**
     * 设置标题
     */
    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("\u6700\u8fd1\u6d4f\u89c8");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(context,"BTN_MY_RECENTLY_VIEWED_BACK");
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
    /**
     * 加载浏览记录
     */
    private void init() {
        // Shows the dialog, then requests the current page asynchronously. The callbacks dismiss
        // the dialog and end the refresh indicators.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().user_browsing_history(MyApplication.token,page,page_size).enqueue(new retrofit2.Callback<BrowseRecordBean>() {
            @Override
            public void onResponse(Call<BrowseRecordBean> call, Response<BrowseRecordBean> response) {
                Eutil.dismiss_base(dialog);
                // The status text must be "ok". A body with any other status falls through to the
                // branch below.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    int size_all = 0;
                    if (bean != null) {
                        // Both lists are walked backwards so remove(n) never shifts an index not
                        // yet visited. A new group whose date matches an existing group gives its
                        // items to that group and is dropped. The remaining groups are appended
                        // below. Example: existing A,B plus new B,C gives A,B(merged),C.
                        for (int i = bean.getData().getRows().size() - 1; i >= 0; i--) {
                            for (int n = response.body().getData().getRows().size() - 1; n >= 0; n--) {
                                if (bean.getData().getRows().get(i).getDate() == response.body().getData().getRows().get(n).getDate()) {
                                    bean.getData().getRows().get(i).getRows().addAll(response.body().getData().getRows().get(n).getRows());
                                    response.body().getData().getRows().remove(n);
                                }
                            }
                        }
                        bean.getData().getRows().addAll(response.body().getData().getRows());
                        refresh.onFooterRefreshComplete();
                        // After loading more, message 77 fires one second later and nudges the
                        // list down by 50 pixels.
                        handler.sendEmptyMessageDelayed(77, 1000);
                    } else {
                        bean = response.body();
                        refresh.onHeaderRefreshComplete();
                    }
                    list_null.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    // The response's group count here is taken after merged groups were removed.
                    // Example: 4 new groups against 12 held turns the footer off.
                    if (response.body().getData().getRows().size() < 10 && bean.getData().getRows().size() != 0
                            && bean.getData().getRows().size() >= 10) {
                        refresh.setFooter(false);
                    } else {
                        if (bean.getData().getRows().size() == 0) {
                            list_null.setVisibility(View.VISIBLE);
                            refresh.setVisibility(View.GONE);
                        } else {
                            refresh.setFooter(true);
                        }
                    }
                    // Counts items across all groups. Example: groups of 10, 8 and 5 give 23, and
                    // a server total of 23 disables further paging.
                    for (int k = 0; k < bean.getData().getRows().size(); k++) {
                        size_all = size_all + bean.getData().getRows().get(k).getRows().size();
                    }

                    if (bean.getData().getTotal() == size_all) {
                        refresh.setFooter(false);
                    }
                    adapter.updata(bean.getData().getRows());
                } else if (response.isSuccessful()) {
                    refresh.onFooterRefreshComplete();
                    refresh.onHeaderRefreshComplete();
                    if (bean == null) {
                        refresh.setVisibility(View.GONE);
                        list_null.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<BrowseRecordBean> call, Throwable t) {
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                Eutil.dismiss_base(dialog);
                if (bean == null) {
                    refresh.setVisibility(View.GONE);
                    list_null.setVisibility(View.VISIBLE);
                }
                if (t != null) {
                    //处理网络超时
                    if (t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "\u7cfb\u7edf\u592a\u5fd9\u5566\uff0c\u7b49\u7b49\u518d\u8bd5\u54e6");
                    }
                }

            }
        });

    }

    /**
     * Runs on the thread that created the activity. Returning false leaves the message marked as
     * not handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 77) {
                list_browse.scrollTo(list_browse.getScrollX(), list_browse.getScrollY() + 50);
            }
            return false;
        }
    });

}
