/*
 * Drives a filter bar with date, size and general-filter tabs, and turns the user's choices into
 * one filter string for an OnChangeListener. addTopLayout binds the bar's views and builds the
 * size and filter option lists from SelectMode. It then rebuilds the starting size choice from the
 * shared MyApplication.sizeMap, reports the first filter string, and creates the popup that the
 * size and filter tabs open. Later changes arrive while registered as EventBus events of type 66,
 * which carry sizes, and 79, which carry filters. Each event rewrites its fragment, re-reads the
 * sort option, calls the listener again and refreshes the labels through cleanUi.
 */
package com.solbevio.msparis.app.commom.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.model.SelectMode;
import com.solbevio.msparis.app.commom.selfview.HomeDateDialog;
import com.solbevio.msparis.app.commom.selfview.TopLeftDialog3;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectUtil3 {
    Context context;
    View view;
    View layouView;
    View line;
    TextView dateTv;
    TextView selectTv;
    TextView sizeTv;
    View sizeRl;
    View dateRl;
    View selectRl;
    ImageView sizeIv;
    ImageView dateIv;
    ImageView selectIv;
    View sizeupdown;
    View dateupdown;
    View selectupdown;
    View closeRl;
    private TopLeftDialog3 popup;
    /**
     * Supplies the option trees for both tabs; created in each constructor, so it exists before
     * setViews reads it.
     */
    private SelectMode selectMode;
    private boolean is_now_to_go = false;
    private boolean is_Join_in_a_single = false;
    /**
     * Read only once, in setViews, to pick the filter options; setMode must come before
     * addTopLayout to have any effect.
     */
    private int mode_id = 1;
    private SweetAlertDialog sheetDialog;


    public static HomeDateDialog dialog;
    /**
     * Filter-string fragments; the listener always receives date + size + select, with empty
     * strings dropping out.
     */
    private String date = "";
    private String size = "";
    private String select = "";

    /**
     * Label texts for the three tabs; an empty value makes cleanUi show the placeholder text
     * instead.
     */
    private String dateName = "";
    private String sizeName = "";
    private String selectName = "";
    /**
     * Id of the chosen option in a "sort" panel, sent to the listener apart from the filter
     * string.
     */
    private String sortString = "";
    private OnChangeListener listener;

    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> sizeEntity;
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> selectEntity;
    private int dots = 0;

    /**
     * Entry point that must run once before the tabs work, and only after the Context constructor,
     * since setViews reads colors and builds the popup from context. setDateName and setMode
     * should also be called first, because setViews reads them here.
     */
    public void addTopLayout(View view, View layouView, View line, OnChangeListener listener) {
        this.view = view;
        this.layouView = layouView;
        this.line = line;
        this.listener = listener;
        sheetDialog = new SweetAlertDialog(context);
        setViews();
        setListeners();
    }

    public void setAllCheckDots() {
    }


    public void setDateName(String dateName, String date) {
        this.date = date;
        this.dateName = dateName;
    }

    public void setMode(int mode) {
        this.mode_id = mode;
    }

    public void setIs_Join_in_a_single(boolean is_Join_in_a_single) {
        this.is_Join_in_a_single = is_Join_in_a_single;
    }

    public void setIs_now_to_go(boolean is_now_to_go) {
        this.is_now_to_go = is_now_to_go;
    }


    public SelectUtil3() {
        selectMode = new SelectMode();
    }

    public SelectUtil3(Context context) {
        this.context = context;
        selectMode = new SelectMode();
    }


    private void setViews() {
        sizeTv = (TextView) view.findViewById(R.id.wf_sizeTv);
        dateTv = (TextView) view.findViewById(R.id.wf_dateTv);
        selectTv = (TextView) view.findViewById(R.id.wf_selectTv);

        sizeRl = view.findViewById(R.id.wf_sizeRl);
        dateRl = view.findViewById(R.id.wf_dateRl);
        selectRl = view.findViewById(R.id.wf_selectRl);

        sizeIv = (ImageView) view.findViewById(R.id.wf_sizeIv);
        dateIv = (ImageView) view.findViewById(R.id.wf_dateIv);
        selectIv = (ImageView) view.findViewById(R.id.wf_selectIv);

        sizeupdown = view.findViewById(R.id.wf_sizeView);
        dateupdown = view.findViewById(R.id.wf_dateView);
        selectupdown = view.findViewById(R.id.wf_selectView);

        closeRl = view.findViewById(R.id.top_close_Rl);
        sizeEntity = new ArrayList<>();
        selectEntity = new ArrayList<>();

        // Both option lists are replaced by SelectMode results here, so the empty lists made just
        // above are never used.
        selectEntity = selectMode.initModeToJoin(mode_id);

        sizeEntity = selectMode.initSizeMode();
        // The date tab is fixed: colored, arrow hidden and click disabled, showing only the name
        // given to setDateName.
        dateTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
        dateIv.setVisibility(View.INVISIBLE);
        closeRl.setVisibility(View.GONE);
        dateRl.setEnabled(false);
        dateTv.setText(dateName);

        // Rebuilds the size fragment from options already marked select whose id appears among the
        // values of MyApplication.sizeMap, looking only at the tag named "尺码".
        for (int i = 0; i < sizeEntity.size(); i++) {

            for (int j = 0; j < sizeEntity.get(i).getOptions().size(); j++) {
                if (sizeEntity.get(i).getOptions().get(j).select) {
                    Iterator it = MyApplication.sizeMap.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        if ("尺码".equals(sizeEntity.get(i).getName()) && sizeEntity.get(i).getOptions().get(j).getId().equals(MyApplication.sizeMap.get(key))) {
                            sizeEntity.get(i).getOptions().get(j).select = true;
                            sizeName = sizeName + "," + sizeEntity.get(i).getOptions().get(j).getName();
                            size = size + sizeEntity.get(i).getOptions().get(j).getId() + ",";
                        }
                    }
                }
            }
            // Trims and wraps the collected ids for the "尺码" tag. For example, ids "3" and "5"
            // with panel "p" give "3,5," then "p:3,5|". Names ",S,M" become "S,M" by dropping the
            // leading comma.
            if (!"".equals(size) && "尺码".equals(sizeEntity.get(i).getName())) {
                size = size.substring(0, size.length() - 1);
                size = sizeEntity.get(i).panel + ":" + size + "|";
                sizeName = sizeName.substring(1, sizeName.length());
            }
        }

        // The filter tab label starts as "1" rather than empty, so cleanUi shows it as chosen.
        selectName = "1";
        // Takes the first selected option of each "sort" panel; the break leaves only the inner
        // loop, so a later sort panel would overwrite sortString.
        for (int i = 0; i < selectEntity.size(); i++) {
            if ("sort".equals(selectEntity.get(i).panel)) {
                for (int j = 0; j < selectEntity.get(i).getOptions().size(); j++) {
                    if (selectEntity.get(i).getOptions().get(j).select) {
                        select = select + "sort:" + selectEntity.get(i).getOptions().get(j).getId();
                        sortString = selectEntity.get(i).getOptions().get(j).getId();
                        break;
                    }
                }
            }

        }
        // Reports the starting filter before any event arrives, so the listener gets a value as
        // soon as the bar is set up.
        listener.change(date + size + select, sortString);
        cleanUi();
        // The popup height is 80% of the screen height, so a 2000px display gives 1600. Dismissing
        // it calls cleanUi to reset the indicators and labels.
        popup = new TopLeftDialog3(context, (int) (DisplayUtil.getDisplayheightPixels(context) * 0.8), 1, "", layouView, "", new TopLeftDialog3.OnDissListener() {
            @Override
            public void onDiss() {
                cleanUi();
            }
        });


    }

    private void setListeners() {
        sizeRl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sizeupdown.setVisibility(View.VISIBLE);
                dateupdown.setVisibility(View.INVISIBLE);
                selectupdown.setVisibility(View.INVISIBLE);
                sizeIv.setImageResource(R.mipmap.red_down);
                dateIv.setImageResource(R.mipmap.gary_down);
                selectIv.setImageResource(R.mipmap.gary_down);
                // The size list is rebuilt from SelectMode on each open before it is handed to the
                // popup; the filter tab reuses the list made in setViews.
                sizeEntity = selectMode.initSizeMode();
                popup.setData(sizeEntity);
                popup.setHeight();
                popup.shows(SelectUtil3.this.view);
            }
        });


        selectRl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sizeupdown.setVisibility(View.INVISIBLE);
                dateupdown.setVisibility(View.INVISIBLE);
                selectupdown.setVisibility(View.VISIBLE);
                sizeIv.setImageResource(R.mipmap.gary_down);
                dateIv.setImageResource(R.mipmap.gary_down);
                selectIv.setImageResource(R.mipmap.red_down);
                popup.setData(selectEntity);
                popup.show(SelectUtil3.this.view);
            }
        });
    }


    /**
     * Hides all three tab underlines. Each label then shows either the placeholder in font48 with
     * a grey arrow, or the chosen text in violet with the arrow hidden.
     */
    private void cleanUi() {
        sizeupdown.setVisibility(View.INVISIBLE);
        dateupdown.setVisibility(View.INVISIBLE);
        selectupdown.setVisibility(View.INVISIBLE);
        if ("".equals(sizeName)) {
            sizeTv.setText("请选择");
            sizeTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            sizeIv.setVisibility(View.VISIBLE);
            sizeIv.setImageResource(R.mipmap.gary_down);
        } else {
            sizeTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
            sizeIv.setVisibility(View.INVISIBLE);
            sizeTv.setText(sizeName);
        }

        if ("".equals(dateName)) {
            dateTv.setText("请选择");
            dateTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            dateIv.setVisibility(View.VISIBLE);
            dateIv.setImageResource(R.mipmap.gary_down);
            // closeRl is hidden only when no date name is set; a non-empty name leaves it as
            // setViews left it.
            closeRl.setVisibility(View.GONE);
        } else {
            dateTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
            dateIv.setVisibility(View.INVISIBLE);
            dateTv.setText(dateName);
        }

        if ("".equals(selectName)) {
            selectTv.setText("请选择");
            selectTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            selectIv.setVisibility(View.VISIBLE);
            selectIv.setImageResource(R.mipmap.gary_down);
        } else {
            selectTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
            selectIv.setVisibility(View.INVISIBLE);
            selectTv.setText(selectName);
        }
    }


    /**
     * Callback that receives the joined filter string and the chosen sort id.
     */
    public interface OnChangeListener {
        public void change(String selectString, String sortId);
    }


    /**
     * onDataSynEvent only receives events between register and unregister. Callers should pair
     * these calls to match the owner's lifecycle.
     */
    public void register() {
        EventBus.getDefault().register(SelectUtil3.this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(SelectUtil3.this);
    }

    /**
     * Delivered on the main thread, so the view updates in cleanUi run on the UI thread. Events of
     * any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean busBean) {
        if (busBean != null) {
            // Size update. It either carries a whole tag in bean, or ids, values and a ready-made
            // fragment in selectType.
            if (66 == busBean.type) {
                if (busBean.bean != null) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = busBean.bean;
                    Map<String, String> map = new HashMap<>();
                    // The shared size map and name list are cleared before refilling, so each
                    // event replaces the earlier size choice rather than adding to it.
                    MyApplication.sizeMap.clear();
                    MyApplication.sizeName.clear();
                    for (int j = 0; j < bean.getOptions().size(); j++) {
                        if (bean.getOptions().get(j).select) {
                            // Keys are panel plus option index. For example, panel "p" with
                            // options 0 and 2 selected gives keys "p0" and "p2". The local map
                            // groups the ids by panel as "a,c".
                            MyApplication.sizeMap.put(bean.panel + j, bean.getOptions().get(j).getId());
                            MyApplication.sizeName.add(bean.getOptions().get(j).getName());
                            if (map.containsKey(bean.panel)) {
                                String id = map.get(bean.panel);
                                id = id + "," + bean.getOptions().get(j).getId();
                                map.put(bean.panel, id);
                            } else {
                                map.put(bean.panel, bean.getOptions().get(j).getId());
                            }
                        }
                    }
                    // Stores the new sizeMap as JSON under "SIZE_MAP" so the selection outlives
                    // this object.
                    TXShareFileUtil.getInstance().putString("SIZE_MAP", JsonUtil.toJson(MyApplication.sizeMap));
                    String sss = "";
                    String sizeNames = "";
                    // Builds one "panel:ids|" segment per panel, e.g. "p:a,c|". The order of
                    // panels follows HashMap iteration.
                    Iterator it = map.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        String values = map.get(key);
                        key = key + ":" + values;
                        sss = sss + key + "|";
                    }
                    for (String name : MyApplication.sizeName) {
                        sizeNames = sizeNames + "," + name;
                    }
                    size = sss;
                    // Drops the leading comma from the joined names; if nothing was selected, the
                    // label falls back to empty.
                    if (!"".equals(sizeNames)) {
                        sizeName = sizeNames.substring(1, sizeNames.length());
                    } else {
                        sizeName = "";
                    }
                    ContentUtil.makeLog("lzz", "其它页面数据传输:" + MyApplication.sizeName.size());
                } else {
                    // Rebuilds sizeMap from the local sizeEntity by matching option ids against
                    // the event's ids. This runs only when ids is non-empty, so an empty list
                    // leaves the map as it was.
                    if (null != busBean.ids && busBean.ids.size() > 0) {
                        MyApplication.sizeMap.clear();
                        MyApplication.sizeName.clear();
                        for (int i = 0; i < sizeEntity.size(); i++) {
                            for (int k = 0; k < sizeEntity.get(i).getOptions().size(); k++) {
                                for (String ids : busBean.ids) {
                                    if (ids.equals(sizeEntity.get(i).getOptions().get(k).getId())) {
                                        MyApplication.sizeMap.put(sizeEntity.get(i).panel + k, sizeEntity.get(i).getOptions().get(k).getId());
                                        MyApplication.sizeName.add(sizeEntity.get(i).getOptions().get(k).getName());
                                    }
                                }
                            }
                        }
                        TXShareFileUtil.getInstance().putString("SIZE_MAP", JsonUtil.toJson(MyApplication.sizeMap));
                    }

                    // Joins the display values with a leading comma, which is removed below only
                    // when the result is non-empty.
                    String Ssize = "";
                    for (String s : busBean.values) {
                        Ssize = Ssize + "," + s;
                    }

                    ContentUtil.makeLog("lzz", "接收尺码广播3---" + Ssize);
                    // The literal string "null" in selectType means clear all sizes. The fragment,
                    // label, shared map and names are then all emptied.
                    if (!"null".equals(busBean.selectType)) {
                        size = busBean.selectType;
                        if (!"".equals(Ssize)) {
                            Ssize = Ssize.substring(1, Ssize.length());
                        }
                        sizeName = Ssize;
                    } else {
                        size = "";
                        sizeName = "";
                        ContentUtil.makeLog("lzz", "接收空尺码广播3---");
                        MyApplication.sizeMap.clear();
                        MyApplication.sizeName.clear();
                    }

                }
                // The sort option is re-read from selectEntity because the popup may have changed
                // which option is marked select.
                for (int i = 0; i < selectEntity.size(); i++) {
                    if ("sort".equals(selectEntity.get(i).panel)) {
                        for (int j = 0; j < selectEntity.get(i).getOptions().size(); j++) {
                            if (selectEntity.get(i).getOptions().get(j).select) {
                                sortString = selectEntity.get(i).getOptions().get(j).getId();
                                break;
                            }
                        }
                    }

                }
                listener.change(date + size + select, sortString);
                cleanUi();
            } else if (79 == busBean.type) {
                ContentUtil.makeLog("lzz", "接收筛选广播3----" + busBean.selectType);
                if (!"null".equals(busBean.selectType)) {
                    select = busBean.selectType;
                    // For example, three values show "3" on the filter tab; the "null" marker
                    // clears both the fragment and the label.
                    selectName = String.valueOf(busBean.values.size());
                } else {
                    select = "";
                    selectName = "";
                }

                for (int i = 0; i < selectEntity.size(); i++) {
                    if ("sort".equals(selectEntity.get(i).panel)) {
                        for (int j = 0; j < selectEntity.get(i).getOptions().size(); j++) {
                            if (selectEntity.get(i).getOptions().get(j).select) {
                                sortString = selectEntity.get(i).getOptions().get(j).getId();
                                break;
                            }
                        }
                    }

                }
                // Same report-then-refresh order as the size branch, so the listener and the
                // labels stay in step.
                listener.change(date + size + select, sortString);
                cleanUi();
            }
        }
    }

}
