/*
 * Shows the user's evaluations in two tabs, filter 1 and filter 2, as a paged list with
 * pull-to-refresh, and shows a count badge on each tab. After views are bound, initView installs
 * the adapter and refresh listeners, then clicks one tab, and that click sets filter and page and
 * calls requestData. onResume also reloads page 1 each time, or finishes if the user is not logged
 * in. requestData sends the stored access token with filter, page and page_size, and a successful
 * "ok" reply goes to initData, which fills the badges and either replaces or extends the list.
 * filter, page, list and isonResume are shared by all these paths.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.adapter.MyEvaluateAllIBaseAdapter;
import com.solbevio.msparis.app.mine.bean.MyEvaluateAllBean;
import com.solbevio.msparis.app.mine.util.AllListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyEvaluateAllActivity extends BaseActivity {

    @BindView(R.id.evaluate_dai_num_1)
    TextView evaluateDaiNum1;
    @BindView(R.id.evaluate_layout_1)
    RelativeLayout evaluateLayout1;
    @BindView(R.id.evaluate_dai_num_2)
    TextView evaluateDaiNum2;
    @BindView(R.id.evaluate_layout_2)
    RelativeLayout evaluateLayout2;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.evaluate_view1)
    View evaluateView1;
    @BindView(R.id.evaluate_view2)
    View evaluateView2;
    @BindView(R.id.evaluate_list)
    AllListView evaluateList;
    @BindView(R.id.evaluate_1)
    TextView evaluate1;
    @BindView(R.id.evaluate_2)
    TextView evaluate2;
    @BindView(R.id.evaluate_not)
    ImageView evaluateNot;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    /**
     * Created once in initView and handed the accumulated list in initData each time a non-empty
     * result arrives.
     */
    public MyEvaluateAllIBaseAdapter adapter;
    /**
     * Sent to the server as the tab selector, set to 1 or 2 by onClick, and also picks the
     * empty-state drawable in initData.
     */
    public int filter = 1;
    /**
     * Replaced by the server's rows when page is 1 and appended to for later pages, so it holds
     * every row loaded for the current tab.
     */
    public List<MyEvaluateAllBean.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * Counts onResume calls and is reset to 0 by each tab click; initData only scrolls to the top
     * while it is below 1.
     */
    public int isonResume = 0;
    private String token = "";
    private MyEvaluateAllBean bean = null;
    /**
     * One-based page index: header refresh and tab clicks reset it to 1, footer refresh adds 1,
     * and a failed request steps it back.
     */
    private int page = 1;
    private int page_size = 10;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_all2);
        // findViewById is used here, so this only needs setContentView to have run, not the
        // ButterKnife binding.
        setTitleBar();
        // Must run before initView, which uses the bound refresh, list and tab layout fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(list, bean);
    }

    @Override
    protected void onResume() {
        isonResume = isonResume + 1;
        // Each return to the screen reloads from page 1, so rows loaded from later pages are
        // dropped; a logged-out user is sent out instead.
        if (MyApplication.isLogin) {
            page = 1;
            requestData();
        } else {
            finish();
        }
        super.onResume();
    }

    public void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyEvaluateAllIBaseAdapter(MyEvaluateAllActivity.this);
        evaluateList.setAdapter(adapter);
        evaluateList.setDividerHeight(0);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                page = 1;
                requestData();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                page = page + 1;
                requestData();
            }
        });
        // Picks the starting tab: a missing extra or 0 selects the first tab, and any other value
        // selects the second. performClick runs onClick, which sends the first request.
        int num = getIntent().getIntExtra("num", 0);
        if (num == 0) {
            evaluateLayout1.performClick();
        } else {
            evaluateLayout2.performClick();
        }
    }

    public void requestData() {
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token",
                null);
        // With no stored token, no request is sent; the refresh indicators and dialog are closed
        // here so the UI does not stay in a loading state.
        if (token == null || token.length() <= 0) {
            refresh.onFooterRefreshComplete();
            refresh.onHeaderRefreshComplete();
            Eutil.dismiss_base(dialog);
            return;
        }

        HttpServiceClient.getInstance().evaluate_all(token, filter, page, page_size).enqueue(new retrofit2.Callback<MyEvaluateAllBean>() {
            @Override
            public void onResponse(Call<MyEvaluateAllBean> call, Response<MyEvaluateAllBean> response) {
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    bean = response.body();
                    // Comparing from the constant means a null status falls into the error-toast
                    // branch instead of throwing.
                    if ("ok".equals(bean.getStatus())) {
                        initData();
                    } else {
                        ToastUtil.showMessage(bean.getError().getMessage());
                    }

                } else {
                    ToastUtil.showMessage("网络连接异常");
                }
            }

            @Override
            public void onFailure(Call<MyEvaluateAllBean> call, Throwable t) {
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                // Undoes the footer's increment so the next pull asks for the same page again,
                // e.g. a failed page 3 leaves page at 2 and the next pull asks for 3 again; page 1
                // is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                Eutil.dismiss_base(dialog);
            }
        });
    }

    public void initData() {
        // Each badge shows only for a positive count and is hidden for zero or less.
        if (bean.getData().getTo_be_commented_num() > 0) {

            evaluateDaiNum1.setVisibility(View.VISIBLE);
            evaluateDaiNum1.setText(bean.getData().getTo_be_commented_num() + "");
        } else {
            evaluateDaiNum1.setVisibility(View.GONE);
        }

        if (bean.getData().getTo_be_sunset() > 0) {
            evaluateDaiNum2.setVisibility(View.VISIBLE);
            evaluateDaiNum2.setText(bean.getData().getTo_be_sunset() + "");
        } else {
            evaluateDaiNum2.setVisibility(View.GONE);
        }


        // Page 1 takes the server's list object as is and re-enables the footer, since a new tab
        // or refresh may have more pages.
        if (page == 1) {
            list = bean.getData().getRows();
            refresh.setFooter(true);
        } else {

            list.addAll(bean.getData().getRows());
            // The footer is turned off only when the loaded count equals the total exactly, e.g.
            // with total 23 and page_size 10, pages of 10, 10 and 3 reach 23 on page 3.
            if (list.size() == bean.getData().getTotal()) {
                refresh.setFooter(false);
            }
        }
        if (list.size() > 0) {
            adapter.setData(list, 1);
            // Scrolls to the top only for a first page loaded while isonResume is 0, which holds
            // after a tab click and before the next onResume.
            if (page == 1 && isonResume < 1) {
                scrollView.scrollTo(0, 0);
            }
            evaluateNot.setVisibility(View.GONE);
            evaluateList.setVisibility(View.VISIBLE);
        } else {
            // An empty result shows the placeholder image instead of the list, with a drawable
            // matching the current tab.
            evaluateList.setVisibility(View.GONE);
            evaluateNot.setVisibility(View.VISIBLE);
            if (filter == 1) {
                evaluateNot.setBackgroundResource(R.drawable.evaluate_1);
            } else {
                evaluateNot.setBackgroundResource(R.drawable.evaluate_2);
            }
        }
    }


    @OnClick({R.id.evaluate_layout_1,R.id.evaluate_layout_2 })
    public void onClick(View paramView) {
        // Both cases restyle the two tabs, select a filter, restart at page 1 and reset isonResume
        // so the reply scrolls to the top.
        switch (paramView.getId()) {
            case R.id.evaluate_layout_1:
                evaluate1.setTextColor(getResources().getColor(R.color.card_violet));
                evaluate2.setTextColor(getResources().getColor(R.color.card_black));
                evaluateView1.setVisibility(View.VISIBLE);
                evaluateView2.setVisibility(View.INVISIBLE);
                filter = 1;
                page = 1;
                isonResume = 0;
                requestData();
                break;
            case R.id.evaluate_layout_2:
                evaluate2.setTextColor(getResources().getColor(R.color.card_violet));
                evaluate1.setTextColor(getResources().getColor(R.color.card_black));
                evaluateView2.setVisibility(View.VISIBLE);
                evaluateView1.setVisibility(View.INVISIBLE);
                filter = 2;
                page = 1;
                isonResume = 0;
                requestData();
                break;
        }

    }

    private ETitleBar titleBar;

    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("待评价");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls BaseActivity's onBackPressed directly, skipping any override of
                // onBackPressed in this class.
                MyEvaluateAllActivity.super.onBackPressed();
            }
        });
    }

}
