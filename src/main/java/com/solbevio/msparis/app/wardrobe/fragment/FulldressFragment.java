/*
 * Shows a two-column product grid for category 2 that supports pull-to-refresh and filtering, and
 * links to search, the cart and a booking screen. Pull-to-refresh and a changed filter request
 * page 1 and replace the list. Load-more requests the next page and appends it, and the static
 * PAGE counter is stepped back when a page fails. Every response reaches the adapter through
 * mergeData, which works on the shared datas list. A broadcast receiver, registered while the view
 * is built and unregistered in onDestroy, sets or clears the favourite flag of listed items by id.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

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
import butterknife.Unbinder;

import com.solbevio.msparis.BaseFragment;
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
import com.solbevio.msparis.app.fulldress.activity.AppointmentActivity;
import com.solbevio.msparis.app.fulldress.activity.AppointmentRecordDetailsActivity;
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

public class FulldressFragment extends BaseFragment {
    /**
     * Public and static, so shared by all instances; the code here only clears it, after each
     * product-list response or failure.
     */
    public static boolean isRefresh;

    @BindView(R.id.fullDress_calander_Iv)
    ImageView calanderIv;
    @BindView(R.id.fullDress_title_Rl)
    View title;
    @BindView(R.id.fullDress_selectedRl)
    View selectedRl;
    @BindView(R.id.full_cart_Rl)
    RelativeLayout cartRl;
    @BindView(R.id.full_cart_Iv)
    ImageView cartIv;
    @BindView(R.id.fullDress_searchRl)
    RelativeLayout searchRl;
    public View line;
    NewSelectUtil selectUtil;
    LinearLayout layoutView;
    /**
     * Set by the selector callback even when the filter text is unchanged, so the next
     * pull-to-refresh or load-more sends the new value.
     */
    public int use_limit_days = 0;
    public String value = "";
    /**
     * The filter sent with product-list requests; oldFilter keeps the last applied value so that
     * setScreeningConditions reloads only when it changes.
     */
    public String filter = "";
    public String oldFilter = "";
    /**
     * Static page size and page counter, shared across instances; PAGE is reset to 1 on create, on
     * refresh and on a filter change, and is incremented for each load-more.
     */
    private static int SIZE = 10;
    private static int PAGE = 1;
    @BindView(R.id.fulldess_recy)
    RecyclerView recyclerView;
    private MyBroadcastUiReceiver myBroadcastUiReceiver;
    View nothingTv;
    private FulldressAdapter adapter;
    TwinklingRefreshLayout refreshLayout;
    private View view;
    /**
     * Backing list for the adapter; it is replaced with a new empty list before each page-1 result
     * is merged, and appended to on load-more.
     */
    private List<RowsBean> datas = new ArrayList<>();
    Unbinder unbinder;
    private int type = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_full_dress, null);
        unbinder = ButterKnife.bind(this, view);
        Eutil.onEvent(getActivity(), "UNLIMITED");
        // PAGE is static, so a value left by an earlier instance is reset before any request can
        // be made.
        PAGE = 1;
        // initView must run before setListener, which attaches listeners to the refreshLayout that
        // initView looks up.
        initView();
        setListener();
        init();
        return view;
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was registered; it stays registered from onCreateView
        // until here.
        if (myBroadcastUiReceiver != null) {
            getActivity().unregisterReceiver(myBroadcastUiReceiver);
        }
    }

    private void initView() {
        title.setVisibility(View.GONE);
        cartRl.setVisibility(View.GONE);
        line = view.findViewById(R.id.fullDress_Ll);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.fulldess_refresh);
        nothingTv = view.findViewById(R.id.fullDress_nothingIv);
        RefreshUtil.setRefresh(refreshLayout);
        RefreshUtil.setGridLayoutManager(recyclerView, 2);
        // Because datas is reassigned on each page-1 result, every change is pushed with
        // adapter.updateData(datas) rather than through the reference passed here.
        adapter = new FulldressAdapter(getActivity(), datas);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // The receiver is registered with the host activity, so each call first drops any receiver
        // left from an earlier onCreateView.
        registerReceiver();
    }

    private void init() {
        layoutView = (LinearLayout) view.findViewById(R.id.layout_view);
        selectUtil = new NewSelectUtil(getActivity());
        // The selector reports a filter value and a day limit; both are stored before
        // setScreeningConditions decides whether to reload.
        selectUtil.addTopLayout(layoutView, 2, new NewSelectUtil.OnChangeListener() {
            @Override
            public void change(String value, int use_limit_days) {
                FulldressFragment.this.use_limit_days = use_limit_days;
                FulldressFragment.this.value = value;
                FulldressFragment.this.setScreeningConditions(value, use_limit_days);
            }
        });
        selectUtil.setModeId(2);
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, which an empty load-more
                // page turns off; TYPE 1 makes the response replace the list.
                PAGE = 1;
                refreshLayout.setEnableLoadmore(true);
                initData(MyApplication.token, 2, filter, use_limit_days, 1, PAGE, SIZE);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // PAGE is incremented before the request, e.g. from 1 to 2, and endLoading or
                // onFailure steps it back to 1 if that page fails; TYPE 2 appends.
                PAGE++;
                initData(MyApplication.token, 2, filter, use_limit_days, 2, PAGE, SIZE);
            }
        });

        cartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(getActivity(), "BTN_FULL_DRESS_SHOPPING_CART");
                // Opens the cart, with the extra value "2", only when showLoginView returns false.
                if (!AccountUtil.showLoginView(getActivity())) {
                    Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity", "2");
                    startActivity(intent);
                }
            }
        });

        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        calanderIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(getActivity(), "BTN_FULL_DRESS_TRY_ON");
                // When showLoginView returns false, the inherited dialog stays shown during the
                // booking_info call and is dismissed on both response and failure.
                if (!AccountUtil.showLoginView(getActivity())) {
                    dialog.show();
                    HttpServiceClient.getInstance().booking_info(MyApplication.token).enqueue(new Callback<AppointmentBean>() {
                        @Override
                        public void onResponse(Call<AppointmentBean> call, Response<AppointmentBean> response) {
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()) {
                                // Status "ok" opens the appointment record details; otherwise only
                                // error code "12001" opens the appointment screen, and any other
                                // code or an unsuccessful HTTP response just closes the dialog.
                                if ("ok".equals(response.body().getStatus())) {
                                    Intent intent = new Intent(getActivity(), AppointmentRecordDetailsActivity.class);
                                    startActivity(intent);
                                } else {
                                    if ("12001".equals(response.body().getError().getCode())) {
                                        Intent intent = new Intent(getActivity(), AppointmentActivity.class);
                                        startActivity(intent);
                                    }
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

    /**
     * 获取产品列表
     */
    private void initData(String access_token, int category, String filter, int use_limit_days, final int TYPE, final int page, final int page_size) {
        // Requests category 2 with the given filter and day limit; TYPE 1 or 3 replaces the list,
        // and any other TYPE, such as 2, appends a page.
        Call<ProductBean> call = HttpServiceClient.getInstance().product_list(access_token, category, filter, use_limit_days, page, page_size);
        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                if (call != null) call.cancel();
                isRefresh = false;
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        ProductBean.DataEntity entity = response.body().getData();
                        // Reset path: the empty view shows when there is no data entity or its
                        // total is 0, and the list is then rebuilt from this page's rows.
                        if (TYPE == 1 || TYPE == 3) {
                            if (nothingTv != null)
                                nothingTv.setVisibility(entity == null || entity.getTotal() == 0 ? View.VISIBLE : View.GONE);
                            // A fresh list, so mergeData adds this page's rows to an empty list;
                            // with no rows, merging the empty list leaves the adapter showing
                            // nothing.
                            datas = new ArrayList<>();
                            List<RowsBean> beans = entity == null ? null : entity.getRows();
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
                            // Append path: a non-empty page is merged; an empty or missing page
                            // disables load-more, and the end tip shows only when PAGE is above 2,
                            // i.e. after at least one earlier load-more page.
                            if (entity != null && entity.getRows() != null && entity.getRows().size() != 0) {
                                List<RowsBean> beans = entity.getRows();
                                if (beans != null) {
                                    mergeData(beans);
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.setEnableLoadmore(false);
                                }
                                if (PAGE > 2) {
                                    new Rutil().showEndTip(getActivity(), recyclerView);
                                }
                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadmore();
                            }
                        }

                    } else {
                        // Status other than "ok": the page is rolled back and both spinners stop,
                        // then the server's error message is shown as a toast.
                        endLoading(TYPE);
                        ContentUtil.makeToast(getActivity(), response.body().getError().getMessage());
                    }
                } else {
                    // HTTP error: the same rollback, with no toast.
                    endLoading(TYPE);
                }
            }

            @Override
            public void onFailure(Call<ProductBean> call, Throwable t) {
                if (call != null) call.cancel();
                isRefresh = false;
                // Only a failed load-more rolls PAGE back, and never below 1; the refresh types
                // keep PAGE at 1.
                if (TYPE != 1 && TYPE != 3 && PAGE > 1) {
                    PAGE--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                if (t != null) {
                    // Only failures whose text contains "timeout" show a toast; any other failure
                    // just stops the spinners.
                    if (t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    /**
     * Shared by the non-ok and HTTP-error paths, with the same rollback as onFailure; e.g. a
     * failed page 3 leaves PAGE at 2, so the next load-more asks for page 3 again.
     */
    private void endLoading(int TYPE) {
        if (TYPE != 1 && TYPE != 3 && PAGE > 1) {
            PAGE--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 拼接数据
     */
    private void mergeData(List<RowsBean> data) {
        // Appends to datas and hands the whole list to the adapter; a NullPointerException here is
        // caught and ignored, and the scroll below still runs.
        try {
            if (data != null) {
                datas.addAll(data);
                adapter.updateData(datas);
            } else {
                adapter.updateData(datas);
            }
        } catch (NullPointerException e) {

        }
        // On page 1 the grid jumps back to the top, so a refreshed or refiltered list starts at
        // its first item.
        if (PAGE==1&&recyclerView!=null){
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void registerReceiver() {
        // Drops a receiver left from an earlier call, so only one is registered with the activity
        // at a time.
        if (myBroadcastUiReceiver != null) {
            getActivity().unregisterReceiver(myBroadcastUiReceiver);
        }
        myBroadcastUiReceiver = new MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();//创建IntentFilter对象
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        getActivity().registerReceiver(myBroadcastUiReceiver, filter);//注册Broadcast Receiver
    }

    /**
     * Handles the action registered above: an intent carrying zan_id marks that item as favourite
     * (1), and otherwise one carrying no_zan_id clears the mark (0). A value of -1 means the extra
     * is absent, and zan_id wins when both are set.
     */
    public class MyBroadcastUiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (datas != null) {
                if (intent != null && intent.getIntExtra("zan_id", -1) != -1) {
                    // Checks every row and refreshes the adapter for each one whose id matches.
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

    public void setScreeningConditions(String filter, int use_limit_days) {
        // Reloads only when the filter text differs from the last applied one; e.g. a first
        // callback with "" matches the initial oldFilter "" and loads nothing, and a change of
        // days alone is kept for the next refresh but does not reload.
        if (!filter.equals(oldFilter)) {
            this.use_limit_days = use_limit_days;
            this.oldFilter = filter;
            this.filter = filter;
            PAGE = 1;
            // SIZE is static, so it is restored to 10 here along with PAGE.
            SIZE = 10;
            // An empty filter reloads the unfiltered list.
            if (filter != null) {
                initData(MyApplication.token, 2, filter, use_limit_days, 1, PAGE, SIZE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound views; the receiver is unregistered later, in onDestroy.
        if (unbinder != null)
            unbinder.unbind();
    }
}
