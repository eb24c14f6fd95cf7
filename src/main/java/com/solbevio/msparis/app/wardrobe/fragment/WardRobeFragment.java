/*
 * Shows a paged two-column product list from product_list, with pull-to-refresh, load-more, a
 * sticky filter header and a cart shortcut. onCreateView binds the views, subscribes to EventBus
 * and sends the first request, and onActivityCreated then builds the adapter and the listeners.
 * Every request goes through initData, whose TYPE decides whether the shared datas list is rebuilt
 * (1 or 3) or appended to (2), with PAGE as the shared 1-based page cursor. EventBus filter events
 * restart paging at page 1, and favorite broadcasts patch rows already held in datas.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.fulldress.view.HorizontalListView;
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

/**
 * 衣橱
 */

public class WardRobeFragment extends BaseFragment {
    /**
     * Sticky header that the scroll listener in change() shows once the adapter's coordinate view
     * reaches the line view.
     */
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.drawer_right)
    View drawLayout;
    @BindView(R.id.line)
    View line;
    private View view;
    @BindView(R.id.wardrobe_list)
    RecyclerView wardrobeList;
    WardRobeProductAdapter_New adapter_new;
    RecyclerView title1_layout;
    RecyclerView title_layout_top;
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.wardrobe_top)
    RelativeLayout topRl;
    @BindView(R.id.wardrobe_nothingIv)
    View nothingTv;
    @BindView(R.id.wardrobe_cart_Rl)
    RelativeLayout cartRl;
    @BindView(R.id.wardrobe_cart_Iv)
    ImageView cartIv;
    LinearLayout top_layout_small;
    public String ss = "";
    public String date = "";
    public int use_limit_days = 0;
    public int type;
    HorizontalListView tag_list;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    /**
     * Passed to the adapter's setViewShow together with the header views.
     */
    public int modeType = 2;

    public String value = "";
    public String filter = "";
    public String oldFilter = "";
    public int oldtype = 0;

    /**
     * Rows requested per page; onDataSynEvent resets it to 10.
     */
    private int SIZE = 10;
    /**
     * Page number sent with the next request: refresh and filter changes set it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int PAGE = 1;
    /**
     * Rows the adapter shows; initData replaces it with a new list on TYPE 1 or 3, so updateData
     * is always handed the current instance.
     */
    private List<RowsBean> datas = new ArrayList<>();
    /**
     * Copied into every received row before the rows are merged.
     */
    private int source =0;
    private int height = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root takes no layout params from the
        // container.
        view = View.inflate(getActivity(), R.layout.fragment_wardrobe, null);
        ButterKnife.bind(this, view);
        // The guard keeps a second onCreateView for the same instance from registering twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // First request: TYPE 1 builds datas from scratch with the current filter, which is still
        // empty at this point.
        initData(MyApplication.token, 1, filter, use_limit_days, 1, PAGE, SIZE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Eutil.onEvent(getActivity(), "UNLIMITED");
        // initView must run first, because setViews, change and setListeners use the RecyclerViews
        // and refreshLayout it sets up, and change's scroll listener reads adapter_new, which
        // setViews creates.
        initView();
        setViews();
        change();
        setListeners();
        PAGE = 1;
    }

    @Override
    protected void lazyLoad() {
    }


    public void initView() {
        height = DisplayUtil.getDisplayheightPixels(getActivity());
        top_layout_small = (LinearLayout) view.findViewById(R.id.top_layout_small);
        tag_list = (HorizontalListView) view.findViewById(R.id.tag_list);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.wardrobe_refresh);
        // Two products per row.
        RefreshUtil.setGridLayoutManager(wardrobeList, 2);
        RefreshUtil.setRefresh(refreshLayout);
        wardrobeList.setNestedScrollingEnabled(false);
        // Registers the favorite receiver; onDestroy unregisters it.
        registerReceiver();
        title1_layout = (RecyclerView) topView.findViewById(R.id.title1_layout);
        title_layout_top = (RecyclerView) topView.findViewById(R.id.title_layout);
        // Each RecyclerView gets its own manager, because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        title_layout_top.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        title1_layout.setLayoutManager(linearLayoutManager2);
    }

    private void setViews() {
        datas = new ArrayList<>();
        wardrobeList.setNestedScrollingEnabled(false);
        adapter_new = new WardRobeProductAdapter_New(getActivity(), datas, 1,1);
        adapter_new.setType(5);
        wardrobeList.setAdapter(adapter_new);
        // Hands the adapter the header, line and drawer views so it can control them itself.
        adapter_new.setViewShow(modeType, topView, line, drawLayout, drawerLayout);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh starts over at page 1 and re-enables load-more, which an empty
                // load-more page turns off.
                PAGE = 1;
                refreshLayout.setEnableLoadmore(true);
                initData(MyApplication.token, 1, filter, use_limit_days, 1, PAGE, SIZE);

            }


            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // PAGE advances before the request and is rolled back when the request fails, so
                // after a failed load the next load asks for the same page again.
                PAGE = PAGE + 1;
                // TYPE 2 makes initData append to datas instead of rebuilding it.
                initData(MyApplication.token, 1, filter, use_limit_days, 2, PAGE, SIZE);
            }
        });
        topRl.setFocusable(true);
        topRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wardrobeList.scrollToPosition(0);
            }
        });
        cartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(getActivity(), "BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                // The cart opens only when showLoginView returns false; otherwise nothing more
                // happens here.
                if (!AccountUtil.showLoginView(getActivity())) {
                    Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity","1");
                    startActivity(intent);
                }
            }
        });
        new UnlikeUtil().setBrowse(wardrobeList,3);
    }

    /**
     * TYPE selects how the response is used: 1 and 3 rebuild the list, 2 appends a page; page and
     * page_size go straight to the request.
     */
    public void initData(String access_token, int mode, String filter, int use_limit_days, final int TYPE, int page, int page_size) {
        Call<ProductBean> call = HttpServiceClient.getInstance().product_list(access_token, mode, filter, use_limit_days, page, page_size);
        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {

                if (call != null) {
                    call.cancel();
                }
                // Closes the dialog BaseFragment holds, whatever the outcome of the response.
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {

                    if ("ok".equals(response.body().getStatus())) {
                        ProductBean.DataEntity entity = response.body().getData();
                        // Initial load or refresh: the empty view depends on the server's total,
                        // and mergeData then sets it again from the rows actually kept.
                        if (1 == TYPE || 3 == TYPE) {
                            if (nothingTv != null) {
                                nothingTv.setVisibility(entity == null || entity.getTotal() == 0 ? View.VISIBLE : View.GONE);
                            }
                            // A new list, so a refresh drops the rows of every earlier page.
                            datas = new ArrayList<>();
                            if (entity != null) {
                                List<RowsBean> beans = entity.getRows();
                                if(beans != null){
                                    for (int i=0;i < beans.size();i++){
                                        beans.get(i).source = source;
                                    }
                                    mergeData(beans);
                                }else{
                                    ContentUtil.makeLog("lzz","mergeData");
                                    // No rows: passing the empty datas makes mergeData skip the
                                    // adapter update and go straight to the empty placeholder.
                                    mergeData(datas);
                                }
                            } else {
                                mergeData(datas);
                            }
                            if (refreshLayout != null) {
                                refreshLayout.setEnableLoadmore(true);
                                refreshLayout.finishRefreshing();
                            }
                        } else {

                            // An empty load-more page ends paging; PAGE is not rolled back here,
                            // so a later refresh is needed to load again.
                            if (entity == null || entity.getRows() == null || entity.getRows().size() == 0) {
                                if (refreshLayout != null) {
                                    refreshLayout.setEnableLoadmore(false);
                                }
                                // The end tip waits until at least two pages were loaded: an empty
                                // second page (PAGE 2) shows nothing, an empty third page (PAGE 3)
                                // shows it.
                                if(PAGE>2){
                                    new Rutil().showEndTip(getActivity(),wardrobeList);
                                }
                            } else {
                                List<RowsBean> beans = entity.getRows();
                                if(beans != null){
                                    for (int i=0;i < beans.size();i++){
                                        beans.get(i).source = source;
                                    }
                                    mergeData(beans);
                                }

                            }
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadmore();
                            }
                        }
                    } else {
                        // A status other than "ok" gives back the page a load-more advanced to
                        // and finishes both refreshing and a pending load-more indicator.
                        if (2 == TYPE && PAGE > 1) {
                            PAGE = PAGE - 1;
                        }
                        if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        }
                        // The status was not "ok", so the server's own error message is shown.
                        ContentUtil.makeToast(getActivity(), response.body().getError().getMessage());
                    }
                } else {
                    // HTTP error: undo the load-more increment, stop both indicators and show a
                    // generic busy message.
                    if (2 == TYPE && PAGE > 1) {
                        PAGE = PAGE - 1;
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
                // Transport failure: same rollback as for an HTTP error, but a toast appears only
                // when the exception text mentions a timeout.
                if (2 == TYPE && PAGE > 1) {
                    PAGE = PAGE - 1;
                }

                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                Eutil.dismiss_base(dialog);
            }
        });

    }

    /**
     * Adds a page of rows to datas and pushes the list to the adapter, then sets the empty view
     * from the resulting size.
     */
    private void mergeData(List<RowsBean> data) {

        if (data != null && adapter_new != null && data.size() > 0) {
            // On page 1 the first row is added once more ahead of the page, so rows A, B, C become
            // A, A, B, C; the header is hidden and the list scrolls to the top.
            if (PAGE == 1) {
                topView.setVisibility(View.GONE);
                topRl.setVisibility(View.GONE);
                datas.add(data.get(0));
                datas.addAll(data);

                goTop();
            } else {

                datas.addAll(data);
                // From page 2 on, the top button shows so the user can jump back up.
                topRl.setVisibility(View.VISIBLE);

            }
            adapter_new.updateData(datas);

        }
        // When nothing is left, one blank RowsBean is added so the adapter still has an item while
        // the empty view shows.
        if(nothingTv!=null){
            if (datas == null || datas.size() == 0) {
                nothingTv.setVisibility(View.VISIBLE);
                RowsBean bean = new RowsBean();
                datas.add(bean);
                adapter_new.updateData(datas);
            } else {
                nothingTv.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myBroadcastUiReceiver != null) {
            getActivity().unregisterReceiver(myBroadcastUiReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Rutil.getInstance().isListCart(cartIv);
    }

    /**
     * Handles the favorite broadcast: zan_id marks a row as favorite and no_zan_id clears it, with
     * -1 meaning the extra is absent.
     */
    public class MyBroadcastUiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (datas != null) {
                // zan_id is checked first, so an intent carrying both extras only sets the
                // favorite.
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
    }

    private void registerReceiver() {
        // Registering only once keeps onDestroy's single unregister matched to it.
        if (myBroadcastUiReceiver != null) {
            return;
        }
        myBroadcastUiReceiver = new MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis.ZanReceiver");
        getActivity().registerReceiver(myBroadcastUiReceiver, filter);
    }

    //MyBroadcastUiReceiver是自定义广播的接收器，这里首先new出来，然后通过一个意图过滤器（IntentFilter）
    private MyBroadcastUiReceiver myBroadcastUiReceiver;

    /**
     * 置顶
     */
    public void goTop() {
        if (adapter_new != null) {
            wardrobeList.scrollToPosition(0);
        }
    }

    /**
     * Adds a scroll listener that switches the sticky header by comparing window positions.
     */
    public void change() {
        wardrobeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The adapter supplies the view to track; with no such view the header stays as it
                // is.
                View xiantiao = adapter_new.getCoordinateView();
                if (xiantiao != null) {
                    // 筛选线在屏幕中的位置
                    int[] location1 = new int[2];
                    // Example: if the line sits at y 300 and the tracked item has scrolled up to y
                    // 280, then 280 <= 300 and the header and top button show; at y 350 they hide.
                    line.getLocationInWindow(location1);
                    int y1 = location1[1];

                    // 要监听的item在屏幕中的位置

                    int[] location2 = new int[2];
                    xiantiao.getLocationInWindow(location2);
                    int y2 = location2[1];

                    // 如果这个Item的y值小于筛选线的y值，就表明它被顶上去
                    if (y2 <= y1) {
                        // 拉出来
                        topView.setVisibility(View.VISIBLE);
                        topRl.setVisibility(View.VISIBLE);
                    } else {

                        // 放回去

                        topView.setVisibility(View.GONE);
                        topRl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    /**
     * Runs on the main thread; type 88 carries a new filter, and 90 and 91 switch the display mode
     * of both the adapter and MyApplication.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {
            if (88 == event.type) {
                String filter = event.filterValue;
                int type = event.typeValue;
                int days = event.daysValue;

                // A repeat of the last filter and type is ignored, so the same selection sent
                // twice does not fetch again.
                if (!filter.equals(oldFilter)|| oldtype!=type) {
                    this.use_limit_days = days;
                    this.oldFilter = filter;
                    this.oldtype = type;
                    this.filter = filter;
                    this.PAGE = 1;
                    this.SIZE = 10;
                    this.type = type;
                    // An empty filter updates the stored state but sends no request.
                    if(filter!=null && filter.length() >0){
                        initData(MyApplication.token, 1, filter, use_limit_days, 1, PAGE, SIZE);
                    }
                }

            } else if (90 == event.type) {
                if (adapter_new != null) {
                    adapter_new.setModeType(2);
                }
                MyApplication.MODE = 2;
            } else if (91 == event.type) {
                if (adapter_new != null) {
                    adapter_new.setModeType(1);
                }
                MyApplication.MODE = 1;
            }
        }
    }

}
