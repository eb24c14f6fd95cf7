/*
 * Shows a two-column grid of products for the category_id and spu given in the launching intent,
 * fetched SIZE rows per page. onCreate binds views, registers a favorite broadcast receiver, wires
 * listeners and loads page 1. Pull-to-refresh reloads page 1 with TYPE 1, and load-more requests
 * the next PAGE with TYPE 2. initData's callbacks feed rows through mergeData into datas, which
 * the adapter always receives whole, and they roll PAGE back when a next-page request fails. The
 * receiver flips is_favorite on rows in datas, and onDestroy unregisters it.
 */
package com.solbevio.msparis.app.salesmall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.salesmall.adapter.ProductPointAdapter;
import com.solbevio.msparis.app.salesmall.bean.ShopBean;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description:积分商城二级页面
 */
public class PointListActivity extends BaseActivity {

    /**
     * Read from the category_id extra, 0 when absent, and sent unchanged with every page request.
     */
    private int category_id;
    @BindView(R.id.point_list_titleTv)
    TextView titleTv;
    @BindView(R.id.point_list__lv)
    RecyclerView recyclerView;
    @BindView(R.id.point_list_bagRl)
    View bagRl;
    @BindView(R.id.point_list_bagIv)
    ImageView bagIv;
    @BindView(R.id.point_list_refresh)
    TwinklingRefreshLayout refreshLayout;
    private ProductPointAdapter adapter;
    /**
     * Holds this activity so anonymous listeners and callbacks can pass it as a Context, where
     * this would mean the inner object.
     */
    private PointListActivity INSTANCE;
    private MyBroadcastUiReceiver myBroadcastUiReceiver;
    /**
     * Shared by the network callbacks, mergeData and the broadcast receiver; a TYPE 1 response
     * replaces it with a new list.
     */
    private List<RowsBean> datas = new ArrayList<>();
    private String title;
    /**
     * Overwritten in onCreate by the spu extra, so it is null rather than empty when that extra is
     * missing.
     */
    private String spu ="";
    /**
     * SIZE is the page length sent to the server; PAGE is the 1-based page last requested.
     */
    private int SIZE = 10, PAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_list);
        INSTANCE = this;
        // Views are bound here, before setViews and setListeners use them.
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        title = getIntent().getStringExtra("data");
        category_id = getIntent().getIntExtra("category_id",0);
        spu = getIntent().getStringExtra("spu");
        setViews();
        setListeners();
        // Loads page 1 with TYPE 1, which shows the progress dialog and replaces any rows.
        initData(MyApplication.token, "", 1, PAGE, SIZE);
    }

    private void setViews() {
        // The receiver is registered before the first request, so favorite broadcasts are caught
        // from the start.
        registerReceiver();
        if(title!=null){
            titleTv.setText(title);
        }
        RefreshUtil.setGridLayoutManager(recyclerView,2);
        RefreshUtil.setRefresh(refreshLayout);
        adapter = new ProductPointAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        //返回
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bagRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE,"BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                // The cart opens only when AccountUtil.showLoginView returns false, and its result
                // comes back under request code 31.
                if (!AccountUtil.showLoginView(INSTANCE)) {
                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity","3");
                startActivityForResult(intent,31);
                }
            }
        });
        //刷新事件
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and re-enables load-more, which an empty page
                // turns off.
                PAGE = 1;
                refreshLayout.setEnableLoadmore(true);
                initData(MyApplication.token, "", 1, PAGE, SIZE);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // PAGE advances before the request, and on any error the callbacks decrement it.
                // If a request for page 4 fails, PAGE returns to 3 and the next load-more asks for
                // 4 again.
                PAGE++;
                initData(MyApplication.token, "", 2, PAGE, SIZE);
            }
        });

    }

    /**
     * TYPE 1 is a first load or refresh: it shows the dialog, rebuilds datas and ends the refresh
     * animation. Any other TYPE appends a page and ends load-more. page and page_size go into the
     * request, while the callbacks adjust the PAGE field directly.
     */
    private void initData(String access_token, String filter, final int TYPE, int page, int page_size) {
        if (1 == TYPE)
            Eutil.show_base(dialog);
        HttpServiceClient.getInstance().mall_list(access_token,
                filter,
                category_id,
                spu,
                "",
                page,
                page_size
        ).enqueue(new Callback<ShopBean>() {
            @Override
            public void onResponse(Call<ShopBean> call, Response<ShopBean> response) {
                if (null != call)
                    call.cancel();
                if (response.isSuccessful()) {
                    if (1 == TYPE)
                        Eutil.dismiss_base(dialog);
                    // Only status "ok" counts as data; anything else shows the error message read
                    // from the body.
                    if ("ok".equals(response.body().getStatus())) {
                        ShopBean.DataEntity data = response.body().getData();
                        if (TYPE == 1) {
                            // Earlier pages are dropped here. If rows are null, the adapter is not
                            // updated and keeps its previous list.
                            datas = new ArrayList<>();
                            List<RowsBean> rowsEntities = data.getRows();
                            if (rowsEntities != null) {
                                mergeData(rowsEntities);
                            }
                            refreshLayout.setEnableLoadmore(true);
                            refreshLayout.finishRefreshing();
                        } else {
                            if (data.getRows() != null && data.getRows().size() != 0) {
                                List<RowsBean> rowsEntities2 = data.getRows();
                                if (rowsEntities2 != null) {
                                    mergeData(rowsEntities2);
                                }
                            }
                            // A missing or empty page ends paging until the next refresh. The end
                            // tip appears only when PAGE is above 2: an empty page 3 shows it, but
                            // an empty page 2 does not.
                            if ( response.body().getData().getRows()==null ||  response.body().getData().getRows().size()==0 ){
                                if(PAGE>2){
                                    new Rutil().showEndTip(getApplicationContext(),refreshLayout);
                                }
                                refreshLayout.setEnableLoadmore(false);
                            }
                            refreshLayout.finishLoadmore();
                        }
                    } else {
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                        if (1 == TYPE) {
                            refreshLayout.finishRefreshing();
                        } else {
                            // The failed page is given back so the next load-more retries it.
                            PAGE--;
                            refreshLayout.finishLoadmore();
                        }
                    }
                } else {
                    // Non-2xx HTTP replies land here and get a generic toast.
                    ContentUtil.makeToast(INSTANCE, "网络错误");
                    if (1 == TYPE) {
                        Eutil.dismiss_base(dialog);
                        refreshLayout.finishRefreshing();
                    } else {
                        PAGE--;
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(Call<ShopBean> call, Throwable t) {
                if (null != call)
                    call.cancel();
                // Only failures whose text contains "timeout" show a toast; other failures just
                // end the animations.
                if (null != t && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                if (1 != TYPE)
                    PAGE--;
                // Both finish calls run whatever the TYPE, so the refresh layout leaves either
                // loading state.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                if (1 == TYPE)
                    Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * datas starts as an empty list and is replaced on each TYPE 1 response. The adapter always receives
     * the whole list, not just the new rows.
     */
    private void mergeData(List<RowsBean> rowsEntities) {
        // Both callers already skip null lists, so the else branch only pushes the current datas
        // again.
        if (rowsEntities != null) {
            datas.addAll(rowsEntities);
            adapter.setData(datas);
        } else {
            adapter.setData(datas);
        }
    }

    //注册广播
    private void registerReceiver() {
        myBroadcastUiReceiver = new MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();
        // Senders must use this exact action string for favorite updates to reach this page.
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        registerReceiver(myBroadcastUiReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering if the receiver was never created.
        if (myBroadcastUiReceiver != null)
            unregisterReceiver(myBroadcastUiReceiver);
    }
    @Override
    protected void onResume(){
        super.onResume();
        Rutil.getInstance();
        // bagIv is handed to Rutil.isListCart each time the page returns to the foreground.
        Rutil.isListCart(bagIv);
    }

    /**
     * Listens for com.solbevio.msparis.ZanReceiver and updates is_favorite on each row whose id
     * matches.
     */
    public  class MyBroadcastUiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a missing extra. zan_id is checked first, so an intent carrying both extras
            // only sets favorites to 1.
            if (intent != null && intent.getIntExtra("zan_id", -1) != -1) {
                // The loop does not stop at the first match, so every row with that id changes and
                // the adapter is reset once per match.
                for (int n = 0; n < datas.size(); n++) {
                    if (datas.get(n).getId() == intent.getIntExtra("zan_id", -1)) {
                        datas.get(n).setIs_favorite(1);
                        adapter.setData(datas);
                    }
                }
            } else if (intent != null && intent.getIntExtra("no_zan_id",-1) != -1)  {
                // Same scan for no_zan_id, this time setting is_favorite to 0.
                for (int n=0;n<datas.size();n++){
                    if ( datas.get(n).getId() == intent.getIntExtra("no_zan_id",-1) ){
                        datas.get(n).setIs_favorite(0);
                        adapter.setData(datas);
                    }
                }
            }
        }
    }
}
