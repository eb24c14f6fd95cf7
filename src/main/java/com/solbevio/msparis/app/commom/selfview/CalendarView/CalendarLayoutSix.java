/*
 * Hosts a CalendarPageSix in the shared month-paging shell, giving it a DateRange from today to
 * the same day one year later, and publishes the confirm button through a static field.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;
import com.solbevio.msparis.app.commom.util.CalendarUtil.DateRange;

/**
 * 选一天的日历（礼服的到货日）；选中后确认按钮才能点。
 * 标题、左右翻月和确认按钮见 CalendarPagerLayout；静态字段里是后建的实例的，替换先建的。
 */
public class CalendarLayoutSix extends CalendarPagerLayout {
    public static TextView mConfirmV;
    public static CalendarPageSix mCalendarPageSix;

    public CalendarLayoutSix(Context context) {
        this(context, null);
    }

    public CalendarLayoutSix(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayoutSix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // confirmV is only found inside the superclass constructor, so it can be copied here,
        // after super returns, and not before.
        mConfirmV = confirmV;
    }

    @Override
    protected CalendarPageAdapter.AbsCalendarPage newPage(CalendarDay today, CalendarDay maxDay) {
        return mCalendarPageSix = new CalendarPageSix(getContext(), new DateRange(today, maxDay));
    }
}
