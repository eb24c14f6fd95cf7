/*
 * Lists mall products in a two-column staggered grid, loaded page by page from the mall_list
 * service using a filter string plus the category id, spu and activity tag taken from the
 * launching intent. Pull-to-refresh and filter changes request page one and replace the list (type
 * 1); load-more increments PAGE and appends (type 2), and PAGE is stepped back when that request
 * fails. BuyClothesUtil drives the top filter layout and drawer and reports each new filter
 * through OnChangeListener, which stores it in values for every later request. A broadcast
 * receiver flips the favorite flag on rows whose id matches the broadcast. When a serialized data
 * extra is present, it is passed to EventBusUtils.sendMsg and onCreate makes no first request of
 * its own.
 */
package com.solbevio.msparis.app.salesmall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.activity.SearchActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.salesmall.adapter.BuyProductAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.bean.ShopBean;
import com.solbevio.msparis.app.salesmall.controller.BuyClothesUtil;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.util.UnlikeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyClothesListActivity extends BaseActivity {
    /**
     * Holds this activity; it is used as the context for the adapter, intents and toasts, and is
     * added to AppManager in onCreate and finished there again in onDestroy.
     */
    private BuyClothesListActivity INSTANCE;
    @BindView(R.id.buyClothes_lv)
    RecyclerView xRecyclerView;
    @BindView(R.id.buyClothesList_BagRl)
    RelativeLayout BagRl;
    private BuyProductAdapter adapter;
    @BindView(R.id.buyClothes_refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.buyClothes_nothingIv)
    ImageView nothingIv;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.top_buy)
    View topView;
    @BindView(R.id.drawer_right)
    View drawLayout;
    @BindView(R.id.buyClothesList_NameTv)
    TextView nameTv;
    @BindView(R.id.buyClothesList_SearchRl)
    RelativeLayout searchRl;
    @BindView(R.id.full_cart_Iv)
    ImageView fullCartIv;
    private BuyClothesUtil clothesUtil;
    /**
     * Rows requested per page; SIZE is passed as page_size on every call.
     */
    private int SIZE = 10;
    /**
     * One-based number of the page last requested; load-more increments it before calling and
     * decrements it again on failure, so the next load-more retries the same page.
     */
    private int PAGE = 1;
    private List<RowsBean> datas = new ArrayList<>();
    private MyBroadcastUiReceiver myBroadcastUiReceiver;
    /**
     * Filter string sent with every request; it starts as "sort:5" and is replaced by each value
     * the filter layout reports.
     */
    private String values = "sort:5";
    private int category_id;
    private String title;
    /**
     * spu and activity_tag are forwarded unchanged to mall_list; onCreate overwrites them with
     * getStringExtra, which yields null when the extra is absent.
     */
    private String spu = "";
    private String activity_tag = "";
    private EventBusBean busBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_clothes_list);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        busBean = (EventBusBean) getIntent().getSerializableExtra("data");
        spu = getIntent().getStringExtra("spu");
        activity_tag = getIntent().getStringExtra("activity_tag");
        // Category sent with every request and handed to clothesUtil; it is 0 when the intent has
        // no such extra.
        category_id = getIntent().getIntExtra("category_id", 0);
        title = getIntent().getStringExtra("title");
        if (title != null) {
            nameTv.setText(title);
        }
        setViews();
        setListeners();
        // With a data extra, nothing is fetched here and the grid stays empty until a refresh or a
        // filter change triggers initData.
        if (busBean != null) {
            EventBusUtils.sendMsg(busBean);
        } else {
            initData(MyApplication.token, values, 1, PAGE, SIZE, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clothesUtil was registered in setViews and must be unregistered here; the receiver is
        // only unregistered when it was created.
        clothesUtil.unregister();
        if (myBroadcastUiReceiver != null)
            unregisterReceiver(myBroadcastUiReceiver);
        AppManager.getAppManager().finishActivity(INSTANCE);
    }

    private void setViews() {
        //注册广播
        registerReceiver();
        RefreshUtil.getStaggeredManager(xRecyclerView, 2);
        //设置刷新
        RefreshUtil.setRefresh(refresh);
        // The adapter starts with the initial datas list, but initData later assigns a new list to
        // datas, so changes reach the adapter only through updateData.
        adapter = new BuyProductAdapter(INSTANCE, datas);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setNestedScrollingEnabled(false);
        // Installs the browse handling from UnlikeUtil on the grid; 4 is passed through as given.
        new UnlikeUtil().setBrowse(xRecyclerView, 4);
        clothesUtil = new BuyClothesUtil();
        clothesUtil.register();
        clothesUtil.setCategory_id(category_id);
        clothesUtil.addTopLayout(topView, drawLayout, drawerLayout, new BuyClothesUtil.OnChangeListener() {
            @Override
            public void onchange(String value, boolean isLoading) {
                values = value;
                ContentUtil.makeLog("lzz", "isLoading:" + isLoading + "-value:" + value);
                if (isLoading) {
                    PAGE = 1;
                    initData(MyApplication.token, value, 1, PAGE, SIZE, true);
                }
            }
        });
    }

    private void setListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                PAGE = 1;
                // Load-more is turned back on here because an empty page turns it off in initData.
                refreshLayout.setEnableLoadmore(true);
                initData(MyApplication.token, values, 1, PAGE, SIZE, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 are loaded, this requests page 3 as type 2 and
                // appends its rows.
                PAGE++;
                initData(MyApplication.token, values, 2, PAGE, SIZE, false);
            }
        });
        BagRl.setOnClickListener(new View.OnClickListener() {     //购物车
            @Override
            public void onClick(View v) {
                // The cart opens only when AccountUtil.showLoginView returns false.
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity", "3");
                    startActivity(intent);
                }
            }
        });
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(INSTANCE, SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * TYPE 1 shows the loading dialog and replaces the list, TYPE 2 appends a page; isFlag asks
     * for a scroll to the top after a successful response. The page argument is what is sent,
     * while the end-of-list check reads the PAGE field.
     */
    private void initData(String access_token, String filter, final int TYPE, int page, int page_size, final boolean isFlag) {
        if (TYPE == 1) {
            Eutil.show_base(dialog);
        }
        HttpServiceClient.getInstance().mall_list(access_token, filter, category_id, spu, activity_tag, page, page_size).enqueue(new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                if (call != null) {
                    call.cancel();
                }
                if (response.isSuccessful()) {
                    if (TYPE == 1) {
                        Eutil.dismiss_base(dialog);
                    }
                    // Only an "ok" status is treated as data; any other status shows the error
                    // message from the body.
                    if ("ok".equals(response.body().getStatus())) {
                        ShopBean.DataEntity dataEntity = response.body().getData();
                        if (TYPE == 1) {
                            // The empty-state image depends on the reported total, not on the
                            // number of rows in this page.
                            nothingIv.setVisibility(dataEntity.getTotal() == 0 ? View.VISIBLE : View.GONE);
                            // A new list drops all earlier rows before this page is merged; when
                            // rows are null, the adapter is given the empty list.
                            datas = new ArrayList<>();
                            List<RowsBean> list = dataEntity.getRows();
                            if (list != null) {
                                mergeData(list);
                            } else {
                                adapter.updateData(datas);
                            }
                            refresh.setEnableLoadmore(true);
                            refresh.finishRefreshing();
                        } else {
                            if (dataEntity.getRows() != null && dataEntity.getRows().size() != 0) {
                                List<RowsBean> list = dataEntity.getRows();
                                if (list != null) {
                                    mergeData(list);
                                }
                            }

                            // An empty or missing page ends paging: load-more stays off until the
                            // next refresh. The end tip only appears when PAGE is above 2, so an
                            // empty page 3 shows it while an empty page 2 does not.
                            if (response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0) {
                                if (PAGE > 2) {
                                    new Rutil().showEndTip(getApplicationContext(), refresh);
                                }
                                refresh.setEnableLoadmore(false);
                            }
                            refresh.finishLoadmore();
                        }
                        // Scrolling is posted 100 ms later and only happens for filter reloads,
                        // where isFlag is true.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFlag) {
                                    xRecyclerView.smoothScrollToPosition(0);
                                }
                            }
                        }, 100);

                    } else {
                        // On an error status, a failed load-more gives its page number back; both
                        // finish calls are made so whichever indicator is running stops.
                        if (TYPE == 2) {
                            PAGE--;
                        }
                        refresh.finishLoadmore();
                        refresh.finishRefreshing();
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                } else {
                    // On an unsuccessful HTTP response, type 1 closes its dialog while type 2
                    // rolls PAGE back, then the indicators stop and a toast is shown.
                    if (TYPE == 1) {
                        Eutil.dismiss_base(dialog);
                    } else {
                        PAGE--;
                    }
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                    ContentUtil.makeToast(INSTANCE, "网络错误");
                }
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
                // The toast appears only when the throwable's text contains "timeout"; other
                // failures just stop the indicators, close the dialog or roll PAGE back.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                refresh.finishLoadmore();
                refresh.finishRefreshing();
                if (TYPE == 1) {
                    Eutil.dismiss_base(dialog);
                } else {
                    PAGE--;
                }
            }
        });
    }

    /**
     * Appends the new rows to datas and pushes the whole list to the adapter; a null argument only
     * pushes the current list again.
     */
    private void mergeData(List<RowsBean> data) {
        if (data != null) {
            datas.addAll(data);
            adapter.updateData(datas);
        } else {
            adapter.updateData(datas);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the cart icon reflects changes made on other
        // screens, such as the shopping cart.
        Rutil.getInstance().isHaveMallClothes(fullCartIv);
    }

    private void registerReceiver() {
        myBroadcastUiReceiver = new MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        registerReceiver(myBroadcastUiReceiver, filter);
    }


    public class MyBroadcastUiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a missing extra: a present zan_id sets is_favorite to 1 on rows with that
            // id, otherwise a present no_zan_id sets it to 0. For example, zan_id 42 marks every
            // row with id 42 as a favorite.
            if (intent == null || intent.getIntExtra("zan_id", -1) == -1) {
                if (intent != null && intent.getIntExtra("no_zan_id", -1) != -1) {
                    for (int n = 0; n < datas.size(); n++) {
                        if (datas.get(n).getId() == intent.getIntExtra("no_zan_id", -1)) {
                            datas.get(n).setIs_favorite(0);
                            adapter.updateData(datas);
                        }
                    }
                }
            } else {
                for (int n = 0; n < datas.size(); n++) {
                    if (datas.get(n).getId() == intent.getIntExtra("zan_id", -1)) {
                        datas.get(n).setIs_favorite(1);
                        adapter.updateData(datas);
                    }
                }

            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // clothesUtil is told about the back key first; the super result is still returned, so the
        // default back handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && clothesUtil != null) {
            clothesUtil.isBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
