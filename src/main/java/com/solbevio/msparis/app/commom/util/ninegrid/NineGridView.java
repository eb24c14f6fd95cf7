/*
 * Caps the image list handed to MultiImageView at nine entries. Shorter lists and null pass
 * through unchanged.
 */
package com.solbevio.msparis.app.commom.util.ninegrid;

import android.content.Context;
import android.util.AttributeSet;

import com.solbevio.msparis.app.find.view.MultiImageView;

import java.util.List;

/**
 * 九宫格图片（晒图详情）：最多九张，每行三张。
 */
public class NineGridView extends MultiImageView {
    private static final int MAX = 9;

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setList(List<String> lists) {
        // subList is a view of the caller's list, not a copy. For example, 12 images become a view
        // of the first nine.
        super.setList(lists != null && lists.size() > MAX ? lists.subList(0, MAX) : lists);
    }
}
