/*
 * Hosts a CalendarPageTwo over a DateRange from today to the same day next year. It copies the
 * pager, the year-month title and the confirm button built by the superclass into static fields,
 * so code outside the view can reach them.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;
import com.solbevio.msparis.app.commom.util.CalendarUtil.DateRange;

/**
 * 选日期范围的日历（首页选租期：CalendarShowUtil 用）。
 * 标题、左右翻月和确认按钮见 CalendarPagerLayout；静态字段里是后建的实例的，替换先建的。
 */
public class CalendarLayoutTwo extends CalendarPagerLayout {
    public static ViewPager mPager;
    public static TextView mTvYearMonth;
    public static TextView mConfirmV;
    public static CalendarPageTwo mCalendarPageTwo;

    public CalendarLayoutTwo(Context context) {
        this(context, null);
    }

    public CalendarLayoutTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayoutTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These views are only found inside the superclass constructor, so they can be copied no
        // earlier than here.
        mPager = pager;
        mTvYearMonth = tvYearMonth;
        mConfirmV = confirmV;
    }

    @Override
    protected CalendarPageAdapter.AbsCalendarPage newPage(CalendarDay today, CalendarDay maxDay) {
        return mCalendarPageTwo = new CalendarPageTwo(getContext(), new DateRange(today, maxDay));
    }
}
