/*
 * Loads the user's wish-list goods (type 3) page by page, filtered by the top bar's choice, into a
 * staggered RecyclerView inside a pull-to-refresh layout. init() is the single loader: it takes
 * the cursor from the last loaded row, sends the request, and either replaces the data (bean null)
 * or appends to the accumulated bean. Callers therefore set bean to null to start over:
 * pull-to-refresh, a filter change and a successful un-collect all do this before calling init,
 * while load-more keeps bean. Tapping an item opens a menu whose choice opens one of two detail
 * screens for that row, and favorite-state events update matching rows in place.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.bean.WishListBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.find.util.MenuDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.WishListActivity;
import com.solbevio.msparis.app.mine.adapter.GeneralMerchandiseAdapter;
import com.solbevio.msparis.app.salesmall.NewSalesMallActivity;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.controller.BuyClothesUtil;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 心愿衣橱-心愿商城
 */
@SuppressLint("ValidFragment")
public class WishMallFragment extends CartBaseFragment {
    private RecyclerView list_wish;
    private TwinklingRefreshLayout refresh;
    private View view;
    int page = 1;
    int page_size = 10;
    ImageView list_null;
    /**
     * Row index of the item whose menu is open, -1 when none.
     */
    int position_click = -1;
    WishListBean bean;
    MenuDialog menuDialog;
    GeneralMerchandiseAdapter adapter;
    /**
     * Cursor sent to the server; 0 means start from the beginning and is sent as null. init()
     * recomputes it from the last row's wish_id, and it is cleared after each successful response.
     */
    int end_zanid = 0;
    /**
     * Most recent list request; callbacks from any other call are dropped, so a refresh or filter
     * change made while a request is in flight wins over the older one.
     */
    Call<WishListBean> wishCall;
    /**
     * Default filter built from the app's location code; replaced wholesale by whatever value the
     * top filter bar reports.
     */
    String filter = "c:" + MyApplication.label_location_code;
    //顶部筛选
    BuyClothesUtil clothesUtil;
    View topView;
    public DrawerLayout drawerLayout;
    View drawLayout;
    public boolean isStart;

    public WishMallFragment() {
    }

    /**
     * The drawer and its content view are handed to BuyClothesUtil in top(); with the no-arg
     * constructor both stay null.
     */
    public WishMallFragment(DrawerLayout drawerLayout, View drawLayout) {
        this.drawerLayout = drawerLayout;
        this.drawLayout = drawLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = View.inflate(getActivity(), R.layout.fragment_wish_all, null);
        isStart = true;
        setID();
        top();
        adapter = new GeneralMerchandiseAdapter(R.layout.item_general_merchandise, null, getActivity());
        list_wish.setAdapter(adapter);
        setListener();
        refresh.setEnableLoadmore(true);
        // onCreateView can run again on a kept instance, so paging state is reset and bean cleared
        // here, making init() load a fresh first page rather than append.
        page = 1;
        end_zanid = 0;
        bean = null;
        isStart = false;
        view.findViewById(R.id.top_buy).setVisibility(View.VISIBLE);
        init();
        return view;
    }

    /**
     * 拿到收藏状态的变化
     */
    public void evenBusZan(EventBusBean event) {
        // Only type-3 events are handled, and only once data has loaded; the first row with a
        // matching id gets is_favorite 1 or 0, the adapter is refreshed, and the loop stops there.
        if (event != null && 3 == event.type && bean != null) {
            for (int i = 0; i < bean.getData().getRows().size(); i++) {
                if (event.zanId == bean.getData().getRows().get(i).getId()) {
                    if (event.isZan) {
                        bean.getData().getRows().get(i).setIs_favorite(1);
                    } else {
                        bean.getData().getRows().get(i).setIs_favorite(0);
                    }
                    adapter.setNewData(bean.getData().getRows());
                    return;
                }
            }
        }
    }

