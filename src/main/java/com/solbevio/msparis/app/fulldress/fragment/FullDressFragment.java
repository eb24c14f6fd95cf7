/*
 * Shows a two-column staggered product list loaded from the product_list endpoint with category 2.
 * Pull-to-refresh, load-more and setScreeningConditions all call initData, whose callback either
 * rebuilds the list (modes 1 and 3) or appends a page (any other mode). On failure the shared page
 * counter is stepped back. Rows collect in datas, which the adapter renders and which
 * MyBroadcastUiReceiver edits when an item's favorite state changes. PAGE, SIZE, line and
 * isRefresh are static, so every instance of this fragment shares them.
 */
package com.solbevio.msparis.app.fulldress.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.fulldress.adapter.FulldressAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullDressFragment extends BaseFragment {

    /**
     * Page size sent with every request; setScreeningConditions resets it to 10.
     */
    private static int SIZE = 10;
    private View view;
    public static RelativeLayout line;
    /**
     * Set to false on view creation and again after every response or failure.
     */
    public static boolean isRefresh = false;
    View nothingTv;


    @BindView(R.id.fullDress_calander_Iv)
    ImageView calanderIv;

    @BindView(R.id.fullDress_title_Rl)
    View title;

    @BindView(R.id.fullDress_selectedRl)
    View selectedRl;

    @BindView(R.id.fulldess_recy)
    RecyclerView recyclerView;

    @BindView(R.id.layout_view)
    LinearLayout layoutView;

    TwinklingRefreshLayout refreshLayout;
    private FulldressAdapter adapter;

    /**
     * These three values are sent with each request. oldFilter remembers the last filter applied,
     * so setScreeningConditions can ignore a repeat.
     */
    public int use_limit_days = 0;
    public String filter = "";
    public String oldFilter = "";

    private List<RowsBean> datas = new ArrayList<>();
    private int type = 1;
    /**
     * One-based page number. It is reset to 1 on activity creation, refresh and filter change,
     * raised by load-more, and lowered again when a load-more fails.
     */
    private static int PAGE = 1;
    private MyBroadcastUiReceiver myBroadcastUiReceiver;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_full_dress, null);
        // ButterKnife must bind before initView runs, because initView uses recyclerView.
        ButterKnife.bind(this, view);
        isRefresh = false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Eutil.onEvent(getActivity(), "UNLIMITED");
        // initView must run before setListener, because setListener attaches the listener to the
        // refreshLayout that initView looks up.
        PAGE = 1;
        initView();
        setListener();
        init();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != myBroadcastUiReceiver) {
            // Matches the registration made in registerReceiver, so the activity does not keep
            // this receiver after the fragment is destroyed.
            getActivity().unregisterReceiver(myBroadcastUiReceiver);
        }
    }

    private void initView() {
        line = (RelativeLayout) view.findViewById(R.id.fullDress_Ll);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.fulldess_refresh);
        nothingTv = view.findViewById(R.id.fullDress_nothingIv);
        RefreshUtil.setRefresh(refreshLayout);
        // Lays the list out as a two-column staggered grid.
        RefreshUtil.getStaggeredManager(recyclerView, 2);
        // The adapter starts with the same list object as datas; later changes reach it through
        // updateData.
        adapter = new FulldressAdapter(getActivity(), datas);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);


        registerReceiver();
    }

    private void init() {
    }

    private void setListener() {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                PAGE = 1;
                // Load-more is turned back on here because an empty page turns it off.
                refreshLayout.setEnableLoadmore(true);
                // Mode 1 makes the response replace the whole list.
                initData(MyApplication.token, 2, type, filter, use_limit_days, 1, PAGE, SIZE);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                PAGE++;
                // Mode 2 makes the response append to the list; PAGE has already been raised, so
                // the next page is requested.
                initData(MyApplication.token, 2, type, filter, use_limit_days, 2, PAGE, SIZE);
            }
        });
    }


    /**
     * TYPE picks how the response is applied: 1 or 3 rebuild the list from the first page, and any
     * other value appends.
     */
    private void initData(String access_token, int category, int type, String filter, int use_limit_days, int TYPE, int page, int page_size) {
        Call<ProductBean> call = HttpServiceClient.getInstance().product_list(access_token, category, filter, use_limit_days, page, page_size);
        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                if (call != null) {
                    call.cancel();
                }
                isRefresh = false;
                if (response.isSuccessful()) {
                    // Only the status "ok" counts as success; any other status shows the server's
                    // error message and undoes a load-more page step.
                    if ("ok".equals(response.body().getStatus())) {
                        ProductBean.DataEntity entity = response.body().getData();
                        if (1 == TYPE || 3 == TYPE) {
                            if (null != nothingTv) {
                                // The empty-state view shows only when the server reports a total
                                // of 0.
                                nothingTv.setVisibility(entity.getTotal() == 0 ? View.VISIBLE : View.GONE);
                            }
                            // Starting from a new list drops the old rows before mergeData adds
                            // the new ones. For example, after three pages (30 rows), a refresh
                            // that returns 10 rows leaves 10.
                            FullDressFragment.this.datas = new ArrayList<>();
                            List<RowsBean> beans = entity.getRows();
                            if (null != beans) {
                                mergeData(beans);
                            } else {
                                mergeData(datas);
                            }
                            if (null != refreshLayout) {
                                refreshLayout.setEnableLoadmore(true);
                                refreshLayout.finishRefreshing();
                            }
                        } else {
                            // A non-empty page is appended. An empty page marks the end, so
                            // load-more is disabled and PAGE is left where it is.
                            if (null != entity.getRows() && 0 != entity.getRows().size()) {
                                List<RowsBean> beans = entity.getRows();
                                if (null != beans) {
                                    mergeData(beans);
                                }
                            } else {
                                if (null != refreshLayout) {
                                    refreshLayout.setEnableLoadmore(false);
                                }
                                // PAGE was raised before the request, so the end tip appears only
                                // when a page after the second comes back empty. An empty page 2
                                // shows no tip; an empty page 3 does.
                                if (PAGE > 2) {
                                    new Rutil().showEndTip(getActivity(), recyclerView);
                                }
                            }
                            if (null != refreshLayout) {
                                refreshLayout.finishLoadmore();
                            }
                        }
                    } else {
                        endLoading(TYPE);
                        ContentUtil.makeToast(getActivity(), response.body().getError().getMessage());
                    }
                } else {
                    endLoading(TYPE);
                }
            }

            @Override
            public void onFailure(Call<ProductBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }
                isRefresh = false;
                // Undoes the load-more step so a retry asks for the same page. For example, a
                // failed request for page 3 sets PAGE back to 2, and the next load-more asks for 3
                // again. Modes 1 and 3 are left alone because they always use page 1.
                if (1 != TYPE && 3 != TYPE && PAGE > 1) {
                    PAGE--;
                }
                if (null != refreshLayout) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                if (t != null) {
                    // A timeout is detected by searching the throwable's text for "timeout"; other
                    // failures show no message.
                    if (t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }

            }
        });
    }

    /**
     * Does the same rollback and spinner cleanup as onFailure. It is used for non-2xx responses
     * and for responses whose status is not "ok".
     */
    private void endLoading(int TYPE) {
        if (1 != TYPE && 3 != TYPE && PAGE > 1) {
            PAGE--;
        }
        if (null != refreshLayout) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Appends the given rows to datas and passes the whole list to the adapter. A null list only
     * refreshes the adapter.
     */
    private void mergeData(List<RowsBean> data) {
        try {
            if (data != null) {
                datas.addAll(data);
                adapter.updateData(datas);
            } else {
                adapter.updateData(datas);
            }
        } catch (NullPointerException e) {
        }
        // Scrolls to the top only when PAGE is 1, so a refresh or a new filter starts at the top
        // while appended pages keep the scroll position.
        if (PAGE == 1 && null != recyclerView) {
            recyclerView.scrollToPosition(0);
        }

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Updates favorite flags from a broadcast. A zan_id extra sets is_favorite to 1 on the
     * matching row; otherwise a no_zan_id extra sets it to 0. A value of -1 means the extra is
     * absent. Because zan_id is checked first, an intent carrying both extras applies only zan_id.
     */
    public class MyBroadcastUiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != datas) {
                if (null != intent && -1 != intent.getIntExtra("zan_id", -1)) {
                    for (int n = 0; n < datas.size(); n++) {
                        if (datas.get(n).getId() == intent.getIntExtra("zan_id", -1)) {
                            datas.get(n).setIs_favorite(1);
                            adapter.updateData(datas);
                        }
                    }
                } else if (null != intent && -1 != intent.getIntExtra("no_zan_id", -1)) {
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
        // Unregisters any earlier receiver first, so calling initView again does not leave two
        // receivers registered.
        if (null != myBroadcastUiReceiver) {
            getActivity().unregisterReceiver(myBroadcastUiReceiver);
        }
        // 实例化广播监听
        myBroadcastUiReceiver = new MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();
        // The only action this fragment listens for; the extras it reads are handled in
        // MyBroadcastUiReceiver.
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        // 注册广播监听
        getActivity().registerReceiver(myBroadcastUiReceiver, filter);
    }

    /**
     * string must not be null. Nothing happens unless it differs from the last filter. An empty
     * filter reloads the unfiltered list.
     */
    public void setScreeningConditions(String string, int days) {
        // Comparing against oldFilter means calling with the same string twice loads only once,
        // even if days has changed in between.
        if (!string.equals(oldFilter)) {
            use_limit_days = days;
            oldFilter = string;
            filter = string;
            PAGE = 1;
            // Restores the default page size so the filtered list starts with pages of 10.
            SIZE = 10;
            if (null != filter) {
                initData(MyApplication.token, 2, type, filter, use_limit_days, 1, PAGE, SIZE);
            }
        }

    }

}
