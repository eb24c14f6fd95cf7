/*
 * Shows one of four filter panels, chosen by the type passed to the constructor: 1 is a sort list,
 * 2 a size grid, 3 a scrollable list of further tags and 4 a type list. Each setter stores its
 * data and calls initView, which builds the adapter for the current type only and rewires the
 * buttons, so the setter that matches type must be called before showing. In panels 1 and 4 a
 * single tap writes the choice back, reports a one-element list and dismisses. Panels 2 and 3 wait
 * for the confirm button, which copies each option's select flag into select_end, reports the
 * whole list and dismisses.
 */
package com.solbevio.msparis.app.member.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.member.adapter.SelectMoreAdapter;
import com.solbevio.msparis.app.member.adapter.SelectSizeAdapter;
import com.solbevio.msparis.app.member.adapter.SelectSortAdapter;
import com.solbevio.msparis.app.member.adapter.SelectTypeAdapter;
import com.solbevio.msparis.app.mine.util.AllGridView;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.selfview.BackgroundDarkPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 尺码筛选的弹出框
 */

public class SelectSizePopupWindow extends BackgroundDarkPopupWindow {
    private View conentView;
    private Context context;

    private AllGridView sizeList;
    private AllListView sortList;
    private AllListView moreList;
    private ScrollView moreLayout;
    private LinearLayout buttonLayout;
    private LinearLayout btnCleanRl;
    private LinearLayout btnResultRl;
    private View bottom;
    /**
     * Only the adapter for the current type is ever created, so the others stay null; the clean
     * button relies on type to pick the one that exists.
     */
    SelectSizeAdapter sizeAdapter;
    SelectSortAdapter sortAdapter;
    SelectTypeAdapter typeAdapter;
    SelectMoreAdapter moreAdapter;
    /**
     * sizeEntity feeds panel 2 and moreEntity feeds panel 3; both are lists of tags whose options
     * carry select and select_end flags.
     */
    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> sizeEntity, moreEntity;
    /**
     * The single tag shown by panel 4.
     */
    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity modeEntity;
    /**
     * The single tag shown by panel 1.
     */
    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity sortEntity;
    /**
     * Called with the chosen tags without a null check, so it must be set before the user can tap
     * or confirm.
     */
    private setLayoutOnClick layoutOnClick;
    //判断显示的是哪个
    public int type = 0;

    /**
     * Inflates every panel into one layout, and initView later shows or hides them by type. The
     * type stored here drives every later switch.
     */
    public SelectSizePopupWindow(final Context context, View view, int type) {
        super(view, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(
                R.layout.dialog_select_size, null);
        sizeList = (AllGridView) conentView.findViewById(R.id.size_list);
        sortList = (AllListView) conentView.findViewById(R.id.sort_list);
        moreList = (AllListView) conentView.findViewById(R.id.more_list);
        moreLayout = (ScrollView) conentView.findViewById(R.id.more_layout);
        buttonLayout = (LinearLayout) conentView.findViewById(R.id.button_layout);
        btnCleanRl = (LinearLayout) conentView.findViewById(R.id.btn_cleanRl);
        btnResultRl = (LinearLayout) conentView.findViewById(R.id.btn_resultRl);
        bottom = conentView.findViewById(R.id.bottom);
        this.type = type;
        this.context = context;
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置点其他区域, 关闭
        this.setOutsideTouchable(true);
        // 设置弹出的软键盘不遮挡内容
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        resetDarkPosition();//重置背景的位置
        darkBelow(view);//添加背景铺满到底部的方法
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.showSelectPopupwindow);


    }

    public void setLayoutonClick(setLayoutOnClick layoutOnClick) {
        this.layoutOnClick = layoutOnClick;
    }