    private void init() {
        // Example: if the loaded rows end with wish_id 57, the next request passes "57" as the
        // cursor; with bean null the cursor stays 0 and null is sent instead.
        if (bean != null && bean.getData().getRows().size() > 0) {
            end_zanid = bean.getData().getRows().get(bean.getData().getRows().size() - 1).wish_id;
        }
        Eutil.show_base(dialog);
        wishCall = HttpServiceClient.getInstance().user_wish(MyApplication.token, 3,
                end_zanid == 0 ? null : "" + end_zanid,
                filter,
                null,
                null, 0);
        wishCall.enqueue(new Callback<WishListBean>() {
            @Override
            public void onResponse(Call<WishListBean> call, Response<WishListBean> response) {
                // Drops responses from superseded calls so a stale page can't overwrite or append
                // to a newer list.
                if (call != wishCall) {
                    return;
                }
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // A missing rows list is swapped for an empty one so the size checks and
                    // addAll below need no null checks.
                    if (response.body().getData().getRows() == null) {
                        List<RowsBean> rowsBeanList = new ArrayList<>();
                        response.body().getData().setRows(rowsBeanList);
                    }
                    // A non-null bean means this is a load-more, so the page is appended;
                    // otherwise this is a first page and it replaces the data.
                    if (bean != null) {
                        bean.getData().getRows().addAll(response.body().getData().getRows());
                        refresh.finishLoadmore();
                    } else {
                        bean = response.body();
                        refresh.finishRefreshing();
                    }
                    list_null.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    // An empty page ends paging. The end tip only shows for a continuation (cursor
                    // non-zero) while the host's pager is on item 1; the host must be a
                    // WishListActivity or the cast fails.
                    if (response.body().getData().getRows().size() == 0) {
                        refresh.setEnableLoadmore(false);
                        if (end_zanid != 0 && getActivity() != null && ((WishListActivity) getActivity()).my_wardrobe_vp.getCurrentItem() == 1) {
                            new Rutil().showEndTip(getActivity(), refresh);
                        }
                    } else {
                        refresh.setEnableLoadmore(true);
                    }

                    // The placeholder replaces the list only when nothing at all has accumulated,
                    // not when a later page comes back empty.
                    if (bean.getData().getRows().size() == 0) {
                        Eutil.makeLog("list_null:3");
                        list_null.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.GONE);
                    }

                    // The same check repeated for pager item 0, so the end tip can show on either
                    // of those two pages.
                    if (response.body().getData().getRows().size() == 0) {
                        refresh.setEnableLoadmore(false);
                        if (end_zanid != 0 && getActivity() != null && ((WishListActivity) getActivity()).my_wardrobe_vp.getCurrentItem() == 0) {
                            new Rutil().showEndTip(getActivity(), refresh);
                        }
                    } else {
                        refresh.setEnableLoadmore(true);
                    }

                    Eutil.makeLog("size:" + bean.getData().getRows().size());
                    refresh.setVisibility(View.VISIBLE);
                    adapter.setNewData(bean.getData().getRows());
                    // Cleared so the next call starts from bean alone: a null bean then means no
                    // cursor.
                    end_zanid = 0;
                } else {
                    // Only the refresh indicators are stopped; the loaded rows stay as they were.
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<WishListBean> call, Throwable t) {
                if (call != wishCall) {
                    return;
                }
                // Only timeouts produce a toast; other failures just stop the indicators.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }
        });

    }

    private void setListener() {
        refresh.setEnableLoadmore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                try {
                    refresh.setEnableLoadmore(true);
                    // Pull-to-refresh discards the loaded rows; with bean null, init() sends no
                    // cursor and replaces the list.
                    page = 1;
                    bean = null;
                    end_zanid = 0;
                    init();
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more keeps bean, so init() uses the last row's wish_id as the cursor and
                // appends the next page.
                page++;
                init();
            }
        });
        list_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-state image sends the user to the sales mall and closes the
                // host with result 31 for its caller.
                isStart = true;
                startActivity(new Intent(getActivity(), NewSalesMallActivity.class));
                getActivity().setResult(31);
                getActivity().finish();
            }
        });
        menuDialog = new MenuDialog(getActivity(), R.style.registDialog, R.layout.menu_wish_list_select_2, "",
                new MenuDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(int i) {
                        // Choice 0 opens the sales-mall detail and choice 1 the wear-new-clothes
                        // detail of the tapped row; position_click is then cleared.
                        if (i == 0) {
                            Rutil.getInstance().toSalesMallDetails("" + bean.getData().getRows().get(position_click).getId(), -1);
                        } else if (i == 1) {
                            Rutil.getInstance().toWearNewClothesDetails("" + bean.getData().getRows().get(position_click).getId(), -1, -1);
                        }
                        position_click = -1;
                    }
                });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // remember the tapped item for the menu's choice
                position_click = position;
                menuDialog.show();
            }
        });
    }

    private void setID() {
        list_wish = (RecyclerView) view.findViewById(R.id.list_wish);
        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        list_null = (ImageView) view.findViewById(R.id.list_null);
        RefreshUtil.getStaggeredManager(list_wish, 2);
        RefreshUtil.setRefresh(refresh);
        list_wish.setFocusable(false);
        refresh.setFocusable(false);
        list_wish.setNestedScrollingEnabled(false);
    }


    //顶部
    private void top() {
        // Any earlier BuyClothesUtil is unregistered first, so a recreated view doesn't leave two
        // of them registered.
        topView = view.findViewById(R.id.top_buy);
        if (clothesUtil != null) {
            clothesUtil.unregister();
        }
        clothesUtil = new BuyClothesUtil();
        clothesUtil.register();
        clothesUtil.setSelect(true);
        clothesUtil.addTopLayout(topView, drawLayout, drawerLayout, new BuyClothesUtil.OnChangeListener() {
            @Override
            public void onchange(String value, boolean isLoading) {
                // A new filter replaces the old one and reloads from the first page.
                filter = value;
                bean = null;
                end_zanid = 0;
                init();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (MyApplication.isLogin) {
            try {
                // bean is null until the first response arrives; the NullPointerException from
                // that case is swallowed, so the placeholder shows only for a loaded, empty list.
                if (bean.getData().getRows().size() == 0) {
                    list_null.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStart) {

        }
    }


    /**
     * Asks the server to remove a wish, sending a JSON body with the token and the id; on success
     * the list reloads from the start.
     */
    private void un_collect(String id) {
        Eutil.show_base(dialog);
        Map<String, String> map = new Hashtable<String, String>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        HttpServiceClient.getInstance().to_no_wish(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    try {
                        refresh.setEnableLoadmore(true);
                        page = 1;
                        bean = null;
                        init();
                    } catch (NullPointerException e) {

                    }
                } else if (response.isSuccessful()) {
                    // A successful HTTP reply with a non-ok status only hides the progress dialog
                    // and stops the indicators.
                    Eutil.dismiss_base(dialog);
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
                refresh.finishLoadmore();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register() call made in top().
        if (clothesUtil != null) {
            clothesUtil.unregister();
        }
    }
}
