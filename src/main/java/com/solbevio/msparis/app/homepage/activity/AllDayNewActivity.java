/*
 * Shows a paged, filterable two-column grid of new products and keeps it in sync with favourite
 * changes. The list type (0, 1 or 2) starts from the card type and can be switched in a popup. The
 * filter string and use_limit_days come from the NewSelectUtil top bar. A type switch, a filter
 * change or a pull-to-refresh each reset page to 1 and bean to null, then call data(); load-more
 * advances page and calls data(). data() either replaces or appends rows in bean and hands them to
 * the adapter. A broadcast receiver flips is_favorite on the matching loaded rows.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.AllNewBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.CalendarShowUtil;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.DayNewTopMiddlePopup;
import com.solbevio.msparis.app.member.util.NewSelectUtil;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.adapter.WardRobeProductAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllDayNewActivity extends BaseActivity implements View.OnClickListener {
    View back_layout;
    ImageView cart_iv, wardrobe_iv;
    TextView title_content;
    View title_layout, mengban;
    /**
     * type 0 每日新品 1全部新品 2vip新品
     */
    public int type;
    /**
     * 使用限制
     */
    public int use_limit_days = 0;
    View daynew_select_rl, all;
    ImageView list_null;
    AllDayNewActivity context;
    private TwinklingRefreshLayout refresh;
    RecyclerView daynew_list;
    /**
     * Page numbers are 1-based. Load-more increments this before the request, onFailure rolls it
     * back, and every reset sets it to 1.
     */
    int page = 1;
    int page_size = 10;
    boolean is_start = true;
    WardRobeProductAdapter adapter;
    /**
     * This starting filter is replaced whole by the string NewSelectUtil passes to its change
     * callback.
     */
    String filter = "c:" + MyApplication.label_location_code;
    /**
     * Holds the accumulated result of data(); its row list is what the adapter shows and what
     * ZanReceiver edits. When null, the next response replaces the list instead of being appended.
     */
    AllNewBean bean;
    DayNewTopMiddlePopup topMiddlePopup;
    NewSelectUtil selectUtil;
    /**
     * Message 0 scrolls the grid back to the top; topPop posts it 200 ms after a type switch.
     */
    Handler handler_ui = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                daynew_list.smoothScrollToPosition(0);
            }
            return false;
        }
    });
    ZanReceiver zanReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_day_new);
        registerReceiver();
        // Only a "NORMAL" card starts at type 1; "VIP" and any other value start at 0. Type 2 can
        // only be reached through the popup.
        if ("VIP".equals(MyApplication.cardType)) {
            type = 0;
        } else if ("NORMAL".equals(MyApplication.cardType)) {
            type = 1;
        } else {
            type = 0;
        }
        context = this;
        setID();
        // Exceptions from init are swallowed, so the activity still opens and registers with
        // AppManager even if setup stops partway.
        try {
            init();
        } catch (InflateException | NullPointerException | IllegalArgumentException e) {
            // do nothing
        }
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 获取ID
     */
    private void setID() {
        back_layout = findViewById(R.id.back_layout);
        cart_iv = (ImageView) findViewById(R.id.cart_iv);
        title_content = (TextView) findViewById(R.id.title_content);
        daynew_select_rl = findViewById(R.id.daynew_select_rl);
        wardrobe_iv = (ImageView) findViewById(R.id.wardrobe_iv);
        daynew_select_rl = findViewById(R.id.daynew_select_rl);
        all = findViewById(R.id.all);
        list_null = (ImageView) findViewById(R.id.list_null);
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        daynew_list = (RecyclerView) findViewById(R.id.daynew_list);
        title_layout = findViewById(R.id.title_layout);
        mengban = findViewById(R.id.mengban);
        // Lays the grid out in two staggered columns.
        RefreshUtil.getStaggeredManager(daynew_list, 2);
        RefreshUtil.setRefresh(refresh);
        daynew_list.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. selectUtil exists only after top() has run,
        // hence its null check.
        unregisterReceiver(zanReceiver);
        if (selectUtil != null) {
            selectUtil.unregister();
        }
    }

    public class ZanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getStringArrayListExtra("tags") != null) {
            }
            // Broadcasts are ignored until a page has loaded. A zan_id takes precedence over a
            // no_zan_id, and -1 means the extra is absent. Example: zan_id 42 sets is_favorite to
            // 1 on every loaded row with id 42, refreshing the adapter after each match.
            if (bean != null && bean.getData() != null && bean.getData().getRows() != null) {
                if (intent != null && intent.getIntExtra("zan_id", -1) != -1) {
                    for (int i = 0; i < bean.getData().getRows().size(); i++) {
                        if (bean.getData().getRows().get(i).getId() == intent.getIntExtra("zan_id", -1)) {
                            bean.getData().getRows().get(i).is_favorite = 1;
                            adapter.updateData(bean.getData().getRows());
                        }
                    }
                } else if (intent != null && intent.getIntExtra("no_zan_id", -1) != -1) {
                    for (int i = 0; i < bean.getData().getRows().size(); i++) {
                        if (bean.getData().getRows().get(i).getId() == intent.getIntExtra("no_zan_id", -1)) {
                            bean.getData().getRows().get(i).is_favorite = 0;
                            adapter.updateData(bean.getData().getRows());
                        }
                    }
                }

            }

        }
    }

    private void registerReceiver() {
        zanReceiver = new ZanReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this exact action reach ZanReceiver.
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        registerReceiver(zanReceiver, filter);
    }

    /**
     * 顶部筛选以及事件
     */
    private void top() {
        is_start = true;
        selectUtil = new NewSelectUtil(context);
        // Any filter change re-enables load-more, discards the loaded rows and fetches page 1 with
        // the new filter and day limit.
        selectUtil.addTopLayout((LinearLayout) findViewById(R.id.layout_view), 1, 1, new NewSelectUtil.OnChangeListener() {
            @Override
            public void change(String filter_str, int use_limit_days) {
                AllDayNewActivity.this.use_limit_days = use_limit_days;
                AllDayNewActivity.this.filter = filter_str;
                refresh.setEnableLoadmore(true);
                page = 1;
                bean = null;
                data();
            }
        });
        selectUtil.setIsNewProduct(true);
    }

    private void init() {
        top();
        // The adapter starts with no data; updateData fills it after the first successful
        // response.
        adapter = new WardRobeProductAdapter(context, null);
        daynew_list.setAdapter(adapter);
        setListener();
        topPop();
    }

    /**
     * 顶部列表的筛选
     */
    private void topPop() {
        if (type == 1) {
            title_content.setText("新品");
        } else if (type == 2) {
            title_content.setText("VIP新品");
        } else if (type == 0) {
            title_content.setText("每日新品");
        }
        // The popup reports the chosen type; a refetch happens only when it differs from the
        // current one, so choosing the same type just closes the popup.
        topMiddlePopup = new DayNewTopMiddlePopup(context, wardrobe_iv, mengban, new DayNewTopMiddlePopup.onClickListener() {
            @Override
            public void onClick(int type) {
                topMiddlePopup.dismiss();
                mengban.setVisibility(View.GONE);
                if (AllDayNewActivity.this.type != type) {
                    AllDayNewActivity.this.type = type;
                    if (type == 1) {
                        title_content.setText("新品");
                    } else if (type == 2) {
                        title_content.setText("VIP新品");
                    } else if (type == 0) {
                        title_content.setText("每日新品");
                    }
                    refresh.setEnableLoadmore(true);
                    page = 1;
                    bean = null;
                    // The scroll to the top is posted 200 ms later, while the new request is
                    // already in flight.
                    handler_ui.sendEmptyMessageDelayed(0, 200);
                    data();
                }
            }
        });
        // Tells the popup which type is currently selected.
        topMiddlePopup.setType_all(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 66 with a non-null result shows the calendar overlay on the root
        // layout.
        if (requestCode == 66) {
            if (data != null) {
                CalendarShowUtil.getInstance().calendarShow(context, findViewById(R.id.activity_all_day_new), 1, false, "AllDayNewActivity");
            }
        }
    }

    /**
     * 每日新品的数据
     */
    private void data() {
        // One request per page. A later page's rows are appended; a first page (also when two
        // filter changes sent it twice) becomes the whole list.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().product_newarrival(type, MyApplication.token, filter, page, page_size, use_limit_days).enqueue(new Callback<AllNewBean>() {
            @Override
            public void onResponse(Call<AllNewBean> call, Response<AllNewBean> response) {
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                // A successful response is expected to carry a body; only status "ok" updates the
                // list.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // Null rows become an empty list so that the append and size checks below
                    // always have a list to work on.
                    if (response.body().getData().getRows() == null) {
                        List<RowsBean> beans = new ArrayList<>();
                        response.body().getData().setRows(beans);
                    }
                    if (null != bean && page > 1) {
                        bean.getData().getRows().addAll(response.body().getData().getRows());
                        refresh.finishLoadmore();
                    } else {
                        bean = response.body();
                        refresh.finishRefreshing();
                    }
                    list_null.setVisibility(View.GONE);
                    if (bean.getData().getRows().size() == 0) {
                        list_null.setVisibility(View.VISIBLE);
                    }
                    // Load-more stops when this page is empty or the accumulated total is below
                    // page_size. Example: with page_size 10, a first page of 7 rows gives 7 < 10,
                    // so load-more is disabled. If page 3 returns 0 rows, load-more is disabled
                    // and the end tip shows because page > 2.
                    if (response.body().getData().getRows().size() == 0 || bean.getData().getRows().size() < page_size) {
                        refresh.setEnableLoadmore(false);
                        if (page > 2) {
                            new Rutil().showEndTip(context, refresh);
                        }
                    } else {
                        refresh.setEnableLoadmore(true);
                    }
                    Eutil.makeLog("size:" + bean.getData().getRows().size());
                    adapter.updateData(bean.getData().getRows());
                    if (is_start) {
                        is_start = false;
                    }
                } else {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<AllNewBean> call, Throwable t) {
                Eutil.makeLog("uu:" + (t != null ? t.getMessage() : null));
                Eutil.dismiss_base(dialog);
                // Rolls a failed load-more back, so the next pull asks for the same page again;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                if (t != null) {
                    // Only failures whose text contains "timeout" show a toast; other failures
                    // only stop the spinners.
                    if (t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart icon state every time the screen returns to the foreground.
        Rutil.isHaveMallClothes(cart_iv);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {//返回
            backClick();
        } else if (v.getId() == R.id.cart_iv) {//购物车
            // The cart opens with request code 31 only when showLoginView returns false.
            if (!AccountUtil.showLoginView(context)) {
                Intent intent = new Intent(context, ShoppingCartActivity.class);
                intent.putExtra("ShoppingCartActivity", "1");
                startActivityForResult(intent, 31);
            }
        } else if (v.getId() == R.id.daynew_select_rl) {//选择
            // Opens the type popup below the title bar, switches the arrow icon and shows the
            // dimming overlay; tapping the overlay hides it again.
            topMiddlePopup.show(title_layout);
            wardrobe_iv.setImageResource(R.mipmap.wardrobe_to);
            mengban.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.mengban) {
            mengban.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        daynew_select_rl.setOnClickListener(this);
        back_layout.setOnClickListener(this);
        cart_iv.setOnClickListener(this);
        mengban.setOnClickListener(this);
        // Load-more starts enabled; data() turns it off once the end of the list is reached.
        refresh.setEnableLoadmore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh re-enables load-more, because an earlier end of list may have
                // switched it off.
                refresh.setEnableLoadmore(true);
                page = 1;
                bean = null;
                data();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is advanced before the request; onFailure undoes the step if the request
                // fails.
                page++;
                data();
            }
        });
    }

    /**
     * 返回键
     */
    public void backClick() {
        // Type 2 logs one analytics event and types 0 and 1 log the other, then the screen closes.
        if (type == 2) {
            Eutil.onEvent(context, "BTN_NEW_ARRIVALS_PREMIUM_DESIGNERS_ALL_BACK");
        } else {
            Eutil.onEvent(context, "BTN_NEW_ARRIVALS_MODERN_MIX_ALL_BACK");
        }
        finish();
    }
}
