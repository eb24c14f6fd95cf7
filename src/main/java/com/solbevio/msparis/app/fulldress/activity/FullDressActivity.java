/*
 * Shows a paged two-column grid of category 2 products, with pull-to-refresh, load-more and a
 * filter bar, plus buttons for search, the shopping cart and try-on booking. onCreate binds the
 * views. initView then builds the list and registers a broadcast receiver, setListener wires the
 * buttons and refresh callbacks, and init adds the filter bar, whose change callback calls
 * setScreeningConditions. Every page request goes through initData, which fetches one page for the
 * current filter and day limit and either replaces or appends to datas through mergeData. PAGE and
 * SIZE are static, so all instances share them, and PAGE is set back to 1 before each fresh load.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.fulldress.adapter.FulldressAdapter;
import com.solbevio.msparis.app.fulldress.bean.AppointmentBean;
import com.solbevio.msparis.app.homepage.activity.SearchActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.member.util.NewSelectUtil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullDressActivity extends BaseActivity {

    private static int SIZE = 10;
    /**
     * Static, so the page counter outlives a single screen; onCreate resets it to 1 so a newly
     * opened screen starts from the first page.
     */
    private static int PAGE = 1;
    private FullDressActivity activity;
    @BindView(R.id.fullDress_calander_Iv)
    ImageView calanderIv;
    LinearLayout layoutView;
    @BindView(R.id.fullDress_title_Rl)
    View title;
    public View line;
    @BindView(R.id.fullDress_selectedRl)
    View selectedRl;
    /**
     * refreshLayout, nothingTv, layoutView and line carry no binding annotation; initView and init
     * look them up with findViewById.
     */
    TwinklingRefreshLayout refreshLayout;
    View nothingTv;
    @BindView(R.id.full_cart_Rl)
    RelativeLayout cartRl;
    @BindView(R.id.full_cart_Iv)
    ImageView cartIv;
    @BindView(R.id.fullDress_searchRl)
    RelativeLayout searchRl;
    /**
     * use_limit_days and filter are sent with every page request, while oldFilter keeps the last
     * applied filter so setScreeningConditions can ignore repeats.
     */
    public int use_limit_days =0;
    public String value = "";
    public String filter = "";
    public String oldFilter = "";
    @BindView(R.id.fulldess_recy)
    RecyclerView recyclerView;
    private FulldressAdapter adapter;
    /**
     * Backing list for the adapter: a refresh swaps in a new list, load-more appends to it, and
     * the receiver edits its items in place.
     */
    private List<RowsBean> datas = new ArrayList<>();
    private int type = 1;
    /**
     * Static flag that both callbacks of initData clear; nothing in this class sets it to true.
     */
    public static boolean isRefresh = false;
    private MyBroadcastUiReceiver myBroadcastUiReceiver;
    NewSelectUtil selectUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_full_dress);
        // Binding must come before initView, which configures the bound recyclerView, and initView
        // must come before setListener, which attaches to the refreshLayout that initView looks
        // up.
        ButterKnife.bind(this);
        activity = this;
        Eutil.onEvent(activity, "UNLIMITED");//事件统计
        PAGE = 1;
        initView();
        setListener();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered in initView; the null check covers a destroy that happens
        // before registration.
        if (myBroadcastUiReceiver != null) {
            activity.unregisterReceiver(myBroadcastUiReceiver);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Rutil.getInstance();
        // Hands cartIv to Rutil.isListCart on every resume, so whatever it applies to the icon is
        // redone after returning from the cart or another screen.
        Rutil.isListCart(cartIv);
    }

    private void initView() {
        line = findViewById(R.id.fullDress_Ll);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.fulldess_refresh);
        nothingTv = findViewById(R.id.fullDress_nothingIv);
        RefreshUtil.setRefresh(refreshLayout);
        RefreshUtil.setGridLayoutManager(recyclerView, 2);
        // The adapter starts on the initial datas list; a refresh later replaces that list, so
        // changes reach the adapter only through updateData.
        adapter = new FulldressAdapter(activity, datas);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        registerReceiver();
    }

    private void init() {
        layoutView = (LinearLayout) findViewById(R.id.layout_view);
        selectUtil = new NewSelectUtil(activity);
        // Filter bar in mode 2; each change stores the day limit and value, then lets
        // setScreeningConditions decide whether to reload.
        selectUtil.addTopLayout(layoutView, 2, new NewSelectUtil.OnChangeListener() {
            @Override
            public void change(String value,int days){
               use_limit_days = days;
                FullDressActivity.this.value=value;
                setScreeningConditions(value,days);
            }
        });
        selectUtil.setModeId(2);
    }

    private void setListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, which an earlier empty
                // page may have switched off; loadType 1 makes initData replace the list.
                PAGE = 1;
                refreshLayout.setEnableLoadmore(true);
                initData(MyApplication.token,2,filter,use_limit_days,1, PAGE, SIZE);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // PAGE is raised before the request and lowered again by onFailure. Example: after
                // page 2 has loaded, a pull raises PAGE to 3; if that request fails, PAGE drops
                // back to 2, so the next pull asks for page 3 again.
                PAGE++;
                initData(MyApplication.token,2,filter,use_limit_days,2, PAGE, SIZE);
            }
        });
        cartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(activity, "BTN_FULL_DRESS_SHOPPING_CART");//事件统计 礼服租赁列表页-点击购物袋图标

                // The cart opens only when showLoginView returns false, and the cart screen
                // receives the extra "ShoppingCartActivity" with value "2".
                if (!AccountUtil.showLoginView(activity)) {
                    Intent intent = new Intent(activity, ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity", "2");
                    startActivity(intent);
                }
            }
        });
        //搜索
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
            }
        });
        //预约
        calanderIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(activity, "BTN_FULL_DRESS_TRY_ON");

                if (!AccountUtil.showLoginView(activity)) {
                    // The inherited progress dialog stays up until one of the two callbacks
                    // dismisses it.
                    dialog.show();
                    HttpServiceClient.getInstance().booking_info(MyApplication.token).enqueue(new Callback<AppointmentBean>() {
                        @Override
                        public void onResponse(Call<AppointmentBean> call, Response<AppointmentBean> response) {
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()){
                                // An "ok" status opens the booking record details, and error code
                                // "12001" opens the booking screen; any other error or an
                                // unsuccessful HTTP response only closes the dialog.
                                if ("ok".equals(response.body().getStatus())){
                                    Intent intent = new Intent(activity, AppointmentRecordDetailsActivity.class);
                                    startActivity(intent);
                                }else if ("12001".equals(response.body().getError().getCode())){
                                    Intent intent = new Intent(activity, AppointmentActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<AppointmentBean> call, Throwable t) {
                            Eutil.dismiss_base(dialog);
                        }
                    });
                }
            }
        });

    }

    /*
   刷新
    */
    private void initData(String access_token, int category,String filter,int use_limit_days,final int loadType, int page, int page_size) {
        // loadType chooses between replacing the list (1 or 3) and appending to it (anything
        // else); only loadType 2 gets its page increment undone on failure.
        Call<ProductBean> call=   HttpServiceClient.getInstance().product_list(access_token, category,filter,use_limit_days, page, page_size);

        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                if(call != null) {
                    call.cancel();
                }
                isRefresh = false;
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        ProductBean.DataEntity entity = response.body().getData();
                        // Replace path: the empty view shows when total is 0, datas becomes a
                        // fresh list and the rows are merged into it; with null rows the adapter
                        // just receives the empty list.
                        if (1 == loadType || 3 == loadType) {
                            if (nothingTv != null) {
                                if (0 == entity.getTotal()) {
                                    nothingTv.setVisibility(View.VISIBLE);
                                } else {
                                    nothingTv.setVisibility(View.GONE);
                                }
                            }
                            datas = new ArrayList<>();
                            List<RowsBean> beans = entity.getRows();
                            if (beans != null) {
                                mergeData(beans);
                            } else {
                                mergeData(datas);
                            }
                            if (refreshLayout != null) {
                                refreshLayout.setEnableLoadmore(true);
                                refreshLayout.finishRefreshing();
                            }
                        } else {
                            // Append path: an empty page turns load-more off, and the end tip
                            // appears only past page 2. For example, an empty page 2 gives no tip,
                            // while an empty page 3 does.
                            if (entity.getRows() == null || entity.getRows().size() == 0) {
                                if (refreshLayout != null)
                                    refreshLayout.setEnableLoadmore(false);
                                if (PAGE > 2) {
                                    new Rutil().showEndTip(activity, recyclerView);
                                }
                            } else {
                                List<RowsBean> beans = entity.getRows();
                                if (beans != null)
                                    mergeData(beans);
                            }
                            if (refreshLayout != null)
                                refreshLayout.finishLoadmore();
                        }
                    } else {
                        // A response whose status is not "ok" shows the server's error message as
                        // a toast.
                        ContentUtil.makeToast(activity, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductBean> call, Throwable t) {
                if(call != null){
                    call.cancel();
                }
                isRefresh = false;
                // Undoes the increment made in onLoadMore so the failed page is requested again
                // next time.
                if (2 == loadType) {
                    PAGE--;
                }
                // Both indicators are closed because the failed call could have been either a
                // refresh or a load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                // Only failures whose text contains "timeout" show a toast; other failures just
                // close the indicators.
                if(t != null&& t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * 刷新列表
     *
     * @param data
     */
    private void mergeData(List<RowsBean> data) {
        // Appends the rows to datas and passes the whole list to the adapter; a
        // NullPointerException during the update is swallowed, so the scroll step below still
        // runs.
        try {
            if (data != null) {
                datas.addAll(data);
                adapter.updateData(datas);
            } else {
                adapter.updateData(datas);
            }
        } catch (NullPointerException e) {
        }
        // Jumps to the top only when the first page was loaded, so appended pages keep the current
        // scroll position.
        if (PAGE == 1) {
            if (recyclerView != null)
                recyclerView.scrollToPosition(0);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Syncs favourite flags with other screens: "zan_id" sets is_favorite to 1 and "no_zan_id"
     * sets it to 0 on the row with that id, with -1 meaning the extra is absent. "zan_id" is
     * checked first, so an intent that carries both extras only applies that one, and the adapter
     * is updated once per matching row.
     */
    public class MyBroadcastUiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (datas != null) {
                if (intent != null && intent.getIntExtra("zan_id", -1) != -1) {
                    for (int n = 0; n < datas.size(); n++) {
                        if (datas.get(n).getId() == intent.getIntExtra("zan_id", -1)) {
                            datas.get(n).setIs_favorite(1);
                            adapter.updateData(datas);
                        }
                    }
                } else if (intent != null && intent.getIntExtra("no_zan_id", -1) != -1) {
                    for (int n = 0; n < datas.size(); n++) {
                        if (datas.get(n).getId() == intent.getIntExtra("no_zan_id", -1)) {
                            datas.get(n).setIs_favorite(0);
                            adapter.updateData(datas);
                        }
                    }
                }
            }
        }
    }

    private void registerReceiver() {
        myBroadcastUiReceiver = new MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver, which onDestroy unregisters.
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        activity.registerReceiver(myBroadcastUiReceiver, filter);
    }

    /**
     * Reloads only when the filter differs from oldFilter, resetting PAGE to 1 and SIZE to 10 and
     * replacing the list. The change callback has already stored the new days, so if filter "x"
     * with 3 days becomes "x" with 7 days, nothing reloads now, but the next refresh or load-more
     * sends 7.
     */
    public void setScreeningConditions(String filter,int days) {
        if(!filter.equals(oldFilter)) {
            use_limit_days = days;
            oldFilter=filter;
            this.filter=filter;
        PAGE = 1;
        SIZE = 10;
            // An empty filter is stored and reloads the unfiltered list.
            if (filter != null) {
                initData(MyApplication.token, 2, filter, use_limit_days, 1, PAGE, SIZE);
            }
        }
    }

}
