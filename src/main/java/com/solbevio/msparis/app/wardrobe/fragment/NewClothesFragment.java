/*
 * Shows a paged two-column list of rental products from HttpServiceClient.rent_list (mode 3), with
 * pull-to-refresh, load-more, a back-to-top button and a shopping-cart shortcut. onCreateView
 * binds views, registers with EventBus and a like broadcast, builds the adapter and then requests
 * page 1. Refresh resets PAGE to 1 and load-more increments it, and the request callback either
 * rebuilds or extends datas through mergeData. datas is the list handed to the adapter, and the
 * like receiver and the callbacks both edit it. A type-86 EventBus event stores a new filter and
 * reloads from page 1.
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
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.fulldress.view.HorizontalListView;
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

public class NewClothesFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView already uses the bound
        // wardrobeList.
        view = View.inflate(getActivity(), R.layout.fragment_wear_new_clothes_list, null);
        unbinder = ButterKnife.bind(this, view);
        // onCreateView can run again after onDestroyView while the fragment is still registered,
        // and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Eutil.onEvent(getActivity(), "UNLIMITED");
        // Order matters: initView finds topView and topRl, setViews passes topView to the adapter,
        // change relies on adapter_new, and setListeners needs refreshLayout and topRl.
        initView();
        setViews();
        change();
        setListeners();
        // TYPE 1 makes the callback rebuild datas instead of appending to it.
        PAGE = 1;
        initData(MyApplication.token, 3, filter, use_limit_days, "", 1, PAGE, SIZE);

        return view;
    }

    /**
     * These views are found by hand in initView, not bound by ButterKnife, so unbind does not
     * clear them.
     */
    View topView;
    HorizontalListView tag_list;
    TwinklingRefreshLayout refreshLayout;
    RecyclerView title_layout_top;
    LinearLayout top_layout_small;
    RelativeLayout topRl;
    @BindView(R.id.wardrobe_list)
    RecyclerView wardrobeList;
    @BindView(R.id.wardrobe_nothingIv)
    View nothingTv;
    //购物车
    @BindView(R.id.wardrobe_cart_Rl)
    RelativeLayout cartRl;
    @BindView(R.id.wardrobe_cart_Iv)
    ImageView cartIv;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_right)
    View drawLayout;
    @BindView(R.id.line)
    View line;
    private View view;
    public String ss = "";
    public String date = "";
    public int use_limit_days = 0;
    public int modeType = 2;
    public String value = "";
    /**
     * filter and use_limit_days are sent with every request, while oldFilter and oldtype hold the
     * last applied event values so unchanged events do not reload.
     */
    public String filter = "";
    public String oldFilter = "";
    public int oldtype = 0;
    public int type;
    Unbinder unbinder;

    public void initView() {
        top_layout_small = (LinearLayout) view.findViewById(R.id.top_layout_small);
        tag_list = (HorizontalListView) view.findViewById(R.id.tag_list);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.wardrobe_refresh);
        topView = view.findViewById(R.id.top_view);
        topRl = (RelativeLayout) view.findViewById(R.id.wardrobe_top);
        // Sets a two-column grid through RefreshUtil and attaches the pull-to-refresh behaviour.
        RefreshUtil.setGridLayoutManager(wardrobeList, 2);
        RefreshUtil.setRefresh(refreshLayout);
        wardrobeList.setNestedScrollingEnabled(false);

        // 注册接收消息广播
        register();

        // title_layout is looked up inside topView, not in the fragment root, and scrolls
        // horizontally.
        title_layout_top = (RecyclerView) topView.findViewById(R.id.title_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        title_layout_top.setLayoutManager(linearLayoutManager);
    }

    WardRobeProductAdapter_New adapter_new;
    /**
     * Receives the like broadcast and sets is_favorite to 1 for zan_id or 0 for no_zan_id on every
     * row with that id, refreshing the adapter after each match. -1 means the extra is absent. For
     * example, zan_id 42 marks row 42 as liked.
     */
    public class MyBroadcastUiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //点赞
            if (datas != null) {
                // zan_id is checked first, so when an intent carries both extras only zan_id is
                // applied.
                if (intent != null && intent.getIntExtra("zan_id", -1) != -1) {
                    for (int n = 0; n < datas.size(); n++) {
                        if (datas.get(n).getId() == intent.getIntExtra("zan_id", -1)) {
                            datas.get(n).setIs_favorite(1);
                            if (adapter_new != null) adapter_new.updateData(datas);

                        }
                    }
                } else if (intent != null && intent.getIntExtra("no_zan_id", -1) != -1) {
                    for (int n = 0; n < datas.size(); n++) {
                        if (datas.get(n).getId() == intent.getIntExtra("no_zan_id", -1)) {
                            datas.get(n).setIs_favorite(0);
                            if (adapter_new != null) adapter_new.updateData(datas);

                        }
                    }
                }
            }
        }
    }

    /**
     * PAGE is one-based and SIZE is the rows per request; onDataSynEvent resets both.
     */
    private int SIZE = 10;
    private int PAGE = 1;
    private List<RowsBean> datas = new ArrayList<>();

    private void setViews() {

        // setViews builds the adapter over a new datas list, and every later change to datas is
        // pushed to it with updateData.
        datas = new ArrayList<>();
        wardrobeList.setNestedScrollingEnabled(false);
        adapter_new = new WardRobeProductAdapter_New(getActivity(), datas, 3,2);
        wardrobeList.setAdapter(adapter_new);
        adapter_new.setViewShow(modeType, topView, line, drawLayout, drawerLayout);

    }

    /**
     * Called from onResume, so the adapter is set back to mode 2 each time the fragment resumes.
     */
    private void setMode() {
        if (adapter_new != null) {
            adapter_new.setModeType(2);
        }
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh turns load-more back on, because an empty later page switches it off.
                PAGE = 1;
                refreshLayout.setEnableLoadmore(true);
                initData(MyApplication.token, 3, filter, use_limit_days, "", 1, PAGE, SIZE);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // PAGE is advanced before the request, and the failure paths in initData step it
                // back.
                PAGE++;
                initData(MyApplication.token, 3, filter, use_limit_days, "", 2, PAGE, SIZE);
            }
        });
        topRl.setFocusable(true);
        //回到顶部
        topRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wardrobeList.scrollToPosition(0);
            }
        });
        //购物车
        cartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(getActivity(), "BTN_DRESS_DETAIL_GO_SHOPPING_CART");
                // The cart opens only when AccountUtil.showLoginView returns false.
                if (!AccountUtil.showLoginView(getActivity())) {
                    Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                    intent.putExtra("isRentNew", true);
                    intent.putExtra("ShoppingCartActivity", "3");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Left empty because the first load already happens in onCreateView.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * TYPE 1 or 3 rebuilds the list from the response, and any other TYPE appends to it; callers
     * here pass 1 for first load and refresh and 2 for load-more.
     */
    public void initData(String access_token, int mode, String filter, int use_limit_days, String spu, final int TYPE, int page, int page_size) {
        Call<ProductBean> call = HttpServiceClient.getInstance().rent_list(access_token, mode, filter, use_limit_days, spu, 1, 0, page, page_size);
        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                // The call has already completed here; cancelling it only marks it as cancelled.
                if (call != null) {
                    call.cancel();
                }
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        ProductBean.DataEntity entity = response.body().getData();
                        // In the rebuild branch the empty view depends on the server total, and a
                        // null entity counts as empty.
                        if (1 == TYPE || 3 == TYPE) {
                            if (nothingTv != null)
                                nothingTv.setVisibility(entity == null || entity.getTotal() == 0 ? View.VISIBLE : View.GONE);
                            // A new list is created so mergeData starts from zero; the adapter
                            // receives it through updateData.
                            datas = new ArrayList<RowsBean>();
                            if (entity != null) {
                                List<RowsBean> beans = entity.getRows();
                                if (beans != null) {
                                    for (int i = 0; i < beans.size(); i++) {
                                        // Each row is tagged with source, which holds 0 in this
                                        // class.
                                        beans.get(i).source = source;
                                    }
                                    mergeData(beans);
                                } else {
                                    ContentUtil.makeLog("lzz", "mergeData");
                                    // With no rows, mergeData gets the empty datas itself, adds
                                    // nothing and falls through to the empty-state placeholder.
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
                            // An empty later page ends paging. The end tip is shown only when PAGE
                            // is above 2. With 25 rows at 10 per page, page 4 comes back empty and
                            // PAGE 4 shows the tip; with 8 rows, page 2 is empty and no tip
                            // appears.
                            if (entity == null || entity.getRows() == null || entity.getRows().size() == 0) {
                                if (refreshLayout != null) {
                                    refreshLayout.setEnableLoadmore(false);
                                }
                                if (PAGE > 2) {
                                    new Rutil().showEndTip(getActivity(), wardrobeList);
                                }
                            } else {
                                List<RowsBean> beans = entity.getRows();
                                if (beans != null) {
                                    for (int i = 0; i < beans.size(); i++) {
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
                        // Load-more failures step PAGE back so the next load-more asks for the
                        // same page again. For example, PAGE goes from 2 to 3, the request fails,
                        // PAGE returns to 2, and the next pull asks for 3 again.
                        if (TYPE != 1 && TYPE != 3 && PAGE > 1) {
                            PAGE--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefreshing();
                            refreshLayout.finishLoadmore();
                        }
                        ContentUtil.makeToast(getActivity(), response.body().getError().getMessage());
                    }
                } else {
                    if (TYPE != 1 && TYPE != 3 && PAGE > 1) {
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
                // A toast is shown only when the error text contains "timeout"; other failures
                // just stop the refresh and load-more animations.
                if(t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                if (TYPE != 1 && TYPE != 3 && PAGE > 1) {
                    PAGE--;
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
     * On PAGE 1 it hides the top bar, inserts the first row and then all rows, so 10 rows give
     * datas 11 entries, and scrolls to the top. On later pages it appends and shows the
     * back-to-top button. An empty or null batch leaves datas unchanged.
     */
    private void mergeData(List<RowsBean> data) {
        if (data != null) {
            if (adapter_new != null) {
                if (data.size() > 0) {
                    if (PAGE == 1) {
                        topView.setVisibility(View.GONE);
                        topRl.setVisibility(View.GONE);
                        datas.add(data.get(0));
                        datas.addAll(data);
                        goTop();
                    } else {
                        datas.addAll(data);
                        topRl.setVisibility(View.VISIBLE);
                    }
                    adapter_new.updateData(datas);
                }
            }
        }
        if (nothingTv != null) {
            // When the list is still empty, it shows the empty view and adds one blank RowsBean so
            // the adapter has a single item to draw.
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

    private int source = 0;

    /**
     * unbind sets the bound views to null, so callbacks that arrive later check nothingTv for null
     * before using it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private MyBroadcastUiReceiver myBroadcastUiReceiver;

    /**
     * The receiver lives until onDestroy, not onDestroyView. That is why register skips creating a
     * second one when the view is rebuilt.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销动态注册的广播接收器
        if (myBroadcastUiReceiver != null) {
            // 取消注册receiver
            getActivity().unregisterReceiver(myBroadcastUiReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * On each resume the cart icon is updated through Rutil and the adapter mode is reset.
     */
    @Override
    public void onResume() {
        super.onResume();
        Rutil.getInstance();
        Rutil.isListCart(cartIv);
        setMode();
    }

    /**
     * The existing-receiver check makes repeated initView calls register only once.
     */
    private void register() {
        if (myBroadcastUiReceiver != null) {
            return;
        }
        myBroadcastUiReceiver = new MyBroadcastUiReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis" + ".ZanReceiver");
        getActivity().registerReceiver(myBroadcastUiReceiver, filter);
    }

    //跳顶部
    public void goTop() {

        if (adapter_new != null && wardrobeList != null) {
            wardrobeList.scrollToPosition(0);
        }

    }

    /**
     * On every scroll it compares the window Y of the adapter's coordinate view with the line
     * view. Once it reaches or passes above the line, the top bar and back-to-top button show.
     * With line at 200, a coordinate view at 180 shows them and one at 250 hides them. Nothing
     * happens while getCoordinateView returns null.
     */
    public void change() {
        wardrobeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 分割线滑到 line 以上时显示顶部栏，否则隐藏
                View xiantiao = adapter_new.getCoordinateView();
                if (xiantiao != null) {
                    int[] location1 = new int[2];
                    line.getLocationInWindow(location1);
                    int y1 = location1[1];
                    //获取分割线的Y坐标  分割线 全局Y坐标
                    int[] location2 = new int[2];
                    xiantiao.getLocationInWindow(location2);
                    int y2 = location2[1];
                    if (y2 <= y1) {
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

    /**
     * Handles only event type 86 and runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {

            switch (event.type) {
                case 86:
                    String filterValue = event.filterValue;
                    int typeValue = event.typeValue;
                    int daysValue = event.daysValue;
                    // It reloads only when the filter text or type differs from the last applied
                    // values, so a repeated "a"/1 event does nothing. daysValue is taken only on
                    // change, and an empty filter updates the stored values but sends no request.
                    if (!filterValue.equals(oldFilter) || oldtype != typeValue) {
                        use_limit_days = daysValue;
                        oldFilter = filterValue;
                        oldtype = typeValue;
                        filter = filterValue;
                        PAGE = 1;
                        SIZE = 10;
                        this.type = typeValue;
                        if (filterValue != null && filterValue.length() > 0) {
                            initData(MyApplication.token, 3, filterValue, use_limit_days, "", 1, PAGE, SIZE);
                        }
                    }
                    break;
            }
        }
    }

}
