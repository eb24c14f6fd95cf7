/*
 * Shows the user's browsing history as a two-column grid grouped by day, loading it page by page
 * from the server and merging each page into the accumulated response held in bean. onCreate wires
 * the views, adapter and listeners, then calls init for page 1. Pull-to-refresh clears bean and
 * resets page so the next response replaces everything, while load-more increments page so the
 * response is merged in. getList flattens bean's day groups into the adapter list, padding groups
 * with placeholder items. Favourite changes arriving through EventBus patch bean and rebuild the
 * list the same way.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.solbevio.msparis.app.mine.adapter.GeneralMerchandiseAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class MyBrowseRecordActivity extends BaseActivity {
    /**
     * Holds this activity so the same object is registered and later unregistered with EventBus.
     */
    MyBrowseRecordActivity context;
    /**
     * Page number requested by init, starting at 1; it is raised before a load-more and lowered
     * again when that load fails, so a retry asks for the same page.
     */
    int page = 1;
    int page_size = 10;
    private TwinklingRefreshLayout refresh;
    ImageView list_null;
    RecyclerView list_browse;
    GeneralMerchandiseAdapter adapter;
    /**
     * Accumulated response across pages; null means the next successful response replaces it
     * instead of being merged into it.
     */
    BrowseRecordBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_record_test);
        context = this;
        // Registered here and unregistered in onDestroy, so onDataSynEvent receives events only
        // while the activity exists.
        EventBus.getDefault().register(context);
        setTitleBar();
        // Views must be found before the adapter is attached to list_browse and before setListener
        // uses refresh and list_null.
        setID();
        // Starts with no data; rows arrive through setNewData once init's response comes in.
        adapter = new GeneralMerchandiseAdapter(R.layout.item_general_merchandise, null,context);
        list_browse.setAdapter(adapter);
        setListener();
        init();
    }

    /**
     * Handles type 3 events on the main thread: each row whose id equals zanId gets is_favorite 1
     * or 0 from isZan, and the adapter is refilled. The break only leaves the inner loop, so
     * matching rows in later day groups are updated too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if(event != null && 3 == event.type && bean != null){
            for(int i=0;i<bean.getData().getRows().size();i++){
                for(int n=0;n<bean.getData().getRows().get(i).getRows().size();n++){
                    if(event.zanId == bean.getData().getRows().get(i).getRows().get(n).getId()){
                        if(event.isZan){
                            bean.getData().getRows().get(i).getRows().get(n).setIs_favorite(1);
                        }else{
                            bean.getData().getRows().get(i).getRows().get(n).setIs_favorite(0);
                        }
                        // Rebuilding repeats getList on already padded groups; they are now
                        // even-sized, so no second placeholder is added.
                        adapter.setNewData(getList(bean.getData().getRows()));
                        break;
                    }
                }
            }
        }
    }
    // Flattens the day groups; odd-sized groups (except the last) get a placeholder so the two-column grid stays aligned
    private List<RowsBean> getList(List<BrowseRecordBean.DataBean.RowsBeanX> data_day) {
        List<RowsBean> data = new ArrayList<>();
        if(data_day != null){
            for (int i = 0; i < data_day.size(); i++) {
                // Padding is skipped only for the last group when its size is not 1, so a last
                // group of 3 stays at 3 while a last group of 1 becomes 2. For example, sizes
                // [3,2,3] become [4,2,3].
                if(!(data_day.get(i).getRows().size() != 1&&i == data_day.size()-1)){
                    if (data_day.get(i).getRows().size() == 1 || data_day.get(i).getRows().size() % 2 == 1) {
                        BrowseRecordBean.DataBean.RowsBeanX.RowsBean rowsBean = new BrowseRecordBean.DataBean.RowsBeanX.RowsBean();
                        rowsBean.setBrows_date(data_day.get(i).getDate());
                        rowsBean.is_null = true;
                        // The placeholder goes into bean's own list, so init must strip is_null
                        // entries before appending more rows to the same day.
                        data_day.get(i).getRows().add(rowsBean);
                    }
                }
                // The first two entries of a group form its first grid row, so both are flagged
                // is_show_top.
                if (data_day.get(i).getRows().size() > 0) {
                    data_day.get(i).getRows().get(0).is_show_top = true;
                    if(data_day.get(i).getRows().size() > 1){
                        data_day.get(i).getRows().get(1).is_show_top = true;
                    }

                }
                data.addAll(data_day.get(i).getRows());
            }
        }
        return data;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case a request is still pending, and unregisters the
        // subscriber registered in onCreate.
        Eutil.dismiss_base(dialog);
        EventBus.getDefault().unregister(context);
    }

    private void setID() {
        refresh = (TwinklingRefreshLayout)findViewById(R.id.refresh);
        list_null = (ImageView)findViewById(R.id.list_null);
        list_browse = (RecyclerView) findViewById(R.id.list_browse);
        // Two columns, the pairing that getList's placeholders keep aligned.
        RefreshUtil.setGridLayoutManager(list_browse,2);
        RefreshUtil.setRefresh(refresh);
    }

    private void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rebuilds the list from bean to find the clicked row; position indexes the same
                // flattened order given to the adapter, placeholders included.
                MyBrowseRecordActivity.this.adapter.toCommodityDetails(getList(bean.getData().getRows()).get(position), -1, -1);
            }
        });
        refresh.setEnableLoadmore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A short page may have turned load-more off; a refresh starts over, so load-more
                // is enabled until the new response is checked.
                refresh.setEnableLoadmore(true);
                page = 1;
                // Clearing bean makes init's response replace the data instead of merging into it.
                bean = null;
                init();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request; init's failure paths lower it again while bean is
                // non-null.
                page++;
                init();
            }
        });
        list_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state image switches the main tab through Eutil and closes
                // this screen.
                Eutil.setNewMainTab(2);
                context.finish();
            }
        });
    }

    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("最近浏览");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(context, "BTN_MY_RECENTLY_VIEWED_BACK");
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void init() {
        // The dialog is dismissed in both onResponse and onFailure.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().user_browsing_history(MyApplication.token, page, page_size).enqueue(new retrofit2.Callback<BrowseRecordBean>() {
            @Override
            public void onResponse(Call<BrowseRecordBean> call, Response<BrowseRecordBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // Counts rows across all day groups of this page. Fewer than 10, the
                    // page_size, means there is no further page: groups of 4 and 3 give 7 and turn
                    // load-more off.
                    int one_size = 0;
                    if(response.body().getData().getRows()!= null) {
                        for (int n = 0; n < response.body().getData().getRows().size(); n++) {
                            one_size += response.body().getData().getRows().get(n).getRows().size();
                        }
                    }
                    Eutil.makeLog("ONE_SIZE:"+one_size);
                    if (one_size < 10) {
                        refresh.setEnableLoadmore(false);
                    }else{
                        refresh.setEnableLoadmore(true);
                    }
                    if (bean != null) {
                        // Merges a load-more page. For each day that matches by ==, placeholders
                        // are removed from the existing group, the new rows are appended, and the
                        // day is removed from the response so only unseen days are added
                        // afterwards. The response loop runs backwards so remove(n) does not skip
                        // an entry.
                        for (int i = bean.getData().getRows().size()-1; i >= 0; i--) {
                            for (int n = response.body().getData().getRows().size()-1; n >= 0; n--) {
                                if (bean.getData().getRows().get(i).getDate() == response.body().getData().getRows().get(n).getDate()) {
                                    for (int k = bean.getData().getRows().get(i).getRows().size()-1; k >= 0; k--) {
                                        if (bean.getData().getRows().get(i).getRows().get(k).is_null) {
                                            bean.getData().getRows().get(i).getRows().remove(k);
                                        }
                                    }
                                    bean.getData().getRows().get(i).getRows().addAll(response.body().getData().getRows().get(n).getRows());
                                    response.body().getData().getRows().remove(n);
                                }
                            }
                        }
                        // The remaining groups are days not shown yet, appended in response order.
                        bean.getData().getRows().addAll(response.body().getData().getRows());
                        refresh.finishLoadmore();
                    } else {
                        // On the first load or after a refresh, the response becomes the
                        // accumulated data.
                        bean = response.body();
                        refresh.finishRefreshing();
                    }

                    list_null.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    // The empty-state image replaces the list when there are no day groups.
                    if (bean.getData().getRows() == null ||bean.getData().getRows().size() == 0) {
                        list_null.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.GONE);
                    }

                    adapter.setNewData(getList(bean.getData().getRows()));
                } else {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                    // Undoes load-more's page++ so the next attempt asks for the same page; during
                    // a first load or refresh bean is null and page stays as it is.
                    if(bean != null){
                        page--;
                    }
                    // With nothing loaded yet, the empty-state image is shown.
                    if(bean == null){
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
                if(bean != null){
                    page--;
                }
                if(bean == null){
                    refresh.setVisibility(View.GONE);
                    list_null.setVisibility(View.VISIBLE);
                }
                // Only failures whose text contains "timeout" show a toast; other failures just
                // reset the views as above.
                if (t != null &&t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

}
