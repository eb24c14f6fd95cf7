/*
 * Shows a two-column product list that loads page by page from the product_list service, with
 * pull-to-refresh, load-more, a favorite-state broadcast receiver and EventBus filter events.
 * onCreate binds the views, registers the receiver and EventBus, and starts the first page load.
 * Every later reload goes through initData, whose callback updates the shared PAGE counter and the
 * datas list and then hands rows to mergeData, which feeds the adapter. onResume re-reads the
 * global mode and marks the matching mode tab. The scroll listener shows or hides the pinned top
 * bar.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.model.ChangeListener;
import com.solbevio.msparis.app.commom.model.ChangeMode;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.fulldress.view.HorizontalListView;
import com.solbevio.msparis.app.homepage.activity.SearchActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.adapter.WardRobeProductAdapter_New;
import com.solbevio.msparis.app.wardrobe.util.UnlikeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WardRobeActivity extends BaseActivity {

    @BindView(R.id.wardrobe_top)
    RelativeLayout topRl;
    @BindView(R.id.wardrobe_list)
    RecyclerView wardrobeList;
    @BindView(R.id.wardrobe_nothingIv)
    View nothingTv;
    @BindView(R.id.drawer_right)
    View drawLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.back_btn)
    View back;
    @BindView(R.id.wardrobe_cart_Rl)
    RelativeLayout cartRl;
    @BindView(R.id.wardrobe_cart_Iv)
    ImageView cartIv;
    /**
     * Holds this activity so that the anonymous listeners and callbacks can use it as a Context;
     * it is set in onCreate before any listener is created.
     */
    private WardRobeActivity INSTANCE;
    WardRobeProductAdapter_New adapter_new;
    RecyclerView title_layout_top;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.wardrobe_mode1Tv)
    TextView mode1Tv;
    @BindView(R.id.wardrobe_mode2Tv)
    TextView mode2Tv;
    @BindView(R.id.wardrobe_modeLl)
    View modeView;
    @BindView(R.id.wardrobe_mode1Rl)
    View mode1Rl;
    @BindView(R.id.wardrobe_mode2Rl)
    View mode2Rl;
    @BindView(R.id.wardrobe_titleTv)
    TextView titleTv;
    @BindView(R.id.wf_leftRl)
    RelativeLayout leftRl;

    public String ss = "";
    public String date = "";
    public int use_limit_days = 0;
    /**
     * Mode sent to ChangeMode and the adapter. The first tab stores 2 and the second tab stores 1,
     * so the values are the reverse of the setUi argument.
     */
    public int modeType = 2;
    public String value = "";
    public String filter = "";
    /**
     * oldFilter and oldtype record the last filter event that was applied, so onDataSynEvent can
     * skip a repeated event with the same filter and type.
     */
    public String oldFilter = "";
    public int oldtype = 0;
    /**
     * SIZE is the page size sent with every request. PAGE is 1-based; load-more raises it before
     * the request and a failed load-more lowers it again.
     */
    private int SIZE = 10;
    private int PAGE = 1;
    /**
     * Backs the adapter. A refresh replaces it with a new list, and mergeData and the broadcast
     * receiver change it in place.
     */
    private List<RowsBean> datas = new ArrayList<>();
    private int source = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wardrobe);
        INSTANCE = this;
        // EventBus registration here is paired with the unregister in onDestroy; onDataSynEvent
        // receives filter events from the moment of registration.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        Eutil.onEvent(this, "UNLIMITED");
        // spu may be absent from the intent. It is swapped for an empty string just before the
        // first request, so every request sends a non-null spu.
        spu = getIntent().getStringExtra("spu");
        initView();
        setViews();
        change();
        setListeners();
        PAGE = 1;
        if (spu == null) {
            spu = "";
        }
        // First load: category 1, type 1 (refresh path), page 1, 10 items, with the filter still
        // empty.
        initData(MyApplication.token, 1, filter, use_limit_days, spu, 1, PAGE, SIZE);
    }

    private int height = 0;

    /**
     * title
     */
    LinearLayout top_layout_small;
    HorizontalListView tag_list;

    public void initView() {
        back.setVisibility(View.VISIBLE);
        // The screen height is stored in height, which no other method shown here reads.
        height = DisplayUtil.getDisplayheightPixels(INSTANCE);
        //load-page-title
        top_layout_small = (LinearLayout) findViewById(R.id.top_layout_small);
        tag_list = (HorizontalListView) findViewById(R.id.tag_list);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.wardrobe_refresh);
        // Two-column grid for the product list.
        RefreshUtil.setGridLayoutManager(wardrobeList, 2);
        RefreshUtil.setRefresh(refreshLayout);
        wardrobeList.setNestedScrollingEnabled(false);
        // Registers the favorite broadcast receiver here, so onDestroy unregisters it only when
        // this ran and set myBroadcastUiReceiver.
        registerReceiver();
        // The title RecyclerView sits inside topView and scrolls horizontally.
        title_layout_top = (RecyclerView) topView.findViewById(R.id.title_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(INSTANCE);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        title_layout_top.setLayoutManager(linearLayoutManager);
    }

    private void setViews() {
        /**Outfit-list-display*/
        datas = new ArrayList<>();
        wardrobeList.setNestedScrollingEnabled(false);
        // The adapter keeps a reference to datas, but every later change is also pushed to it with
        // updateData.
        adapter_new = new WardRobeProductAdapter_New(INSTANCE, datas, 2, 1);
        adapter_new.setType(5);
        wardrobeList.setAdapter(adapter_new);
        // Hands the adapter the views it shows or hides according to modeType, including the line
        // view that the scroll listener uses as its pin position.
        adapter_new.setViewShow(modeType, topView, line, drawLayout, drawerLayout);
    }

    /**
     * old-new-user
     */
    private void setMode() {
        // Runs on every onResume. Users who are not old users see only the title text and the
        // adapter is fixed to mode 2. Old users see the mode tabs: global MODE 1 highlights the
        // second tab and any other value highlights the first. The adapter is switched only when
        // the global mode differs from this screen's modeType.
        if (!MyApplication.is_old_user) {
            titleTv.setVisibility(View.VISIBLE);
            modeView.setVisibility(View.GONE);
            if (adapter_new != null) {
                adapter_new.setModeType(2);
            }
        } else {
            if (1 == MyApplication.MODE) {
                setUi(2);
            } else {
                setUi(1);
            }
            if (MyApplication.MODE != modeType) {
                if (adapter_new != null) {
                    adapter_new.setModeType(MyApplication.MODE);
                }
            }
        }
    }

    private void setListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh resets to page 1 and turns load-more back on, because an empty load-more
        // response turns it off.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                PAGE = 1;
                refreshLayout.setEnableLoadmore(true);
                initData(MyApplication.token, 1, filter, use_limit_days, spu, 1, PAGE, SIZE);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // PAGE is raised before the request; if the request fails, initData lowers it back
                // with PAGE-- for type 2.
                PAGE++;
                initData(MyApplication.token, 1, filter, use_limit_days, spu, 2, PAGE, SIZE);
            }
        });
        topRl.setFocusable(true);
        // Tapping the top bar scrolls the list back to its first item.
        topRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wardrobeList.scrollToPosition(0);
            }
        });
        /**Shopping-cart*/
        cartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity", "1");
                    startActivity(intent);
                }
            }
        });
        // UnlikeUtil is attached to the list with the argument 3; its behaviour is defined in that
        // class.
        UnlikeUtil unlikeUtil = new UnlikeUtil();
        unlikeUtil.setBrowse(wardrobeList, 3);
        /**change-mode*/
        mode1Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets modeType before the ChangeMode callback runs, so the callback writes this
                // value to the global MODE. After a confirmed change the list reloads from page 1
                // and the adapter takes the new mode.
                modeType = 2;
                new ChangeMode().change_mode(INSTANCE, modeType, new ChangeListener() {
                    @Override
                    public void change(boolean is_change) {
                        if (is_change) {
                            setUi(1);
                            MyApplication.MODE = modeType;
                            PAGE = 1;
                            initData(MyApplication.token, 1, filter, use_limit_days, spu, 1, PAGE, SIZE);
                            adapter_new.setModeType(modeType);
                        }
                    }
                });
            }
        });
        mode2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second tab: modeType 1 is stored and setUi(2) bolds mode2Tv. The list reloads
                // from page 1 just as it does for the first tab.
                modeType = 1;
                new ChangeMode().change_mode(INSTANCE, 1, new ChangeListener() {
                    @Override
                    public void change(boolean is_change) {
                        if (is_change) {
                            setUi(2);
                            MyApplication.MODE = modeType;
                            PAGE = 1;
                            initData(MyApplication.token, 1, filter, use_limit_days, spu, 1, PAGE, SIZE);
                            adapter_new.setModeType(modeType);
                        }
                    }
                });
            }
        });
        leftRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**search*/
                Intent intent = new Intent(INSTANCE, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Always hides the title text and shows the mode tabs. Mode 1 colours mode1Tv with font34 and
     * makes it bold; any other value does the same for mode2Tv.
     */
    private void setUi(int mode) {
        titleTv.setVisibility(View.GONE);
        modeView.setVisibility(View.VISIBLE);
        if (1 == mode) {
            mode1Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
            mode2Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font48));
            mode1Tv.getPaint().setFakeBoldText(true);
            mode2Tv.getPaint().setFakeBoldText(false);
        } else {
            mode1Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font48));
            mode2Tv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.font34));
            mode1Tv.getPaint().setFakeBoldText(false);
            mode2Tv.getPaint().setFakeBoldText(true);
        }
    }

    /**Get-product-list*/
    public void initData(String access_token, int category, String filter, int use_limit_days, String spu, final int TYPE, int page, int page_size) {
        // TYPE chooses how the response is handled. TYPE 1 or 3 replaces the list and TYPE 2
        // appends to it. filter and use_limit_days come from the arguments, but mergeData tests
        // the field filter, which can differ from the argument. The request runs asynchronously,
        // and the callback ends the refresh or load-more animation on every outcome.
        Call<ProductBean> call = HttpServiceClient.getInstance().product_list(access_token, category, filter, use_limit_days, spu, page, page_size);
        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                if (call != null) {
                    call.cancel();
                }
                Eutil.dismiss_base(dialog);
                // Three outcomes: an HTTP success with status "ok" updates the list; an HTTP
                // success with another status shows the server's error message; an HTTP failure
                // shows a fixed busy message.
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        ProductBean.DataEntity entity = response.body().getData();
                        if (1 == TYPE || 3 == TYPE) {
                            /**refresh*/
                            if (null != nothingTv) nothingTv.setVisibility(null == entity || entity.getTotal() == 0 ? View.VISIBLE : View.GONE);
                            // A refresh starts from a new empty list, so rows from earlier pages
                            // are dropped before the new page is merged.
                            datas = new ArrayList<>();
                            if (null != entity) {
                                List<RowsBean> rows = entity.getRows();
                                if (null != rows) {
                                    for (int i = 0; i < rows.size(); i++) {
                                        // Each row gets the source value stored on this screen (0
                                        // here), and null rows are skipped.
                                        if (rows.get(i) != null) {
                                            rows.get(i).source = source;
                                        }
                                    }
                                    mergeData(rows);
                                } else {
                                    ContentUtil.makeLog("lzz", "mergeData");
                                    // With no rows, the new empty list is merged. mergeData skips
                                    // its add step and goes straight to the empty-state branch.
                                    mergeData(datas);
                                }
                            } else {
                                mergeData(datas);
                            }
                            if (null != refreshLayout) {
                                refreshLayout.setEnableLoadmore(true);
                                refreshLayout.finishRefreshing();
                            }
                        } else {
                            /**pull-up-to-refresh*/
                            if (null == entity.getRows() || 0 == entity.getRows().size()) {
                                if (null != refreshLayout) refreshLayout.setEnableLoadmore(false);
                                if (PAGE > 2) new Rutil().showEndTip(INSTANCE, wardrobeList);
                            } else {
                                List<RowsBean> rows = entity.getRows();
                                if (null != rows) {
                                    for (int i = 0; i < rows.size(); i++) {
                                        rows.get(i).source = source;
                                    }
                                    mergeData(rows);
                                }
                            }
                            if (null != refreshLayout) refreshLayout.finishLoadmore();
                        }
                    } else {
                        // Undoes the increment from onLoadMore so that the next load-more asks for
                        // the same page again.
                        if (2 == TYPE) PAGE--;
                        if (null != refreshLayout) refreshLayout.finishRefreshing();
                        if (null != refreshLayout) refreshLayout.finishLoadmore();
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                } else {
                    if (2 == TYPE) PAGE--;
                    if (null != refreshLayout) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                    ToastUtil.showMessage("\u7cfb\u7edf\u592a\u5fd9\u5566\uff0c\u7b49\u7b49\u518d\u8bd5\u54e6");
                }
            }

            @Override
            public void onFailure(Call<ProductBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
                // On a network failure, the busy toast is shown only when the throwable's text
                // contains "timeout"; other failures only stop the animations and dismiss the
                // dialog.
                if (null != t && t.toString().contains("timeout"))
                    ContentUtil.makeToast(null, "\u7cfb\u7edf\u592a\u5fd9\u5566\uff0c\u7b49\u7b49\u518d\u8bd5\u54e6");
                if (2 == TYPE) PAGE--;
                if (null != refreshLayout) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Does nothing to the list when rows is null or empty or the adapter is missing. It then
     * always sets the empty view from the size of datas.
     */
    private void mergeData(List<RowsBean> rows) {
        if (null != rows && null != adapter_new && rows.size() > 0) {
            // Page 1 hides the pinned bar and scrolls to the top. The first row is added once on
            // its own and then again inside the full page, so 10 rows give 11 entries in datas.
            if (PAGE == 1) {
                topView.setVisibility(View.GONE);
                topRl.setVisibility(View.GONE);
                datas.add(rows.get(0));
                datas.addAll(rows);
                /**top*/
                goTop();
            } else {
                // Later pages are appended to the existing rows and the top bar is shown.
                datas.addAll(rows);
                topRl.setVisibility(View.VISIBLE);
            }
            adapter_new.updateData(datas);
            // The list is shown only while a filter is set; with an empty filter it stays
            // INVISIBLE and keeps its layout space.
            if (filter.length() > 0) {
                wardrobeList.setVisibility(View.VISIBLE);
            } else {
                wardrobeList.setVisibility(View.INVISIBLE);
            }
        }

        if (null != nothingTv) {
            if (null != datas && datas.size() != 0) {
                nothingTv.setVisibility(View.GONE);
            } else {
                nothingTv.setVisibility(View.VISIBLE);
                // When datas is empty, one blank RowsBean is added so the adapter has an item to
                // draw. After that datas has one entry, so the empty view is hidden on the next
                // merge that adds rows.
                RowsBean bean = new RowsBean();
                datas.add(bean);
                adapter_new.updateData(datas);
                if (filter.length() > 0) {
                    wardrobeList.setVisibility(View.VISIBLE);
                } else {
                    wardrobeList.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Handles the "com.solbevio.msparis.ZanReceiver" broadcast. An intent carrying zan_id marks
     * matching items as favorite (1); otherwise one carrying no_zan_id clears them (0). A value of
     * -1 means the extra is absent, so zan_id is checked first and no_zan_id is used only when
     * zan_id is missing.
     */
    public class MyBroadcastUiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != datas) {
                if (null != intent && intent.getIntExtra("zan_id", -1) != -1) {
                    for (int n = 0; n < datas.size(); n++) {
                        // Each matching id triggers its own updateData call; if the same product
                        // appears twice, as the first row does on page 1, the adapter is refreshed
                        // twice.
                        if (datas.get(n).getId() == intent.getIntExtra("zan_id", -1)) {
                            datas.get(n).setIs_favorite(1);
                            if (null != adapter_new) {
                                adapter_new.updateData(datas);
                            }
                        }
                    }
                } else if (null != intent && intent.getIntExtra("no_zan_id", -1) != -1) {
                    for (int n = 0; n < datas.size(); n++) {
                        if (datas.get(n).getId() == intent.getIntExtra("no_zan_id", -1)) {
                            datas.get(n).setIs_favorite(0);
                            if (null != adapter_new) {
                                adapter_new.updateData(datas);
                            }
                        }
                    }
                }
            }
        }
    }

    private WardRobeActivity.MyBroadcastUiReceiver myBroadcastUiReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initView never ran, so no receiver was registered.
        if (myBroadcastUiReceiver != null) {
            unregisterReceiver(myBroadcastUiReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**Refresh-cart-data*/
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart icon state and the mode tabs on each return to this screen, because
        // the global mode can change on other screens.
        Rutil.getInstance().isListCart(cartIv);
        setMode();
    }

    //注册广播
    private void registerReceiver() {
        myBroadcastUiReceiver = new MyBroadcastUiReceiver();
        //注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.solbevio.msparis.ZanReceiver");
        registerReceiver(myBroadcastUiReceiver, intentFilter);
    }

    /**
     * Scrolls only once the adapter exists; mergeData calls this after loading page 1.
     */
    public void goTop() {
        if (null != adapter_new) {
            wardrobeList.scrollToPosition(0);
        }
    }

    public void change() {
        wardrobeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The adapter provides a marker view from its item layout. While that view's
                // window Y is at or above the line view's Y, the pinned topView and topRl are
                // shown. For example, with the line at y=200 and the marker at y=180, the pinned
                // bar shows; at y=250 it hides. If the adapter returns null, visibility is left
                // unchanged.
                View xiantiao = adapter_new.getCoordinateView();
                if (null != xiantiao) {
                    int[] location1 = new int[2];
                    line.getLocationInWindow(location1);
                    int suspended = location1[1];
                    int[] location2 = new int[2];
                    xiantiao.getLocationInWindow(location2);
                    int xiantiaoY = location2[1];
                    if (xiantiaoY <= suspended) {
                        topView.setVisibility(View.VISIBLE);
                        topRl.setVisibility(View.VISIBLE);
                    } else {
                        topView.setVisibility(View.GONE);
                        topRl.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**Spu-message*/
    private String spu = "";

    /**
     * Only events with type 89 apply a filter. The filter, type and days are always stored when
     * either the filter or the type changed, but a request is sent only for a non-empty filter; an
     * empty filter leaves the current rows in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null && 89 == event.type) {
            String value = event.filterValue;
            int type = event.typeValue;
            int use_limit_days = event.daysValue;
            if (!value.equals(oldFilter) || oldtype != type) {
                this.use_limit_days = use_limit_days;
                oldFilter = value;
                oldtype = type;
                filter = value;
                PAGE = 1;
                SIZE = 10;
                // The field type keeps the last event type; within the shown code it is only
                // assigned, never read.
                this.type = type;
                if (null != value && value.length() > 0) {
                    initData(MyApplication.token, 1, value, this.use_limit_days, spu, 1, PAGE, SIZE);
                }
            }
        }
    }

    /**
     * Written by onDataSynEvent from event.typeValue.
     */
    public int type;
}
