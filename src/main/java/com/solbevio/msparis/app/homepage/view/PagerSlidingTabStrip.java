/*
 * Horizontal tab bar bound to a ViewPager. notifyDataSetChanged builds one TextView per page from
 * the adapter's titles, and clicking a tab selects that page. The pager's page-selected callback
 * updates currentPosition, restyles the tabs and redraws. onDraw paints a full-width underline and
 * an indicator under the current tab. A listener set with setOnPageChangeListener receives every
 * pager callback forwarded from here. Sizes are in pixels.
 */
package com.solbevio.msparis.app.homepage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 上方的标签条：每页一个标签（文字取 adapter 的 getPageTitle），
 * 点标签翻页，选中页的文字变色，下方画指示线和底线。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds only TextViews, since updateTabStyles casts every child to TextView.
     */
    protected final LinearLayout tabsContainer;
    protected ViewPager pager;
    protected ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Index of the selected page; onDraw clamps it to the last tab.
     */
    protected int currentPosition;
    protected int indicatorColor = 0xFF000000;
    protected int underlineColor = 0x1A000000;
    protected float indicatorHeight = 4;
    protected float underlineHeight = 1;
    /**
     * A pixel size, applied with COMPLEX_UNIT_PX.
     */
    protected int tabTextSize = 28;
    protected int tabTextColor = 0xFF666666;
    protected int selectedTabTextColor = 0xFF000000;
    protected Typeface selectedTypeface;
    protected int selectedTypefaceStyle = Typeface.NORMAL;
    protected int tabBackgroundResId;
    protected boolean shouldExpand;
    // 指示线只跟文字一样宽（否则跟整个标签一样宽）
    protected boolean indicatorinFollowerTv;
    protected boolean msgToastPager;
    private final Paint paint = new Paint();

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFillViewport stretches the tab row to at least the strip's width, which
        // shouldExpand's weighted tabs rely on to share the space.
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this flag is cleared, and both lines are drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The indicator moves only when a page is selected. onPageScrolled is just forwarded, so
        // the line does not follow a drag.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegatePageListener != null) delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                invalidate();
                if (delegatePageListener != null) delegatePageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) delegatePageListener.onPageScrollStateChanged(state);
            }
        });
        // Tabs come from the pager's current adapter, so the pager needs its adapter before this
        // call or no tabs appear.
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds every tab from scratch; call it after the page count or titles change. With no
     * pager or no adapter the bar ends up empty.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        currentPosition = pager == null ? 0 : pager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title shows as an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // 24 px of padding on each side.
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // A resource id of 0 means no background is set.
            if (tabBackgroundResId != 0) tab.setBackgroundResource(tabBackgroundResId);
            // With shouldExpand, tabs split the width equally at weight 1. Otherwise each tab is
            // as wide as its text and the row scrolls.
            LinearLayout.LayoutParams lp = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        updateTabStyles();
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            boolean selected = i == currentPosition;
            tab.setTextColor(selected ? selectedTabTextColor : tabTextColor);
            // Typefaces are only applied once a selected typeface is configured; until then the
            // tabs keep their default.
            if (selectedTypeface != null) {
                tab.setTypeface(selected ? selectedTypeface : Typeface.DEFAULT, selected ? selectedTypefaceStyle : Typeface.NORMAL);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0 || isInEditMode()) return;
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole tab row at the bottom edge and is underlineHeight tall.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        // Clamping keeps a stale position from pointing past the last tab after a rebuild with
        // fewer pages.
        View tab = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
        float left = tab.getLeft();
        float right = tab.getRight();
        if (indicatorinFollowerTv && tab instanceof TextView) {
            // Example: a tab from 100 to 300 whose text measures 80 px has its centre at 200, so
            // the indicator runs from 160 to 240.
            float textWidth = ((TextView) tab).getPaint().measureText(((TextView) tab).getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    public void setIndicatorHeight(float indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorinFollowerTv(boolean indicatorinFollowerTv) {
        this.indicatorinFollowerTv = indicatorinFollowerTv;
        invalidate();
    }

    public void setMsgToastPager(boolean msgToastPager) {
        this.msgToastPager = msgToastPager;
    }

    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        this.selectedTabTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setUnderlineHeight(float underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    /**
     * Used only when tabs are built, so it takes effect at the next notifyDataSetChanged.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
    }

    /**
     * Rebuilds the tabs immediately so the new layout params apply.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        notifyDataSetChanged();
    }
}
