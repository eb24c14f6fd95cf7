/*
 * Runs a three-cell filter bar (size, date, sort/filter) and turns its state into one query string
 * for the screen below it. The string joins three fragments, date, size and select, and is passed
 * to OnChangeListener.change. On setup it reads saved date and size choices from MyApplication
 * statics and builds the fragments. EventBus events of type 55, 66 and 77 later rebuild one
 * fragment each, send the string again and refresh the labels through cleanUi. Calls must run in
 * this order: construct with a Context, optionally call setMode and setIs_Join_in_a_single, then
 * call addTopLayout, because setViews reads both flags only once.
 */
package com.solbevio.msparis.app.commom.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.model.SelectMode;
import com.solbevio.msparis.app.commom.selfview.CalendarShowUtil;
import com.solbevio.msparis.app.commom.selfview.HomeDateDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.wardrobe.selfview.TopLeftDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 顶部筛选布局
 */
public class SelectUtil {
    /**
     * view is the bar root that every cell is looked up in and that popups anchor to; layouView is
     * the content handed to TopLeftDialog; line is the anchor passed to the calendar.
     */
    View view, layouView,line;
    /**
     * Static, so it is shared by every instance; a type 55 event dismisses whichever dialog any
     * instance assigned last.
     */
    public static HomeDateDialog dialog;
    TextView sizeTv, dateTv, selectTv;
    View sizeRl, dateRl, selectRl;
    ImageView sizeIv, dateIv, selectIv;
    View sizeupdown, dateupdown, selectupdown;
    Context context;
    private SweetAlertDialog sheetDialog;
    private TopLeftDialog popup;
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> sizeEntity;
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> selectEntity;
    /**
     * Read only in setViews to enable or disable the date cell, so changing it after addTopLayout
     * has no effect.
     */
    private boolean is_Join_in_a_single = false;
    /**
     * 1 and 2 choose where the saved date comes from in setViews; chooseDate and the close handler
     * treat every value other than 1 like 2.
     */
    private int mode_id = 1;
    /**
     * Each non-empty fragment ends in "|", so plain concatenation works: "d:X|" + "s:a,c|" +
     * "sort:recomm|". An empty fragment simply drops out of the string.
     */
    private String date = "", size = "", select = "";
    /**
     * Label text for each cell; an empty string makes cleanUi show the "请选择" placeholder instead.
     */
    private String dateName = "", sizeName = "", selectName = "";
    private OnChangeListener listener;
    private SelectMode selectMode;
    View closeRl;

    /**
     * Leaves context null, while addTopLayout, cleanUi and the click handlers all pass context on.
     */
    public SelectUtil() {
        selectMode = new SelectMode();
    }

    public SelectUtil(Context context) {
        this.context = context;
        selectMode = new SelectMode();
    }

    /**
     * The fields are stored before setViews because setViews reads view and already calls
     * listener.change. sheetDialog is created before setListeners so chooseDate can show it as the
     * loading indicator.
     */
    public void addTopLayout(View view, View layouView,View line, OnChangeListener listener) {
        this.view = view;
        this.layouView = layouView;
        this.line=line;
        this.listener = listener;
        sheetDialog = new SweetAlertDialog(context);
        setViews();
        setListeners();
    }

    /**
     * Must be set before addTopLayout, since setViews uses mode_id to build selectEntity and to
     * pick the saved date source.
     */
    public void setMode(int mode) {
        this.mode_id = mode;
    }

