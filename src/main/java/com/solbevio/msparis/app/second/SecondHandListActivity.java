/*
 * Shows a paged, two-column list of product rows loaded with HttpServiceClient.second_list,
 * filtered by the category id and spu from the launching intent and by a filter string that
 * BuyClothesUtil's top layout can replace. initData is the only loader: TYPE 1 rebuilds the list
 * from page 1 behind a dialog, and TYPE 2 appends the next page. Both feed rows through mergeData
 * into the shared datas list and BuyProductAdapter. PAGE is shared state: a refresh or filter
 * change resets it to 1, load-more increments it before its request, and a failed load-more rolls
 * it back. A broadcast receiver keeps each row's is_favorite flag in step with favourite
 * broadcasts.
 */
package com.solbevio.msparis.app.second;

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
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.wardrobe.util.UnlikeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecondHandListActivity extends BaseActivity {
    @BindView(R.id.buyClothesList_BagRl)
    RelativeLayout BagRl;
    @BindView(R.id.buyClothes_refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.buyClothes_nothingIv)
    ImageView nothingIv;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.buyClothes_lv)
    RecyclerView xRecyclerView;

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

    /**
     * Points at this activity; it serves as the Context in the anonymous listeners and is the
     * entry handed to AppManager on create and on destroy.
     */
    private SecondHandListActivity INSTANCE;

    private int SIZE = 10;
    /**
     * One-based number of the page most recently requested; it is read in the callbacks to decide
     * whether to show the end tip.
     */
    private int PAGE = 1;
    private BuyProductAdapter adapter;
    /**
     * Rows on screen: a TYPE 1 response replaces it with a new list, a TYPE 2 response appends to
     * it, and the receiver updates items in place.
     */
    private List<RowsBean> datas = new ArrayList<>();
    /**
     * Filter sent with every request; refresh and load-more reuse whatever the top layout last
     * stored here.
     */
    private String values = "sort:5";
    private EventBusBean busBean;
    private BuyClothesUtil clothesUtil;
    private int category_id;
    private String title;
    /**
     * getStringExtra returns null when the intent has no "spu" extra, so the "" default is
     * overwritten on launch.
     */
    private String spu = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_clothes_list);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        // Defaults to 0 when the extra is absent; it must be read before setViews, which passes it
        // to clothesUtil.
        category_id = getIntent().getIntExtra("category_id", 0);
        title = getIntent().getStringExtra("title");
        spu = getIntent().getStringExtra("spu");
        if (title != null) {
            nameTv.setText(title);
        }
        // setViews has to run before initData, because the adapter and clothesUtil it creates are
        // used by the request callbacks and by onDestroy.
        setViews();
        setListeners();
        initData(MyApplication.token, values, 1, PAGE, SIZE, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register() in setViews; the receiver is checked for null because it is only
        // created inside setViews.
        clothesUtil.unregister();
        if (myBroadcastUiReceiver != null) {
            unregisterReceiver(myBroadcastUiReceiver);
        }
        AppManager.getAppManager().finishActivity(INSTANCE);
    }

    private void setViews() {
        registerReceiver();
        RefreshUtil.getStaggeredManager(xRecyclerView, 2);
        RefreshUtil.setRefresh(refresh);

        // The adapter starts with the initial list object; because TYPE 1 swaps datas for a new
        // list, mergeData hands the current list over through updateData each time.
        adapter = new BuyProductAdapter(INSTANCE, datas);
        adapter.setSecound(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setNestedScrollingEnabled(false);

        UnlikeUtil likeUtil = new UnlikeUtil();
        likeUtil.setBrowse(xRecyclerView, 6);

        clothesUtil = new BuyClothesUtil();
        clothesUtil.register();
        clothesUtil.setCategory_id(category_id);
        clothesUtil.setType(1);
        clothesUtil.addTopLayout(topView, drawLayout, drawerLayout, new BuyClothesUtil.OnChangeListener() {
            @Override
            public void onchange(String value, boolean isLoading) {
                // The value is stored even when isLoading is false, so the next refresh or
                // load-more sends it; only isLoading true reloads at once, from page 1, with a
                // scroll back to the top.
                values = value;
                ContentUtil.makeLog("dev", "isLoading:" + isLoading + "-value:" + value);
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
            public void onClick(View v) {
                finish();
            }
        });
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                PAGE = 1;
                // Load-more may have been disabled by an earlier empty page, so a pull-to-refresh
                // turns it back on.
                refreshLayout.setEnableLoadmore(true);
                initData(MyApplication.token, values, 1, PAGE, SIZE, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request, so the callbacks roll it back on failure: at
                // page 3 a load-more asks for page 4, and an error returns PAGE to 3.
                PAGE++;
                initData(MyApplication.token, values, 2, PAGE, SIZE, false);
            }
        });
        BagRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * TYPE 1 replaces the list and shows the dialog, TYPE 2 appends a page; isFlag true scrolls to
     * the first row 100 ms after a successful response.
     */
    private void initData(String access_token, String filter, final int TYPE, int page, int page_size, final boolean isFlag) {
        if (1 == TYPE) {
            Eutil.show_base(dialog);
        }
        HttpServiceClient.getInstance().second_list(access_token, filter, category_id,2, spu,page, page_size)
                .enqueue(new Callback<ShopBean>() {
                    @Override
                    public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                        if (call != null) {
                            call.cancel();
                        }
                        if (response.isSuccessful()) {
                            if (1 == TYPE) {
                                Eutil.dismiss_base(dialog);
                            }
                            // Only a body status of "ok" counts as success; any other status shows
                            // the message from the body's error.
                            if ("ok".equals(response.body().getStatus())) {
                                //网络请求成功
                                ShopBean.DataEntity dataEntity = response.body().getData();
                                if (1 == TYPE) {
                                    // The empty-state image depends on the server's total, not on
                                    // the number of rows in this page.
                                    nothingIv.setVisibility(dataEntity.getTotal() == 0 ? View.VISIBLE : View.GONE);
                                    // A fresh list stops a refresh from stacking the new page on
                                    // the old rows; the adapter only sees it once mergeData calls
                                    // updateData.
                                    datas = new ArrayList<RowsBean>();
                                    List<RowsBean> list = dataEntity.getRows();
                                    if (list != null) {
                                        mergeData(list);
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

                                    // An empty page turns load-more off, and the end tip appears
                                    // only after page 2: an empty page 2 stops quietly, while an
                                    // empty page 3 also shows the tip.
                                    if (response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0) {
                                        if (PAGE > 2) {
                                            Rutil rutil = new Rutil();
                                            rutil.showEndTip(getApplicationContext(), refresh);
                                        }
                                        refresh.setEnableLoadmore(false);
                                    }
                                    refresh.finishLoadmore();
                                }
                                // Delayed by 100 ms and acting only when isFlag is true, which
                                // happens after a filter change.
                                Handler handlerResumeScroll = new Handler();
                                handlerResumeScroll.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFlag) {
                                            xRecyclerView.smoothScrollToPosition(0);
                                        }
                                    }
                                }, 100);
                            } else {
                                // A load-more whose status is not ok keeps PAGE on the last page
                                // loaded, so the next attempt asks for the same page again.
                                if (2 == TYPE) {
                                    PAGE--;
                                }
                                refresh.finishRefreshing();
                                refresh.finishLoadmore();
                                ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                            }
                        } else {
                            // On an HTTP error, TYPE 1 only closes the dialog, while TYPE 2 rolls
                            // PAGE back.
                            if (1 == TYPE) {
                                Eutil.dismiss_base(dialog);
                            } else {
                                PAGE--;
                            }
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                            ContentUtil.makeToast(INSTANCE, "网络错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<ShopBean> call, Throwable t) {
                        if (call != null) {
                            call.cancel();
                        }
                        // Only failures whose text contains "timeout" raise a toast; any other
                        // failure just stops the refresh and load-more indicators.
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                        refresh.finishLoadmore();
                        refresh.finishRefreshing();
                        if (1 == TYPE) {
                            Eutil.dismiss_base(dialog);
                        }
                        if (2 == TYPE) {
                            PAGE--;
                        }
                    }
                });
    }

    /**
     * Appends the page to datas and passes the whole list to the adapter; null only passes the
     * current list again.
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
        // Runs on every resume, so the cart icon reflects changes made in other screens.
        Rutil.getInstance();
        Rutil.isListCart(fullCartIv);
    }

    private void registerReceiver() {
        myBroadcastUiReceiver = new MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();
        // Only this action reaches the receiver; each broadcast carries either a "zan_id" or a
        // "no_zan_id" extra.
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        registerReceiver(myBroadcastUiReceiver, filter);
    }

    private MyBroadcastUiReceiver myBroadcastUiReceiver;

    public class MyBroadcastUiReceiver extends BroadcastReceiver {
        // 当接收到广播时候的操作
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks an absent extra, and "zan_id" is checked first; every row whose id matches
            // has is_favorite set (1 for zan_id, 0 for no_zan_id), and the adapter is updated once
            // per match.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // clothesUtil is told about the back key, and the event still goes to the default handling
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clothesUtil != null) {
                clothesUtil.isBack();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
