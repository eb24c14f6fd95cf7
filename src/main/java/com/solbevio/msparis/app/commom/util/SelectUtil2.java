/*
 * Drives a three-tab filter bar (size, date, sort/type) and turns the user's choices into one
 * filter string that it passes to OnChangeListener.change. addTopLayout binds the views and seeds
 * each filter fragment from app-wide state in MyApplication, namely the saved start date and the
 * saved size ids. It also builds the popup. setMode and setIs_Join_in_a_single must be called
 * before addTopLayout, because setViews reads both. Tab clicks open a TopLeftDialog2 popup or the
 * date chooser, and their results come back as EventBus events handled in onDataSynEvent, so
 * register must be called for those events to arrive. Each change rebuilds date + size + select,
 * and cleanUi then repaints the tab labels.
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
import com.solbevio.msparis.app.commom.bean.ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.model.SelectMode;
import com.solbevio.msparis.app.commom.selfview.CalendarShowUtil;
import com.solbevio.msparis.app.commom.selfview.HomeDateDialog;
import com.solbevio.msparis.app.commom.selfview.TopLeftDialog2;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;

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
 * One instance serves one filter bar; its state is the filter fragments below plus the shared
 * globals in MyApplication and the persisted values it writes.
 */
public class SelectUtil2 {
    /**
     * Root view holding the tab bar; every wf_ id is looked up in it, and both the popups and the
     * plans dialog are anchored to it.
     */
    View view;
    /**
     * Content view handed to TopLeftDialog2 as its layout.
     */
    View layouView;
    /**
     * Anchor passed to CalendarShowUtil each time the calendar is shown.
     */
    View line;
    /**
     * Used for colors, dialogs and the date-cleared broadcast; only the one-argument constructor
     * sets it.
     */
    Context context;

    TextView sizeTv;  // 尺码
    TextView dateTv;  // 日期
    TextView selectTv;// 类型

    View sizeRl;  // 尺码
    View dateRl;  // 日期
    View selectRl;// 类型

    /**
     * Clear button for the date; cleanUi shows it only while dateName is non-empty.
     */
    View closeRl;
    ImageView sizeIv;
    ImageView dateIv;
    ImageView selectIv;
    /**
     * Indicator views under the tabs; cleanUi hides all three, and a size or type click shows only
     * its own.
     */
    View sizeupdown;
    View dateupdown;
    View selectupdown;
    private boolean is_Join_in_a_single = false;//是否是参加单品
    private TopLeftDialog2 popup;
    private List<TagsEntity> sizeEntity;//尺码返回的数据，点击尺码弹窗时，正好用作再次请求数据的所需数据
    /**
     * Options for the type/sort popup, taken from selectMode in setViews and reused on every open.
     */
    private List<TagsEntity> selectEntity;

    public SelectUtil2() {
        selectMode = new SelectMode();
    }

    public SelectUtil2(Context context) {
        this.context = context;
        selectMode = new SelectMode();
    }

    /**
     * Source of the option lists for both popups.
     */
    private SelectMode selectMode;
    /**
     * 1 selects the STAR_TIME_DATE / LIMIT_DAYS globals; any other value selects
     * STAR_TIME_DATE_FULL_DRESS with a fixed 3 days. The default is 2.
     */
    private int mode_id = 2;
    private OnChangeListener listener;
    /**
     * Receives the whole filter string whenever any fragment changes. For example, start date S,
     * panel p with ids 7 and 9, and the default sort give "d:S|p:7,9|sort:new|".
     */
    public interface OnChangeListener {
        void change(String str);
    }
    /**
     * listener must be non-null, because setViews calls it once before this method returns.
     */
    public void addTopLayout(View view, View layouView, View line, OnChangeListener listener) {
        this.view = view;
        this.layouView = layouView;
        this.line = line;
        this.listener = listener;
        // Loading dialog that chooseDate shows while the plans request is in flight.
        sheetDialog = new SweetAlertDialog(context);
        setViews();
        setListeners();
    }

