/*
 * Callback that receives the layout, the list of selected positions, and one position with its
 * isSelected flag.
 */
package com.solbevio.msparis.app.wardrobe.selfview.TagLayout;

import java.util.List;

public interface OnTagSelectListener {

    /**
     * 获取所有选中的 itme的位置
     * */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList , boolean isSelected, int position);
}
