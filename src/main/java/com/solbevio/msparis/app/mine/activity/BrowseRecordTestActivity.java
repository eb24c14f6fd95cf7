/*
 * Shows the user's browsing history as a two-column grid, fetched a page at a time from
 * user_browsing_history. init sends the request for the current page. On success, a fresh response
 * becomes bean; a later page is merged into bean by day, with rows of a matching date appended to
 * that day. Each time, the day groups are joined into one row list for BrowseRecordTestAdapter.
 * Pull to refresh resets page and bean; load more moves page on and turns itself off when a reply
 * holds fewer than 10 rows. An EventBus type-3 event sets is_favorite on the matching row and
 * refreshes the list.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BrowseRecordBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.BrowseRecordTestAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrowseRecordTestActivity extends BaseActivity {


    BrowseRecordTestActivity context;
    private TwinklingRefreshLayout refresh;//刷新控件
    RecyclerView list_browse;//浏览纪录列表
    ImageView list_null;//空白显示
    /**
     * One-based page number sent to the server; refresh sets it back to 1, and load more raises
     * it.
     */
    int page = 1;
    int page_size = 10;
    BrowseRecordTestAdapter adapter;
    /**
     * All day groups received so far; null means the next successful reply replaces it instead of
     * being merged.
     */
    BrowseRecordBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_record_test);
        context = this;
        // Registered here and unregistered in onDestroy, so onDataSynEvent only runs while the
        // activity exists.
        EventBus.getDefault().register(context);//EventBus注册
        setTitleBar();
        // setID must run before setListener and init, because both use refresh, list_null and
        // list_browse.
        setID();
        setListener();
        // The adapter starts with a null list so the grid has an adapter before the first reply
        // arrives.
        adapter = new BrowseRecordTestAdapter(context, null);
        list_browse.setAdapter(adapter);
        init();
    }


    //EventBus********************************EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null && bean != null) {
            // Only type-3 events are handled. Every row whose id equals zanId gets is_favorite 1
            // when isZan is true, otherwise 0.
            if (3 == event.type) {
                for (int i = 0; i < bean.getData().getRows().size(); i++) {
                    for (int n = 0; n < bean.getData().getRows().get(i).getRows().size(); n++) {
                        if (event.zanId == bean.getData().getRows().get(i).getRows().get(n).getId()) {
                            if (event.isZan) {
                                bean.getData().getRows().get(i).getRows().get(n).setIs_favorite(1);
                            } else {
                                bean.getData().getRows().get(i).getRows().get(n).setIs_favorite(0);
                            }
                            adapter.updata(getList(bean.getData().getRows()));
                            // break leaves only the inner loop, so later day groups are still
                            // scanned for the same id.
                            break;
                        }
                    }
                }
            }
        }
    }

    // 适配器收的是商品行：把按日期分组的记录依次接成一个列表
    private List<RowsBean> getList(List<BrowseRecordBean.DataBean.RowsBeanX> data_day) {
        List<RowsBean> data = new ArrayList<>();
        if (data_day != null) {
            for (BrowseRecordBean.DataBean.RowsBeanX day : data_day) {
                data.addAll(day.getRows());
            }
        }
        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is closed here too, in case a request is still showing it when the
        // activity goes away.
        Eutil.dismiss_base(dialog);
        EventBus.getDefault().unregister(context);
    }

    /**
     * 初始化ID
     */

    private void setID() {
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        list_null = (ImageView) findViewById(R.id.list_null);
        list_browse = (RecyclerView) findViewById(R.id.list_browse);
        // Two columns; RefreshUtil also sets up the refresh layout before listeners are added.
        RefreshUtil.setGridLayoutManager(list_browse, 2);
        RefreshUtil.setRefresh(refresh);

    }
    /**
     * 设置监听
     */
    private void setListener() {
        refresh.setEnableLoadmore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh.setEnableLoadmore(true);
                // Clearing bean makes the reply to this request replace the data and end with
                // finishRefreshing, not a merge.
                page = 1;
                bean = null;
                init();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // bean stays set, so the reply is merged in; if the request fails, onFailure steps
                // page back.
                page++;
                init();
            }
        });
        list_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view passes 3 to Eutil.setMainTab and closes this screen.
                Eutil.setMainTab(3);
                context.finish();

            }
        });


    }

    /**
     * 设置标题栏
     */
    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("最近浏览");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Eutil.onEvent(context,"BTN_MY_RECENTLY_VIEWED_BACK");
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


            }
        });
    }


    private void init() {
        // Shows the inherited dialog; each callback path dismisses it.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().user_browsing_history(MyApplication.token, page, page_size).enqueue(new Callback<BrowseRecordBean>() {
            @Override
            public void onResponse(Call<BrowseRecordBean> call, Response<BrowseRecordBean> response) {
                Eutil.dismiss_base(dialog);
                // A non-ok status or HTTP error goes to the else branch and only ends the refresh
                // or load-more animations.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // one_size counts rows over all day groups; for example groups of 4, 3 and 2
                    // give 9, which is below 10, so load more is turned off.
                    int one_size = 0;
                    if (response.body().getData().getRows() != null) {
                        for (int n = 0; n < response.body().getData().getRows().size(); n++) {
                            one_size += response.body().getData().getRows().get(n).getRows().size();
                        }
                    }
                    Eutil.makeLog("ONE_SIZE:" + one_size);
                    if (one_size < 10) {
                        refresh.setEnableLoadmore(false);
                    } else {
                        refresh.setEnableLoadmore(true);
                    }
                    //******************刷新

                    if (bean != null) {
                        //合并数据
                        for (int i = bean.getData().getRows().size()-1; i>=0; i--) {
                            // Both loops count down, so remove(n) only shifts entries that were
                            // already checked. With bean days A, B and a reply of B, C, B's rows
                            // join bean's B and the reply keeps only C.
                            for (int n = response.body().getData().getRows().size()-1; n >=0; n--) {
                                if(bean.getData().getRows().get(i).getDate()==response.body().getData().getRows().get(n).getDate()){
                                    bean.getData().getRows().get(i).getRows().addAll(response.body().getData().getRows().get(n).getRows());
                                    response.body().getData().getRows().remove(n);
                                }
                            }
                        }
                        // Reply days with no date match in bean are appended after the existing
                        // days.
                        bean.getData().getRows().addAll(response.body().getData().getRows());
                        refresh.finishLoadmore();
                    } else {
                        bean = response.body();
                        refresh.finishRefreshing();
                    }
                    list_null.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    // An empty day list, after a refresh or a merge, swaps the grid for the
                    // empty-state image.
                    if (bean.getData().getRows() == null || bean.getData().getRows().size() == 0) {
                        list_null.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.GONE);

                    }

                    // The adapter always gets the full joined list, not just the new page.
                    adapter.updata(getList(bean.getData().getRows()));
                } else {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                    // With earlier data kept, a failed reply leaves the grid as it is.
                    if (bean == null) {
                        refresh.setVisibility(View.GONE);
                        list_null.setVisibility(View.VISIBLE);
                    }


                }

            }

            @Override
            public void onFailure(Call<BrowseRecordBean> call, Throwable t) {

                refresh.finishRefreshing();
                refresh.finishLoadmore();
                Eutil.dismiss_base(dialog);
                // With no data yet, the empty image is shown; otherwise a failed load more steps
                // page back, so the next load more asks for the same page again.
                if (bean == null) {
                    refresh.setVisibility(View.GONE);
                    list_null.setVisibility(View.VISIBLE);
                } else if (page > 1) {
                    page--;
                }
                if (t != null) {
                    // Only failures whose text contains "timeout" show a toast; others fail
                    // silently.
                    if (t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }
}
