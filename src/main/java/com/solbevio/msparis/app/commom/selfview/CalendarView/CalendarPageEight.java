/*
 * Adds no members: it is CalendarPageFour with the same constructor arguments, kept as its own
 * type.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;

import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;

/**
 * 衣袋选租期的日历（CalendarLayoutEight 用）：和 CalendarPageFour 一样先选送达日、再改归还日。
 */
public class CalendarPageEight extends CalendarPageFour {

    public CalendarPageEight(Context context, CalendarDay minDay, CalendarDay maxDay) {
        super(context, minDay, maxDay);
    }
}
