/*
 * Drives a filter bar with size, date and filter tabs. addTopLayout binds the bar's views and
 * builds the size and filter option groups from SelectMode. It also restores sizes already held in
 * the shared MyApplication.sizeMap and reports a first query through OnChangeListener. Tapping the
 * size or filter tab shows a TopLeftDialog3 popup with the matching groups. EventBus events of
 * type 66 (size) or 79 (filter) update the size or select part, then call change again and repaint
 * the tabs through cleanUi. setMode and setDateName must run before addTopLayout, and register
 * must be called before any event is delivered.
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectUtil4 {

    private SelectMode selectMode;
    Context context;
    private boolean is_now_to_go = false;
    private boolean is_Join_in_a_single = false;
    /**
     * Read once, in setViews, to choose which filter groups initModeToJoin2 builds; changing it
     * after addTopLayout has no effect on the groups already built.
     */
    private int mode_id = 1;
    /**
     * The date, size and select parts are concatenated, in that order, into the query string
     * passed to OnChangeListener.change.
     */
    private String date = "";
    private String size = "";
    private String select = "";
    public static HomeDateDialog dialog;
    private TopLeftDialog3 popup;
    View layouView;
    private OnChangeListener listener;

    View view;
    View line;

    TextView sizeTv;
    TextView dateTv;
    TextView selectTv;
    ImageView sizeIv;
    ImageView dateIv;
    ImageView selectIv;
    View sizeRl;

    View dateRl;

    View selectRl;
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> sizeEntity;
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> selectEntity;
    View sizeupdown;
    View dateupdown;
    View selectupdown;
    View closeRl;
    private SweetAlertDialog sheetDialog;

    /**
     * Display labels for the three tabs; cleanUi treats an empty label as "nothing chosen" and
     * shows the placeholder instead.
     */
    private String dateName = "";
    private String sizeName = "";
    private String selectName = "";
    /**
     * Id of the first selected option in the "sort" panel, passed to change as its second
     * argument.
     */
    private String sortString = "";
    private int dots = 0;

    public SelectUtil4() {
        selectMode = new SelectMode();
    }

    public SelectUtil4(Context context) {
        this.context = context;
        selectMode = new SelectMode();
    }


    /**
     * 选择-----日期-----尺码
     */

    public void addTopLayout(View view, View layouView, View line, SelectUtil4.OnChangeListener listener) {
        this.view = view;
        this.layouView = layouView;
        this.line = line;
        this.listener = listener;
        // Each instance keeps its own dialog, created here. The context-less
        // constructor leaves context null, so addTopLayout needs the Context constructor.
        sheetDialog = new SweetAlertDialog(context);

        setViews();
        setListeners();
    }

    /**
     * Receives the combined query (date + size + select) and the current sort option id after the
     * initial setup and after each size or filter event.
     */
    public interface OnChangeListener {
        public abstract void change(String date, String sort);
    }

    public void setAllCheckDots() {
    }

    /**
     * Sets both the query part and the tab label for the date; setViews writes dateName into the
     * date tab, so this must be called before addTopLayout for the label to appear.
     */
    public void setDateName(String name, String date) {
        this.date = date;
        dateName = name;
    }

    public void setMode(int mode_id) {
        this.mode_id = mode_id;
    }

    public void setIs_Join_in_a_single(boolean is_Join_in_a_single) {
        this.is_Join_in_a_single = is_Join_in_a_single;
    }

    public void setIs_now_to_go(boolean is_now_to_go) {
        this.is_now_to_go = is_now_to_go;
    }

    /**
     * 初始化UI控件
     */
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


        sizeEntity = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity>();
        selectEntity = new ArrayList<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity>();

        // Built from the current mode_id, which is why setMode has to come first.
        selectEntity = selectMode.initModeToJoin2(mode_id);
        sizeEntity = selectMode.initSizeMode();

        // The date tab is always shown highlighted, with its arrow hidden and its click disabled,
        // so it only displays the date set by setDateName.
        dateTv.setTextColor(ContextCompat.getColor(context, R.color.violet));
        dateIv.setVisibility(View.INVISIBLE);

        closeRl.setVisibility(View.GONE);
        dateRl.setEnabled(false);
        dateTv.setText(dateName);

        // For the group whose name equals the literal checked here, each already-selected option
        // whose id appears among the values of MyApplication.sizeMap adds its name to sizeName and
        // its id to size. With ids a and b matched, panel "size" and names A and B, size goes
        // "a,b," then "size:a,b|", and sizeName goes ",A,B" then "A,B".
        for (int i = 0; i < sizeEntity.size(); i++) {
            for (int j = 0; j < sizeEntity.get(i).getOptions().size(); j++) {
                if (sizeEntity.get(i).getOptions().get(j).select) {
                    for (String key : MyApplication.sizeMap.keySet()) {
                        if ("尺码".equals(sizeEntity.get(i).getName())) {
                            if (sizeEntity.get(i).getOptions().get(j).getId().equals(MyApplication.sizeMap.get(key))) {
                                sizeEntity.get(i).getOptions().get(j).select = true;
                                sizeName = sizeName + "," + sizeEntity.get(i).getOptions().get(j).getName();
                                size = size + sizeEntity.get(i).getOptions().get(j).getId() + ",";
                            }
                        }
                    }
                }
            }
            // size is non-empty only once some id has matched, so the trailing comma and leading
            // comma are trimmed only when there is text to trim.
            if (!"".equals(size)) {
                if ("尺码".equals(sizeEntity.get(i).getName())) {
                    size = size.substring(0, size.length() - 1);
                    size = sizeEntity.get(i).panel + ":" + size + "|";
                    sizeName = sizeName.substring(1, sizeName.length());
                }
            }
        }

        // A non-empty label makes cleanUi draw the filter tab in its chosen style showing this
        // text.
        selectName = "1";
        // Takes the first selected option of each "sort" panel; break leaves only the option loop,
        // so a second sort panel would append another "sort:" segment.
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
        // Example: date "", size "size:a,b|" and select "sort:3" give change("size:a,b|sort:3",
        // "3").
        listener.change(date + size + select, sortString);

        cleanUi();

        // Popup height is 80% of the screen height, truncated to int; on a 2000 px screen that is
        // 1600. On dismissal cleanUi runs, so the arrows reset and the labels refresh.
        popup = new TopLeftDialog3(context, (int) (DisplayUtil.getDisplayheightPixels(context) * 0.8), 1, "", layouView, "",
                new TopLeftDialog3.OnDissListener() {
                    @Override
                    public void onDiss() {
                        cleanUi();
                    }
                });


    }

    private void setListeners() {

        // Highlights only the size arrow, rebuilds the size groups from SelectMode on every tap,
        // and re-measures the popup before showing it under the bar.
        sizeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                sizeupdown.setVisibility(View.VISIBLE);
                dateupdown.setVisibility(View.INVISIBLE);
                selectupdown.setVisibility(View.INVISIBLE);
                sizeIv.setImageResource(R.mipmap.red_down);
                dateIv.setImageResource(R.mipmap.gary_down);
                selectIv.setImageResource(R.mipmap.gary_down);

                sizeEntity = selectMode.initSizeMode();
                popup.setData(sizeEntity);
                popup.setHeight();
                popup.shows(view);
            }
        });


        // Reuses the filter groups built in setViews rather than rebuilding them, and shows the
        // popup without re-measuring its height.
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


    }


    /**
     * Hides all three arrow indicators, then for each tab shows either the grey placeholder with a
     * down arrow (empty label) or the label in violet with the arrow hidden.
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
            // The close control is hidden only when no date label is set; the non-empty branch
            // leaves its visibility as it was.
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
     * 注册eventBus
     */
    public void register() {
        // Must be paired with unregister; onDataSynEvent is only invoked while this instance is
        // registered on the default bus.
        EventBus.getDefault().register(this);
    }

    /**
     * 反注册eventBus
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus的接收事件的方法
     *
     * @param busBean 传递的对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean busBean) {
        if (null != busBean) {
            if (66 == busBean.type) {

                // With a group attached, the size state is rebuilt from that group's selected
                // options.
                if (null != (busBean.bean)) {
                    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean = busBean.bean;
                    String sizeNames = "";
                    String sss = "";


                    // Groups selected ids by panel; each panel becomes "panel:id1,id2|" in size,
                    // and the HashMap gives no fixed order between panels.
                    Map<String, String> map = new HashMap<>();
                    // The shared size state is cleared and refilled so it matches this event. Keys
                    // are the panel name plus the option index, so option 2 of panel "size" is
                    // stored under "size2".
                    MyApplication.sizeMap.clear();
                    MyApplication.sizeName.clear();
                    for (int j = 0; j < bean.getOptions().size(); j++) {
                        if (bean.getOptions().get(j).select) {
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
                    // Persists the shared size map as JSON under "SIZE_MAP".
                    TXShareFileUtil.getInstance().putString("SIZE_MAP", JsonUtil.toJson(MyApplication.sizeMap));
                    for (String key : map.keySet()) {
                        String values = map.get(key);
                        key = key + ":" + values;
                        sss = sss + key + "|";
                    }

                    for (String name : MyApplication.sizeName) {
                        sizeNames = sizeNames + "," + name;
                    }

                    size = sss;
                    // Leading comma removed: names "S" and "M" give ",S,M", which becomes "S,M";
                    // with no selection the label becomes empty and the tab shows the placeholder.
                    if (!"".equals(sizeNames)) {
                        sizeName = sizeNames.substring(1, sizeNames.length());
                    } else {
                        sizeName = "";
                    }

                    ContentUtil.makeLog("lzz", "其它页面数据传输:" + MyApplication.sizeName.size());
                } else {
                    // Without a group, the event carries ids, display values and a ready-made size
                    // string. Ids are matched against the size groups built in setViews or the
                    // last size tab tap, and the shared size state is rebuilt only when ids is
                    // non-empty.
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

                    String Ssize = "";
                    // Expects values to be non-null; the joined names become the size label.
                    for (String s : busBean.values) {
                        Ssize = Ssize + "," + s;
                    }
                    ContentUtil.makeLog("lzz", "接收尺码广播3---" + Ssize);

                    // The literal "null" in selectType means the size choice was cleared, so size,
                    // label and shared state are all reset.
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

                // sortString is re-read from selectEntity, but the select part of the query is
                // left as it was.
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
                // A selectType other than the literal "null" becomes the whole select part of the
                // query.
                ContentUtil.makeLog("lzz", "接收筛选广播3----" + busBean.selectType);
                if (!"null".equals(busBean.selectType)) {
                    select = busBean.selectType;
                    // The filter tab shows the number of chosen values, e.g. three values give
                    // "3".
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

                listener.change(date + size + select, sortString);
                cleanUi();
            }

        }
    }
}
