/*
 * Shows a full-width drop-down list of filter tags whose options can be toggled, with two flags
 * per option: select holds the pending choice and select_end holds the committed one. setSortData
 * must run before the window is shown, because it stores the tag list and wires the adapter and
 * buttons through initView. The confirm button copies select into select_end and then dismisses.
 * dismiss copies select_end back into select, so any close that skips confirm drops the pending
 * toggles, and it then hands the list to the registered callback. The save button label shows how
 * many options are pending.
 */
package com.solbevio.msparis.app.member.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.model.SelectMoreMode;
import com.solbevio.msparis.app.member.adapter.SelectAllAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.selfview.BackgroundDarkPopupWindow;

import java.util.List;

/**
 * 超级版筛选的弹出框
 */

public class SelectAllPopupWindow extends BackgroundDarkPopupWindow {
    private View conentView;
    private Context context;
    private View view;
    private ListView sortList;
    /**
     * A new adapter is created on every initView call, so this always refers to the latest one
     * bound to sortList.
     */
    SelectAllAdapter allAdapter;
    /**
     * Tag list shared with the adapter. It is reassigned by the adapter callback and by the clear
     * button, and read by setTextNum, confirm and dismiss.
     */
    List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities;
    private setLayoutOnClick layoutOnClick;
    private View leftLayout;
    private View rightLayout;
    private TextView leftText;
    private TextView rightText;
    //选了多少项
    int count = 0;

    /**
     * Builds the window shell only; no data is bound until setSortData runs initView.
     */
    public SelectAllPopupWindow(final Context context, View view, int type) {
        super(view, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(
                R.layout.dialog_selectall, null);
        sortList = (ListView) conentView.findViewById(R.id.sort_list);
        this.view = conentView.findViewById(R.id.view);
        leftLayout = conentView.findViewById(R.id.left_layout);
        rightLayout = conentView.findViewById(R.id.right_layout);
        leftText = (TextView) conentView.findViewById(R.id.left_text);
        rightText = (TextView) conentView.findViewById(R.id.right_text);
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
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_pop_bottombar);


    }

    /**
     * dismiss calls this callback without a null check, so it must be set before the window can
     * close.
     */
    public void setLayoutonClick(setLayoutOnClick layoutOnClick) {
        this.layoutOnClick = layoutOnClick;
    }


    /**
     * Each call builds a fresh adapter and re-attaches every listener.
     */
    public void setSortData(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities) {
        this.entities = entities;
        initView();
    }

    @Override
    public void showAsDropDown(View parent) {

        // Only on API level 24 is the height fixed to the space between the parent's visible
        // bottom and the screen bottom. For example, a 1920-pixel screen with rect.bottom 400
        // gives a height of 1520; other levels keep WRAP_CONTENT.
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);

    }

    public void initView() {
        allAdapter = new SelectAllAdapter(context);
        sortList.setAdapter(allAdapter);
        sortList.setDividerHeight(0);
        allAdapter.setData(entities);
        // After each toggle the adapter passes back the updated list, which replaces entities and
        // refreshes the count in the label.
        allAdapter.setOnclick(new SelectAllAdapter.ItemOnclick() {
            @Override
            public void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data) {
                entities = data;
                setTextNum();
            }
        });
        setTextNum();
        // Tapping this view dismisses without confirming, so dismiss reverts the pending toggles.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //清空
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMoreMode selectMoreMode = new SelectMoreMode();
                // Clearing swaps in a fresh list from SelectMoreMode and rebinds it; nothing is
                // committed until confirm.
                entities = selectMoreMode.getTopOrSelectData(2, 1);
                allAdapter.setData(entities);
                setTextNum();//给text重新赋值
            }
        });
        //确认
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits every option's pending flag and recounts. For example, two selected
                // options in one tag and one in another give the label 保存筛选(3).
                count = 0;
                for (int i = 0; i < entities.size(); i++) {
                    for (int j = 0; j < entities.get(i).getOptions().size(); j++) {
                        entities.get(i).getOptions().get(j).select_end = entities.get(i).getOptions().get(j).select;
                        if (entities.get(i).getOptions().get(j).select) {
                            count++;
                        }
                    }
                }
                if (count > 0) {
                    rightText.setText("保存筛选(" + count + ")");
                } else {
                    rightText.setText("保存筛选");
                }
                dismiss();
            }
        });
    }


    /**
     * Counts options with select set across all tags; a count of zero leaves the label without a
     * number.
     */
    public void setTextNum() {
        count = 0;
        for (int i = 0; i < entities.size(); i++) {
            for (int j = 0; j < entities.get(i).getOptions().size(); j++) {
                if (entities.get(i).getOptions().get(j).select) {
                    count++;
                }
            }
        }
        if (count > 0) {
            rightText.setText("保存筛选(" + count + ")");
        } else {
            rightText.setText("保存筛选");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window closes and restores every select from select_end. This undoes the
        // toggles unless confirm has just copied them over, and the list is then reported.
        for (int i = 0; i < entities.size(); i++) {
            for (int j = 0; j < entities.get(i).getOptions().size(); j++) {
                entities.get(i).getOptions().get(j).select = entities.get(i).getOptions().get(j).select_end;
            }
        }
        layoutOnClick.setLayoutonClick(entities);
    }


    /**
     * 显示popupWindow
     */

    public void showPopupWindow(View parent) {
        // Toggles visibility. It calls the three-argument showAsDropDown, not the one-argument
        // override above.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    protected void OnDiss() {
        // Posts an EventBusBean with type 0X29 through EventBusUtils; the size popup sends the
        // same event.
        EventBusBean busBean = new EventBusBean();
        busBean.type = 0X29;
        EventBusUtils.sendMsg(busBean);
    }

    /**
     * Receives the tag list each time the window is dismissed.
     */
    public interface setLayoutOnClick {
        void setLayoutonClick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> data);
    }
}
