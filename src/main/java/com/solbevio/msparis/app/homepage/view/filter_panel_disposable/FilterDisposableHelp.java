/*
 * Builds a filter header for a product list and keeps it in step with filter selections that
 * arrive by broadcast. addFilterPanel inflates a vertical list of filter groups (TopAdapter2 over
 * tagsEntities, built by initMode1 from the application's sell-filter and panel config) into one
 * container. It puts a horizontal strip of selected tag names (TagAdapter over strings) into
 * another, then hooks the grid or recycler scroll so the strip appears only past a height derived
 * from the panel count. FilterReceiver handles "file_data" broadcasts: it rebuilds the selection,
 * derives a "panel:ids|" filter string and a tag list, and passes both to SelectListener.
 * addFilterPanel must run first, because it sets the activity and registers the receiver that
 * unRegisterReceiver later releases.
 */
package com.solbevio.msparis.app.homepage.view.filter_panel_disposable;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterEntity;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterPanelEntity;
import com.solbevio.msparis.app.commom.bean.BuyConfigsBean.DataEntityX.SellFilterPanelEntity.ValueEntity;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.fulldress.view.HorizontalListView;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.wardrobe.adapter.TagAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterDisposableHelp {

    private boolean isUP;
    Activity activity;
    private TagAdapter tagAdapter;
    private List<BuyConfigsBean.DataEntityX.SellFilterEntity.DataEntity> tagsEntities;
    int mode = 1;
    String name = "";
    private String[] VALUES = null;
    FilterReceiver filterReceiver;
    private String dateT = "";
    private String[] values;
    private int index = 0;
    private String sort = "";
    public SelectListener clickListener;
    HorizontalListView tag_list;
    int type;

    /**
     * Replaces any earlier receiver so one helper never keeps two registrations, then listens only
     * for the "file_data" action on the activity set by addFilterPanel.
     */
    private void registerReceiver() {
        if (filterReceiver != null)
            unRegisterReceiver();
        filterReceiver = new FilterReceiver();
        IntentFilter myIntentFilter = new IntentFilter();
        if (mode == 1) {
        }
        myIntentFilter.addAction("file_data");
        activity.registerReceiver(filterReceiver, myIntentFilter);
    }

    /**
     * Gates the show and hide animations of the small tag strip in the grid scroll path only.
     */
    boolean is_canShow_Ani = true;
    public void setIs_canShow_Ani(boolean is_canShow_Ani) {
        this.is_canShow_Ani = is_canShow_Ani;
    }

    /**
     * Needs activity and filterReceiver from a prior addFilterPanel call; the caller should invoke
     * it when the host activity goes away so the receiver is released.
     */
    public void unRegisterReceiver() {
        activity.unregisterReceiver(filterReceiver);
    }

    TopAdapter2 topAdapter;
    String className;


    /**
     * type picks the panel list (1 brand, 2 wish, 3 or any other value hot); gridView is preferred
     * over recyclerView whenever both are given. Either container may be null, in which case its
     * view is built but never attached.
     */
    public void addFilterPanel(int type, final Activity activity, View root, GridView gridView, final RecyclerView recyclerView, final LinearLayout top_layout_big,
                               final LinearLayout top_layout_small, int mode, final String className, SelectListener clickListener) {
        this.clickListener = clickListener;
        if (filterReceiver != null) {
            unRegisterReceiver();
            filterReceiver = null;
        }
        this.activity = activity;
        this.mode = mode;
        this.type = type;
        // The className parameter is not stored; the field always holds "FilterDisposableHelp",
        // which is also the only className extra that FilterReceiver accepts.
        this.className = "FilterDisposableHelp";
        registerReceiver();
        View view = View.inflate(activity, R.layout.head_filter, null);
        final RecyclerView filter_list = (RecyclerView) view.findViewById(R.id.filter_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filter_list.setLayoutManager(linearLayoutManager);
        //放小greed
        View top_small = View.inflate(activity, R.layout.top_small, null);
        tag_list = (HorizontalListView) top_small.findViewById(R.id.tag_list);
        tagAdapter = new TagAdapter(activity, strings);
        tag_list.setAdapter(tagAdapter);
        tag_list.setFocusable(false);
        filter_list.setFocusable(false);
        // Scrolls the attached list back to the top after a 50 ms delay, trying the grid first and
        // then the recycler.
        top_small.findViewById(R.id.to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Eutil.makeLog("点了去顶部");
                        if (gridView != null)
                            gridView.smoothScrollToPosition(0);
                        else if (recyclerView != null)
                            recyclerView.smoothScrollToPosition(0);
                    }
                }, 50);
            }
        });
        if (top_layout_small != null)
            top_layout_small.addView(top_small);
        //放小greed End

        initMode1();
        topAdapter = new TopAdapter2(activity, tagsEntities, 1, 1, 1, root, this.className);
        ContentUtil.makeLog("devlog", "111");
        // Refreshes the group list 100 ms later through ui_handler, after the views are laid out.
        ui_handler.sendEmptyMessageDelayed(0, 100);
        if (tagAdapter != null)
            tagAdapter.initMerge(strings);
        // Only type 4 sets this flag on the adapter.
        if (type == 4) topAdapter.setIs_now_to_go(true);
        filter_list.setAdapter(topAdapter);
        if (top_layout_big != null)
            top_layout_big.addView(view);
        // Read once here and captured by both scroll listeners, so later changes to the
        // application's panel config are not seen by the threshold calculation.
        final SellFilterPanelEntity filterPanelEntity = MyApplication.getPanelEntity();
        if (gridView != null) {
            // One-element array so the anonymous listener can keep the previous scroll offset
            // between callbacks.
            final int[] old_y = {0};
            gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (top_layout_small != null) {
                        List<ValueEntity> panel_list;
                        if (type == 1)
                            panel_list = filterPanelEntity.getSell_brand_panel();
                        else if (type == 2)
                            panel_list = filterPanelEntity.getSell_wish_panel();
                        else if (type == 3)
                            panel_list = filterPanelEntity.getSell_hot_panel();
                        else
                            panel_list = filterPanelEntity.getSell_hot_panel();
                        // Shows the placeholder tag 所有服装 whenever nothing is selected; this path
                        // re-merges the strip on every scroll callback.
                        if (strings.size() == 0) {
                            strings.add("所有服装");
                        }
                        if (tagAdapter != null)
                            tagAdapter.initMerge(strings);
                        // Threshold is twice the height of one 32 dp row per panel: with 3 panels
                        // and dip2px returning 96, max_height is 96 * 3 * 2 = 576.
                        final int max_height = (DisplayUtil.dip2px(activity, 32) * (panel_list == null ? 0 : panel_list.size())) * 2;
                        int scrollY = Eutil.getScrollY(view);
                        // A jump of more than 35 px between callbacks schedules a group-list
                        // refresh 300 ms later.
                        if (Math.abs(old_y[0] - scrollY) > 35) {
                            ui_handler.sendEmptyMessageDelayed(0, 300);
                        }
                        old_y[0] = scrollY;
                        if (top_layout_small != null) {
                            // The ±10 px band around max_height gives hysteresis: with max_height
                            // 576 the strip shows above 586, hides below 566, and keeps its state
                            // from 566 to 586, so it does not flicker at the edge.
                            if (scrollY > max_height + 10) {
                                // The visibility checks make each animation start only on a real
                                // state change, not on every scroll event.
                                if (top_layout_small.getVisibility() != View.VISIBLE) {
                                    if(is_canShow_Ani)
                                        top_layout_small.setAnimation(Eutil.getScaleAnimation_see_all());
                                    top_layout_small.setVisibility(View.VISIBLE);
                                }
                            } else if (scrollY < max_height - 10) {
                                if (top_layout_small.getVisibility() != View.GONE) {
                                    if(is_canShow_Ani)
                                        top_layout_small.setAnimation(Eutil.getScaleAnimation_see_little());
                                    top_layout_small.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

            });
        } else if (recyclerView != null) {
            // Same threshold rule as the grid path, but the offset comes from
            // computeVerticalScrollOffset.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    List<ValueEntity> panel_list;
                    if (type == 1)
                        panel_list = filterPanelEntity.getSell_brand_panel();
                    else if (type == 2)
                        panel_list = filterPanelEntity.getSell_wish_panel();
                    else if (type == 3)
                        panel_list = filterPanelEntity.getSell_hot_panel();
                    else
                        panel_list = filterPanelEntity.getSell_hot_panel();
                    int max_height = (DisplayUtil.dip2px(activity, 32) * (panel_list == null ? 0 : panel_list.size())) * 2;
                    // The small tag bar always animates here, regardless of is_canShow_Ani.
                    int scrollY = recyclerView.computeVerticalScrollOffset();
                    // Unlike the grid path, the strip is re-merged here only when the placeholder
                    // is added.
                    if (tagAdapter != null && strings != null && strings.size() == 0) {
                        strings.add("所有服装");
                        if (tagAdapter != null)
                            tagAdapter.initMerge(strings);
                    }
                    if (scrollY > max_height + 10) {
                        if (top_layout_small != null&&top_layout_small.getVisibility() != View.VISIBLE) {
                            top_layout_small.setAnimation(Eutil.getScaleAnimation_see_all());
                            top_layout_small.setVisibility(View.VISIBLE);
                        }
                    } else if (scrollY < max_height - 10) {
                       if(top_layout_small!=null&& top_layout_small.getVisibility() != View.GONE) {
                           top_layout_small.setAnimation(Eutil.getScaleAnimation_see_little());
                           top_layout_small.setVisibility(View.GONE);
                       }
                    }
                }
            });
        }
    }

    private boolean isleft;

    /**
     * Ignores broadcasts whose className extra is not "FilterDisposableHelp". When a data extra is
     * present and its mode_id differs from this helper's mode, only the group named 尺码 gets
     * through, so size picks reach helpers of every mode. A value of "" triggers a full rebuild;
     * any other value except the literal "null" only prunes and re-sends the last filter.
     */
    public class FilterReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Eutil.makeLog("收到1个点击" + className);
            // A NullPointerException thrown by these checks is swallowed, and processing goes on
            // as if they passed.
            try {
                if (intent != null)
                    if (!"FilterDisposableHelp".equals(intent.getStringExtra("className")))
                        return;
                if (intent.getSerializableExtra("data") != null) {
                    DataEntity bean222 = JsonUtil.fromJson(intent.getStringExtra("data"), DataEntity.class);
                    if (mode != intent.getIntExtra("mode_id", -1)) {
                        if (!"尺码".equals(bean222.getName()))
                            return;
                    }
                }
            } catch (NullPointerException e) {

            }
            if (intent != null) {
                // A missing value extra yields null, which fails this test but passes the next, so
                // it takes the prune-and-resend branch.
                if ("".equals(intent.getStringExtra("value"))) {
                    isleft = false;
                    keyValue = "";
                    final DataEntity bean = JsonUtil.fromJson(intent.getStringExtra("data"), DataEntity.class);
                    try {
                        if ("尺码".equals(bean.getName()) || FilterDisposableHelp.this.className.equals(intent.getStringExtra("className"))) {
                        } else {
                            return;
                        }
                    } catch (NullPointerException e) {

                    }
                    // Replaces the first group with the same name by the broadcast copy, so that
                    // group's option selections come from the sender.
                    for (int i = 0; i < tagsEntities.size(); i++) {
                        if (bean.getName().equals(tagsEntities.get(i).getName())) {
                            tagsEntities.set(i, bean);
                            break;
                        }
                    }

                    // Groups selected option ids per panel key; several picks in one panel join
                    // with commas, and the "date" panel is never added as a new key.
                    Map<String, String> map = new HashMap<>();
                    for (int i = 0; i < tagsEntities.size(); i++) {
                        for (int j = 0; j < tagsEntities.get(i).getOptions().size(); j++) {
                            if (tagsEntities.get(i).getOptions().get(j).select) {
                                {

                                    if (map.containsKey(tagsEntities.get(i).panel)) {
                                        String id = map.get(tagsEntities.get(i).panel);
                                        if (!"date".equals(id)) {
                                            id = id + "," + tagsEntities.get(i).getOptions().get(j).getId();
                                            map.put(tagsEntities.get(i).panel, id);
                                        }
                                    } else {
                                        if (!"date".equals(tagsEntities.get(i).panel))
                                            map.put(tagsEntities.get(i).panel, tagsEntities.get(i).getOptions().get(j).getId());
                                    }

                                    // Each selected option's name goes into the shared tag list,
                                    // and the placeholder 所有服装 is dropped once a real tag exists.
                                    strings.add(tagsEntities.get(i).getOptions().get(j).getName());
                                    for (int k = 0; k < strings.size(); k++) {
                                        if ("所有服装".equals(strings.get(k)))
                                            strings.remove(k);
                                    }
                                }
                            }

                        }
                    }
                    // Drops the names of options that are now unselected, so deselecting in the
                    // panel removes the tag.
                    for (int i = 0; i < tagsEntities.size(); i++) {
                        for (int j = 0; j < tagsEntities.get(i).getOptions().size(); j++) {
                            if (!tagsEntities.get(i).getOptions().get(j).select) {
                                for (int k = 0; k < strings.size(); k++) {
                                    if (tagsEntities.get(i).getOptions().get(j).getName().equals(strings.get(k)))
                                        strings.remove(k);
                                }
                            }

                        }
                    }
                    // Keeps the first copy of each name and removes later ones: ["A","B","A"]
                    // becomes ["A","B"].
                    for (int i = 0; i < strings.size(); i++) {
                        String temp = strings.get(i);
                        int count = 0;
                        for (int j = 0; j < strings.size(); j++) {
                            String temp2 = strings.get(j);
                            if (temp.equals(temp2)) {
                                count++;
                                if (count >= 2)
                                    strings.remove(j);
                            }
                        }
                    }
                    // Joins the map as key:ids| entries, e.g. brand ids 12 and 15 plus category 3
                    // give "brand:12,15|category:3|", in HashMap order, which is not fixed.
                    String sss = "";
                    for (String key : map.keySet()) {
                        String values = map.get(key);
                        key = key + ":" + values;
                        sss = sss + key + "|";
                    }
                    // Reverses the persistent list in place; the listener gets this same list
                    // object, not a copy.
                    if (strings != null && strings.size() > 0)
                        Collections.reverse(strings);
                    if(topAdapter!=null)
                        topAdapter.initMerge(tagsEntities);
                    // Stored so the other branch can re-send the last filter string without
                    // rebuilding it.
                    ss=sss;
                    clickListener.tag_select(ss, strings);
                } else if (!"null".equals(intent.getStringExtra("value"))) {
                    intent.getStringArrayExtra("filter");
                    if(topAdapter!=null)
                        topAdapter.initMerge(tagsEntities);
                    if (topAdapter != null && topAdapter.colorAdapter != null && topAdapter.colorAdapter.dialog != null)
                        topAdapter.colorAdapter.dialog.dismiss();
                    // Walks backwards so removals do not shift unvisited items, dropping any tag
                    // longer than 10 characters.
                    for (int i = strings.size() - 1; i >= 0; i--) {
                        if (strings.get(i).length() > 10)
                            strings.remove(i);
                    }
                    for (int i = 0; i < strings.size(); i++) {
                        if ("所有服装".equals(strings.get(i)))
                            strings.remove(i);
                    }
                    clickListener.tag_select(ss, strings);
                }
            }
            Eutil.makeLog("strings:" + strings.toString());

        }
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    /**
     * filter is the "panel:ids|" string and filter2 the tag names for the strip.
     */
    public interface SelectListener {
        void tag_select(String filter, List<String> filter2);
    }

    /**
     * Bound to the looper of the thread that builds this helper, so construction must happen on a
     * thread with a looper. It tests tagAdapter but calls topAdapter, relying on both being
     * created in addFilterPanel.
     */
    Handler ui_handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (tagAdapter != null) {
                topAdapter.initMerge(tagsEntities);
            }
            return false;
        }
    });


    /**
     * Resets value and rebuilds tagsEntities from the application's sell entity and the panel list
     * chosen by type; when that list is null, tagsEntities stays empty.
     */
    private void initMode1() {
        value = "";
        SellFilterEntity entity = MyApplication.getSellEntity();
        SellFilterPanelEntity filterPanelEntity = MyApplication.getPanelEntity();
        tagsEntities = new ArrayList<>();
        List<ValueEntity> panel_list;
        if (type == 1)
            panel_list = filterPanelEntity.getSell_brand_panel();
        else if (type == 2)
            panel_list = filterPanelEntity.getSell_wish_panel();
        else if (type == 3)
            panel_list = filterPanelEntity.getSell_hot_panel();
        else
            panel_list = filterPanelEntity.getSell_hot_panel();
        if (panel_list != null) {
            sell_brand_pane(entity, panel_list);
        }
    }

    /**
     * Keeps panel order: for each panel whose key is "s" plus at most two characters (such as "s1"
     * or "s12"), "category", "price" or "brand", every sell-filter entry with the same key is
     * tagged with that panel key and type and then added. Other keys are skipped.
     */
    private void sell_brand_pane(SellFilterEntity entity, List<ValueEntity> panel_list) {
        for (int i = 0; i < panel_list.size(); i++) {

            // substring(1) of the key is parsed as an integer, so an s-key whose rest is not
            // numeric throws NumberFormatException here.
            if ("s".equals(panel_list.get(i).getKey().substring(0, 1)) && panel_list.get(i).getKey().length() <= 3) {
                Integer.parseInt(panel_list.get(i).getKey().substring(1, panel_list.get(i).getKey().length()));
                String type = panel_list.get(i).getType();
                for (int j = 0; j < entity.getData().size(); j++)
                    if (panel_list.get(i).getKey().equals(entity.getData().get(j).getKey())) {

                        DataEntity bean = entity.getData().get(j);
                        // Sets panel and type on the object returned by getData().get(j), which
                        // the receiver later reads when building the filter string.
                        bean.panel = panel_list.get(i).getKey();
                        bean.type = type;
                        bean.setName(entity.getData().get(j).getName());
                        ContentUtil.makeLog("devlog", "name:" + bean.getName());
                        tagsEntities.add(bean);
                    }
            } else if ("category".equals(panel_list.get(i).getKey())) {
                String type = panel_list.get(i).getType();
                for (int j = 0; j < entity.getData().size(); j++)
                    if (panel_list.get(i).getKey().equals(entity.getData().get(j).getKey())) {

                        DataEntity bean = entity.getData().get(j);
                        bean.panel = panel_list.get(i).getKey();
                        bean.type = type;
                        bean.setName(entity.getData().get(j).getName());
                        ContentUtil.makeLog("devlog", "name:" + bean.getName());
                        tagsEntities.add(bean);
                    }
            } else if ("price".equals(panel_list.get(i).getKey())) {
                String type = panel_list.get(i).getType();
                for (int j = 0; j < entity.getData().size(); j++)
                    if (panel_list.get(i).getKey().equals(entity.getData().get(j).getKey())) {

                        DataEntity bean = entity.getData().get(j);
                        bean.panel = panel_list.get(i).getKey();
                        bean.type = type;
                        bean.setName(entity.getData().get(j).getName());
                        ContentUtil.makeLog("devlog", "name:" + bean.getName());
                        tagsEntities.add(bean);
                    }
            } else if ("brand".equals(panel_list.get(i).getKey())) {
                String type = panel_list.get(i).getType();
                for (int j = 0; j < entity.getData().size(); j++)
                    if (panel_list.get(i).getKey().equals(entity.getData().get(j).getKey())) {

                        DataEntity bean = entity.getData().get(j);
                        bean.panel = panel_list.get(i).getKey();
                        bean.type = type;
                        bean.setName(entity.getData().get(j).getName());
                        ContentUtil.makeLog("devlog", "name:" + bean.getName());
                        tagsEntities.add(bean);
                    }
            }

        }
    }

    private void sell_wish_panel(SellFilterPanelEntity filterPanelEntity, List<ValueEntity> panel_list) {
        filterPanelEntity.getSell_wish_panel();
    }

    /**
     * ss holds the last filter string sent, and value is reset by initMode1.
     */
    private String ss = "";
    private String value = "";

    private ArrayList<String> stringsOld = new ArrayList<>();
    private ArrayList<String> stringsList = new ArrayList<>();
    /**
     * Shared tag list: shown by tagAdapter, given the placeholder by the scroll listeners, and
     * rebuilt or pruned by FilterReceiver.
     */
    private ArrayList<String> strings = new ArrayList<>();
    public Map<String, String> sizeMap = new HashMap<>();
    public ArrayList<String> sizeName = new ArrayList<>();
    /**
     * Reset to empty on each full rebuild in FilterReceiver.
     */
    private String keyValue = "";
}
