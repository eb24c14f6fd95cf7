/*
 * Drives a product filter UI made of an inline filter bar, a pinned copy of it in topView, a
 * right-side drawer that lists every filter panel, and a sort popup, and turns the confirmed
 * choices into one filter string for a listener. Filter panels come from SelectMoreMode: the top
 * set is split into a sort panel, a "只看" panel, an "on_sale_only" panel and the remaining panels,
 * while the drawer holds the full set. addCondition copies option lists between these collections
 * by panel name so every view agrees. Each option has a pending select flag, changed while
 * browsing, and a confirmed select_end flag, and only select_end feeds the condition. Callers must
 * run addTopLayout before setModeType, addCondition or any bus event, and must call unregister,
 * because the constructor registers with EventBus.
 */
package com.solbevio.msparis.app.member.util;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.model.SelectMoreMode;
import com.solbevio.msparis.app.commom.selfview.CalendarShowUtil;
import com.solbevio.msparis.app.commom.selfview.HomeDateDialog;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.member.adapter.SelectAllAdapter;
import com.solbevio.msparis.app.member.bean.SelectInduceBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.wardrobe.adapter.NewSelect2Adapter;
import com.solbevio.msparis.app.wardrobe.adapter.NewSelect2ItemAdapter;
import com.solbevio.msparis.app.wardrobe.adapter.NewSelect2TopAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewSelectUtil2 {
    /**
     * Views of the inline bar, looked up in view. The *_top fields hold the same ids looked up in
     * topView, and setData gives each pair the same adapter so both bars show the same rows.
     */
    public RecyclerView layout, layoutVip, title_layout, title1_layout;
    public RecyclerView title_layout_top, title1_layout_top;
    public TextView title, title_select, title2, title3, title_all, title_sort, title_select_top;
    public TextView title_top, title_all_top;
    public ImageView time_image, time_image_top;
    /**
     * modeType 1 shows the rental-date selector and adds a "d:" term to the condition. Any other
     * value shows the on_sale_only row instead. modeId only picks the path in chooseDate, where 1
     * checks plans first when logged in.
     */
    public int modeType = 1, modeId = 1;
    /**
     * Day count passed to the listener. addCondition refreshes it from MyApplication.LIMIT_DAYS
     * only when modeType is 1, so in other modes it keeps its last value, 0 at start.
     */
    public int use_limit_days = 0;
    public int activityType = 1;
    /**
     * When true, addCondition leaves out the on_sale_only term even if one of its options is
     * confirmed.
     */
    public boolean wearNewClothes = false;//是否有穿着新衣的标志
    List<String> data = new ArrayList<>();
    /**
     * Source of the filter panels. Type 1 gives the top-bar set and type 2 the full drawer set;
     * the drawer's reset button queries type 2 again.
     */
    SelectMoreMode selectMoreMode = new SelectMoreMode();
    /**
     * Confirmed options shown as removable chips by topAdapter. addCondition builds a new list on
     * every run and leaves out the "排序" and "on_sale_only" panels.
     */
    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> xList = new ArrayList<>();
    String allCondition = "";
    /**
     * Static, so it is shared by every instance; an event of type 55 dismisses it whichever
     * instance opened it.
     */
    public static HomeDateDialog dialog;
    private ListView sortList;//全部筛选
    private TextView leftText, rightText;
    private View leftLayout, rightLayout;
    private View line;
    //排序
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity sortEntity;
    //只看
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity lookEntity;
    //尺码
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity sizeEntity;
    //on_sale_only
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity noTimeLimitEntity;
    //顶部筛选
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> topEntity = new ArrayList<>();
    //全部筛选
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> allEntity = new ArrayList<>();
    //除排序外全部的集合
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> topButtomEntity = new ArrayList<>();
    /**
     * The date area works as a toggle. While its text reads "选择租期" a tap opens chooseDate,
     * otherwise a tap clears the stored date.
     */
    private View title_select_layout, title_select_layout_top;

    /**
     * Used for every inflate, adapter and resource lookup. Adapters built earlier keep the context
     * they were given, so a new context only reaches them when setData runs again.
     */
    Context context, activity;

    /**
     * adapter lists the bottom panels vertically, allAdapter fills the drawer list, topAdapter
     * shows the chips, itemAdapter shows the "只看" options and itemAdapter2 shows the on_sale_only
     * options.
     */
    NewSelect2Adapter adapter;
    SelectAllAdapter allAdapter;
    NewSelect2TopAdapter topAdapter;
    NewSelect2ItemAdapter itemAdapter, itemAdapter2;

    /**
     * Receives every condition string. addCondition calls it without a null check, so it must be
     * set through addTopLayout first.
     */
    private OnChangeListener listener;
    private View view, topView, layoutview;
    private View conentView;
    private View drawerView;
    private DrawerLayout drawerLayout;
    private SweetAlertDialog sheetDialog;

    /**
     * Takes effect on the next addCondition, not immediately.
     */
    public void setWearNewClothes(boolean wearNewClothes) {
        this.wearNewClothes = wearNewClothes;
    }

    /**
     * Registers with EventBus at once, so the bus keeps this object reachable until unregister is
     * called.
     */
    public NewSelectUtil2(Context context) {
        this.context = context;
        register();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置可用type并刷新数据
     */
    public void setModeType(int modeType) {
        // setData reads views bound in setViews, so addTopLayout with a non-null drawer must have
        // run first. Panels already loaded keep their selections, because setData only reloads
        // topEntity and allEntity when they are empty.
        this.modeType = modeType;
        setData();
    }

    /**
     * 顶部布局初始化
     */
    public void addTopLayout(View view, int modeType, int activityType, View topView, View layoutview, View drawerView, DrawerLayout drawerLayout, OnChangeListener listener) {
        // view holds the inline bar and topView the pinned copy. layoutview is the anchor for the
        // sort popup, the plans dialog and the calendar.
        this.view = view;
        this.modeType = modeType;
        this.activityType = activityType;
        this.listener = listener;
        this.layoutview = layoutview;
        this.drawerView = drawerView;
        this.drawerLayout = drawerLayout;
        this.topView = topView;
        // sheetDialog is recreated here with the current context; chooseDate uses it as the
        // loading indicator.
        sheetDialog = new SweetAlertDialog(context);
        // Without both drawer objects nothing is bound or filled, and any later setData or
        // addCondition would reach null views.
        if (drawerLayout != null && drawerView != null) {
            setViews();
            setData();
        }
    }

    /**
     * Binds both bars and the drawer controls and wires the drawer list and the drawer's open and
     * close behaviour. setData is what fills the views afterwards.
     */
    private void setViews() {
        View.inflate(context, R.layout.new_layout_top2, null);
        // The same ids are looked up once in view and once in topView, so the two bars are
        // separate view trees that setData keeps in step.
        title = (TextView) view.findViewById(R.id.title);
        title_select = (TextView) view.findViewById(R.id.title_select);
        title_select_layout = view.findViewById(R.id.title_select_layout);
        title_all = (TextView) view.findViewById(R.id.title_all);
        title_layout = (RecyclerView) view.findViewById(R.id.title_layout);
        title1_layout = (RecyclerView) view.findViewById(R.id.title1_layout);
        time_image = (ImageView) view.findViewById(R.id.time_image);

        title_top = (TextView) topView.findViewById(R.id.title);
        title_select_top = (TextView) topView.findViewById(R.id.title_select);
        title_select_layout_top = (View) topView.findViewById(R.id.title_select_layout);
        title_all_top = (TextView) topView.findViewById(R.id.title_all);
        title_layout_top = (RecyclerView) topView.findViewById(R.id.title_layout);
        title1_layout_top = (RecyclerView) topView.findViewById(R.id.title1_layout);
        time_image_top = (ImageView) topView.findViewById(R.id.time_image);

        layout = (RecyclerView) view.findViewById(R.id.layout_list);
        title_sort = (TextView) view.findViewById(R.id.title_sort);
        title2 = (TextView) view.findViewById(R.id.title2);
        title3 = (TextView) view.findViewById(R.id.title3);
        line = (View) view.findViewById(R.id.line);
        layoutVip = (RecyclerView) view.findViewById(R.id.layoutVip);
        // The drawer controls are looked up in drawerLayout, not in drawerView.
        sortList = (ListView) drawerLayout.findViewById(R.id.sort_list);
        leftLayout = (View) drawerLayout.findViewById(R.id.left_layout);
        rightLayout = (View) drawerLayout.findViewById(R.id.right_layout);
        leftText = (TextView) drawerLayout.findViewById(R.id.left_text);
        rightText = (TextView) drawerLayout.findViewById(R.id.right_text);

        allAdapter = new SelectAllAdapter(context);
        sortList.setAdapter(allAdapter);
        sortList.setDividerHeight(0);
        allAdapter.setOnclick(new SelectAllAdapter.ItemOnclick() {
            @Override
            public void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entity) {
                // A null or empty list from the drawer is ignored, so the previous panels stay in
                // place.
                if (entity != null && entity.size() > 0) {
                    //全部筛选集合实时变更
                    combinationFilter(entity);
                    allEntity = entity;
                    // Copies each drawer panel's options, matched by getName, into the sort, "只看"
                    // and size panels and into any bottom panel of the same name, so the bars
                    // reflect the drawer.
                    for (int i = 0; i < allEntity.size(); i++) {
                        if (lookEntity != null && allEntity.get(i).getName().equals(lookEntity.getName())) {
                            lookEntity.setOptions(allEntity.get(i).getOptions());
                        } else if (sortEntity != null && allEntity.get(i).getName().equals(sortEntity.getName())) {
                            sortEntity.setOptions(allEntity.get(i).getOptions());
                        } else if (sizeEntity != null && allEntity.get(i).getName().equals(sizeEntity.getName())) {
                            sizeEntity.setOptions(allEntity.get(i).getOptions());
                        }
                        for (int j = 0; j < topButtomEntity.size(); j++) {
                            if (allEntity.get(i).getName().equals(topButtomEntity.get(j).getName())) {
                                topButtomEntity.get(j).setOptions(allEntity.get(i).getOptions());
                            }
                        }
                    }
                    // Both adapters are refreshed before addCondition. addCondition reads only
                    // select_end, so drawer clicks that are not yet confirmed do not change the
                    // emitted condition.
                    if (itemAdapter != null && lookEntity != null) {
                        itemAdapter.setData(lookEntity.getOptions(), lookEntity);
                    }
                    adapter.setData(topButtomEntity);
                    addCondition();
                }
            }
        });

        //右侧侧滑禁用
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer is the screen width minus 25dp. For example, a 1080px screen at density 3
        // gives 1080 − 75 = 1005px.
        int with = DisplayUtil.getDisplayWidthPixels(context);
        // The cast needs drawerView's layout params to be LinearLayout.LayoutParams, otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) drawerView.getLayoutParams();
        linearParams.width = with - DisplayUtil.dip2px(context, 25);
        drawerView.setLayoutParams(linearParams);
        title_layout.setFocusable(false);
        title_layout_top.setFocusable(false);
        layout.setFocusable(false);
        layoutVip.setFocusable(false);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            // Closing by any route puts every pending select back to its confirmed select_end,
            // dropping drawer clicks not confirmed with rightLayout, and then rebuilds the
            // condition. After the confirm button the two flags already match, so only the rebuild
            // has any effect. An empty panel list returns early.
            @Override
            public void onDrawerClosed(View drawerView) {
                if (allEntity == null || allEntity.size() == 0) {
                    return;
                }
                for (int i = 0; i < allEntity.size(); i++) {
                    for (int j = 0; j < allEntity.get(i).getOptions().size(); j++) {
                        allEntity.get(i).getOptions().get(j).select = allEntity.get(i).getOptions().get(j).select_end;
                    }
                }
                addCondition();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Builds every adapter and click handler from the current panels and ends with addCondition,
     * so the listener fires once per call. It needs setViews to have run.
     */
    public void setData() {
        //顶部需要的筛选
        if (selectMoreMode == null) {
            selectMoreMode = new SelectMoreMode();
        }
        // Panels load only when missing or empty, so calls from setModeType or bus events keep the
        // user's choices.
        if (topEntity == null || topEntity.size() == 0) {
            topEntity = selectMoreMode.getTopOrSelectData(1, activityType);
        }
        if (allEntity == null || allEntity.size() == 0) {
            allEntity = selectMoreMode.getTopOrSelectData(2, activityType);
        }

        //首页默认选中
        MyApplication.sizeName.clear();
        MyApplication.sizeValue.clear();
        // Restores the size choice from MyApplication.sizeMap. Each option of a "尺码" panel is
        // cleared first, then both flags are set if its id equals any value in the map, and its
        // name and id are appended to sizeName and sizeValue. For example, map values {"7"} with
        // option ids "5" and "7" select only "7", and sizeValue becomes ["7"]. A value stored
        // under two keys adds the option twice.
        if (topEntity != null && topEntity.size() > 0) {
            for (int i = 0; i < topEntity.size(); i++) {
                if (topEntity.get(i) != null) {
                    if (topEntity.get(i).getOptions() != null && topEntity.get(i).getOptions().size() > 0) {
                        for (int j = 0; j < topEntity.get(i).getOptions().size(); j++) {
                            if ("尺码".equals(topEntity.get(i).getName())) {
                                topEntity.get(i).getOptions().get(j).select = false;
                                topEntity.get(i).getOptions().get(j).select_end = false;
                            }
                            for (String key : MyApplication.sizeMap.keySet()) {
                                if ("尺码".equals(topEntity.get(i).getName())) {
                                    String s = MyApplication.sizeMap.get(key);
                                    if (topEntity.get(i).getOptions().get(j).getId().equals(MyApplication.sizeMap.get(key))) {
                                        topEntity.get(i).getOptions().get(j).select = true;
                                        topEntity.get(i).getOptions().get(j).select_end = true;
                                        MyApplication.sizeName.add(topEntity.get(i).getOptions().get(j).getName());
                                        MyApplication.sizeValue.add(topEntity.get(i).getOptions().get(j).getId());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //顶部布局赋值
        topButtomEntity.clear();
        // topButtomEntity is cleared just before this, so repeated calls do not duplicate panels.
        // Names are matched exactly. A later panel with a reserved name replaces the earlier
        // reference, and every unreserved panel goes to the bottom list.
        if (topEntity != null && topEntity.size() > 0) {
            for (int i = 0; i < topEntity.size(); i++) {
                if ("排序".equals(topEntity.get(i).getName())) {
                    title_sort.setText("排序");
                    sortEntity = topEntity.get(i);
                } else if ("只看".equals(topEntity.get(i).getName())) {
                    title3.setText("只看");
                    lookEntity = topEntity.get(i);
                } else if ("on_sale_only".equals(topEntity.get(i).getName())) {
                    noTimeLimitEntity = topEntity.get(i);
                } else {
                    topButtomEntity.add(topEntity.get(i));
                }
            }
        }
        //on_sale_only
        if (modeType == 2) {
            itemAdapter2 = new NewSelect2ItemAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            title1_layout.setLayoutManager(linearLayoutManager);
            title1_layout.setAdapter(itemAdapter2);
            title1_layout_top.setAdapter(itemAdapter2);
            if (noTimeLimitEntity != null) {
                itemAdapter2.setData(noTimeLimitEntity.getOptions(), noTimeLimitEntity);
            }
            itemAdapter2.setListener(new NewSelect2ItemAdapter.OnChangeListener() {
                @Override
                public void change(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entity) {
                    noTimeLimitEntity = entity;
                    addCondition();
                }
            });
        }
        // The "只看" row is built only when that panel exists and has options; getOptions must not
        // be null here.
        if (lookEntity != null && lookEntity.getOptions().size() > 0) {
            itemAdapter = new NewSelect2ItemAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutVip.setLayoutManager(linearLayoutManager);
            layoutVip.setAdapter(itemAdapter);
            itemAdapter.setData(lookEntity.getOptions(), lookEntity);
            itemAdapter.setListener(new NewSelect2ItemAdapter.OnChangeListener() {
                @Override
                public void change(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entity) {
                    lookEntity = entity;
                    addCondition();
                }
            });
        }
        // Each tap creates a new sort popup anchored on layoutview. Its callback takes the first
        // returned entity as the new sort panel. When sortEntity is null the popup is shown
        // without data or a callback.
        title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(MyApplication.getApp(), "412_rentnew_sort1");
                popupWindow = new Select2PopupWindow(context, layoutview, 1);
                popupWindow.showPopupWindow(layoutview);
                if (sortEntity != null) {
                    popupWindow.setSortData(sortEntity);
                    popupWindow.setLayoutonClick(new Select2PopupWindow.setLayoutOnClick() {
                        @Override
                        public void setLayoutonClick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entity) {
                            if (entity != null && entity.size() > 0) {
                                sortEntity = entity.get(0);
                                addCondition();
                            }
                        }
                    });
                }
            }
        });

        //topTV
        topAdapter = new NewSelect2TopAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        title_layout.setLayoutManager(linearLayoutManager);
        title_layout.setAdapter(topAdapter);
        title_layout_top.setAdapter(topAdapter);
        topAdapter.setData(xList);
        // Removing a chip clears both flags on every option, in any collection, whose name equals
        // the chip's name. Matching is by name, so same-named options in different panels are all
        // cleared.
        topAdapter.setListener(new NewSelect2TopAdapter.OnChangeListener() {
            @Override
            public void change(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX optionsEntityX) {
                for (int i = 0; i < topButtomEntity.size(); i++) {
                    for (int j = 0; j < topButtomEntity.get(i).getOptions().size(); j++) {
                        if (topButtomEntity.get(i).getOptions().get(j).getName().equals(optionsEntityX.getName())) {
                            topButtomEntity.get(i).getOptions().get(j).select_end = false;
                            topButtomEntity.get(i).getOptions().get(j).select = false;
                        }
                    }
                }
                for (int i = 0; sortEntity != null && i < sortEntity.getOptions().size(); i++) {
                    if (sortEntity.getOptions().get(i).getName().equals(optionsEntityX.getName())) {
                        sortEntity.getOptions().get(i).select_end = false;
                        sortEntity.getOptions().get(i).select = false;
                    }
                }
                if (lookEntity != null) {
                    for (int i = 0; i < lookEntity.getOptions().size(); i++) {
                        if (lookEntity.getOptions().get(i).getName().equals(optionsEntityX.getName())) {
                            lookEntity.getOptions().get(i).select_end = false;
                            lookEntity.getOptions().get(i).select = false;
                        }
                    }
                }
                for (int i = 0; i < allEntity.size(); i++) {
                    for (int j = 0; j < allEntity.get(i).getOptions().size(); j++) {
                        if (allEntity.get(i).getOptions().get(j).getName().equals(optionsEntityX.getName())) {
                            allEntity.get(i).getOptions().get(j).select_end = false;
                            allEntity.get(i).getOptions().get(j).select = false;
                        }
                    }
                }
                // addCondition replaces xList right after this, so the removal mainly keeps the
                // list consistent until the rebuild.
                xList.remove(optionsEntityX);
                topAdapter.setData(xList);
                addCondition();
            }
        });

        //底部布局
        adapter = new NewSelect2Adapter();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        layout.setLayoutManager(linearLayoutManager1);
        layout.setAdapter(adapter);
        adapter.setData(topButtomEntity);
        // The bottom list hands back its whole panel list, which replaces topButtomEntity before
        // the rebuild.
        adapter.setListener(new NewSelect2Adapter.OnChangeListener() {
            @Override
            public void change(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data) {
                topButtomEntity = data;
                addCondition();
            }
        });

        // The check reads the shown text, so it relies on addCondition writing "选择租期" whenever
        // STAR_TIME_DATE is empty. Clearing sets the date to "" and the days to 0, which also
        // drops the "d:" term.
        title_select_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("选择租期".equals(title_select.getText())) {
                    chooseDate();
                } else {
                    MyApplication.STAR_TIME_DATE = "";
                    MyApplication.LIMIT_DAYS = 0;
                    addCondition();
                }
            }
        });
        // Same toggle for the pinned bar, so the date acts the same from either bar.
        title_select_layout_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("选择租期".equals(title_select_top.getText())) {
                    chooseDate();
                } else {
                    MyApplication.STAR_TIME_DATE = "";
                    MyApplication.LIMIT_DAYS = 0;
                    addCondition();
                }
            }
        });
        // Reset reloads fresh type 2 panels into the drawer and recounts. It touches no other
        // collection and does not call addCondition, so the condition changes only when the drawer
        // closes.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMoreMode selectMoreMode = new SelectMoreMode();
                allEntity = selectMoreMode.getTopOrSelectData(2, activityType);
                allAdapter.setData(allEntity);
                combinationFilter(allEntity);
            }
        });
        // Confirm copies every pending select into select_end and pushes the panels into the sort,
        // "只看", size and bottom collections. closeDrawers then triggers onDrawerClosed, which
        // rebuilds the condition.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < allEntity.size(); i++) {
                    for (int j = 0; j < allEntity.get(i).getOptions().size(); j++) {
                        allEntity.get(i).getOptions().get(j).select_end = allEntity.get(i).getOptions().get(j).select;
                    }
                    if (lookEntity != null && allEntity.get(i).getName().equals(lookEntity.getName())) {
                        lookEntity.setOptions(allEntity.get(i).getOptions());
                    } else if (sortEntity != null && allEntity.get(i).getName().equals(sortEntity.getName())) {
                        sortEntity.setOptions(allEntity.get(i).getOptions());
                    } else if (sizeEntity != null && allEntity.get(i).getName().equals(sizeEntity.getName())) {
                        sizeEntity.setOptions(allEntity.get(i).getOptions());
                    }
                    for (int j = 0; j < topButtomEntity.size(); j++) {
                        if (allEntity.get(i).getName().equals(topButtomEntity.get(j).getName())) {
                            topButtomEntity.get(j).setOptions(allEntity.get(i).getOptions());
                        }
                    }
                }
                drawerLayout.closeDrawers();
            }
        });
        // Toggles the drawer. On opening it rebinds allEntity and recounts products for the
        // pending flags, so the button text is current.
        title_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Eutil.onEvent(MyApplication.getApp(), "412_rentnew_allscreening");
                allAdapter.setData(allEntity);
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    combinationFilter(allEntity);
                } else {
                    drawerLayout.closeDrawers();
                }
            }
        });
        // Same toggle for the pinned bar's button.
        title_all_top.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Eutil.onEvent(MyApplication.getApp(), "412_rentnew_allscreening");
                allAdapter.setData(allEntity);
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    combinationFilter(allEntity);
                } else {
                    drawerLayout.closeDrawers();
                }
            }
        });
        addCondition();
    }

    /**
     * Holds the most recent sort popup; each tap on title2 replaces it.
     */
    Select2PopupWindow popupWindow;

    /**
     * 生成筛选条件并回调
     */
    public void addCondition() {
        // Syncs option lists in three passes. topEntity pulls from the sort, "只看" and bottom
        // panels; allEntity pulls from topEntity by name; then the sort, "只看" and bottom panels
        // pull back from allEntity. The order makes top-bar changes win over the drawer.
        xList = new ArrayList<>();
        StringBuffer topMoreStr = new StringBuffer();
        // Everything, including the listener call, runs only when topEntity is not null.
        if (topEntity != null) {
            for (int i = 0; i < topEntity.size(); i++) {
                if (lookEntity != null && topEntity.get(i).getName().equals(lookEntity.getName())) {
                    topEntity.get(i).setOptions(lookEntity.getOptions());
                } else if (sortEntity != null && topEntity.get(i).getName().equals(sortEntity.getName())) {
                    topEntity.get(i).setOptions(sortEntity.getOptions());
                }

                for (int j = 0; j < topButtomEntity.size(); j++) {
                    if (topEntity.get(i).getName().equals(topButtomEntity.get(j).getName())) {
                        topEntity.get(i).setOptions(topButtomEntity.get(j).getOptions());
                    }
                }
            }

            // Second pass: each drawer panel with the same name as a top panel takes that top
            // panel's options.
            for (int i = 0; i < allEntity.size(); i++) {
                for (int j = 0; j < topEntity.size(); j++) {
                    if (allEntity.get(i).getName().equals(topEntity.get(j).getName())) {
                        allEntity.get(i).setOptions(topEntity.get(j).getOptions());
                    }
                }
            }
            // Third pass: the split collections take the drawer's options back, so all views show
            // one state.
            for (int i = 0; i < allEntity.size(); i++) {
                if (lookEntity != null && allEntity.get(i).getName().equals(lookEntity.getName())) {
                    lookEntity.setOptions(allEntity.get(i).getOptions());
                } else if (sortEntity != null && allEntity.get(i).getName().equals(sortEntity.getName())) {
                    sortEntity.setOptions(allEntity.get(i).getOptions());
                }
                for (int j = 0; j < topButtomEntity.size(); j++) {
                    if (allEntity.get(i).getName().equals(topButtomEntity.get(j).getName())) {
                        topButtomEntity.get(j).setOptions(allEntity.get(i).getOptions());
                    }
                }
            }

            if (itemAdapter != null && lookEntity != null) {
                itemAdapter.setData(lookEntity.getOptions(), lookEntity);
            }
            adapter.setData(topButtomEntity);

            StringBuffer moreStr = new StringBuffer();
            List<SelectInduceBean> strList = new ArrayList<>();
            //记录选中的尺码到sizeMap
            MyApplication.sizeMap.clear();
            MyApplication.sizeName.clear();
            MyApplication.sizeValue.clear();
            // Rebuilds sizeMap, sizeName and sizeValue from the confirmed "尺码" options only, after
            // clearing them above, so deselected sizes are dropped.
            if (allEntity != null && allEntity.size() > 0) {
                for (int i = 0; i < allEntity.size(); i++) {
                    SelectInduceBean bean = new SelectInduceBean();
                    List<String> checkList = new ArrayList<>();
                    bean.setPanel(allEntity.get(i).panel);
                    if (allEntity.get(i) != null && allEntity.get(i).getOptions() != null) {
                        for (int j = 0; j < allEntity.get(i).getOptions().size(); j++) {
                            // Only confirmed options count. Each one's id goes into its panel's
                            // list whether it becomes a chip or not.
                            if (allEntity.get(i).getOptions().get(j).select_end) {
                                // Options of the "排序" and "on_sale_only" panels set the text of
                                // title2 instead of becoming chips. Their ids still enter the
                                // panel terms of the condition.
                                if (!"排序".equals(allEntity.get(i).getName()) && !"on_sale_only".equals(allEntity.get(i).getName())) {
                                    xList.add(allEntity.get(i).getOptions().get(j));

                                    if ("尺码".equals(allEntity.get(i).getName())) {
                                        if (allEntity.get(i).getOptions().get(j).select_end) {
                                            // The key is the panel joined with the option index.
                                            // For example, panel "s" and j = 2 give key "s2"
                                            // mapped to that option's id; setData matches on the
                                            // values only.
                                            MyApplication.sizeMap.put(allEntity.get(i).panel + j, allEntity.get(i).getOptions().get(j).getId());
                                            MyApplication.sizeName.add(allEntity.get(i).getOptions().get(j).getName());
                                            MyApplication.sizeValue.add(allEntity.get(i).getOptions().get(j).getId());
                                        }
                                    }
                                } else {
                                    if (allEntity.get(i).getOptions().get(j).select_end) {
                                        title2.setText(allEntity.get(i).getOptions().get(j).getName());
                                    }
                                }
                                checkList.add(allEntity.get(i).getOptions().get(j).getId());
                            }
                            bean.setList(checkList);
                        }
                    }
                    strList.add(bean);
                }
            }

            // Each panel with at least one id becomes "panel:id1,id2|" and empty panels are
            // skipped. For example, panel "s" with ids 3 and 5 and panel "t" with id 9 give
            // "s:3,5|t:9|".
            for (int i = 0; i < strList.size(); i++) {
                if (strList.get(i).getList().size() > 0) {
                    moreStr.append(strList.get(i).getPanel() + ":");
                    for (int j = 0; j < strList.get(i).getList().size(); j++) {
                        if (j != 0) {
                            moreStr.append(",");
                        }
                        moreStr.append(strList.get(i).getList().get(j));
                    }
                    moreStr.append("|");
                }
            }
            topAdapter.setData(xList);
            // The title shows only when there are no chips. The two checks below can still hide
            // it.
            if (xList != null && xList.size() > 0) {
                title.setVisibility(View.GONE);
                title_top.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title_top.setVisibility(View.VISIBLE);
            }
            if (activityType == 1) {
                title.setVisibility(View.GONE);
                title_top.setVisibility(View.GONE);
            }
            // modeType 1 shows the date selector and hides the on_sale_only row; other modes do
            // the reverse. Both bars always get the same visibility.
            if (modeType == 1) {
                title.setVisibility(View.GONE);
                title_top.setVisibility(View.GONE);
                title_select_layout.setVisibility(View.VISIBLE);
                title_select_layout_top.setVisibility(View.VISIBLE);
                title1_layout_top.setVisibility(View.GONE);
                title1_layout.setVisibility(View.GONE);
            } else {
                title_select_layout.setVisibility(View.GONE);
                title_select_layout_top.setVisibility(View.GONE);
                title1_layout_top.setVisibility(View.VISIBLE);
                title1_layout.setVisibility(View.VISIBLE);
            }
            if (modeType == 1) {
                // An empty date shows the "选择租期" placeholder in red with the open icon. A set date
                // adds "d:<date>", shows the API-format date plus the day count and "天" on a black
                // chip, and switches to the delete icon that the toggle relies on.
                if ("".equals(MyApplication.STAR_TIME_DATE)) {
                    title_select.setText("选择租期");
                    title_select.setTextColor(context.getResources().getColor(R.color.ff3333));
                    title_select_top.setText("选择租期");
                    title_select_top.setTextColor(context.getResources().getColor(R.color.ff3333));

                    title_select_layout.setBackgroundResource(R.color.white);
                    title_select_layout_top.setBackgroundResource(R.color.white);
                    time_image.setImageResource(R.mipmap.screen2_all);
                    time_image_top.setImageResource(R.mipmap.screen2_all);
                } else {
                    topMoreStr.append("d:" + MyApplication.STAR_TIME_DATE);
                    String name = DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE) + " " + MyApplication.LIMIT_DAYS + "天";
                    title_select.setText(name);
                    title_select.setTextColor(context.getResources().getColor(R.color.white));
                    title_select_top.setText(name);
                    title_select_top.setTextColor(context.getResources().getColor(R.color.white));
                    title_select_layout.setBackgroundResource(R.drawable.tv_select_text_new_black);
                    title_select_layout_top.setBackgroundResource(R.drawable.tv_select_text_new_black);

                    time_image.setImageResource(R.mipmap.screen2_delete);
                    time_image_top.setImageResource(R.mipmap.screen2_delete);
                }
                // Only modeType 1 updates the day count; other modes send the last value.
                use_limit_days = MyApplication.LIMIT_DAYS;
            } else {
                // Only the first confirmed on_sale_only option is used, because the loop breaks
                // after it, and the term starts with "|".
                if (!wearNewClothes) {//是否有穿着新衣服的标志
                    if (noTimeLimitEntity != null && noTimeLimitEntity.getOptions().size() > 0) {
                        for (int i = 0; i < noTimeLimitEntity.getOptions().size(); i++) {
                            if (noTimeLimitEntity.getOptions().get(i).select_end) {
                                topMoreStr.append("|on_sale_only:" + noTimeLimitEntity.getOptions().get(i).getId());

                                // Selecting "待返架" shows the dialog on every addCondition run while
                                // that option stays confirmed.
                                if ("待返架".equals(noTimeLimitEntity.getOptions().get(i).getName())) {
                                    Rutil.getInstance().showDialog(context, 1);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // Examples with location code L. modeType 1, date D and "s:3,5|" give "d:D|s:3,5|c:L".
            // No date and no panels give "|c:L". modeType 2 with on_sale_only id X and no panels
            // gives "|on_sale_only:X||c:L".
            allCondition = topMoreStr.toString() + "|" + moreStr.toString() + "c:" + MyApplication.label_location_code;

            if (allCondition == null) {
                allCondition = "";
            }
            // The listener receives the condition and the day count on every rebuild, even when
            // nothing changed.
            listener.change(allCondition, use_limit_days);
            Log.i("NewSelect", allCondition + "天数" + use_limit_days);
        }
    }

    public interface OnChangeListener {
        void change(String condition, int limitTime);
    }

    /**
     * 全部筛选底部数量
     */
    public void combinationFilter(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entity) {
        // Builds a condition like addCondition but from the pending select flags, leaving out the
        // on_sale_only term, and only requests a product count for the confirm button. modeType 1
        // adds the date only when STAR_TIME_DATE is non-empty, so that field must not be null
        // here.
        StringBuffer topMoreStr = new StringBuffer();
        StringBuffer moreStr = new StringBuffer();
        List<SelectInduceBean> strList = new ArrayList<>();

        if (entity != null && entity.size() > 0) {
            for (int i = 0; i < entity.size(); i++) {
                SelectInduceBean bean = new SelectInduceBean();
                List<String> checkList = new ArrayList<>();
                bean.setPanel(entity.get(i).panel);
                if (entity.get(i) != null && entity.get(i).getOptions() != null) {
                    for (int j = 0; j < entity.get(i).getOptions().size(); j++) {
                        if (entity.get(i).getOptions().get(j).select) {
                            checkList.add(entity.get(i).getOptions().get(j).getId());
                        }
                        bean.setList(checkList);
                    }
                }
                strList.add(bean);
            }
        }

        for (int i = 0; i < strList.size(); i++) {
            if (strList.get(i).getList().size() > 0) {
                moreStr.append(strList.get(i).getPanel() + ":");
                for (int j = 0; j < strList.get(i).getList().size(); j++) {
                    if (j != 0) {
                        moreStr.append(",");
                    }
                    moreStr.append(strList.get(i).getList().get(j));
                }
                moreStr.append("|");
            }
        }

        // This local shadows the field, so a count request never changes the day count the
        // listener gets.
        int use_limit_days = 0;
        if (modeType == 1) {
            if (MyApplication.STAR_TIME_DATE.length() > 0) {
                topMoreStr.append("d:" + MyApplication.STAR_TIME_DATE);
            }
            use_limit_days = MyApplication.LIMIT_DAYS;
        }

        String allCondition = topMoreStr.toString() + "|" + moreStr.toString() + "c:" + MyApplication.label_location_code;
        // Requests page 1 of 10 items in category 1; only the count in the reply is used.
        initData(MyApplication.token, 1, allCondition, use_limit_days, 1, 1, 10);
        Log.i("NewSelect", "-----" + allCondition);
    }

    /**
     * 获取商品数量，显示在完成按钮上
     */
    public void initData(String access_token, int category, String filter, int use_limit_days, int TYPE, int page, int page_size) {
        // Sends one product_list request. The result only changes the drawer's confirm button
        // text.
        Call<ProductBean> call = HttpServiceClient.getInstance().product_list(access_token, category, filter, use_limit_days, page, page_size);
        call.enqueue(new Callback<ProductBean>() {
            @Override
            public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                if (call != null) {
                    call.cancel();
                }
                // When the status is "ok", a product_count above 0 shows the total in the button
                // text, otherwise the text falls back to "查看款式". Other outcomes leave the text
                // unchanged. A successful reply is assumed to have a body.
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        ProductBean.DataEntity entity = response.body().getData();
                        if (entity != null && entity.getProduct_count() > 0) {
                            rightText.setText("查看" + entity.getTotal() + "个款式");
                        } else {
                            rightText.setText("查看款式");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductBean> call, Throwable t) {
            }
        });
    }

    /**
     * 选择租期逻辑，是否hasPlans，之后的操作
     */
    private void chooseDate() {
        // Only modeId 1 with a logged-in user asks the server for plans first. Every other case
        // opens the calendar directly.
        if (1 == modeId) {
            if (MyApplication.isLogin) {// 如果为登陆了
                // The loading dialog shows before the request, and every reply path below
                // dismisses it.
                Eutil.show_base(sheetDialog);
                Call<PlansFilterBean> call = HttpServiceClient.getInstance().filter(MyApplication.token);
                call.enqueue(new Callback<PlansFilterBean>() {
                    @Override
                    public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                Eutil.dismiss_base(sheetDialog);
                                PlansFilterBean.DataEntity dataEntity = response.body().getData();
                                // When plans are present, a date dialog is shown whose click opens
                                // the calendar, and dismissing it rebuilds the condition so a new
                                // date is picked up. Without plans the calendar opens directly and
                                // no rebuild happens here.
                                if (dataEntity.getPlans() != null) {
                                    View myMenuView = View.inflate(context,
                                            R.layout.item_home_date_bag, null);
                                    dialog = new HomeDateDialog(context, myMenuView, new HomeDateDialog.OnClickListener() {
                                        @Override
                                        public void OnClick() {
                                            CalendarShowUtil.getInstance().calendarShow(context, layoutview, modeId, false, "");
                                        }
                                    }, response.body(), modeId, 2);
                                    dialog.show(layoutview);
                                    dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            addCondition();
                                        }
                                    });
                                } else {
                                    CalendarShowUtil.getInstance().calendarShow(context, layoutview, modeId, false, "");
                                }
                            } else {
                                Eutil.dismiss_base(sheetDialog);
                                // A non-"ok" status shows the server's error message as a toast.
                                ContentUtil.makeToast(context, response.body().getError().getMessage());
                            }
                        } else {
                            Eutil.dismiss_base(sheetDialog);
                        }
                    }

                    @Override
                    public void onFailure(Call<PlansFilterBean> call, Throwable t) {
                        Eutil.dismiss_base(sheetDialog);
                        if (t != null) {
                            // Only failures whose text contains "timeout" show a toast; other
                            // failures just close the loading dialog.
                            if (t.toString().contains("timeout")) {
                                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                            }
                        }
                    }
                });
            } else {// 如果为没登陆
                CalendarShowUtil.getInstance().calendarShow(context, layoutview, modeId, false, "");
            }
        } else {
            CalendarShowUtil.getInstance().calendarShow(context, layoutview, modeId, false, "");
        }
    }

    /**
     * The constructor already calls this. Calling it again on the same object makes EventBus throw
     * because the subscriber is already registered.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * Must be called when the owner is done, otherwise the bus keeps delivering events to this
     * object and keeps it in memory.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Type 55 dismisses the shared static dialog and then rebuilds
     * everything; type 41 only rebuilds; other types are ignored. Both rebuilds need setViews to
     * have run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean busBean) {
        if (busBean != null) {
            if (55 == busBean.type) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                setData();
            } else if (41 == busBean.type) {
                setData();
            }

        }
    }
}