    public void setMode(int mode_id) {
        this.mode_id = mode_id;
    }

    public void setIs_Join_in_a_single(boolean is_Join_in_a_single) {
        this.is_Join_in_a_single = is_Join_in_a_single;
    }

    /**
     * Filter fragments, each either empty or a "key:value|" piece. The *Name fields are the labels
     * cleanUi paints, where empty means the "请选择" placeholder.
     */
    private String date = "";
    private String size = "";
    private String select = "";
    private String dateName = "";
    private String sizeName = "";
    private String selectName = "";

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

        // While joining a single item, the date tab ignores taps.
        dateRl.setEnabled(!is_Join_in_a_single);


        // Both lists are replaced two lines later by what selectMode returns.
        sizeEntity = new ArrayList<>();
        selectEntity = new ArrayList<>();
        selectEntity = selectMode.initMode2();
        sizeEntity = selectMode.initSizeMode();
        // Seeds the date fragment from the saved start date for this mode; an empty saved date
        // leaves date and dateName empty.
        if (1 == mode_id) {
            ContentUtil.makeLog("lzz", "租期：" + MyApplication.STAR_TIME_DATE);
            if ("".equals(MyApplication.STAR_TIME_DATE)) {
                dateTv.setText("请选择");
            } else {
                date = "d:" + MyApplication.STAR_TIME_DATE + "|";
                // Label is the API-formatted date, the LIMIT_DAYS count and the location name.
                dateName = DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE) + " " + MyApplication.LIMIT_DAYS + "天 " + MyApplication.label_location_name;
            }
        } else {
            if ("".equals(MyApplication.STAR_TIME_DATE_FULL_DRESS)) {
                dateTv.setText("请选择");
            } else {
                date = "d:" + MyApplication.STAR_TIME_DATE_FULL_DRESS + "|";
                // The full-dress label always says 3 days.
                dateName = DateUtil.getAPIUseDate(MyApplication.STAR_TIME_DATE_FULL_DRESS) + " 3天 " + MyApplication.label_location_name;
            }
        }

        // 此处存以前设置好的尺码到再次获取尺码的接口中
        for (int i = 0; i < sizeEntity.size(); i++) {
            for (int j = 0; j < sizeEntity.get(i).getOptions().size(); j++) {
                if (sizeEntity.get(i).getOptions().get(j).select) {
                    // An option joins the restored selection when its group is named "尺码" and its
                    // id equals any value in the saved sizeMap. Each match appends ",name" to
                    // sizeName and "id," to size.
                    for (String key : MyApplication.sizeMap.keySet()) {
                        if ("尺码".equals(sizeEntity.get(i).getName()) && sizeEntity.get(i).getOptions().get(j).getId().equals(MyApplication.sizeMap.get(key))) {
                            //相等。
                            sizeEntity.get(i).getOptions().get(j).select = true;
                            sizeName += ("," + sizeEntity.get(i).getOptions().get(j).getName());
                            size += (sizeEntity.get(i).getOptions().get(j).getId() + ",");
                        }
                    }

                }
            }
            // Once a "尺码" group has added ids, trim and wrap them. For example, ids 7 and 9 in
            // panel p turn "7,9," into "p:7,9|", and ",S,M" into "S,M".
            if (!"".equals(size) && "尺码".equals(sizeEntity.get(i).getName())) {
                size = size.substring(0, size.length() - 1);
                size = sizeEntity.get(i).panel + ":" + size + "|";
                sizeName = sizeName.substring(1, sizeName.length());
            }
        }

        // Default sort: select starts as sort:new, and its label shows "1", matching the
        // count-of-values label that type 78 events set.
        selectName = "1";
        select = "sort:new|";

        // Pushes the initial filter to the listener before any user input.
        listener.change(date + size + select);

        // Paints the restored labels; this runs before the popup is created.
        cleanUi();

        // Popup height is 70% of the screen height, and closing it resets the tab indicators
        // through cleanUi.
        popup = new TopLeftDialog2(context, (int) ((DisplayUtil.getDisplayheightPixels(context)) * 0.7), 1, "", layouView,
                "", new TopLeftDialog2.OnDissListener() {
            @Override
            public void onDiss() {
                cleanUi();
            }
        });
    }

    private void setListeners() {
        sizeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeupdown.setVisibility(View.VISIBLE);
                dateupdown.setVisibility(View.INVISIBLE);
                selectupdown.setVisibility(View.INVISIBLE);

                sizeIv.setImageResource(R.mipmap.red_down);
                dateIv.setImageResource(R.mipmap.gary_down);
                selectIv.setImageResource(R.mipmap.gary_down);
                // The size list is fetched anew from selectMode on each open. Type 66 events
                // without a bean match ids against this same list.
                sizeEntity = selectMode.initSizeMode();
                popup.setData(sizeEntity);
                popup.setHeight();
                popup.shows(SelectUtil2.this.view);
            }
        });

        dateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseDate();
            }
        });

        selectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sizeupdown.setVisibility(View.INVISIBLE);
                dateupdown.setVisibility(View.INVISIBLE);
                selectupdown.setVisibility(View.VISIBLE);

                sizeIv.setImageResource(R.mipmap.gary_down);
                dateIv.setImageResource(R.mipmap.gary_down);
                selectIv.setImageResource(R.mipmap.red_down);
                // The type list is reused as loaded in setViews, and unlike the size tab it gets
                // no setHeight call before showing.
                popup.setData(selectEntity);
                popup.show(SelectUtil2.this.view);
            }
        });

        // Clears only the date; size and select keep their values in the filter string sent to the
        // listener.
        closeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeRl.setVisibility(View.GONE);
                dateTv.setText("请选择");
                dateIv.setVisibility(View.VISIBLE);
                dateTv.setTextColor(ContextCompat.getColor(context, R.color.font48));
                dateupdown.setVisibility(View.INVISIBLE);
                date = "";

                dateName = "";
                dateIv.setImageResource(R.mipmap.gary_down);
                listener.change(date + size + select);

                // Resets the shared and persisted date state for this mode, so later setViews
                // calls find no date. Mode 1 also restores LIMIT_DAYS to 5.
                if (1 == mode_id) {
                    MyApplication.STAR_TIME_DATE = "";
                    MyApplication.END_TIME_DATE = "";
                    TXShareFileUtil.getInstance().putString("STAR_TIME_DATE", "");
                    TXShareFileUtil.getInstance().putString("END_TIME_DATE", "");

                    MyApplication.LIMIT_DAYS = 5;
                    TXShareFileUtil.getInstance().putInt("LIMIT_DAYS", 5);
                } else {
                    MyApplication.STAR_TIME_DATE_FULL_DRESS = "";
                    TXShareFileUtil.getInstance().putString("STAR_TIME_DATE_DRESS", "");
                }
                // Broadcasts "file_data" with value "date" and four empty filter strings, telling
                // receivers that this mode_id's date was cleared.
                Intent intent = new Intent();
                intent.setAction("file_data");
                intent.putExtra("mode_id", mode_id);
                intent.putExtra("value", "date");
                intent.putExtra("filter", new String[]{"", "", "", ""});
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * Hides all three indicators and repaints each tab. An empty name gives gray "请选择" with the
     * arrow; otherwise the name shows in violet without the arrow. The date close button follows
     * dateName.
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
            closeRl.setVisibility(View.GONE);
        } else {
            dateTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
            dateIv.setVisibility(View.INVISIBLE);
            closeRl.setVisibility(View.VISIBLE);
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
    private void setCleanUi() {
    }

    /**
     * Each SelectUtil2 keeps its own loading dialog. dialog is static, so onDataSynEvent
     * dismisses whichever HomeDateDialog was created last.
     */
    private SweetAlertDialog sheetDialog;
    public static HomeDateDialog dialog;


    /**
     * 选择时间日期
     */
    private void chooseDate() {
        // Only mode 1 with a logged-in user queries the plans endpoint; every other case opens the
        // calendar directly.
        if (1 == mode_id) {
            if (MyApplication.isLogin) {
                // The loading dialog is dismissed on every response and failure path below.
                Eutil.show_base(sheetDialog);
                HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                    @Override
                    public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                Eutil.dismiss_base(sheetDialog);
                                PlansFilterBean.DataEntity dataEntity = response.body().getData();
                                // With no plans, go straight to the calendar. With plans,
                                // HomeDateDialog lists them, and its OnClick falls through to the
                                // calendar.
                                if (dataEntity.getPlans() == null) {
                                    CalendarShowUtil.getInstance().calendarShow(context, line, mode_id, false, "");
                                } else {
                                    View myMenuView = View.inflate(context, R.layout.item_home_date_bag, null);
                                    // Kept in the static field so the type 56 handler can close
                                    // it.
                                    dialog = new HomeDateDialog(context, myMenuView, new HomeDateDialog.OnClickListener() {
                                        @Override
                                        public void OnClick() {
                                            CalendarShowUtil.getInstance().calendarShow(context, line, mode_id, false, "");
                                        }
                                    }, response.body(), mode_id, 2);

                                    dialog.show(view);

                                    // Dismissing the plans dialog repaints the tabs.
                                    dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            cleanUi();
                                        }
                                    });
                                }
                            } else {
                                Eutil.dismiss_base(sheetDialog);
                                // The server returned a non-ok status, so its error message is
                                // shown.
                                ContentUtil.makeToast(context, response.body().getError().getMessage());
                            }
                        } else {
                            // On an HTTP error the loader closes with no message.
                            Eutil.dismiss_base(sheetDialog);
                        }
                    }

                    @Override
                    public void onFailure(Call<PlansFilterBean> call, Throwable t) {
                        Eutil.dismiss_base(sheetDialog);
                        // Only timeouts produce a toast; other failures close the loader silently.
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
            } else {
                CalendarShowUtil.getInstance().calendarShow(context, line, mode_id, false, "");
            }
        } else {
            CalendarShowUtil.getInstance().calendarShow(context, line, mode_id, false, "");
        }
    }




    // ===================================  事件
    public void register() {
        // Required for onDataSynEvent to receive events; call unregister to stop delivery.
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles three event types on the main thread: 56 is a chosen date, 66 a chosen size, and 78
     * a more-filter result. Each rebuilds its own fragment and repaints; null events and other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean busBean) {
        if (busBean != null) {
            ContentUtil.makeLog("lzz", "select2:" + busBean.type);
            if (56 == busBean.type) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // 日期选择的结果
                if ("".equals(MyApplication.STAR_TIME_DATE_FULL_DRESS)) {
                    // When the saved full-dress date is empty the date is cleared, and this branch
                    // does not notify the listener.
                    dateName = "";
                    date = "";
                } else {
                    // The emptiness check reads the global, but the value shown and sent comes
                    // from filter[0]. The label always says 3 days.
                    String Sdate = DateUtil.getAPIUseDate(busBean.filter[0]) + " 3天 " + MyApplication.label_location_name;
                    closeRl.setVisibility(View.VISIBLE);
                    dateName = Sdate;
                    date = "d:" + busBean.filter[0] + "|";
                    listener.change(date + size + select);
                }
                cleanUi();

            } else if (66 == busBean.type) {

                // 此处保存尺码筛选条件.含有id
                if (null != busBean.bean) {
                    // A bean carries the whole option group, and its selected options replace the
                    // shared size selection.
                    TagsEntity bean = busBean.bean;

                    Map<String, String> map = new HashMap<>();
                    MyApplication.sizeMap.clear();
                    MyApplication.sizeName.clear();
                    for (int j = 0; j < bean.getOptions().size(); j++) {
                        if (bean.getOptions().get(j).select) {
                            // Keys are the panel plus the option index. For example, options 0 and
                            // 2 of panel p with ids 7 and 9 give p0→7 and p2→9, while map collects
                            // p→"7,9".
                            MyApplication.sizeMap.put(bean.panel + j, bean.getOptions().get(j).getId());
                            MyApplication.sizeName.add(bean.getOptions().get(j).getName());
                            if (!map.containsKey(bean.panel)) {
                                map.put(bean.panel, bean.getOptions().get(j).getId());// 存被选中的子panel
                            } else {
                                String id = map.get(bean.panel);
                                id += ("," + bean.getOptions().get(j).getId());
                                map.put(bean.panel, id);// 存被选中的子panel
                            }
                        }
                    }
                    // The rebuilt shared map is saved as JSON under SIZE_MAP.
                    TXShareFileUtil.getInstance().putString("SIZE_MAP", JsonUtil.toJson(MyApplication.sizeMap));

                    String sss = "";
                    String sizeNames = "";
                    // Builds one "panel:ids|" piece per panel, such as "p:7,9|". With several
                    // panels, HashMap iteration decides their order.
                    for (String key : map.keySet()) {
                        String values = map.get(key);
                        key += ":" + values;
                        sss += (key + "|");
                    }
                    for (String name : MyApplication.sizeName) {
                        sizeNames += ("," + name);
                    }

                    size = sss;
                    // Drops the leading comma; if no names were selected, the label is empty.
                    if (!"".equals(sizeNames)) {
                        sizeName = sizeNames.substring(1, sizeNames.length());
                    } else {
                        sizeName = "";
                    }
                    ContentUtil.makeLog("lzz", "其它页面数据传输:" + MyApplication.sizeName.size());
                } else {
                    // Without a bean, the ids are matched against the current sizeEntity lists to
                    // rebuild the globals, using the same panel+index keys.
                    if (null != busBean.ids && busBean.ids.size() > 0) {
                        MyApplication.sizeMap.clear();
                        MyApplication.sizeName.clear();
                        for (int i = 0; i < sizeEntity.size(); i++) {
                            for (int k = 0; k < sizeEntity.get(i).getOptions().size(); k++) {
                                for (String ids : busBean.ids) {
                                    if (ids.equals(sizeEntity.get(i).getOptions().get(k).getId())) {
                                        MyApplication.sizeMap.put(sizeEntity.get(i).panel + k, sizeEntity.get(i).getOptions().get(k).getId());
                                        MyApplication.sizeName.add(sizeEntity.get(i).getOptions().get(k).getName());
                                        //相等。
                                    }
                                }
                            }
                        }
                        TXShareFileUtil.getInstance().putString("SIZE_MAP", JsonUtil.toJson(MyApplication.sizeMap));
                    }

                    // values holds display names, joined here with a leading comma that is
                    // stripped below.
                    String Ssize = "";
                    for (String s : busBean.values) {
                        Ssize += ("," + s);
                    }
                    ContentUtil.makeLog("lzz", "接收尺码广播---" + Ssize);
                    // The literal string "null" in selectType means the size filter was cleared;
                    // any other value is taken as the ready-made size fragment.
                    if (!"null".equals(busBean.selectType)) {
                        size = busBean.selectType;
                        if (!"".equals(Ssize)) {
                            Ssize = Ssize.substring(1, Ssize.length());
                        }
                        sizeName = Ssize;
                    } else {
                        size = "";
                        sizeName = "";
                        ContentUtil.makeLog("lzz", "接收空尺码广播---");
                        MyApplication.sizeMap.clear();
                        MyApplication.sizeName.clear();
                    }
                }
                // Both size branches end here: notify with the new size fragment, then repaint.
                listener.change(date + size + select);
                cleanUi();

            } else if (78 == busBean.type) {
                // 更多筛选传回的类型
                ContentUtil.makeLog("lzz", "接收筛选广播----" + busBean.selectType);
                // Same "null" convention as above: a real selectType replaces select, and the
                // label shows how many values were picked, so 2 values give "2".
                if (!"null".equals(busBean.selectType)) {
                    select = busBean.selectType;
                    selectName = String.valueOf(busBean.values.size());
                } else {
                    select = "";
                    selectName = "";
                }
                listener.change(date + size + select);
                cleanUi();
            }
        }
    }

}
