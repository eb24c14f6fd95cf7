/*
 * Builds and drives a product filter panel: a vertical list of filter groups inside a large
 * header, and a compact horizontal strip of selected-filter chips that appears once the product
 * grid or list scrolls past the header. addFilterPanel wires the views, picks initMode1 or
 * initMode2 from the mode, and builds tagsEntities (filter groups) and strings (chip labels) from
 * the config held by MyApplication. It then reports a pipe-separated query string to
 * SelectListener. A FilterReceiver registered for "file_data" broadcasts updates selections or the
 * rental date, rewrites the shared MyApplication size lists, rebuilds both adapters and sends a
 * new query. setValues must run before addFilterPanel to preselect options, and unRegisterReceiver
 * releases the receiver.
 */
package com.solbevio.msparis.app.homepage.view.filter_panel;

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
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.fulldress.adapter.ColorAdapter;
import com.solbevio.msparis.app.fulldress.adapter.TopAdapter;
import com.solbevio.msparis.app.fulldress.view.HorizontalListView;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.wardrobe.adapter.TagAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterHelp {

    /**
     * Horizontal chip strip inside the compact header; backed by tagAdapter and the strings list.
     */
    HorizontalListView tag_list;
    Activity activity;
    FilterReceiver filterReceiver;
    public SelectListener clickListener;
    private boolean isUP;
    private boolean isleft;
    /**
     * 1 selects initMode1 and the mode-1 receiver branch, 2 selects initMode2 and the mode-2
     * branch; it is also compared with the "mode_id" extra of incoming broadcasts.
     */
    int mode = 1;
    /**
     * Read only by the GridView scroll listener; the RecyclerView listener animates the compact
     * header regardless of this flag.
     */
    boolean is_canShow_Ani = true;
    String name = "";
    private String dateTME = "";
    /**
     * Optional preselection pair set through setValues: index 0 is a panel key and index 1 is
     * comma-separated option ids, e.g. {"t5", "3,7"} selects options 3 and 7 of tag group 5 in
     * initMode1.
     */
    private String[] VALUES = null;
    /**
     * Inserted right after the location segment of mode-1 queries; the selection branch of the
     * receiver resets it to "".
     */
    private String keyValue = "";
    private ArrayList<String> stringsOld = new ArrayList<>();
    private ArrayList<String> stringsList = new ArrayList<>();
    private String dateT = "";
    /**
     * Chip labels for the compact strip: selected option names, the default sort name, the date
     * label, or the "所有服装" placeholder when nothing is selected.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Accumulates "panel:ids|" fragments for preselected and default-sort options while the panel
     * is built; mode-1 queries append it after keyValue.
     */
    private String value = "";
    /**
     * Position within panel_list where the "date" group was found during initialisation.
     */
    private int index = 0;
    /**
     * Holds the "panel:ids|" segment for size selections at start-up, and after each selection
     * broadcast the full segment built from every selected option.
     */
    private String ss = "";
    /**
     * Appended to queries; in mode 2 the receiver overwrites it with the "value" extra of each
     * broadcast.
     */
    private String sort = "";

    //设置是否使用动画
    public void setIs_canShow_Ani(boolean is_canShow_Ani) {
        // Turns the scale animation on the compact header on or off for the GridView path.
        this.is_canShow_Ani = is_canShow_Ani;
    }

    private TagAdapter tagAdapter;
    /**
     * Set by date broadcasts to the first "filter" entry followed by "|", or to "" when no start
     * date is stored.
     */
    public String date = "";

    /**
     * Android throws if the receiver was never registered, so call this only after addFilterPanel
     * has run. Clearing tagsEntities drops the filter groups built for this panel.
     */
    public void unRegisterReceiver() {
        activity.unregisterReceiver(filterReceiver);
        if (tagsEntities != null) {
            tagsEntities = null;
        }
    }

    //查询的类型，用整数区分
    int type;
    //当前类名
    String className;

    /**
     * Entry point; one call per screen setup. The type picks which panel list in the filter config
     * is used, FILTER_MODE picks the init routine (any value other than 1 or 2 stops after the
     * compact header is attached), and exactly one of gridView or recyclerView decides which
     * scroll listener drives the compact header.
     */
    public void addFilterPanel(int type, Activity activity, View root, GridView gridView, RecyclerView recyclerView, LinearLayout top_layout_big, final LinearLayout top_layout_small, int FILTER_MODE, String className, final SelectListener clickListener) {
        // Stored before initMode1/initMode2 run, because both send the initial query through this
        // listener.
        this.clickListener = clickListener;
        if (filterReceiver != null) {
            // Calling addFilterPanel again drops the earlier receiver first, so each instance has
            // at most one registered receiver.
            unRegisterReceiver();
            filterReceiver = null;
        }
        this.activity = activity;
        this.mode = FILTER_MODE;
        this.type = type;
        this.className = className;
        registerReceiver();
        // The large header holds the vertical filter_list; the small header holds the chip strip
        // and a back-to-top button.
        View head = View.inflate(activity, R.layout.head_filter, null);
        RecyclerView filter_list = (RecyclerView) head.findViewById(R.id.filter_list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        filter_list.setLayoutManager(manager);
        View top_small = View.inflate(activity, R.layout.top_small, null);
        tag_list = (HorizontalListView) top_small.findViewById(R.id.tag_list);
        // Built on the strings list; every later change to strings is pushed through
        // tagAdapter.initMerge(strings).
        tagAdapter = new TagAdapter(activity, strings);
        tag_list.setAdapter(tagAdapter);
        top_small.findViewById(R.id.to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the top after 50 ms on a Handler of the calling thread; the GridView
                // takes precedence if both views were passed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Eutil.makeLog("点了去顶部");
                        if (gridView != null) {
                            gridView.smoothScrollToPosition(0);
                        } else if (recyclerView != null) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }
                }, 50);
            }
        });
        if (top_layout_small != null) {
            top_layout_small.addView(top_small);
        }
        if (FILTER_MODE == 1) {
            // initMode1 fills tagsEntities before TopAdapter is created with it; the adapter is
            // then refreshed through ui_handler 100 ms later rather than immediately.
            initMode1();
            topAdapter = new TopAdapter(activity, tagsEntities, 1, 1, 1, root, className);
            ContentUtil.makeLog("lzz", "111");
            ui_handler.sendEmptyMessageDelayed(0, 100);
            if (tagAdapter != null) {
                tagAdapter.initMerge(strings);
            }
        } else if (FILTER_MODE == 2) {
            initMode2();
            topAdapter = new TopAdapter(activity, tagsEntities, 2, 2, 2, root, className);
            topAdapter.initMerge(tagsEntities);
        } else {
            // No large header and no scroll listener are attached in this case, but the receiver
            // is already registered and the compact header added.
            return;
        }
        filter_list.setAdapter(topAdapter);
        if (top_layout_big != null) {
            top_layout_big.addView(head);
        }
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
                        List<ConfigsBean.DataEntity.FilterPanelEntity.ValueEntity> panel_list;
                        // Picks the config panel list for this type to size the header; types
                        // other than 1 to 4 fall back to the daily wish panel here.
                        if (type == 1) {
                            panel_list = MyApplication.getFilterEntity().getDaily_wish_panel();
                        } else if (type == 2) {
                            panel_list = MyApplication.getFilterEntity().getNew_arrival_panel();
                        } else if (type == 3) {
                            panel_list = MyApplication.getFilterEntity().getDaily_brand_panel();
                        } else if (type == 4) {
                            panel_list = MyApplication.getFilterEntity().getWear_right_away();

                        } else {
                            panel_list = MyApplication.getFilterEntity().getDaily_wish_panel();
                        }
                        // Seeds the placeholder chip whenever no filter chip exists, and re-merges
                        // the chips on every scroll callback.
                        if (strings.size() == 0) {
                            strings.add("所有服装");
                        }
                        if (tagAdapter != null) {
                            tagAdapter.initMerge(strings);
                        }
                        int max = panel_list == null ? 0 : panel_list.size();
                        // Estimated height of the large header: two 32 dp rows per panel entry.
                        // With 4 entries that is 32 dp × 8 = 256 dp converted to pixels; scroll
                        // offsets are compared against this value.
                        int max_height = DisplayUtil.dip2px(activity, 32) * max * 2;
                        int scrollY = Eutil.getScrollY(view);
                        //控制先后台刷新的速度
                        if (Math.abs(old_y[0] - scrollY) > 35) {
                            // When the offset jumps more than 35 px between callbacks, the filter
                            // list is refreshed 300 ms later through ui_handler.
                            ui_handler.sendEmptyMessageDelayed(0, 300);
                        }
                        old_y[0] = scrollY;
                        //执行显示
                        if (scrollY > max_height + 10) {
                            // The ±10 px band around max_height is a dead zone: above max_height +
                            // 10 the compact header is shown, below max_height − 10 it is hidden,
                            // and in between its state is left as is, so small jitters near the
                            // boundary do not toggle it.
                            if (top_layout_small == null || top_layout_small.getVisibility() != View.VISIBLE) {
                                if (top_layout_small != null && is_canShow_Ani) {
                                    top_layout_small.setAnimation(Eutil.getScaleAnimation_see_all());
                                }
                                if (top_layout_small != null) {
                                    top_layout_small.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (scrollY < max_height - 10) {
                            if (top_layout_small == null || top_layout_small.getVisibility() != View.GONE) {
                                if (top_layout_small != null && is_canShow_Ani) {
                                    top_layout_small.setAnimation(Eutil.getScaleAnimation_see_little());
                                }
                                if (top_layout_small != null) {
                                    top_layout_small.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            });
        } else if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    List<ConfigsBean.DataEntity.FilterPanelEntity.ValueEntity> panel_list;
                    // Same panel choice as the GridView path, with type 6 also mapped to the dress
                    // panel.
                    if (type == 1) {
                        panel_list = MyApplication.getFilterEntity().getDaily_wish_panel();
                    } else if (type == 2) {
                        panel_list = MyApplication.getFilterEntity().getNew_arrival_panel();
                    } else if (type == 3) {
                        panel_list = MyApplication.getFilterEntity().getDaily_brand_panel();
                    } else if (type == 4) {
                        panel_list = MyApplication.getFilterEntity().getWear_right_away();
                    } else if (type == 6) {
                        panel_list = MyApplication.getFilterEntity().getDress_panel();
                    } else {
                        panel_list = MyApplication.getFilterEntity().getDaily_wish_panel();
                    }
                    int max = panel_list == null ? 0 : panel_list.size();
                    int max_height = DisplayUtil.dip2px(activity, 32) * max * 2;
                    // RecyclerView reports its own vertical offset, so no helper is needed here;
                    // the show/hide thresholds work as in the GridView path.
                    int scrollY = recyclerView.computeVerticalScrollOffset();
                    if (tagAdapter != null) {
                        if (strings != null && strings.size() == 0) {
                            strings.add("所有服装");
                            if (tagAdapter != null) {
                                tagAdapter.initMerge(strings);
                            }
                        }
                    }
                    if (scrollY > max_height + 10) {
                        if (top_layout_small == null || top_layout_small.getVisibility() != View.VISIBLE) {
                            if (top_layout_small != null) {
                                top_layout_small.setAnimation(Eutil.getScaleAnimation_see_all());
                            }
                            if (top_layout_small != null) {
                                top_layout_small.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (scrollY < max_height - 10) {
                        if (top_layout_small == null || top_layout_small.getVisibility() != View.GONE) {
                            if (top_layout_small != null) {
                                top_layout_small.setAnimation(Eutil.getScaleAnimation_see_little());
                            }
                            if (top_layout_small != null) {
                                top_layout_small.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Registers a fresh FilterReceiver on the activity for the "file_data" action only.
     */
    private void registerReceiver() {
        if (filterReceiver != null) {
            unRegisterReceiver();
        }
        filterReceiver = new FilterReceiver();
        IntentFilter intentFilter = new IntentFilter();
        if (mode == 1) {
        }
        intentFilter.addAction("file_data");
        activity.registerReceiver(filterReceiver, intentFilter);
    }

    /**
     * Builds the mode-1 groups from panel_list keys: "sN" keys map to specifications, "tN" to
     * tags, and "sort", "dots" and "date" build synthetic groups. Preselections come from stored
     * size ids and VALUES, and the method ends by sending the start-up query.
     */
    private void initMode1() {
        value = "";
        // The global size name and value lists are rebuilt from MyApplication.sizeMap below, so
        // they are emptied first.
        MyApplication.sizeName.clear();
        MyApplication.sizeValue.clear();
        ConfigsBean.DataEntity.ProductFilterEntity productFilterEntity = MyApplication.getProductEntity();
        // Without product config nothing is built and no query is sent; tagsEntities keeps its
        // previous value.
        if (productFilterEntity == null) {
            return;
        }
        ConfigsBean.DataEntity.FilterPanelEntity filterEntity = MyApplication.getFilterEntity();
        ContentUtil.makeLog("lzz", "daily:" + JsonUtil.toJson(filterEntity.getNew_arrival_panel()));
        tagsEntities = new ArrayList<>();

        List<ConfigsBean.DataEntity.FilterPanelEntity.ValueEntity> panel_list;
        // Types 4 and 10 both use the wear-right-away panel; unknown types fall back to the daily
        // wish panel.
        if (this.type == 1) {
            panel_list = filterEntity.getDaily_wish_panel();
        } else if (this.type == 2) {
            panel_list = filterEntity.getNew_arrival_panel();
        } else if (this.type == 3) {
            panel_list = filterEntity.getDaily_brand_panel();
        } else if (this.type == 4) {
            panel_list = filterEntity.getWear_right_away();
        } else if (this.type == 7) {
            panel_list = filterEntity.getDaily_tags_panel();
        } else if (this.type == 10) {
            panel_list = filterEntity.getWear_right_away();
        } else {
            panel_list = filterEntity.getDaily_wish_panel();
        }
        // A null panel list leaves tagsEntities empty and sends no initial query.
        if (panel_list != null) {
            for (int index = 0; index < panel_list.size(); index++) {
                //s开头属性开始赋值拼接
                if ("s".equals(panel_list.get(index).getKey().substring(0, 1)) && panel_list.get(index).getKey().length() <= 3) {
                    // Keys of at most three characters starting with "s" are parsed as a spec id,
                    // e.g. "s12" gives 12. The length limit keeps "sort" (4 characters) out of
                    // this branch.
                    int id = Integer.parseInt(panel_list.get(index).getKey().substring(1, panel_list.get(index).getKey().length()));
                    String type = panel_list.get(index).getType();
                    for (int i = 0; i < productFilterEntity.getSpecifications().size(); i++) {
                        // Each specification whose id matches is tagged with its panel key and
                        // display type and added directly from the list returned by
                        // getSpecifications().
                        if (id == productFilterEntity.getSpecifications().get(i).getId()) {
                            //赋值基本信息
                            ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity productFilterEntityBean = productFilterEntity.getSpecifications().get(i);
                            productFilterEntityBean.panel = "s" + id;
                            productFilterEntityBean.type = type;
                            productFilterEntityBean.setName(productFilterEntity.getSpecifications().get(i).getName());
                            ContentUtil.makeLog("lzz", "name:" + productFilterEntityBean.getName());
                            //赋值选中状态
                            for (int j = 0; j < productFilterEntityBean.getOptions().size(); j++) {
                                // Only the group named "尺码" takes part: every option whose id
                                // equals a value in MyApplication.sizeMap is marked selected,
                                // added to the global size lists, shown as a chip and appended to
                                // ss. An id stored under two keys is appended twice.
                                Set<String> set = MyApplication.sizeMap.keySet();
                                for (String id_option : set) {
                                    if ("尺码".equals(productFilterEntityBean.getName())) {
                                        if (productFilterEntityBean.getOptions().get(j).getId().equals(MyApplication.sizeMap.get(id_option))) {
                                            MyApplication.sizeName.add(productFilterEntityBean.getOptions().get(j).getName());
                                            MyApplication.sizeValue.add(productFilterEntityBean.getOptions().get(j).getId());
                                            productFilterEntityBean.getOptions().get(j).select = true;
                                            strings.add(productFilterEntityBean.getOptions().get(j).getName());
                                            ss = ss + productFilterEntityBean.getOptions().get(j).getId() + ",";
                                        }
                                    }
                                }
                            }
                            if (!"".equals(ss) && "尺码".equals(productFilterEntityBean.getName())) {
                                // Trims the trailing comma and wraps the ids with the panel key,
                                // e.g. "12,14," under panel "s3" becomes "s3:12,14|".
                                ss = ss.substring(0, ss.length() - 1);
                                ss = productFilterEntityBean.panel + ":" + ss + "|";
                            }
                            if (VALUES != null) {
                                ContentUtil.makeLog("lzz", "value:" + VALUES[0] + "===" + VALUES[1]);
                                // Only the group whose panel key equals VALUES[0] is preselected.
                                // For every matching id the whole "VALUES[0]:VALUES[1]|" pair is
                                // appended, so VALUES {"s3","12,14"} with both ids present appends
                                // "s3:12,14|" twice.
                                if (VALUES[0].equals(productFilterEntityBean.panel)) {
                                    String[] v = VALUES[1].split(",");
                                    for (int j = 0; j < productFilterEntityBean.getOptions().size(); j++) {
                                        for (String valu : v) {
                                            if (valu.equals(productFilterEntityBean.getOptions().get(j).getId())) {
                                                productFilterEntityBean.getOptions().get(j).select = true;
                                                value = value + VALUES[0] + ":" + VALUES[1] + "|";
                                            }
                                        }
                                    }
                                }
                            }
                            tagsEntities.add(productFilterEntityBean);
                        }
                    }
                }
                //t开头属性开始赋值拼接
                if ("t".equals(panel_list.get(index).getKey().substring(0, 1)) && panel_list.get(index).getKey().length() <= 3) {
                    // Same key parsing as the spec branch, e.g. "t5" gives tag id 5, looked up in
                    // the product tags list.
                    int id = Integer.parseInt(panel_list.get(index).getKey().substring(1, panel_list.get(index).getKey().length()));
                    String type = panel_list.get(index).getType();

                    for (int i = 0; i < productFilterEntity.getTags().size(); i++) {
                        if (id == productFilterEntity.getTags().get(i).getId()) {
                            //赋值基本信息
                            ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity productFilterEntityBean = productFilterEntity.getTags().get(i);
                            productFilterEntityBean.panel = "t" + id;
                            productFilterEntityBean.type = type;
                            //赋值选中状态
                            if (VALUES != null) {
                                if (VALUES[0].equals(productFilterEntityBean.panel)) {
                                    String[] v = VALUES[1].split(",");
                                    for (int j = 0; j < productFilterEntityBean.getOptions().size(); j++) {
                                        for (String valu : v) {
                                            if (valu.equals(productFilterEntityBean.getOptions().get(j).getId())) {
                                                productFilterEntityBean.getOptions().get(j).select = true;
                                                value = value + VALUES[0] + ":" + VALUES[1] + "|";
                                            }
                                        }
                                    }
                                }
                            }
                            tagsEntities.add(productFilterEntityBean);
                        }
                    }
                }
                //固定的排序
                if ("sort".equals(panel_list.get(index).getKey())) {
                    // The sort group is built here rather than taken from config; its options come
                    // from the daily_sort list.
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity productFilterEntityBean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                    productFilterEntityBean.panel = "sort";
                    productFilterEntityBean.type = panel_list.get(index).getType();
                    productFilterEntityBean.setName("排序");
                    Set<String> Names = new HashSet<>();
                    // The set of sort names is collected first so the loop below knows whether a
                    // "推荐" option exists at all.
                    for (int i = 0; i < productFilterEntity.getSort().getDaily_sort().size(); i++) {
                        Names.add(productFilterEntity.getSort().getDaily_sort().get(i).getName());
                    }
                    for (int i = 0; i < productFilterEntity.getSort().getDaily_sort().size(); i++) {
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX optionsEntityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                        //选择默认的排序
                        if ("推荐".equals(productFilterEntity.getSort().getDaily_sort().get(i).getName())) {
                            // The option named "推荐" is the default: it is selected, its id goes
                            // into value as "sort:<id>|", and its name becomes a chip.
                            optionsEntityX.select = true;
                            value = value + "sort:" + productFilterEntity.getSort().getDaily_sort().get(i).getId() + "|";
                            strings.add("推荐");
                        }
                        optionsEntityX.setId(productFilterEntity.getSort().getDaily_sort().get(i).getId());
                        optionsEntityX.setName(productFilterEntity.getSort().getDaily_sort().get(i).getName());
                        optionsEntities.add(optionsEntityX);

                        if (!Names.contains("推荐") && i == 0) {
                            // Fallback default when no "推荐" exists: the first option is selected.
                            // For sorts [A, B] this gives "sort:<idA>|" and chip "A".
                            optionsEntities.get(0).select = true;
                            value = value + "sort:" + optionsEntities.get(0).getId() + "|";
                            strings.add(optionsEntities.get(0).getName());
                        }
                    }
                    productFilterEntityBean.setOptions(optionsEntities);
                    tagsEntities.add(productFilterEntityBean);
                }
                //额度
                if ("dots".equals(panel_list.get(index).getKey())) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity productFilterEntityBean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                    productFilterEntityBean.panel = "dots";
                    // For this group the type field is set to the key "dots" instead of the panel
                    // entry's type.
                    productFilterEntityBean.type = panel_list.get(index).getKey();
                    productFilterEntityBean.setName("额度");
                    for (int i = 0; i < productFilterEntity.getDots().size(); i++) {
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX optionsEntityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                        // Dot ids are converted to strings so they compare like other option ids.
                        optionsEntityX.setId(productFilterEntity.getDots().get(i).getId() + "");
                        optionsEntityX.setName(productFilterEntity.getDots().get(i).getName());
                        optionsEntities.add(optionsEntityX);
                    }
                    productFilterEntityBean.setOptions(optionsEntities);
                    tagsEntities.add(productFilterEntityBean);
                }
                //日期
                if ("date".equals(panel_list.get(index).getKey())) {
                    // The date group has no options; the adapter shows timeDate, taken from the
                    // selectTime string resource.
                    this.index = index;
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity productFilterEntityBean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                    productFilterEntityBean.panel = "date";
                    productFilterEntityBean.type = panel_list.get(index).getKey();
                    productFilterEntityBean.setName("租期");
                    productFilterEntityBean.timeDate = activity.getResources().getString(R.string.selectTime);
                    if (!"".equals(MyApplication.STAR_TIME_DATE)) {
                        // With a stored start date a chip "<formatted date> <LIMIT_DAYS>天
                        // <location>" is added; the receiver later treats any chip longer than 10
                        // characters as this date chip.
                        strings.add(DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE) + " " + MyApplication.LIMIT_DAYS + "天 " + MyApplication.label_location_name);
                    }
                    productFilterEntityBean.setOptions(optionsEntities);
                    tagsEntities.add(productFilterEntityBean);
                }
            }
            //默认通知更新
            if (this.type != 4) {
                // Start-up query, skipped for type 4. Shape: "c:<location
                // code>|<keyValue><value>|d:<start date>|<ss><sort>", e.g. with value "sort:2|"
                // and ss "s3:12|" it carries "…|sort:2||d:…|s3:12|".
                clickListener.tag_select("c:" + MyApplication.label_location_code + "|" + keyValue + value + "|d:" + MyApplication.STAR_TIME_DATE + "|" + ss + sort);
            }
        }
    }

    /**
     * Refreshes the filter list on the thread that created this helper; Handler(Callback) binds to
     * that thread's Looper. Used for the delayed refresh after mode-1 setup and after large scroll
     * jumps.
     */
    Handler ui_handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Returning false leaves the message unconsumed, which is harmless as no other
            // handling follows.
            if (tagAdapter != null) {
                topAdapter.initMerge(tagsEntities);
            }
            return false;
        }
    });


    /**
     * Same preselection pair as VALUES; initMode2 reads this field while initMode1 reads VALUES.
     */
    private String[] values;

    public String[] getValues() {
        return values;
    }

    /**
     * Sets both copies so either mode sees the preselection; it only affects the next
     * addFilterPanel call.
     */
    public void setValues(String[] values) {
        this.values = values;
        this.VALUES = values;
    }

    /**
     * fulldress
     */
    private void initMode2() {
        // Builds the full-dress groups: "sN" and "tN" groups from config, a sort group defaulting
        // to "新品", and a date group with a fixed 3-day label. It resets value, ss and the global
        // size lists, merges both adapters and sends the start-up query.
        ConfigsBean.DataEntity.ProductFilterEntity productFilterEntity = MyApplication.getProductEntity();
        if (productFilterEntity == null) {
            return;
        }
        ConfigsBean.DataEntity.FilterPanelEntity filterEntity = MyApplication.getFilterEntity();
        value = "";
        MyApplication.sizeName.clear();
        MyApplication.sizeValue.clear();
        this.ss = "";
        tagsEntities = new ArrayList<>();

        List<ConfigsBean.DataEntity.FilterPanelEntity.ValueEntity> panel_list;
        // Types 6, 5, 8 and 9 pick the dress, dress-wish, dress-tags and dress-brand panels;
        // anything else uses dress-wish.
        if (this.type == 6) {
            panel_list = filterEntity.getDress_panel();
        } else if (this.type == 5) {
            panel_list = filterEntity.getDress_wish_panel();
        } else if (this.type == 8) {
            panel_list = filterEntity.getDress_tags_panel();
        } else if (this.type == 9) {
            panel_list = filterEntity.getDress_brand_panel();
        } else {
            panel_list = filterEntity.getDress_wish_panel();
        }
        //初始化宫格数据
        for (int index = 0; index < panel_list.size(); index++) {
            //s开头属性开始赋值拼接
            if ("s".equals(panel_list.get(index).getKey().substring(0, 1)) && panel_list.get(index).getKey().length() <= 3) {
                // Same spec handling as initMode1, except that preselected options from values are
                // also added as chips.
                int id = Integer.parseInt(panel_list.get(index).getKey().substring(1, panel_list.get(index).getKey().length()));
                String type = panel_list.get(index).getType();
                for (int i = 0; i < productFilterEntity.getSpecifications().size(); i++) {
                    if (id == productFilterEntity.getSpecifications().get(i).getId()) {
                        //赋值基本信息
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity productFilterEntityBean = productFilterEntity.getSpecifications().get(i);
                        productFilterEntityBean.panel = "s" + id;
                        productFilterEntityBean.type = type;
                        //赋值选中状态
                        for (int j = 0; j < productFilterEntityBean.getOptions().size(); j++) {
                            Set<String> set = MyApplication.sizeMap.keySet();
                            for (String id_option : set) {
                                if ("尺码".equals(productFilterEntityBean.getName())) {
                                    if (productFilterEntityBean.getOptions().get(j).getId().equals(MyApplication.sizeMap.get(id_option))) {
                                        MyApplication.sizeName.add(productFilterEntityBean.getOptions().get(j).getName());
                                        MyApplication.sizeValue.add(productFilterEntityBean.getOptions().get(j).getId());
                                        productFilterEntityBean.getOptions().get(j).select = true;
                                        strings.add(productFilterEntityBean.getOptions().get(j).getName());
                                        ss = ss + productFilterEntityBean.getOptions().get(j).getId() + ",";
                                    }
                                }
                            }
                        }
                        if (!"".equals(ss) && "尺码".equals(productFilterEntityBean.getName())) {
                            ss = ss.substring(0, ss.length() - 1);
                            ss = productFilterEntityBean.panel + ":" + ss + "|";
                        }
                        //设置已选择状态
                        if (values != null) {
                            if (values[0].equals(productFilterEntityBean.panel)) {
                                String[] v = values[1].split(",");
                                for (int j = 0; j < productFilterEntityBean.getOptions().size(); j++) {
                                    for (String valu : v) {
                                        if (valu.equals(productFilterEntityBean.getOptions().get(j).getId())) {
                                            productFilterEntityBean.getOptions().get(j).select = true;
                                            value = value + values[0] + ":" + values[1] + "|";
                                            strings.add(productFilterEntityBean.getOptions().get(j).getName());
                                        }
                                    }
                                }
                            }
                        }
                        //把数据添加到list布局
                        tagsEntities.add(productFilterEntityBean);
                    }
                }
            }
            //t开头属性开始赋值拼接
            if ("t".equals(panel_list.get(index).getKey().substring(0, 1)) && panel_list.get(index).getKey().length() <= 3) {
                int id = Integer.parseInt(panel_list.get(index).getKey().substring(1, panel_list.get(index).getKey().length()));
                String type = panel_list.get(index).getType();

                for (int i = 0; i < productFilterEntity.getTags().size(); i++) {
                    if (id == productFilterEntity.getTags().get(i).getId()) {
                        //赋值基本信息
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity productFilterEntityBean = productFilterEntity.getTags().get(i);
                        productFilterEntityBean.panel = "t" + id;
                        productFilterEntityBean.type = type;
                        //赋值选中状态
                        if (values != null) {
                            if (values[0].equals(productFilterEntityBean.panel)) {
                                String[] v = values[1].split(",");
                                for (int j = 0; j < productFilterEntityBean.getOptions().size(); j++) {
                                    for (String valu : v) {
                                        if (valu.equals(productFilterEntityBean.getOptions().get(j).getId())) {
                                            productFilterEntityBean.getOptions().get(j).select = true;
                                            value = value + values[0] + ":" + values[1] + "|";
                                            strings.add(productFilterEntityBean.getOptions().get(j).getName());
                                        }
                                    }
                                }
                            }
                        }
                        tagsEntities.add(productFilterEntityBean);
                    }
                }
            }
            //固定的排序
            if ("sort".equals(panel_list.get(index).getKey())) {
                ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity productFilterEntityBean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                productFilterEntityBean.panel = "sort";
                productFilterEntityBean.type = panel_list.get(index).getType();
                productFilterEntityBean.setName("排序");
                Set<String> Names = new HashSet<>();
                for (int i = 0; i < productFilterEntity.getSort().getDaily_sort().size(); i++) {
                    Names.add(productFilterEntity.getSort().getDaily_sort().get(i).getName());
                }
                for (int i = 0; i < productFilterEntity.getSort().getDaily_sort().size(); i++) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX optionsEntityX = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX();
                    //选择默认的排序
                    if ("新品".equals(productFilterEntity.getSort().getDaily_sort().get(i).getName())) {
                        // Full-dress lists default to the "新品" sort, or to the first option when
                        // no option has that name.
                        optionsEntityX.select = true;
                        value = value + "sort:" + productFilterEntity.getSort().getDaily_sort().get(i).getId() + "|";
                        strings.add("新品");
                    }
                    optionsEntityX.setId(productFilterEntity.getSort().getDaily_sort().get(i).getId());
                    optionsEntityX.setName(productFilterEntity.getSort().getDaily_sort().get(i).getName());
                    optionsEntities.add(optionsEntityX);

                    if (!Names.contains("新品") && i == 0) {
                        optionsEntities.get(0).select = true;
                        value = value + "sort:" + optionsEntities.get(0).getId() + "|";
                        strings.add(optionsEntities.get(0).getName());
                    }
                }
                productFilterEntityBean.setOptions(optionsEntities);
                tagsEntities.add(productFilterEntityBean);
            }
            //全礼服日期
            if ("date".equals(panel_list.get(index).getKey())) {
                // The date chip uses STAR_TIME_DATE_FULL_DRESS and a fixed "3天" period instead of
                // LIMIT_DAYS.
                this.index = index;
                ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity productFilterEntityBean = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> optionsEntities = new ArrayList<>();
                productFilterEntityBean.panel = "date";
                productFilterEntityBean.type = panel_list.get(index).getType();
                productFilterEntityBean.setName("租期");
                productFilterEntityBean.timeDate = activity.getString(R.string.selectTime);
                productFilterEntityBean.setOptions(optionsEntities);
                if (MyApplication.STAR_TIME_DATE_FULL_DRESS != null && !"".equals(MyApplication.STAR_TIME_DATE_FULL_DRESS)) {
                    strings.add(DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE_FULL_DRESS) + " 3天 " + MyApplication.label_location_name);
                }
                tagsEntities.add(productFilterEntityBean);
            }

        }
        // Pushes chips and groups to the adapters here because mode 2 does not use the delayed
        // ui_handler refresh.
        if (tagAdapter != null) {
            tagAdapter.initMerge(strings);
        }
        if (topAdapter != null) {
            topAdapter.initMerge(tagsEntities);
        }
        // Mode-2 query shape: "c:<location code>|d:<full-dress start date>|<ss><sort><value>",
        // with no keyValue segment.
        clickListener.tag_select("c:" + MyApplication.label_location_code + "|d:" + MyApplication.STAR_TIME_DATE_FULL_DRESS + "|" + ss + sort + value);
    }

    /**
     * Filter groups in panel_list order. The receiver replaces entries by group name and rebuilds
     * the query from their selected options.
     */
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> tagsEntities;
    /**
     * Adapter of the vertical filter_list; its colorAdapter's dialog is dismissed after a date is
     * picked.
     */
    TopAdapter topAdapter;


    /**
     * Handles "file_data" broadcasts. The "value" extra selects the branch: "" means option
     * selections changed (with the group in "data"), "date" means a new start date in "filter".
     * Both branches rebuild the chips and send a new query.
     */
    public class FilterReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Eutil.makeLog("收到1个点击" + className);
            try {
                // Broadcasts tagged with className "FilterDisposableHelp" are not for this helper
                // and are ignored.
                if (intent != null && "FilterDisposableHelp".equals(intent.getStringExtra("className"))) {
                    return;
                }
                // A group sent for the other mode is ignored unless it is the "尺码" group, so size
                // choices spread across both modes. A null intent throws here and is swallowed so
                // the checks below can run.
                if (intent.getSerializableExtra("data") != null) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = (ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity) intent.getSerializableExtra("data");
                    if (mode != intent.getIntExtra("mode_id", -1)) {
                        if (!"尺码".equals(bean.getName())) {
                            return;
                        }
                    }
                }
            } catch (NullPointerException e) {
            }
            if (mode == 1) {
                if (intent != null) {
                    // Intents carrying a "WardRobeFragment" extra are ignored in mode 1.
                    if (intent.getStringExtra("WardRobeFragment") == null) {
                        if ("".equals(intent.getStringExtra("value"))) {
                            isleft = false;
                            keyValue = "";
                            ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = (ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity) intent.getSerializableExtra("data");
                            try {
                                if (!"尺码".equals(bean.getName())) {
                                    // Except for size groups, only broadcasts from the same screen
                                    // (matching className) are applied; a missing bean is
                                    // tolerated by the catch.
                                    if (!className.equals(intent.getStringExtra("className"))) {
                                        return;
                                    }
                                }
                            } catch (NullPointerException e) {
                            }
                            boolean paixu = intent.getBooleanExtra("paixu", false);
                            for (int i = 0; i < tagsEntities.size(); i++) {
                                // The incoming group replaces the first local group with the same
                                // name; unmatched names change nothing locally.
                                if (bean.getName().equals(tagsEntities.get(i).getName())) {
                                    tagsEntities.set(i, bean);
                                    break;
                                }
                            }
                            Map<String, String> map = new HashMap<>();
                            new HashMap<>();
                            MyApplication.sizeMap.clear();
                            MyApplication.sizeName.clear();
                            MyApplication.sizeValue.clear();
                            // Rebuilds everything from the selected options. Example: size group
                            // "s3" with options 0 (id "12") and 2 (id "14") selected gives sizeMap
                            // {"s30":"12","s32":"14"}, since the key is the panel plus the option
                            // index, and map {"s3":"12,14"}.
                            for (int i = 0; i < tagsEntities.size(); i++) {
                                for (int j = 0; j < tagsEntities.get(i).getOptions().size(); j++) {
                                    if (tagsEntities.get(i).getOptions().get(j).select) {
                                        if ("尺码".equals(tagsEntities.get(i).getName())) {
                                            MyApplication.sizeMap.put(tagsEntities.get(i).panel + j, tagsEntities.get(i).getOptions().get(j).getId());
                                            MyApplication.sizeName.add(tagsEntities.get(i).getOptions().get(j).getName());
                                            MyApplication.sizeValue.add(tagsEntities.get(i).getOptions().get(j).getId());
                                        }
                                        if (map.containsKey(tagsEntities.get(i).panel)) {
                                            String ids = map.get(tagsEntities.get(i).panel);
                                            // Date selections never enter the map: the date panel
                                            // is skipped when first seen, and an existing entry
                                            // whose ids equal "date" is not extended.
                                            if (!"date".equals(ids)) {
                                                ids = ids + "," + tagsEntities.get(i).getOptions().get(j).getId();
                                                map.put(tagsEntities.get(i).panel, ids);
                                            }
                                        } else {
                                            if (!"date".equals(tagsEntities.get(i).panel)) {
                                                map.put(tagsEntities.get(i).panel, tagsEntities.get(i).getOptions().get(j).getId());
                                            }
                                        }
                                        strings.add(tagsEntities.get(i).getOptions().get(j).getName());
                                        // The placeholder chip goes away as soon as any option is
                                        // selected.
                                        for (int i2 = 0; i2 < strings.size(); i2++) {
                                            if ("所有服装".equals(strings.get(i2))) {
                                                strings.remove(i2);
                                            }
                                        }
                                    }
                                }
                            }
                            //去掉未选中的元素
                            for (int i = 0; i < tagsEntities.size(); i++) {
                                // Drops chips whose text equals the name of any option that is not
                                // selected, so deselected options disappear from the strip.
                                for (int j = 0; j < tagsEntities.get(i).getOptions().size(); j++) {
                                    if (!tagsEntities.get(i).getOptions().get(j).select) {
                                        for (int i2 = 0; i2 < strings.size(); i2++) {
                                            if (tagsEntities.get(i).getOptions().get(j).getName().equals(strings.get(i2))) {
                                                strings.remove(i2);
                                            }
                                        }
                                    }
                                }

                            }
                            //去掉重复元素
                            for (int i = 0; i < strings.size(); i++) {
                                // Keeps the first occurrence of each label and removes later
                                // copies, counting matches with k.
                                String old = strings.get(i);
                                int k = 0;
                                for (int i3 = 0; i3 < strings.size(); i3++) {
                                    String news = strings.get(i3);

                                    if (old.equals(news) && ++k >= 2) {
                                        strings.remove(i3);
                                    }
                                }
                            }
                            // Saves the size selection as JSON under "SIZE_MAP" so it can be
                            // restored later.
                            TXShareFileUtil.getInstance().putString("SIZE_MAP", JsonUtil.toJson(MyApplication.sizeMap));
                            String key = "";
                            // Serialises the map as "panel:ids|" pairs, e.g.
                            // {"s3":"12,14","sort":"2"} gives "s3:12,14|sort:2|"; HashMap order is
                            // not defined, so pair order may vary.
                            for (String id : map.keySet()) {
                                String value = map.get(id);
                                key = key + id + ":" + value + "|";
                            }
                            if (strings != null && strings.size() > 0) {
                                // Reverses the chip list in place before it is shown.
                                Collections.reverse(strings);
                            }
                            if (topAdapter != null) {
                                topAdapter.initMerge(tagsEntities);
                            }
                            ss = key;
                            // The rebuilt segment replaces ss; type 4 queries carry
                            // STAR_TIME_DATE_NowToGo instead of STAR_TIME_DATE. When the segment
                            // holds a sort, value is cleared so a later query that includes value
                            // does not repeat the start-up sort.
                            if (type != 4) {
                                if (!"".equals(key)) {
                                    if (key.contains("sort")) {
                                        value = "";
                                    }
                                    clickListener.tag_select("c:" + MyApplication.label_location_code + "|" + keyValue + "|d:" + MyApplication.STAR_TIME_DATE + "|" + ss + sort);
                                } else {
                                    clickListener.tag_select("c:" + MyApplication.label_location_code + "|" + keyValue + "|d:" + MyApplication.STAR_TIME_DATE + "|" + ss + sort);
                                }
                            } else {
                                clickListener.tag_select("c:" + MyApplication.label_location_code + "|" + keyValue + "|d:" + MyApplication.STAR_TIME_DATE_NowToGo + "|" + ss + sort);
                            }
                        } else if (!"null".equals(intent.getStringExtra("value")) && "date".equals(intent.getStringExtra("value"))) {
                            // Date broadcasts are applied only when their mode_id is 1.
                            if (1 != intent.getIntExtra("mode_id", -1)) {
                                return;
                            }
                            String filter[] = intent.getStringArrayExtra("filter");
                            if (type != 4) {
                                if ("".equals(MyApplication.STAR_TIME_DATE)) {
                                    date = "";
                                    dateTME = "";
                                } else {
                                    // filter[0] is the picked start date; the chip label becomes
                                    // "<formatted date> <LIMIT_DAYS>天 <location>". When
                                    // STAR_TIME_DATE is empty, date and label are cleared.
                                    date = filter[0] + "|";
                                    dateTME = DateUtil.getAPIUseDate(filter[0]) + " " + MyApplication.LIMIT_DAYS + "天 " + MyApplication.label_location_name;
                                }
                            } else {
                                date = MyApplication.STAR_TIME_DATE_NowToGo + "|";
                                // Type 4 takes its date from STAR_TIME_DATE_NowToGo and its label
                                // from ColorAdapter.now_to_go_Time.
                                dateTME = ColorAdapter.now_to_go_Time;
                            }
                            if (topAdapter != null) {
                                topAdapter.initMerge(tagsEntities);
                            }
                            if (topAdapter != null) {
                                // Closes the date picker dialog held by the filter list's color
                                // adapter, if one is open.
                                if (topAdapter.colorAdapter != null) {
                                    if (topAdapter.colorAdapter.dialog != null) {
                                        topAdapter.colorAdapter.dialog.dismiss();
                                    }
                                }
                            }
                            boolean yesno = false;
                            //活动检测是否替换
                            if (!"".equals(dateTME)) {
                                // Any chip longer than 10 characters counts as the current date
                                // chip; if one exists it is replaced, otherwise the new label is
                                // appended.
                                for (String key : strings) {
                                    if (key.length() > 10) {
                                        yesno = true;
                                    }
                                }
                                //如果没有替换就直接添加
                                if (!yesno) {
                                    strings.add(dateTME);
                                }
                                //如果替换了
                                for (int i = 0; i < strings.size(); i++) {
                                    // Only the first long chip is overwritten.
                                    if (yesno && strings.get(i).length() > 10) {
                                        strings.set(i, dateTME);
                                        break;
                                    }
                                }
                            } else {
                                //如果日期是空的，就去除了
                                for (int i = 0; i < strings.size(); i++) {
                                    // With no date, every chip longer than 10 characters is
                                    // removed; i-- keeps the index in step after each removal.
                                    if (strings.get(i).length() > 10) {
                                        strings.remove(i--);
                                    }
                                }
                            }
                            for (int i = 0; i < strings.size(); i++) {
                                // A date chip alone is enough to drop the placeholder.
                                if ("所有服装".equals(strings.get(i))) {
                                    strings.remove(i);
                                }
                            }
                            ContentUtil.makeLog("lzz", "isLeft:" + isleft);
                            if (type != 4) {
                                // When isleft is set the query also carries keyValue and value;
                                // otherwise only location, date, ss and sort. Type 4 uses the
                                // now-to-go date.
                                if (isleft) {
                                    clickListener.tag_select("c:" + MyApplication.label_location_code + "|" + keyValue + value + "|d:" + MyApplication.STAR_TIME_DATE + "|" + ss + sort);
                                } else {
                                    clickListener.tag_select("c:" + MyApplication.label_location_code + "|d:" + MyApplication.STAR_TIME_DATE + "|" + ss + sort);
                                }
                            } else {
                                clickListener.tag_select("c:" + MyApplication.label_location_code + "|d:" + MyApplication.STAR_TIME_DATE_NowToGo + "|" + ss + sort);
                            }
                        }
                    }
                }
            } else if (mode == 2) {
                ContentUtil.makeLog("lzz", "mode:" + mode);
                if (intent != null) {
                    // In mode 2 the "value" extra is stored in sort and is later appended by the
                    // date branch's query.
                    sort = intent.getStringExtra("value");
                    if ("".equals(sort)) {
                        // Mode-2 selection handling mirrors mode 1: replace the group by name,
                        // rebuild the size data, the map and the chips, and send the query. It
                        // does not save SIZE_MAP and uses STAR_TIME_DATE_FULL_DRESS in the query.
                        ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = (ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity) intent.getSerializableExtra("data");
                        try {
                            if (!"尺码".equals(bean.getName())) {
                                if (!className.equals(intent.getStringExtra("className"))) {
                                    return;
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                        boolean paixu = intent.getBooleanExtra("paixu", false);
                        for (int i = 0; i < tagsEntities.size(); i++) {
                            if (bean.getName().equals(tagsEntities.get(i).getName())) {
                                tagsEntities.set(i, bean);
                                break;
                            }
                        }
                        Map<String, String> map = new HashMap<>();
                        new HashMap<>();
                        MyApplication.sizeMap.clear();
                        MyApplication.sizeName.clear();
                        MyApplication.sizeValue.clear();
                        for (int i = 0; i < tagsEntities.size(); i++) {
                            for (int j = 0; j < tagsEntities.get(i).getOptions().size(); j++) {
                                if (tagsEntities.get(i).getOptions().get(j).select) {
                                    if ("尺码".equals(tagsEntities.get(i).getName())) {
                                        // Same size key scheme as mode 1: panel key plus option
                                        // index, e.g. "s3" and index 1 give "s31".
                                        MyApplication.sizeMap.put(tagsEntities.get(i).panel + j, tagsEntities.get(i).getOptions().get(j).getId());
                                        MyApplication.sizeName.add(tagsEntities.get(i).getOptions().get(j).getName());
                                        MyApplication.sizeValue.add(tagsEntities.get(i).getOptions().get(j).getId());
                                    }

                                    if (map.containsKey(tagsEntities.get(i).panel)) {
                                        String ids = map.get(tagsEntities.get(i).panel);
                                        if (!"date".equals(ids)) {
                                            ids = ids + "," + tagsEntities.get(i).getOptions().get(j).getId();
                                            map.put(tagsEntities.get(i).panel, ids);
                                        }
                                    } else {
                                        if (!"date".equals(tagsEntities.get(i).panel)) {
                                            map.put(tagsEntities.get(i).panel, tagsEntities.get(i).getOptions().get(j).getId());
                                        }
                                    }
                                    strings.add(tagsEntities.get(i).getOptions().get(j).getName());
                                    for (int i2 = 0; i2 < strings.size(); i2++) {
                                        if ("所有服装".equals(strings.get(i2))) {
                                            strings.remove(i2);
                                        }
                                    }
                                }
                            }


                        }

                        //去掉未选中的元素
                        for (int i = 0; i < tagsEntities.size(); i++) {
                            for (int j = 0; j < tagsEntities.get(i).getOptions().size(); j++) {
                                if (!tagsEntities.get(i).getOptions().get(j).select) {
                                    for (int i2 = 0; i2 < strings.size(); i2++) {
                                        if (tagsEntities.get(i).getOptions().get(j).getName().equals(strings.get(i2))) {
                                            strings.remove(i2);
                                        }
                                    }
                                }
                            }

                        }
                        //去掉重复元素
                        for (int i = 0; i < strings.size(); i++) {
                            String old = strings.get(i);
                            int k = 0;
                            for (int i3 = 0; i3 < strings.size(); i3++) {
                                String news = strings.get(i3);

                                if (old.equals(news) && ++k >= 2) {
                                    strings.remove(i3);
                                }
                            }
                        }
                        // Builds the "panel:ids|" segment the same way as mode 1.
                        String key = "";
                        for (String id : map.keySet()) {
                            String value = map.get(id);
                            key = key + id + ":" + value + "|";
                        }
                        if (strings != null && strings.size() > 0) {
                            Collections.reverse(strings);
                        }
                        ContentUtil.makeLog("lzz", "TYPE=2:" + strings);
                        ss = key;
                        // Both branches send "c:<location code>|d:<full-dress date>|<ss>"; sort is
                        // not appended here.
                        if (!"".equals(key)) {
                            if (key.contains("sort")) {
                                value = "";
                            }
                            clickListener.tag_select("c:" + MyApplication.label_location_code + "|d:" + MyApplication.STAR_TIME_DATE_FULL_DRESS + "|" + ss);
                            ContentUtil.makeLog("lzz", "key:" + ss.substring(0, ss.length() - 1));
                        } else {
                            clickListener.tag_select("c:" + MyApplication.label_location_code + "|d:" + MyApplication.STAR_TIME_DATE_FULL_DRESS + "|" + ss);
                        }
                    } else if ("date".equals(sort)) {
                        // Date broadcasts are applied only when their mode_id is 2.
                        if (2 != intent.getIntExtra("mode_id", -1)) {
                            return;
                        }
                        String filter[] = intent.getStringArrayExtra("filter");
                        // Uses the full-dress date store and the fixed "3天" period for the chip
                        // label.
                        if ("".equals(MyApplication.STAR_TIME_DATE_FULL_DRESS)) {
                            date = "";
                            dateTME = "";
                        } else {
                            date = filter[0] + "|";
                            dateTME = DateUtil.getAPIUseDate(filter[0]) + " 3天 " + MyApplication.label_location_name;
                        }
                        if (topAdapter != null) {
                            topAdapter.initMerge(tagsEntities);
                        }

                        if (topAdapter != null) {
                            if (topAdapter.colorAdapter != null) {
                                if (topAdapter.colorAdapter.dialog != null) {
                                    topAdapter.colorAdapter.dialog.dismiss();
                                }
                            }
                        }
                        boolean yesno = false;
                        //活动检测是否替换
                        if (!"".equals(dateTME)) {
                            // Same date-chip rule as mode 1: any chip over 10 characters is
                            // replaced, or the label is appended when none exists.
                            for (String key : strings) {
                                if (key.length() > 10) {
                                    yesno = true;
                                }
                            }
                            //如果没有替换就直接添加
                            if (!yesno) {
                                strings.add(dateTME);
                            }
                            //如果替换了
                            for (int i = 0; i < strings.size(); i++) {
                                if (yesno && strings.get(i).length() > 10) {
                                    strings.set(i, dateTME);
                                    break;
                                }
                            }
                        } else {
                            //如果日期是空的，就去除了
                            for (int i = 0; i < strings.size(); i++) {
                                // Removes chips longer than 10 characters.
                                if (strings.get(i).length() > 10) {
                                    strings.remove(i);
                                }
                            }
                        }
                        for (int i = 0; i < strings.size(); i++) {
                            if ("所有服装".equals(strings.get(i))) {
                                strings.remove(i);
                            }
                        }
                        // Keeps the latest full-dress date label.
                        dateT = dateTME;
                        clickListener.tag_select("c:" + MyApplication.label_location_code + "|d:" + MyApplication.STAR_TIME_DATE_FULL_DRESS + "|" + ss + sort);
                    }
                    // After any mode-2 broadcast, both the filter list and the chip strip are
                    // refreshed from the current groups and labels.
                    if (tagAdapter != null) {
                        topAdapter.initMerge(tagsEntities);
                    }
                    if (tagAdapter != null) {
                        tagAdapter.initMerge(strings);
                    }
                }
            }
        }
    }

    /**
     * Callback that receives each query string built by the panel at start-up and after every
     * applied broadcast.
     */
    public interface SelectListener {
        void tag_select(String value);
    }
}
