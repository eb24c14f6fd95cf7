/*
 * Shows one tab of the wish list as a paged grid, loaded from the user_wish service for the tab
 * type given to the constructor ("1", "2" or "3") and a label filter. onCreateView binds the
 * views, builds the adapter and listeners, then calls init. init requests page `page` and either
 * replaces the cached WishListBean (first page, or nothing cached) or appends to it, then hands
 * its rows to the adapter. Pull-to-refresh, setFilter and every successful to_no_wish call reset
 * page to 1, clear bean and call init again, while load-more only increments page. Un-favorite
 * taps are only recorded in the shared WishListActivity.un_zanlist; they reach the server when
 * that item is opened (removeItem) or on refresh through the activity's unZan.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.solbevio.msparis.app.fulldress.activity.FullDressActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.WishListActivity;
import com.solbevio.msparis.app.mine.adapter.GeneralMerchandiseAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;
import com.solbevio.msparis.app.wardrobe.activity.WearNewClothesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Suppresses the lint check triggered by the extra constructor that takes the tab type.
 */
@SuppressLint("ValidFragment")
public class WishListAllFragment extends CartBaseFragment {
    private View view;
    private RecyclerView list_wish;     //列表
    private TwinklingRefreshLayout refresh;     //刷新

    /**
     * Set false once the view is built and set true just before leaving for FullDressActivity or
     * WearNewClothesActivity from the empty-list image.
     */
    public boolean isStart = true;
    /**
     * Sent as the last argument of user_wish; only setFilter changes it, and only when the filter
     * itself changes.
     */
    public int use_limit_days = 0;    //试用期

    /**
     * Compared as a string in the click listeners and parsed with Integer.valueOf in init, both
     * for the request and for matching the host pager's current item, so it must stay numeric.
     */
    String type = "1";          //类型
    /**
     * 1-based page index; init's failure paths step it back when it is above 1, so a failed
     * load-more asks for the same page next time.
     */
    int page = 1;               //页数
    int page_size = 10;         //一页个数
    /**
     * Row index saved when menuDialog is shown for a row; the dialog buttons read it and reset it
     * to -1.
     */
    int position_click = -1;    //点中的商品
    /**
     * Built once, when the field is initialised, from MyApplication.label_location_code; for
     * example a code of 12 gives "c:12".
     */
    String filter = "c:" + MyApplication.label_location_code;          //商品标签

    GeneralMerchandiseAdapter adapter;      //    商品//名品
    MenuDialog menuDialog;                  //弹框操作
    ImageView list_null;
    /**
     * Cache of every row loaded so far, shared by reference with the adapter; null means the next
     * successful response replaces it instead of being appended.
     */
    WishListBean bean;

    public WishListAllFragment() {
    }

    /**
     * If the system later recreates the fragment with the no-arg constructor, type falls back to
     * its default "1".
     */
    @SuppressLint("ValidFragment")
    public WishListAllFragment(String type) {
        this.type = type;
    }

