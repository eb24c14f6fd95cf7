/*
 * Turns a RentalMonitor record into the date span that CalendarPageTwo works on, and reads the
 * chosen span back as integer timestamps.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;

import com.solbevio.msparis.app.commom.bean.REntity;
import com.solbevio.msparis.app.commom.bean.RentalMonitor;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;
import com.solbevio.msparis.app.commom.util.CalendarUtil.DateRange;
import com.solbevio.msparis.app.commom.util.DateUtil;

import java.util.Calendar;

/**
 * 续租的日历（CalendarLayoutFive 用）：从上次租期结束的第二天起，到有额度的最后一天，选一段续租的日子。
 */
public class CalendarPageFive extends CalendarPageTwo {

    public CalendarPageFive(Context context, CalendarDay minDay, CalendarDay maxDay) {
        super(context, new DateRange(minDay, maxDay));
    }

    public void bindData(RentalMonitor.DataEntity data) {
        if (data == null) {
            return;
        }
        // getLastRentalEnd is in seconds. Multiplying by 1000L turns it into milliseconds using
        // long arithmetic, and adding one day makes start the day after the last rental ends.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(data.getLastRentalEnd() * 1000L);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int start = CalendarDay.from(calendar).toInteger();
        int end = start;
        // With no date dots the span is a single day; otherwise it ends at the last dot's date, as
        // converted by REntity.toFMT.
        if (data.getDate_dots() != null && !data.getDate_dots().isEmpty()) {
            end = REntity.toFMT(data.getDate_dots().get(data.getDate_dots().size() - 1).getDate());
        }
        // Math.max keeps end from falling before start, so an earlier last dot still gives a
        // one-day span.
        bindData(new int[]{start, Math.max(start, end)}, data, data.getDefault_back_days());
    }

    /**
     * 选中的起止日期（秒）；没选为 null
     */
    public int[] getSelectedRange() {
        String[] dates = getSelectedDate();
        if (dates == null) {
            return null;
        }
        return new int[]{(int) DateUtil.getStringForInt(dates[0]), (int) DateUtil.getStringForInt(dates[1])};
    }
}
