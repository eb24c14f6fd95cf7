/*
 * Shows a brand's products in a two-column paged grid with pull-to-refresh and load-more. list()
 * requests one page from HttpServiceClient.product_brand using the current filter and paging state
 * (page, new_page_num, new_brand_id). The response either starts bean or is appended to it, and
 * the rows are passed to BuyProductAdapter. Each reset path (first resume, pull refresh, filter
 * change) clears bean and the paging state before calling list, which is how the callback decides
 * between replacing and appending. Favourite flags on loaded rows follow EventBusBean events or
 * broadcasts, and scrolling the list toggles the host BrandDetailsActivity's app bar through a
 * Handler after 200 ms.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ProductBrandBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.activity.BrandDetailsActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.salesmall.adapter.BuyProductAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.controller.BuyClothesUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 品牌详情
 */
public class BrandDetailMallFrament extends BaseFragment {

    /**
     * Set when the view is created and cleared after the first load in onResume, so a new view
     * loads once and later resumes keep the current list.
     */
    private boolean isStart;
    GridLayoutManager layoutManager;
    RecyclerView sku_list;
    ImageView list_null;
    TwinklingRefreshLayout refresh;

    /**
     * Taken from the constructor and sent with every request, mode as a string; the no-argument
     * constructor leaves both 0.
     */
    int brand_id;
    int mode;
    /**
     * Paging cursor from the server: copied from each successful response, sent back with the next
     * request, and reset to 0 whenever loading restarts.
     */
    int new_brand_id = 0;
    int new_page_num = 0;
    /**
     * Starts at 1; page_size also drives end-of-list detection in list().
     */
    int page = 1;
    int page_size = 10;
    View topView;


    View drawLayout;


    /**
     * Set by the filter helper's change callback and sent with each request; empty until the first
     * change.
     */
    String filter = "";

    public DrawerLayout drawerLayout;

    BuyClothesUtil clothesUtil;// 筛选工具

    public BrandDetailMallFrament() {
    }

    /**
     * The lint check on a fragment constructor with arguments is suppressed; these values are kept
     * only in fields.
     */
    @SuppressLint("ValidFragment")
    public BrandDetailMallFrament(int brand_id, int mode, DrawerLayout drawerLayout, View drawLayout) {
        this.brand_id = brand_id;
        this.mode = mode;
        this.drawLayout = drawLayout;
        this.drawerLayout = drawerLayout;
    }

