/*
 * Adds no behaviour to ScrollView: its three constructors only forward to the platform ones, so it
 * can stand in for ScrollView in code and in layout XML.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页精选的滚动容器（精选页在它上面挂触摸监听，判断上下滑动）。
 */
public class MySrollView extends ScrollView {

    public MySrollView(Context context) {
        super(context);
    }

    public MySrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
