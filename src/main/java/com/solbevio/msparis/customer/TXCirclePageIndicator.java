/*
 * A page indicator that draws one dot per ViewPager page and fills the current one. setViewPager
 * registers this view as a page-change listener, so page selections update current and trigger a
 * redraw. Each callback is also passed on to an optional second listener set with
 * setOnPageChangeListener. setCurrentItem works the other way and moves the pager to match.
 */
package com.solbevio.msparis.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码（旧版首页、商品详情的轮播图，我的会员卡的卡片翻页）：每页一个点，当前页的点用 fillColor 填充。
 */
public class TXCirclePageIndicator extends View implements PageIndicator {

    protected ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Index of the filled dot. UnderlinePageIndicator also reads it when drawing its bar.
     */
    protected int current;
    protected int fillColor = 0xFF333333;
    private boolean fades;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TXCirclePageIndicator(Context context) {
        this(context, null);
    }

    public TXCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Minimum height is 12dp. onDraw derives the dot radius and spacing from the actual
        // height.
        setMinimumHeight((int) (12 * context.getResources().getDisplayMetrics().density));
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setFades(boolean fades) {
        this.fades = fades;
    }

    @Override
    public void setViewPager(ViewPager view) {
        setViewPager(view, view.getCurrentItem());
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        viewPager = view;
        // Until this runs, onDraw has no pager and draws nothing, and page changes cannot move the
        // dots.
        viewPager.addOnPageChangeListener(this);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        current = item;
        // Skips the call when the pager is already on that page.
        if (viewPager != null && viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Nothing is drawn without a pager or adapter, or when there is only one page.
        if (count < 2) {
            return;
        }
        // The radius is a quarter of the height and centres are four radii apart, with the row
        // centred horizontally. With height 24, width 300 and 3 pages: r = 6, gap = 24, start =
        // 150 - 24 = 126, so centres fall at 126, 150 and 174.
        float r = getHeight() / 4f, gap = r * 4;
        float start = getWidth() / 2f - gap * (count - 1) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? fillColor : 0xFFCCCCCC);
            canvas.drawCircle(start + gap * i, getHeight() / 2f, r, paint);
        }
    }
}