    private View view;
    private BuyProductAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findID must run first because init_data and setListener use the views it looks up; the
        // first request waits for onResume.
        view = View.inflate(getActivity(), R.layout.fragment_brand_detail_mall, null);
        isStart = true;
        findID();
        init_data();
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStart) {
            refresh.setEnableLoadmore(true);
            page = 1;
            bean = null;
            new_page_num = 0;
            new_brand_id = 0;
            list();
            isStart = false;
        }
    }

    /**
     * 数据更新
     */
    public void evenBusZan(EventBusBean event) {
        // Only type 3 events apply, and only once a page has been loaded.
        if (event == null || event.type != 3 || bean == null) {
            return;
        }
        // Linear search by row id that stops at the first match, so duplicate ids after it are
        // left alone. Example: zanId 42 with isZan false sets row 42 to is_favorite 0 and redraws
        // the same list.
        for (int i = 0; i < bean.getData().getRows().size(); i++) {
            if (event.zanId == bean.getData().getRows().get(i).getId()) {
                if (event.isZan) {
                    bean.getData().getRows().get(i).setIs_favorite(1);
                } else {
                    bean.getData().getRows().get(i).setIs_favorite(0);
                }
                adapter.updateData(bean.getData().getRows());
                return;
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the filter helper so it stops listening once the fragment is destroyed.
        if (clothesUtil != null) {
            clothesUtil.unregister();
        }
    }

    ZanReceiver zanReceiver;

    /**
     * 注册
     */
    private void registerReceiver() {
        // Listens for one action string; matching broadcasts go to ZanReceiver.
        zanReceiver = new ZanReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        getActivity().registerReceiver(zanReceiver, filter);  // 开始监听
    }

    /**
     * 接收更改是否点赞状态
     */
    public class ZanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getStringArrayListExtra("tags") != null) {
            }
            // Nothing can be updated before the first page has loaded.
            if (bean == null || bean.getData() == null || bean.getData().getRows() == null) {
                return;
            }
            // -1 marks an absent extra, and zan_id is checked first, so an intent carrying both
            // ids only sets a favourite. Unlike evenBusZan this loop runs to the end and redraws
            // once for each matching row.
            if (intent != null && intent.getIntExtra("zan_id", -1) != -1) {
                for (int n = 0; n < bean.getData().getRows().size(); n++) {
                    if (bean.getData().getRows().get(n).getId() == intent.getIntExtra("zan_id", -1)) {
                        bean.getData().getRows().get(n).is_favorite = 1;// 修改数据
                        adapter.updateData(bean.getData().getRows());
                    }
                }
            } else if (intent != null && intent.getIntExtra("no_zan_id", -1) != -1) {
                for (int n = 0; n < bean.getData().getRows().size(); n++) {
                    if (bean.getData().getRows().get(n).getId() == intent.getIntExtra("no_zan_id", -1)) {
                        bean.getData().getRows().get(n).is_favorite = 0;// 修改数据
                        adapter.updateData(bean.getData().getRows());
                    }
                }
            }
        }
    }

    /**
     * 筛选条件table
     */
    private void top() {
        // Any earlier helper is unregistered first, so only one stays registered; the brand type
        // is set before register.
        topView = view.findViewById(R.id.top_buy);
        if (clothesUtil != null) {
            clothesUtil.unregister();
        }
        clothesUtil = new BuyClothesUtil();
        clothesUtil.setBrandType(2);
        clothesUtil.register();
        clothesUtil.addTopLayout(topView, drawLayout, drawerLayout, new BuyClothesUtil.OnChangeListener() {
            @Override
            public void onchange(String value, boolean isLoading) {

                // A filter change restarts paging from page 1 with the new value and clears bean
                // so the result replaces the list.
                filter = value;
                refresh.setEnableLoadmore(true);
                page = 1;
                new_page_num = 0;
                new_brand_id = 0;
                bean = null;
                list();
            }
        });
    }

    /**
     * 设置监听
     */
    private void setListener() {
        refresh.setEnableLoadmore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh uses the same reset as onResume and a filter change.
                refresh.setEnableLoadmore(true);
                page = 1;
                bean = null;
                new_page_num = 0;
                new_brand_id = 0;
                list();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page advances only while the server cursor is 0. Example: a response with
                // new_page_num 3 leaves page unchanged and sends 3 on the next load-more.
                if (new_page_num == 0) {
                    page++;
                }
                list();
            }
        });
        // Cast here, so the host activity must be a BrandDetailsActivity.
        activity = (BrandDetailsActivity) getActivity();
        sku_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At position 0, pending messages are dropped and a show message is posted; past
                // position 1 a hide message is posted on every scroll event. Position 1 posts
                // nothing and leaves the bar as it is.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    handler.removeMessages(0);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 200);
                } else if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    handler.sendEmptyMessageDelayed(0, 200);
                }
            }
        });
    }

    BrandDetailsActivity activity;

    /**
     * 初始化数据
     */
    private void init_data() {
        // Starts with null data; list() fills it.
        adapter = new BuyProductAdapter(getActivity(), null);
        top();
        sku_list.setAdapter(adapter);

    }

    /**
     * null means the next response starts the list anew; non-null means the response is appended.
     */
    ProductBrandBean bean;// 品牌商数据

    /**
     * 获取数据
     */
    private void list() {
        // The dialog shown here is dismissed in both onResponse and onFailure.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance()
                .product_brand(MyApplication.token, mode + "", brand_id, filter, page, page_size, null, new_page_num, new_brand_id)
                .enqueue(new Callback<ProductBrandBean>() {
                    @Override
                    public void onResponse(Call<ProductBrandBean> call, Response<ProductBrandBean> response) {
                        Eutil.dismiss_base(dialog);
                        refresh.finishRefreshing();
                        // The body and its data are assumed non-null once the status is "ok"; null
                        // rows become an empty list so the later addAll and size calls work.
                        if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                            if (response.body().getData().getRows() == null) {
                                List<RowsBean> rowsBeanList = new ArrayList<RowsBean>();
                                response.body().getData().setRows(rowsBeanList);
                            }
                            if (bean != null) {
                                bean.getData().getRows().addAll(response.body().getData().getRows());
                                refresh.finishLoadmore();
                            } else {
                                bean = response.body();
                                refresh.finishRefreshing();
                            }
                            list_null.setVisibility(View.GONE);
                            refresh.setVisibility(View.VISIBLE);
                            // The total row count is compared, not just this page. Example: a
                            // first page of 7 rows gives 7 < 10, so load-more is turned off; after
                            // pages of 10, 10 and 3, the total 23 keeps it on, and only an empty
                            // page ends it.
                            if (response.body().getData().getRows().size() == 0 || bean.getData().getRows().size() < page_size) {
                                refresh.setEnableLoadmore(false);
                                // The end tip appears only after page 2 and only when brand_vp is
                                // showing item 1.
                                if (page > 2 && getActivity() != null && ((BrandDetailsActivity) getActivity()).brand_vp.getCurrentItem() == 1) {
                                    new Rutil().showEndTip(getActivity(), refresh);
                                }
                            } else {
                                refresh.setEnableLoadmore(true);
                            }
                            if (bean.getData().getRows().size() == 0) {
                                list_null.setVisibility(View.VISIBLE);
                            }
                            Eutil.makeLog("size:" + bean.getData().getRows().size());

                            refresh.setVisibility(View.VISIBLE);
                            adapter.updateData(bean.getData().getRows());
                            // The cursor is stored after the adapter update and is used by the
                            // next request.
                            new_page_num = response.body().getData().getNew_page_num();
                            new_brand_id = response.body().getData().getNew_brand_id();
                        } else {
                            // On a failed or non-"ok" response both indicators stop and the loaded
                            // rows stay.
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductBrandBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        // Only an exception whose text contains "timeout" shows a toast; other
                        // failures are silent.
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
    }

    private void findID() {
        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        list_null = (ImageView) view.findViewById(R.id.list_null);
        sku_list = (RecyclerView) view.findViewById(R.id.sku_list);
        // A two-column grid; the scroll listener reads this manager's first visible position.
        layoutManager = RefreshUtil.setGridLayoutManager(sku_list, 2);// 初始化layoutmanager
        RefreshUtil.setRefresh(refresh);// 设置刷新
        sku_list.setNestedScrollingEnabled(false);
        sku_list.setFocusable(false);
        refresh.setFocusable(false);
    }

    /**
     * what 1 shows the app bar and what 0 hides it; nothing happens until setListener has set
     * activity.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (activity != null) {
                if (msg.what == 1) {
                    activity.setIsShowAppBar(true);
                } else if (msg.what == 0) {
                    activity.setIsShowAppBar(false);
                }
            }
            return false;
        }
    });
}
