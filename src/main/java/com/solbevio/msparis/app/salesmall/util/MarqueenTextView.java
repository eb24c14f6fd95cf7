/*
 * A single-line TextView whose text scrolls as a marquee. Scrolling needs the view to be selected
 * or focused, so init() sets both conditions up and setSuspend toggles them together. Every
 * constructor calls init(), so the behaviour holds however the view is created.
 */
package com.solbevio.msparis.app.salesmall.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字（公告条）：文字单行滚动；setSuspend(true) 停在开头，setSuspend(false) 接着滚动。
 */
public class MarqueenTextView extends TextView {

    /**
     * False by default, so the text scrolls as soon as the view is built.
     */
    private boolean suspend = false;

    public MarqueenTextView(Context context) {
        super(context);
        init();
    }

    public MarqueenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without end instead of stopping after a fixed count.
        setMarqueeRepeatLimit(-1);
        // Selection starts the marquee even when the view never receives real focus.
        setSelected(true);
    }

    /**
     * 暂停（true）或继续（false）滚动
     */
    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
        // Selection is toggled along with the flag, so the isFocused override and the selected
        // state agree.
        setSelected(!suspend);
    }

    @Override
    public boolean isFocused() {
        // 跑马灯只在控件有焦点时滚动：没暂停时一直当作有焦点
        return !suspend || super.isFocused();
    }
}