    public void setIs_Join_in_a_single(boolean is_Join_in_a_single) {
        this.is_Join_in_a_single = is_Join_in_a_single;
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
        // The date cell can be disabled, but the close button at closeRl is not affected by this
        // flag.
        dateRl.setEnabled(!is_Join_in_a_single);
        sizeEntity = new ArrayList<>();
        selectEntity = new ArrayList<>();
        // selectEntity is supplied by SelectMode for the current mode; sizeEntity comes from the
        // size template, whose options may already carry select flags.
        selectEntity = selectMode.initMode(mode_id);
        sizeEntity = selectMode.initSizeMode();
        // Mode 1 restores the date from STAR_TIME_DATE with the saved LIMIT_DAYS; mode 2 uses
        // STAR_TIME_DATE_FULL_DRESS with a fixed "3天" label. In both, a saved start "X" gives date
        // "d:X|".
        if (1 == mode_id) {
            ContentUtil.makeLog("mhs","租期："+MyApplication.STAR_TIME_DATE);
            if ("".equals(MyApplication.STAR_TIME_DATE)) {
                dateTv.setText("请选择");
            } else {
                this.date = "d:" + MyApplication.STAR_TIME_DATE + "|";
                this.dateName = DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE) + " " + MyApplication.LIMIT_DAYS + "天 " + MyApplication.label_location_name;
            }
        } else if (2 == mode_id) {
            if ("".equals(MyApplication.STAR_TIME_DATE_FULL_DRESS)) {
                dateTv.setText("请选择");
            } else {
                this.date = "d:" + MyApplication.STAR_TIME_DATE_FULL_DRESS + "|";
                String date = DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE_FULL_DRESS) + " 3天 " + MyApplication.label_location_name;
                this.dateName = date ;
            }
        }
        //算出尺码
        for (int i = 0; i < sizeEntity.size(); i++) {
            for (int j = 0; j < sizeEntity.get(i).getOptions().size(); j++) {
                if (sizeEntity.get(i).getOptions().get(j).select) {
                    for (String key : MyApplication.sizeMap.keySet()) {
                        if ("尺码".equals(sizeEntity.get(i).getName()))
                            if (sizeEntity.get(i).getOptions().get(j).getId().equals(MyApplication.sizeMap.get(key))) {
                                sizeEntity.get(i).getOptions().get(j).select = true;
                                this.sizeName = this.sizeName + "," + sizeEntity.get(i).getOptions().get(j).getName();
                                this.size = this.size + sizeEntity.get(i).getOptions().get(j).getId() + ",";
                        }
                    }
                }
            }
            // Strips the trailing comma and wraps the ids with the group's panel. Example: panel
            // "s" with matches 3 and 5 gives "3,5," then "s:3,5|", and sizeName ",M,L" becomes
            // "M,L".
            if (!"".equals(size)&& "尺码".equals(sizeEntity.get(i).getName())) {
                size = size.substring(0, size.length() - 1);
                size = sizeEntity.get(i).panel + ":" + size + "|";
                this.sizeName = this.sizeName.substring(1, this.sizeName.length());
            }
        }
        //排序
        this.selectName = "1";
        this.select = "sort:recomm|";
        // The first query is sent here, before the labels are drawn and before the popup exists.
        listener.change(this.date + this.size + this.select);
        cleanUi();
        // Popup height is 80% of the screen height, for example 1536 px on a 1920 px screen.
        // Dismissing it runs cleanUi so the indicators reset and the labels reflect any new state.
        popup = new TopLeftDialog(context, (int) (0.8 * DisplayUtil.getDisplayheightPixels(context)), 1, "", layouView, "", new TopLeftDialog.OnDissListener() {
            @Override
            public void onDiss() {
                cleanUi();
            }
        });
    }


    /**
     * Each cell highlights its own underline and red arrow and greys the other two before opening
     * its picker.
     */
    private void setListeners() {
        sizeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                sizeupdown.setVisibility(View.VISIBLE);
                dateupdown.setVisibility(View.INVISIBLE);
                selectupdown.setVisibility(View.INVISIBLE);
                sizeIv.setImageResource(R.mipmap.red_down);
                dateIv.setImageResource(R.mipmap.gary_down);
                selectIv.setImageResource(R.mipmap.gary_down);
                // The size list is reloaded from SelectMode on every open so the popup shows the
                // current selection flags. The size cell uses setHeight and shows, while the
                // select cell uses plain show.
                sizeEntity = selectMode.initSizeMode();
                popup.setData(sizeEntity);
                popup.setHeight();
                popup.shows(view);
            }
        });
        dateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                sizeupdown.setVisibility(View.INVISIBLE);
                dateupdown.setVisibility(View.VISIBLE);
                selectupdown.setVisibility(View.INVISIBLE);
                sizeIv.setImageResource(R.mipmap.gary_down);
                dateIv.setImageResource(R.mipmap.red_down);
                selectIv.setImageResource(R.mipmap.gary_down);
                chooseDate();
            }
        });
        selectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                sizeupdown.setVisibility(View.INVISIBLE);
                dateupdown.setVisibility(View.INVISIBLE);
                selectupdown.setVisibility(View.VISIBLE);
                sizeIv.setImageResource(R.mipmap.gary_down);
                dateIv.setImageResource(R.mipmap.gary_down);
                selectIv.setImageResource(R.mipmap.red_down);
                popup.setData(selectEntity);
                popup.show(view);
            }
        });
        // Clears only the date. The query is sent again with size and select kept, and the saved
        // start/end dates are wiped both in memory and in TXShareFileUtil.
        closeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRl.setVisibility(View.GONE);
                dateIv.setVisibility(View.VISIBLE);
                dateTv.setText("请选择");
                dateTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                dateupdown.setVisibility(View.INVISIBLE);
                date = "";
                dateName = "";
                dateIv.setImageResource(R.mipmap.gary_down);
                listener.change(date + size + select);
                if (1==mode_id) {
                    MyApplication.STAR_TIME_DATE = "";
                    MyApplication.END_TIME_DATE = "";
                    TXShareFileUtil.getInstance().putString("STAR_TIME_DATE", "");
                    TXShareFileUtil.getInstance().putString("END_TIME_DATE", "");
                    // Mode 1 also resets the rental length to 5 days, both in memory and in
                    // storage.
                    MyApplication.LIMIT_DAYS = 5;
                    TXShareFileUtil.getInstance().putInt("LIMIT_DAYS",5);
                } else {
                    MyApplication.STAR_TIME_DATE_FULL_DRESS  = "";
                    TXShareFileUtil.getInstance().putString("STAR_TIME_DATE_DRESS", "");
                }
                // Broadcasts action "file_data" with four empty filter strings so receivers
                // listening for date changes in this mode can clear their own state.
                Intent intent = new Intent();
                intent.setAction("file_data");
                intent.putExtra("mode_id", mode_id);
                intent.putExtra("value", "date");
                intent.putExtra("filter", new String[]{"", "", "",""});
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * Shows filled cells in violet with the arrow hidden, and empty cells as "请选择" in font48 with
     * a grey arrow. The date cell also shows the close button only while a date is set.
     */
    private void cleanUi() {
        sizeupdown.setVisibility(View.INVISIBLE);
        dateupdown.setVisibility(View.INVISIBLE);
        selectupdown.setVisibility(View.INVISIBLE);
        if ("".equals(this.sizeName)) {
            sizeTv.setText("请选择");
            sizeTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            sizeIv.setVisibility(View.VISIBLE);
            sizeIv.setImageResource(R.mipmap.gary_down);
        } else {
            sizeTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
            sizeIv.setVisibility(View.INVISIBLE);
            sizeTv.setText(this.sizeName);
        }
        ContentUtil.makeLog("mhs","date:"+this.dateName);
        if ("".equals(this.dateName)) {
            dateTv.setText("请选择");
            dateTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            dateIv.setVisibility(View.VISIBLE);
            dateIv.setImageResource(R.mipmap.gary_down);
            closeRl.setVisibility(View.GONE);
        } else {
            dateTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
            dateIv.setVisibility(View.INVISIBLE);
            closeRl.setVisibility(View.VISIBLE);
            dateTv.setText(this.dateName);
        }
        if ("".equals(this.selectName)) {
            selectTv.setText("请选择");
            selectTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
            selectIv.setVisibility(View.VISIBLE);
            selectIv.setImageResource(R.mipmap.gary_down);
        } else {
            selectTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
            selectIv.setVisibility(View.INVISIBLE);
            selectTv.setText(this.selectName);
        }
    }

    private void setCleanUi (){

    }

    /**
     * In mode 1 with a logged-in user, plans are fetched with the token behind a loading dialog.
     * In every other case the calendar opens directly.
     */
    private void chooseDate() {
        if (1==mode_id) {
            if (MyApplication.isLogin) {
                Eutil.show_base(sheetDialog);
                HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                    @Override
                    public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                        if (response.isSuccessful()) {
                            // An "ok" status with a non-null plan list opens HomeDateDialog, whose
                            // button falls through to the calendar; a null plan list goes straight
                            // to the calendar.
                            if ("ok".equals(response.body().getStatus())) {
                                Eutil.dismiss_base(sheetDialog);
                                PlansFilterBean.DataEntity dataEntity = response.body().getData();
                                if (dataEntity.getPlans() != null) {
                                    View myMenuView = View.inflate(context, R.layout.item_home_date_bag, null);
                                    // Stored in the static field so a type 55 event can close it
                                    // once a date is chosen elsewhere.
                                    dialog = new HomeDateDialog(context, myMenuView,new HomeDateDialog.OnClickListener() {
                                        @Override
                                        public void OnClick() {
                                            CalendarShowUtil.getInstance().calendarShow(context,line, mode_id, false,"");
                                        }
                                    }, response.body(), mode_id, 2);
                                    dialog.show(view);
                                    // When the plan dialog closes, cleanUi runs so the date
                                    // indicator is reset even if nothing was picked.
                                    dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            ContentUtil.makeLog("mhs","dismis");
                                            cleanUi();
                                        }
                                    });
                                } else {
                                    CalendarShowUtil.getInstance().calendarShow(context,line, mode_id, false,"");
                                }
                            } else {
                                Eutil.dismiss_base(sheetDialog);
                                ContentUtil.makeToast(context, response.body().getError().getMessage());
                            }
                        } else {
                            Eutil.dismiss_base(sheetDialog);
                        }
                    }

                    @Override
                    public void onFailure(Call<PlansFilterBean> call, Throwable t) {
                        Eutil.dismiss_base(sheetDialog);
                        // Only failures whose text contains "timeout" produce a toast; any other
                        // failure just hides the loading dialog.
                        if (t != null) {
                            if (t.toString().contains("timeout")) {
                                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                            }
                        }
                    }
                });
            } else {
                CalendarShowUtil.getInstance().calendarShow(context,line, mode_id, false,"");
            }
        }else {
            CalendarShowUtil.getInstance().calendarShow(context,line, mode_id, false,"");
        }
    }

    //************************* 订阅模块*************************
    public void register (){
        EventBus.getDefault().register(this);
    }
    public void unregister (){
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread, so the handler updates views directly. Types other than 55, 66
     * and 77, and null events, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean busBean) {
        if (busBean != null) {

            // Type 55 closes the plan dialog and rebuilds the date from filter[0]. If the global
            // start date is empty, the date is cleared but listener.change is not called in that
            // branch.
            if (55 == busBean.type) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if ("".equals(MyApplication.STAR_TIME_DATE)) {
                    this.dateName = "";
                    this.date = "";
                }else {
                    // With filter[0] "X" and LIMIT_DAYS 7, dateName becomes getAPIUseDate("X") + "
                    // 7天 " + the location name, and date becomes "d:X|".
                    String Sdate = DateUtil.getAPIUseDate(busBean.filter[0]) + " " + MyApplication.LIMIT_DAYS + "天 " + MyApplication.label_location_name;
                    closeRl.setVisibility(View.VISIBLE);
                    ContentUtil.makeLog("mhs", "收到租期广播---" + Sdate);
                    this.dateName = Sdate;
                    this.date = "d:" + busBean.filter[0] + "|";
                    listener.change(this.date + this.size + this.select);
                }
                cleanUi();
            } else if (66 == busBean.type) {
                if (busBean.bean != null) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = busBean.bean;
                    //重新组装参数和名字
                    Map<String, String> map = new HashMap<>();
                    MyApplication.sizeMap.clear();
                    MyApplication.sizeName.clear();
                    for (int j = 0; j < bean.getOptions().size(); j++) {
                        if (bean.getOptions().get(j).select) {
                            MyApplication.sizeMap.put(bean.panel + "" + j, bean.getOptions().get(j).getId());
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
                    // The selection is saved as JSON under SIZE_MAP, which keeps it across
                    // restarts.
                    TXShareFileUtil.getInstance().putString("SIZE_MAP", JsonUtil.toJson(MyApplication.sizeMap));
                    String sss = "";
                    // HashMap order decides the order of panels in the size fragment; with one
                    // panel there is exactly one "panel:ids|" part.
                    for (String key : map.keySet()) {
                        String values = map.get(key);
                        key = key + ":" + values;
                        sss = sss + key + "|";
                    }
                    String sizeNames = "";
                    for (String name : MyApplication.sizeName) {
                        sizeNames = sizeNames + "," + name;
                    }
                    this.size = sss;
                    if (!"".equals(sizeNames))
                        this.sizeName = sizeNames.substring(1, sizeNames.length());
                    else {
                        this.sizeName = "";
                    }
                    ContentUtil.makeLog("mhs", "其它页面数据传输:" + MyApplication.sizeName.size());
                } else {
                    // When ids are given, the global size selection is rebuilt by matching those
                    // ids against every option in every group of sizeEntity.
                    if (busBean.ids != null&&busBean.ids.size()>0) {
                        MyApplication.sizeMap.clear();
                        MyApplication.sizeName.clear();
                        for (int i = 0; i < sizeEntity.size(); i++) {
                            for (int k = 0; k < sizeEntity.get(i).getOptions().size(); k++) {
                                for (String ids : busBean.ids) {
                                    if (ids.equals(sizeEntity.get(i).getOptions().get(k).getId())) {
                                        MyApplication.sizeMap.put(sizeEntity.get(i).panel + "" + k, sizeEntity.get(i).getOptions().get(k).getId());
                                        MyApplication.sizeName.add(sizeEntity.get(i).getOptions().get(k).getName());
                                    }
                                }
                            }
                        }
                        TXShareFileUtil.getInstance().putString("SIZE_MAP", JsonUtil.toJson(MyApplication.sizeMap)); //保存选择
                    }
                    String Ssize = "";
                    // Values are joined with a leading comma that is stripped later, so ["M","L"]
                    // becomes "M,L".
                    for (String s : busBean.values) {
                        Ssize = Ssize + "," + s;
                    }
                    ContentUtil.makeLog("mhs", "接收尺码广播---" + Ssize);
                    // The literal string "null" in selectType means the selection was cleared; in
                    // that case size, its label and the global size state are all reset.
                    if (!"null".equals(busBean.selectType)) {
                        this.size = busBean.selectType;
                        if (!"".equals(Ssize)) {
                            Ssize = Ssize.substring(1, Ssize.length());
                        }
                        this.sizeName = Ssize;
                    } else {
                        this.size = "";
                        this.sizeName = "";
                        ContentUtil.makeLog("mhs", "接收空尺码广播---");
                        MyApplication.sizeMap.clear();
                        MyApplication.sizeName.clear();
                    }
                }
                // Both type 66 paths send the updated query and redraw the labels.
                listener.change(this.date + this.size + this.select);
                cleanUi();
            } else if (77 == busBean.type) {
                ContentUtil.makeLog("mhs", "接收筛选广播----" + busBean.selectType);
                if (!"null".equals(busBean.selectType)) {
                    this.select = busBean.selectType;
                    this.selectName = String.valueOf(busBean.values.size());
                } else {
                    this.select = "";
                    this.selectName = "";
                }
                listener.change(this.date + this.size + this.select);
                cleanUi();
            }
        }
    }

    /**
     * Receives the full date + size + select string each time any part changes, including once
     * during addTopLayout.
     */
    public interface OnChangeListener {
        void change(String value);
    }
}