    /**
     * Stores the size tags and rebuilds the panel; only a type-2 window reads sizeEntity.
     */
    public void setSizeData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities) {
        sizeEntity = entities;
        initView();
    }

    //排序
    public void setSortData(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entities) {
        // Only a type-1 window reads sortEntity; initView ignores it for any other type.
        sortEntity = entities;
        initView();
    }

    //类型
    public void setModeData(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity entities) {
        // Only a type-4 window reads modeEntity.
        modeEntity = entities;
        initView();

    }

    //更多
    public void setMoreData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities) {
        // Only a type-3 window reads moreEntity.
        moreEntity = entities;
        initView();

    }

    /**
     * Each call creates a fresh adapter for the current type and replaces every click listener, so
     * each setter call rebuilds the panel. The data field for the current type must be non-null.
     */
    public void initView() {
        // Tapping below the panel closes it without the confirm step, so select_end is left as it
        // was.
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The cases differ in which views they hide: cases 1 and 4 hide the button row, case 2
        // shows it, and case 3 leaves its visibility unchanged.
        switch (type) {
            case 2:
                sizeList.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.GONE);
                sizeAdapter = new SelectSizeAdapter(context);
                sizeList.setAdapter(sizeAdapter);
                // Only the first tag's options are shown. With an empty list the grid stays empty
                // and no item callback is set.
                if(sizeEntity.size()>0) {
                    sizeAdapter.setData(sizeEntity.get(0).getOptions());
                    sizeAdapter.setOnclick(new SelectSizeAdapter.ItemOnclick() {
                        @Override
                        public void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data) {
                            // Toggles are written back into the first tag, so confirm sees them in
                            // sizeEntity.
                            sizeEntity.get(0).setOptions(data);
                        }
                    });
                }
                break;
            case 3:
                moreLayout.setVisibility(View.VISIBLE);
                sizeList.setVisibility(View.GONE);
                sortList.setVisibility(View.GONE);
                moreAdapter = new SelectMoreAdapter(context);
                moreList.setDividerHeight(0);
                moreList.setAdapter(moreAdapter);
                moreAdapter.setData(moreEntity);
                moreAdapter.setOnclick(new SelectMoreAdapter.ItemOnclick() {
                    @Override
                    public void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data) {
                        // The adapter passes back the updated list, which replaces moreEntity.
                        moreEntity = data;
                    }
                });
                break;
            case 4:
                sortList.setVisibility(View.VISIBLE);
                sizeList.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                typeAdapter = new SelectTypeAdapter(context);
                sortList.setDividerHeight(0);
                sortList.setAdapter(typeAdapter);
                // Shows one tag's options. A tap writes them back, wraps the tag in a new
                // one-element list for the callback and closes, with no confirm step and no
                // select_end copy.
                typeAdapter.setData(modeEntity.getOptions());
                typeAdapter.setOnclick(new SelectTypeAdapter.ItemOnclick() {
                    @Override
                    public void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data) {
                        modeEntity.setOptions(data);
                        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities = new ArrayList<>();
                        entities.add(modeEntity);
                        layoutOnClick.setLayoutonClick(entities);
                        dismiss();

                    }
                });

                break;
            case 1:
                sortList.setVisibility(View.VISIBLE);
                sizeList.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                sortAdapter = new SelectSortAdapter(context);
                sortList.setDividerHeight(0);
                sortList.setAdapter(sortAdapter);
                // Same single-tap flow as type 4, but for the sort tag.
                sortAdapter.setData(sortEntity.getOptions());
                sortAdapter.setOnclick(new SelectSortAdapter.ItemOnclick() {
                    @Override
                    public void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data) {
                        sortEntity.setOptions(data);
                        List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities = new ArrayList<>();
                        entities.add(sortEntity);
                        layoutOnClick.setLayoutonClick(entities);
                        dismiss();
                    }
                });

                break;
        }
        //清空
        btnCleanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is delegated to the adapter of panel 2 or 3. For types 1 and 4 the
                // button row is hidden and this does nothing.
                if (type == 2) {
                    sizeAdapter.cleanData();
                } else if (type == 3) {
                    moreAdapter.cleanData();
                }
            }
        });
        //确认
        btnResultRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 4 have no case here, so for them only the dismiss below runs.
                switch (type) {
                    case 2:
                        // Commits every size option's pending flag, then reports the full list.
                        for (int i = 0; i < sizeEntity.size(); i++) {
                            for (int j = 0; j < sizeEntity.get(i).getOptions().size(); j++) {
                                sizeEntity.get(i).getOptions().get(j).select_end = sizeEntity.get(i).getOptions().get(j).select;
                            }
                        }
                        layoutOnClick.setLayoutonClick(sizeEntity);
                        break;
                    case 3:
                        // Commits each tag's options the same way. For every option that is now
                        // selected, it sends an analytics event named after the tag, with the
                        // option's name.
                        for (int i = 0; i < moreEntity.size(); i++) {
                            for (int j = 0; j < moreEntity.get(i).getOptions().size(); j++) {
                                moreEntity.get(i).getOptions().get(j).select_end = moreEntity.get(i).getOptions().get(j).select;
                                if(moreEntity.get(i).getOptions().get(j).select_end) {
                                    String name = moreEntity.get(i).getOptions().get(j).getName();
                                    // Tag names are matched exactly. A name outside these seven
                                    // cases is still committed but sends no event and writes no
                                    // log; each case also writes a fixed marker under the log tag
                                    // filterlog.
                                    switch (moreEntity.get(i).getName()) {
                                        case "颜色":
                                            ContentUtil.makeLog("filterlog", "6666");
                                            Eutil.onEvent(null, "400_UNLIMITED_FILTER_COLOUR_CLICK",name);
                                            break;
                                        case "风格":
                                            ContentUtil.makeLog("filterlog", "3333");
                                            Eutil.onEvent(null, "400_UNLIMITED_FILTER_STYLE_CLICK",name);
                                            break;
                                        case "流行元素":
                                            ContentUtil.makeLog("filterlog", "2222");
                                            Eutil.onEvent(null, "400_UNLIMITED_FILTER_POPULAR_ELEMENT_CLICK",name);
                                            break;
                                        case "季节":
                                            ContentUtil.makeLog("filterlog", "5555");
                                            Eutil.onEvent(null, "400_UNLIMITED_FILTER_SEASON_CLICK",name);
                                            break;
                                        case "排序":
                                            ContentUtil.makeLog("filterlog", "7777");
                                            Eutil.onEvent(null, "400_UNLIMITED_FILTER_SORT_CLICK",name);
                                            break;
                                        case "场合":
                                            ContentUtil.makeLog("filterlog", "1111");
                                            Eutil.onEvent(null, "400_UNLIMITED_FILTER_OCCATION_CLICK",name);
                                            break;
                                        case "衣服类型":
                                            ContentUtil.makeLog("filterlog", "4444");
                                            Eutil.onEvent(null, "400_UNLIMITED_FILTER_TYYE_CLICK",name);
                                            break;
                                    }
                                }
                            }
                        }
                        layoutOnClick.setLayoutonClick(moreEntity);
                        break;
                }


                // Runs for every type; for types 2 and 3 it comes after the callback.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * 显示popupWindow
     */

    public void showPopupWindow(View parent) {
        // Toggles the window: it shows below parent with no offset, or closes it if it is already
        // showing.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    protected void OnDiss() {
        // Posts an EventBusBean of type 0X29 through EventBusUtils, the same event the full-filter
        // popup sends.
        EventBusBean busBean = new EventBusBean();
        busBean.type = 0X29;
        EventBusUtils.sendMsg(busBean);
    }

    /**
     * Receives the size or more list after confirm, or a one-element list after a tap in the sort
     * or type panel.
     */
    public interface setLayoutOnClick {
        void setLayoutonClick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data);
    }
}
