/*
 * Models calendar days and a paged month range for a calendar view. CalendarDay is an immutable
 * year, 0-based month and day, and its toInteger value serves as sort key, equality and hash.
 * DateRange turns a min and a max day into a page count, one page per month. It builds each page's
 * week grid by walking a java.util.Calendar day by day from the Sunday on or before the 1st.
 */
package com.solbevio.msparis.app.commom.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历用的日期：CalendarDay 是某一天（月份从 0 起，同 java.util.Calendar），toInteger() 为 yyyyMMdd 整数（月份从 1 起），
 * 比较大小即比较先后。DateRange 是一段按月翻页的日期范围，每页是一个月的 7 列网格（前后用相邻月份的日子补齐整周）。
 */
public class CalendarUtil {

    public static class CalendarDay {
        private final int year;
        /**
         * 0 ~ 11
         */
        private final int month;
        private final int day;

        /**
         * Private, so instances come only from the from factories and every day has already been
         * normalised by Calendar.
         */
        private CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public static CalendarDay from(Calendar calendar) {
            // Reads the calendar's normalised fields, so any overflowed day or month has already
            // been rolled over.
            return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        /**
         * 月份从 0 起；超出当月天数时顺延（如 2 月 30 日为 3 月 1 日或 2 日）
         */
        public static CalendarDay from(int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time of day so only the given fields count; set is lenient
            // and rolls an overflowed day into the next month.
            calendar.clear();
            calendar.set(year, month, day);
            return from(calendar);
        }

        public static CalendarDay today() {
            return from(Calendar.getInstance());
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public Date getDate() {
            return toCalendar().getTime();
        }

        public Calendar toCalendar() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar;
        }

        /**
         * yyyyMMdd，如 2018 年 3 月 1 日为 20180301
         */
        public int toInteger() {
            // Month is stored 0-based, hence month + 1. Month and day each take two digits, so
            // numeric order is date order: month index 2, day 1 gives year * 10000 + 301.
            return year * 10000 + (month + 1) * 100 + day;
        }

        @Override
        public boolean equals(Object o) {
            // equals and hashCode both use toInteger, so they stay consistent.
            return o instanceof CalendarDay && ((CalendarDay) o).toInteger() == toInteger();
        }

        @Override
        public int hashCode() {
            return toInteger();
        }

        @Override
        public String toString() {
            return String.valueOf(toInteger());
        }
    }

    /**
     * 从 min 所在月到 max 所在月，每月一页
     */
    public static class DateRange {
        private final CalendarDay min;
        private final CalendarDay max;
        private final int count;

        public DateRange(CalendarDay min, CalendarDay max) {
            this.min = min;
            this.max = max;
            // Counts months inclusively and ignores the days: min in month index 10 and max in
            // month index 1 of the next year gives 12 + 1 - 10 + 1 = 4 pages.
            this.count = (max.getYear() - min.getYear()) * 12 + max.getMonth() - min.getMonth() + 1;
        }

        /**
         * 月数
         */
        public int getCount() {
            // A max earlier than min gives a negative count, which is reported as 0 pages.
            return Math.max(count, 0);
        }

        /**
         * 第 position 页那个月的 1 号
         */
        public CalendarDay getFirstDayOfMonthByPosition(int position) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(min.getYear(), min.getMonth(), 1);
            // Calendar.add carries across year ends, so position 2 from month index 11 lands on
            // month index 1 of the next year.
            calendar.add(Calendar.MONTH, position);
            return CalendarDay.from(calendar);
        }

        /**
         * 第 position 页的网格：从那个月 1 号所在周的周日到最后一天所在周的周六
         */
        public List<CalendarDay> getItem(int position) {
            CalendarDay first = getFirstDayOfMonthByPosition(position);
            Calendar calendar = first.toCalendar();
            int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Number of days shown from the previous month; 0 when the 1st is a Sunday.
            int lead = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            // Rounds up to whole weeks. A 31-day month starting on Thursday has lead 4, and
            // ceil(35 / 7) * 7 gives 35 cells; starting on Saturday, lead 6 gives ceil(37 / 7) * 7
            // = 42.
            int cells = (int) Math.ceil((lead + daysInMonth) / 7.0) * 7;
            // Steps back to that Sunday so the loop walks the cells in grid order, crossing month
            // boundaries as it goes.
            calendar.add(Calendar.DAY_OF_MONTH, -lead);
            List<CalendarDay> days = new ArrayList<>(cells);
            for (int i = 0; i < cells; i++) {
                days.add(CalendarDay.from(calendar));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            return days;
        }

        /**
         * 第 position 页那个月的第一天和最后一天（yyyyMMdd）
         */
        public int[] getMonthRange(int position) {
            CalendarDay first = getFirstDayOfMonthByPosition(position);
            // getActualMaximum gives the real last day, for example 28 or 29 for February.
            int last = first.toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
            return new int[]{first.toInteger(), CalendarDay.from(first.getYear(), first.getMonth(), last).toInteger()};
        }

        public CalendarDay getMin() {
            return min;
        }

        public CalendarDay getMax() {
            return max;
        }
    }
}
