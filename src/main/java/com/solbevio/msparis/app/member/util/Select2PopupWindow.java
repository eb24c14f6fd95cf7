/*
 * Drop-down pop-up listing the options of one filter tag group, where picking an option applies it
 * and closes the window. The constructor inflates the layout, sets full width and content height,
 * and makes the window focusable and closable by an outside touch. It also prepares the inherited
 * darkening against layoutView. setSortData loads a group and builds the adapter. When the adapter
 * reports a pick, the options are written into the group, the group is wrapped in a one-element
 * list for the callback, and the window closes. The callback must be set before any option is
 * picked.
 */
package com.solbevio.msparis.app.member.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.member.adapter.SelectSort2Adapter;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.wardrobe.selfview.BackgroundDarkPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class Select2PopupWindow extends BackgroundDarkPopupWindow {
    private View conentView;
    private Context context;

    public Select2PopupWindow(final Context context, View layoutView, int type) {
        // The zero size given here is replaced below by setWidth and setHeight.
        super(layoutView, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_select2, null);
        sortList = (AllListView) conentView.findViewById(R.id.sort_list);

        this.context = context;

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // The background, together with focusable and outside-touchable, lets a tap outside the
        // window close it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 在显示时改变背景颜色
        resetDarkPosition();
        darkBelow(layoutView);
        this.setAnimationStyle(R.style.showSelectPopupwindow);
    }

    @Override
    protected void OnDiss() {
    }

    private Select2PopupWindow.setLayoutOnClick layoutOnClick;

    public void setLayoutonClick(Select2PopupWindow.setLayoutOnClick layoutOnClick) {
        this.layoutOnClick = layoutOnClick;
    }

    public interface setLayoutOnClick {
        void setLayoutonClick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> entities);
    }

    private AllListView  sortList;

    /**
     * Group on display; a pick replaces its options with the adapter's list.
     */
    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity sortEntity;

    public void setSortData(ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity sortEntity) {
        this.sortEntity = sortEntity;
        initView();

    }

    SelectSort2Adapter sortAdapter;

    /**
     * Each call builds a new adapter and replaces the previous item callback.
     */
    public void initView(){

        sortList.setVisibility(View.VISIBLE);
        sortAdapter = new SelectSort2Adapter(context);
        sortList.setDividerHeight(0);
        sortList.setAdapter(sortAdapter);
        sortAdapter.setData(sortEntity.getOptions());
        sortAdapter.setOnclick(new SelectSort2Adapter.ItemOnclick() {
            @Override
            public void itemOnclick(List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity.OptionsEntityX> data) {
                sortEntity.setOptions(data);
                // The single group goes into a list so the callback shares Select2Dialog's
                // callback signature.
                List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> modeList = new ArrayList<>();
                modeList.add(sortEntity);
                layoutOnClick.setLayoutonClick(modeList);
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
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: calling it again while the window is showing closes it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