    //根据label刷新
    public void setFilter(String f, int use_limit_days) {
        // 判空
        if (f == null) f = "";

        if (f != null) {
            // A null label is treated as "", and an unchanged label returns with no reload; only a
            // new label stores the days and drops the cache.
            if (!f.equals(filter)) {
                this.use_limit_days = use_limit_days;
                filter = f;
                bean = null;
            } else {
                return;
            }
        } else {
            return;
        }

        // refresh and view are still null before onCreateView runs, and onCreateView's own init
        // then uses the new filter; load-more is re-enabled because an earlier empty page may have
        // turned it off.
        if (refresh != null) {
            refresh.setEnableLoadmore(true);
        }
        page = 1;

        if (view != null) {
            init();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's own root is the returned view.
        view = View.inflate(getActivity(), R.layout.fragment_wish_all, null);

        // setID must come first because it assigns list_wish, refresh and list_null, which the
        // adapter binding and setListener use.
        setID();
        // Starts with no data; init supplies rows later through setNewData.
        adapter = new GeneralMerchandiseAdapter(R.layout.item_general_merchandise, null, getActivity());
        adapter.setWish(true);
        list_wish.setAdapter(adapter);
        // 监听
        setListener();

        // A rebuilt view always starts again from the first page rather than reusing an older
        // cache.
        page = 1;
        bean = null;
        isStart = false;
        // 初始化
        init();

        return view;
    }

    /**
     * Posts {access_token, id} as JSON to to_no_wish. Only a response with status "ok" calls
     * Eutil.to_no_zan and reloads from page 1; any other reply or a failure changes nothing, so
     * the id stays in un_zanlist.
     */
    private void unZan(final int id) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("id", String.valueOf(id));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (null != call) call.cancel();
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        Eutil.to_no_zan(id);
                        refresh.setEnableLoadmore(true);
                        page = 1;
                        bean = null;
                        init();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                if (null != call) call.cancel();
            }
        });
    }

    /**
     * 点赞回调
     */
    public void evenBusZan(EventBusBean event) {
        // Handles only events of type 3: it finds the first row whose id equals zanId, sets
        // is_favorite to 1 or 0, and pushes the whole list to the adapter again. Before the first
        // load bean is null, and the NullPointerException it causes is swallowed, so the event is
        // ignored.
        try {
            if (null != event && 3 == event.type) {
                for (int i = 0; i < bean.getData().getRows().size(); i++) {
                    if (event.zanId == bean.getData().getRows().get(i).getId()) {
                        if (event.isZan) {
                            bean.getData().getRows().get(i).setIs_favorite(1);
                        } else {
                            bean.getData().getRows().get(i).setIs_favorite(0);
                        }
                        adapter.setNewData(bean.getData().getRows());
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
        }
    }

    // 初始化---------------------
    private void init() {
        if (bean != null && bean.getData().getRows().size() > 0) {
        }
        // The progress dialog is closed in both callbacks, so every request path hides it again.
        Eutil.show_base(dialog);

        // Arguments: token, type as an int, null, the label filter, page and page_size as strings,
        // and the trial-day count.
        HttpServiceClient.getInstance().user_wish(MyApplication.token, Integer.valueOf(type), null, filter, page + "", page_size + "", use_limit_days).enqueue(new Callback<WishListBean>() {
            @Override
            public void onResponse(Call<WishListBean> call, Response<WishListBean> response) {
                Eutil.dismiss_base(dialog);

                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // A missing rows list becomes an empty list, so the size and addAll calls
                    // below never meet null.
                    if (response.body().getData().getRows() == null) {
                        List<RowsBean> rowsBeanList = new ArrayList<>();
                        response.body().getData().setRows(rowsBeanList);
                    }
                    // Example: after page 1 caches 10 rows, a page 2 reply with 10 rows is
                    // appended, giving 20; a page 1 reply always replaces the cache.
                    if (bean == null || page == 1) {
                        bean = response.body();
                        if (refresh != null)
                            refresh.finishRefreshing();
                    } else {
                        bean.getData().getRows().addAll(response.body().getData().getRows());
                        if (refresh != null)
                            refresh.finishLoadmore();
                    }
                    // The list is shown and the empty image hidden by default; the block below
                    // reverses this when the cache holds no rows at all.
                    if (list_null != null)
                        list_null.setVisibility(View.GONE);
                    if (refresh != null)
                        refresh.setVisibility(View.VISIBLE);

                    Eutil.makeLog("getTotal:" + response.body().getData().getTotal() + "  size:" + bean.getData().getRows().size());
                    // An empty page marks the end, so load-more is disabled; a non-empty page
                    // turns it back on.
                    if (response.body().getData().getRows().size() == 0) {
                        if (refresh != null)
                            refresh.setEnableLoadmore(false);

                        // The end tip is shown only when earlier pages already hold rows; the cast
                        // assumes the host activity is WishListActivity.
                        if (bean.getData().getRows() != null && bean.getData().getRows().size() != 0 && getActivity() != null) {
                            Rutil rutil;
                            int mode = Integer.valueOf(type);
                            // Example: with the pager on item 0, a tab whose type is 1 (0 + 1) or
                            // 0 shows the tip, so only the visible tab shows it.
                            if (mode == ((WishListActivity) getActivity()).my_wardrobe_vp.getCurrentItem() + 1) {
                                rutil = new Rutil();
                                rutil.showEndTip(getActivity(), refresh);
                            } else if (mode == ((WishListActivity) getActivity()).my_wardrobe_vp.getCurrentItem()) {
                                rutil = new Rutil();
                                rutil.showEndTip(getActivity(), refresh);
                            }
                        }
                    } else {
                        if (refresh != null)
                            refresh.setEnableLoadmore(true);
                    }

                    if (bean.getData().getRows().size() == 0) {
                        Eutil.makeLog("list_null:" + type);
                        if (list_null != null) list_null.setVisibility(View.VISIBLE);
                        if (refresh != null) refresh.setVisibility(View.GONE);
                    }
                    Eutil.makeLog("size:" + bean.getData().getRows().size());
                    // Makes sure a non-empty list is visible again after an earlier empty state.
                    if (refresh != null && bean.getData().getRows().size() != 0)
                        refresh.setVisibility(View.VISIBLE);
                    // The adapter gets the same list object as the cache, so later in-place edits
                    // followed by setNewData stay in step.
                    if (adapter != null) {
                        adapter.setNewData(bean.getData().getRows());
                    }
                } else {
                    // A reply that is not ok undoes the page step made by onLoadMore; example:
                    // page 3 fails, page goes back to 2, and the next load-more asks for 3 again.
                    if (page > 1) page--;
                    if (refresh != null) refresh.finishRefreshing();
                    if (refresh != null) refresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(Call<WishListBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (page > 1) page--;
                if (refresh != null) refresh.finishRefreshing();
                if (refresh != null) refresh.finishLoadmore();
                // Only failures whose text contains "timeout" show a toast; others just end the
                // spinners.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }


    /**
     * 监听
     */
    private void setListener() {
        // A menu is built only for types "3" and "1"; type "2" opens details directly and never
        // uses menuDialog.
        if ("3".equals(type)) {
            // Button 0 opens the sales-mall details and button 1 the wear-new-clothes details for
            // the saved row; any button then flushes a pending un-favorite for that id through
            // removeItem.
            menuDialog = new MenuDialog(getActivity(), R.style.registDialog, R.layout.menu_wish_list_select_2, "", new MenuDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(int mode) {
                    if (mode == 0) {
                        Rutil.getInstance().toSalesMallDetails("" + bean.getData().getRows().get(position_click).getId(), -1);
                    } else if (mode == 1) {
                        Rutil.getInstance().toWearNewClothesDetails("" + bean.getData().getRows().get(position_click).getId(), -1, -1);
                    }
                    removeItem(bean.getData().getRows().get(position_click).getId());
                    position_click = -1;
                }
            });
        } else if ("1".equals(type)) {
            // Button 0 opens the normal goods details and button 1 the second-hand details; both
            // then run removeItem for the saved row.
            menuDialog = new MenuDialog(getActivity(), R.style.registDialog, R.layout.menu_wish_list_select, "", new MenuDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(int mode) {
                    if (mode == 0) {
                        //--------- 商品详情
                        Rutil.getInstance().toDetails("" + bean.getData().getRows().get(position_click).getId(), MyApplication.MODE, -1, -1, 1);
                    } else if (mode == 1) {
                        // 名品详情
                        Rutil.getInstance().toSecondDetails("" + bean.getData().getRows().get(position_click).getId(), -1);
                    }
                    removeItem(bean.getData().getRows().get(position_click).getId());
                    position_click = -1;
                }
            });
        }
        refresh.setEnableLoadmore(true);
        // If un-favorites are pending, the activity's unZan sends them first and its callback
        // reloads; otherwise the fragment reloads at once. A NullPointerException, for example
        // with no host activity, is swallowed and the refresh spinner is left running.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                try {
                    if (null != WishListActivity.un_zanlist && WishListActivity.un_zanlist.size() > 0) {
                        ((WishListActivity) getActivity()).unZan(new WishListActivity.CallBack() {
                            @Override
                            public void callBack() {
                                refresh.setEnableLoadmore(true);
                                page = 1;
                                bean = null;
                                init();
                            }
                        });
                    } else {
                        refresh.setEnableLoadmore(true);
                        page = 1;
                        bean = null;
                        init();
                    }
                } catch (NullPointerException ignored) {
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request; init lowers it again if the request
                // fails.
                page++;
                init();
            }
        });
        // 列表数据为空时 监听
        list_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" opens FullDressActivity and "3" opens WearNewClothesActivity; other
                // types switch the main tab to 2 and close all activities. In every case the host
                // activity then finishes with result code 31.
                if ("2".equals(type + "")) {
                    isStart = true;
                    getActivity().startActivity(new Intent(getActivity(), FullDressActivity.class));
                } else if ("3".equals(type + "")) {
                    isStart = true;
                    startActivity(new Intent(getActivity(), WearNewClothesActivity.class));
                } else {
                    Eutil.setNewMainTab(2);
                    Eutil.finishAllActivity();
                }
                getActivity().setResult(31);
                getActivity().finish();
            }
        });

        // 条目监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "2" rows open details in mode 2. Type "1" rows with is_second_hand 1 or 2,
                // and type "3" rows with rent_new 1, show the choice menu; all other rows open
                // their details directly and flush any pending un-favorite for their id.
                if ("2".equals(type + "")) {
                    Rutil.getInstance().toDetails("" + bean.getData().getRows().get(position).getId(), 1, -1, -1, 2);
                    removeItem(bean.getData().getRows().get(position).getId());
                } else if ("1".equals(type + "")) {
                    if ((1 == bean.getData().getRows().get(position).getIs_second_hand()) || (2 == bean.getData().getRows().get(position).getIs_second_hand())) {
                        position_click = position;
                        menuDialog.show();
                    } else {
                        //--------- 商品详情
                        Rutil.getInstance().toDetails("" + bean.getData().getRows().get(position).getId(), MyApplication.MODE, -1, -1, 1);
                        removeItem(bean.getData().getRows().get(position).getId());
                    }
                } else if ("3".equals(type + "")) {
                    if (1 == bean.getData().getRows().get(position).getRent_new()) {
                        position_click = position;
                        menuDialog.show();
                    } else {
                        Rutil.getInstance().toSalesMallDetails(String.valueOf(bean.getData().getRows().get(position).getId()), -1);
                        removeItem(bean.getData().getRows().get(position).getId());
                    }
                }
            }
        });

        // 条目 收藏
        adapter.setCallBack(new GeneralMerchandiseAdapter.WishCallBack() {
            @Override
            public void wish(RowsBean bean, int postion) {
                try {
                    try {
                        if (null != bean) {
                            if (0 != bean.getIs_favorite()) {//取消收藏
                                if (null != WishListActivity.un_zanlist) {
                                    WishListActivity.un_zanlist.add(bean.getId());
                                }
                                WishListAllFragment.this.bean.getData().getRows().get(postion).setIs_favorite(0);
                                adapter.setNewData(WishListAllFragment.this.bean.getData().getRows());
                            } else {//恢复收藏
                                if (null != WishListActivity.un_zanlist) {
                                    for (int n = 0; n < WishListActivity.un_zanlist.size(); n++) {
                                        if (WishListActivity.un_zanlist.get(n) == bean.getId()) {
                                            WishListActivity.un_zanlist.remove(n);
                                            break;
                                        }
                                    }
                                    WishListAllFragment.this.bean.getData().getRows().get(postion).setIs_favorite(1);
                                    adapter.setNewData(WishListAllFragment.this.bean.getData().getRows());
                                }
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException ignored) {
                    }
                } catch (NullPointerException e) {
                }
            }
        });
    }

    /**
     * Sends unZan for every entry in un_zanlist equal to id, so a repeated id sends one request
     * per copy. Entries are not removed here, and each successful request reloads the list.
     */
    private void removeItem(int id) {
        if (null != WishListActivity.un_zanlist) {
            for (int n = 0; n < WishListActivity.un_zanlist.size(); n++) {
                if (WishListActivity.un_zanlist.get(n) == id) {
                    unZan(WishListActivity.un_zanlist.get(n));
                }
            }
        }
    }

    // 设置id---------------------
    private void setID() {
        // The three views must exist in fragment_wish_all; the grid layout manager comes from
        // RefreshUtil with the argument 2.
        list_wish = (RecyclerView) view.findViewById(R.id.list_wish);
        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        list_null = (ImageView) view.findViewById(R.id.list_null);

        RefreshUtil.getStaggeredManager(list_wish, 2);
        RefreshUtil.setRefresh(refresh);
        // With nested scrolling off, the list leaves scroll handling to the surrounding refresh
        // layout.
        list_wish.setNestedScrollingEnabled(false);
    }

    /**
     * When logged in, an empty cache shows the empty image; a null cache throws
     * NullPointerException, which is caught, so nothing is shown.
     */
    @Override
    protected void lazyLoad() {
        if (MyApplication.isLogin) {
            try {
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
     * 取消收藏
     */
    private void un_collect(String id) {
        // Uses the same endpoint as unZan but through a Hashtable, which throws
        // NullPointerException on a null token or id. On status "ok" it reloads from page 1, and
        // init's reply closes the dialog; a successful reply with another status, or a failure,
        // closes the dialog and stops both spinners.
        Eutil.show_base(dialog);
        Map<String, String> map = new Hashtable<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().to_no_wish(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    try {
                        refresh.setEnableLoadmore(true);
                        page = 1;
                        bean = null;
                        init();
                    } catch (NullPointerException ignored) {
                    }
                } else if (response.isSuccessful()) {
                    Eutil.dismiss_base(dialog);
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                refresh.finishLoadmore();
                refresh.finishRefreshing();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
