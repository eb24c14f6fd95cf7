/*
 * Tab strip variant with setters for the unselected text colour and the selected tab's typeface,
 * plus a fixedWidth flag that turns on equal-width tabs.
 */
package com.solbevio.msparis.app.homepage.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * 标签条的另一种样式：可设未选中文字颜色、选中文字字体，以及标签等宽（fixedWidth）。
 */
public class PagerSlidingTabStrip2 extends PagerSlidingTabStrip {
    private boolean fixedWidth;

    public PagerSlidingTabStrip2(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedWidth(boolean fixedWidth) {
        this.fixedWidth = fixedWidth;
        // The OR keeps an earlier setShouldExpand(true) in force when fixedWidth is turned off.
        // The tabs are rebuilt in either case.
        setShouldExpand(fixedWidth || shouldExpand);
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    /**
     * A non-null typeface here is what makes updateTabStyles apply typefaces at all.
     */
    public void setTypefaceSelect(Typeface typeface, int style) {
        this.selectedTypeface = typeface;
        this.selectedTypefaceStyle = style;
        updateTabStyles();
    }
}
