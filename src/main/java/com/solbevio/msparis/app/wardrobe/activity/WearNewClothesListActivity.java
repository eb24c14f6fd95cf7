/*
 * Shows a two-column, paged list of monthly rental products that it fetches with Retrofit through
 * rent_list. The list reloads on pull-down, grows on pull-up, and is queried again when an
 * EventBus filter event arrives. onCreate binds the views, builds the adapter, attaches the scroll
 * and click listeners, then asks for page 1. Every request goes through initData, whose callback
 * hands rows to mergeData, which fills the shared datas list and pushes it to the adapter. PAGE is
 * shared by the refresh listener, the callback and mergeData, so its value at response time
 * decides how rows are merged. A broadcast receiver flips favorite flags on rows already in datas.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 包月穿新衣列表
 */
public class WearNewClothesListActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate before binding, then used as the context for listeners,
     * intents and the callback.
     */
    private WearNewClothesListActivity INSTANCE;
    @BindView(R.id.back_btn)
    View back;//返回上一层
    HorizontalListView tag_list;
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.wardrobe_list)
    RecyclerView wardrobeList;
    @BindView(R.id.wardrobe_nothingIv)
    View nothingTv;

    @BindView(R.id.wardrobe_top)
    RelativeLayout topRl;//浮动顶部
    @BindView(R.id.wardrobe_cart_Rl)
    RelativeLayout cartRl;//购物车
    @BindView(R.id.wardrobe_cart_Iv)
    ImageView cartIv;//购物车状态
    @BindView(R.id.wardrobe_titleTv)
    TextView titleTv;//标题

    //------抽屉筛选部分
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_right)
    View drawLayout;
    LinearLayout top_layout_small;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.wf_leftRl)
    RelativeLayout leftRl;

    @BindView(R.id.line)
    View line;//分割线

    public String ss = "";
    public String date = "";
    public int use_limit_days = 0;//穿着天数限制
    /**
     * Handed to the adapter once in setViews; setMode always passes the literal 2 instead.
     */
    public int modeType = 2;
    public String value = "";
    /**
     * filter and use_limit_days go out with every request, while oldFilter and oldtype keep the
     * last event values so a repeated event can be skipped.
     */
    public String filter = "";
    public String oldFilter = "";
    public int oldtype = 0;

    /**
     * PAGE is 1-based and is raised before a load-more request, then lowered again if that request
     * fails.
     */
    private int SIZE = 10;
    private int PAGE = 1;
    /**
     * The list given to the adapter, replaced by a new list on each refresh response and appended
     * to on load-more; the receiver edits its rows in place.
     */
    private List<RowsBean> datas = new ArrayList<>();
    /**
     * Copied into every received row; it is private and assigned only here, so rows always get 0.
     */
    private int source = 0;
    private String spu = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wear_new_clothes_list);
        INSTANCE = this;
        EventBus.getDefault().register(this);
        ButterKnife.bind(INSTANCE);
        Eutil.onEvent(INSTANCE, "UNLIMITED");//穿新衣
        spu = getIntent().getStringExtra("spu");
        AppManager.getAppManager().addActivity(INSTANCE);
        // The call order matters: initView uses views bound just above, setViews must create
        // adapter_new before change() adds a listener that dereferences it, and setListeners needs
        // refreshLayout from initView.
        initView();
        setViews();
        change();
        setListeners();
        PAGE = 1;//重置page
        // The extra may be absent; an empty string replaces null so each request sends a string.
        if (spu == null) spu = "";
        // The first load uses mode 3, TYPE 1 (refresh path), page 1 and 10 rows.
        initData(MyApplication.token, 3, filter, use_limit_days, spu, 1, PAGE, SIZE);
    }

    RecyclerView title_layout_top;

    //找子view
    public void initView() {
        // Defaults to 0 when the extra is missing and is sent with every request.
        category_id = getIntent().getIntExtra("category_id", 0);//穿新衣品类
        title = getIntent().getStringExtra("title");//标题
        if (title != null && !"".equals(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setText("包月穿新衣");//标题
        }
        back.setVisibility(View.VISIBLE);//返回键显示
        top_layout_small = (LinearLayout) findViewById(R.id.top_layout_small);
        tag_list = (HorizontalListView) findViewById(R.id.tag_list);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.wardrobe_refresh);
        RefreshUtil.setGridLayoutManager(wardrobeList, 2);
        RefreshUtil.setRefresh(refreshLayout);
        wardrobeList.setNestedScrollingEnabled(false);//是否启动CoordinatorLayout效果
        // Registered here and unregistered in onDestroy.
        registerReceiver();
        title_layout_top = (RecyclerView) topView.findViewById(R.id.title_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(INSTANCE);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        title_layout_top.setLayoutManager(linearLayoutManager);
    }

    WardRobeProductAdapter_New adapter_new;

    private void setViews() {
        // A fresh empty list is created before the adapter, so the activity and adapter start from
        // the same list.
        datas = new ArrayList<>();
        wardrobeList.setNestedScrollingEnabled(false);//是否启动CoordinatorLayout效果
        adapter_new = new WardRobeProductAdapter_New(INSTANCE, datas, 2, 2);
        wardrobeList.setAdapter(adapter_new);
        // Gives the adapter the floating header, divider line and drawer views it works with.
        adapter_new.setViewShow(modeType, topView, line, drawLayout, drawerLayout);
    }

    /**
     * 设置列表模式
     */
    private void setMode() {
        // Runs on every onResume and resets the adapter to mode 2.
        if (adapter_new != null) {
            adapter_new.setModeType(2);
        }
    }

    private void setListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //返回
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down restarts at page 1 and re-enables load-more, which an empty load-more
                // page may have turned off.
                PAGE = 1;
                refreshLayout.setEnableLoadmore(true);
                initData(MyApplication.token, 3, filter, use_limit_days, spu, 1, PAGE, SIZE);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // PAGE goes up before the request; on failure the callback lowers it, so from page
                // 3 a failed load of page 4 leaves PAGE at 3 and the next pull asks for page 4
                // again.
                PAGE++;
                initData(MyApplication.token, 3, filter, use_limit_days, spu, 2, PAGE, SIZE);
            }
        });
        //回到顶部
        topRl.setFocusable(true);
        topRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wardrobeList.scrollToPosition(0);
            }
        });
        //进购物车
        cartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                // The cart opens only when showLoginView returns false.
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intent.putExtra("isRentNew", true);
                    intent.putExtra("ShoppingCartActivity", "3");
                    startActivity(intent);
                }
            }
        });

        //进搜索搜索页面
        leftRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                Intent intent = new Intent(INSTANCE, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * @param access_token 用户token
     * @param mode         模式
     * @param filter       筛选条件
     * @param use_limit_days 穿着天数限制
     * @param spu          spu
     * @param TYPE         1、3为刷新，其他为加载更多
     * @param page         页码
     * @param page_size    每页数量
     */
    public void initData(String access_token, int mode, String filter, int use_limit_days, String spu, final int TYPE,
                         int page, int page_size) {
        // Sends mode, filter, day limit, spu, a constant 1, category_id, page and page size; the
        // response is handled on the callback.
        Call<ProductBean> call = HttpServiceClient.getInstance().rent_list(access_token, mode, filter, use_limit_days, spu,
                1, category_id, page, page_size);
        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                if (call != null) {
                    call.cancel();
                }
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // A body whose status is not "ok" ends the spinners and shows the server's
                    // error message.
                    if ("ok".equals(response.body().getStatus())) {
                        ProductBean.DataEntity entity = response.body().getData();
                        // TYPE 1 or 3 replaces the list; the empty view shows when there is no
                        // data entity or its total is 0.
                        if (1 == TYPE || 3 == TYPE) {
                            if (nothingTv != null) {
                                nothingTv.setVisibility(entity == null || entity.getTotal() == 0 ? View.VISIBLE : View.GONE);
                            }
                            // A new list is created here, so mergeData appends into an empty list
                            // and rows from earlier pages are dropped.
                            datas = new ArrayList<RowsBean>();
                            if (entity != null) {
                                List<RowsBean> beans = entity.getRows();
                                if (beans != null) {
                                    for (int i = 0; i < beans.size(); i++) {
                                        beans.get(i).source = source;
                                    }
                                    mergeData(beans);
                                } else {
                                    ContentUtil.makeLog("lzz", "mergeData");
                                    // With no rows, the new empty list itself is passed, so
                                    // mergeData appends nothing and falls through to its
                                    // empty-state placeholder.
                                    mergeData(datas);
                                }
                            } else mergeData(datas);
                            if (refreshLayout != null) {
                                refreshLayout.setEnableLoadmore(true);
                                refreshLayout.finishRefreshing();
                            }
                        } else {
                            // Load-more appends a non-empty page; an empty page disables further
                            // load-more.
                            if (entity.getRows() != null && entity.getRows().size() != 0) {
                                List<RowsBean> beans = entity.getRows();
                                if (beans != null) {
                                    for (int i = 0; i < beans.size(); i++) {
                                        beans.get(i).source = source;
                                    }
                                    mergeData(beans);
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.setEnableLoadmore(false);//下拉无数据，不加载
                                }
                                // The end tip appears only from page 3 on: an empty page 2 shows
                                // nothing, an empty page 3 shows it.
                                if (PAGE > 2) {
                                    new Rutil().showEndTip(INSTANCE, wardrobeList);
                                }
                            }
                            if (refreshLayout != null)
                                refreshLayout.finishLoadmore();
                        }
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                        // Only a failed load-more rolls PAGE back, so the same page is requested
                        // next time; a refresh keeps PAGE at 1.
                        if (1 != TYPE && 3 != TYPE) {
                            PAGE--;
                        }
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                } else {
                    if (1 != TYPE && 3 != TYPE) {
                        PAGE--;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                    ToastUtil.showMessage("系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<ProductBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
                // A toast appears only when the throwable's text contains "timeout"; other
                // failures just stop the spinners.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                if (1 != TYPE && 3 != TYPE) {
                    PAGE--;
                }
                Eutil.dismiss_base(dialog);
            }
        });
    }

    //合并列表数据，无数据时显示空视图
    private void mergeData(List<RowsBean> data) {
        // Null or empty input appends nothing but still reaches the empty-state check below.
        if (data != null && adapter_new != null) {
            if (data.size() > 0) {
                // On page 1 the floating header and back-to-top button are hidden. The first row
                // is added once and then the whole page, so 10 rows give 11 entries with indices 0
                // and 1 holding the same object. The list then scrolls to the top.
                if (PAGE == 1) {
                    topView.setVisibility(View.GONE);
                    topRl.setVisibility(View.GONE);
                    datas.add(data.get(0));
                    datas.addAll(data);
                    goTop();
                } else {
                    // Later pages are appended, and the back-to-top button is shown.
                    datas.addAll(data);
                    topRl.setVisibility(View.VISIBLE);
                }
                adapter_new.updateData(datas);
            }
        }
        if (nothingTv != null) {
            if (datas != null && datas.size() != 0) {
                nothingTv.setVisibility(View.GONE);
            } else {
                // With no rows, one blank RowsBean is added so the adapter still gets a one-item
                // list; this only happens while nothingTv is bound.
                nothingTv.setVisibility(View.VISIBLE);
                RowsBean bean = new RowsBean();
                datas.add(bean);
                adapter_new.updateData(datas);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver and EventBus subscription added during creation, so no broadcast or
        // event reaches the destroyed activity.
        if (myBroadcastUiReceiver != null) {
            unregisterReceiver(myBroadcastUiReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart icon state is refreshed each time the screen returns to the foreground.
        Rutil.getInstance().isListCart(cartIv);//购物车状态
        setMode();
    }

    private WearNewClothesListActivity.MyBroadcastUiReceiver myBroadcastUiReceiver;

    private void registerReceiver() {
        myBroadcastUiReceiver = new WearNewClothesListActivity.MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();
        // Listens only for this action, which carries zan_id or no_zan_id.
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        registerReceiver(myBroadcastUiReceiver, filter);
    }

    //刷新收藏状态
    public class MyBroadcastUiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An id of -1 means the extra is absent. zan_id sets is_favorite to 1 and takes
            // precedence; no_zan_id sets it to 0. Each matching row is updated, and the adapter is
            // refreshed once per match.
            if (datas == null) return;
            if (intent != null && intent.getIntExtra("zan_id", -1) != -1) {
                for (int n = 0; n < datas.size(); n++) {
                    if (datas.get(n).getId() == intent.getIntExtra("zan_id", -1)) {
                        datas.get(n).setIs_favorite(1);
                        if (adapter_new != null) {
                            adapter_new.updateData(datas);
                        }
                    }
                }
            } else if (intent != null && intent.getIntExtra("no_zan_id", -1) != -1) {
                for (int n = 0; n < datas.size(); n++) {
                    if (datas.get(n).getId() == intent.getIntExtra("no_zan_id", -1)) {
                        datas.get(n).setIs_favorite(0);
                        if (adapter_new != null) {
                            adapter_new.updateData(datas);
                        }
                    }
                }
            }
        }
    }

    public void goTop() {
        // Scrolls only once the adapter exists.
        if (adapter_new != null) {
            wardrobeList.scrollToPosition(0);
        }
    }

    public void change() {
        // Shows or hides the floating header and back-to-top button on every scroll, based on
        // where the adapter's marker view sits.
        wardrobeList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断标题栏是否要显示的
                View xiantiao = adapter_new.getCoordinateView();
                // When the adapter has no marker view, visibility is left as it was.
                if (xiantiao != null) {
                    //比较分割线与列表中定位视图在窗口中的纵向位置
                    int[] location = new int[2];
                    line.getLocationInWindow(location);
                    int y1 = location[1];
                    int[] location2 = new int[2];
                    xiantiao.getLocationInWindow(location2);
                    int y2 = location2[1];
                    // Screen y grows downward: with the line at 300 and the marker at 450 both are
                    // hidden; once the marker scrolls up to 120 they are shown.
                    if (y2 > y1) {//定位视图在分割线下方，隐藏浮动标题
                        topView.setVisibility(View.GONE);
                        topRl.setVisibility(View.GONE);
                    } else {
                        topView.setVisibility(View.VISIBLE);
                        topRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private int category_id;//品类ID；
    private String title;
    public int type;

    /**
     * Delivered on the main thread and acts only on type 89. A repeat of the previous filter and
     * type returns early, so a change in days alone is ignored. Otherwise the new state is stored,
     * PAGE and SIZE are reset, and a request is made only for a non-empty filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {
            if (89 == event.type) {
                String filter = event.filterValue;
                int type = event.typeValue;
                int days = event.daysValue;//穿着天数
                if (filter.equals(oldFilter) && oldtype == type) {
                    return;//如数据相同，不进行请求
                }
                use_limit_days = days;
                oldFilter = filter;
                oldtype = type;
                this.filter = filter;
                PAGE = 1;
                SIZE = 10;
                this.type = type;
                if (filter != null && filter.length() > 0) {
                    initData(MyApplication.token, 3, filter, use_limit_days, spu, 1, PAGE, SIZE);
                }
            }
        }
    }
}
