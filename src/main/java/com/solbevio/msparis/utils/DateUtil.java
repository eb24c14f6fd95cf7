package com.solbevio.msparis.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 旧版日期工具：日期串（yyyy-MM-dd）与 Date/Calendar 互转，取年月日、星期、相差天数。
 */
public class DateUtil {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    public static String date2Str(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String date2Str(Calendar calendar, String format) {
        return calendar == null ? "" : date2Str(calendar.getTime(), format);
    }

    public static Date str2Date(String str, String format) {
        if (str == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Calendar str2Calendar(String str, String format) {
        Date date = str2Date(str, format);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 时间戳转 yyyy-MM-dd
     */
    public static String getDay(long time) {
        return date2Str(new Date(time), "yyyy-MM-dd");
    }

    /**
     * Date 转 yyyy-MM-dd
     */
    public static String getStringTime(Date date) {
        return date2Str(date, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd" 转 "M月d日"
     */
    public static String getStrToDate(String str) {
        Date date = str2Date(str, "yyyy-MM-dd");
        return date == null ? str : date2Str(date, "M月d日");
    }

    /** "yyyy-MM-dd" 中的年 */
    public static String getStrDateYear(String str) {
        return part(str, 0);
    }

    /** "yyyy-MM-dd" 中的月 */
    public static String getStrDateMonth(String str) {
        return part(str, 1);
    }

    /** "yyyy-MM-dd" 中的日 */
    public static String getStrDateDay(String str) {
        return part(str, 2);
    }

    private static String part(String str, int index) {
        if (str == null) {
            return "";
        }
        String[] parts = str.trim().split("[-/ ]");
        if (parts.length <= index) {
            return "";
        }
        // 去掉前导 0："05" -> "5"
        try {
            return String.valueOf(Integer.parseInt(parts[index]));
        } catch (NumberFormatException e) {
            return parts[index];
        }
    }

    /**
     * 两个日期相差的天数（end - start）
     */
    public static long getDiffDaysByCalendar(Calendar start, Calendar end) {
        if (start == null || end == null) {
            return 0;
        }
        return (end.getTimeInMillis() - start.getTimeInMillis()) / (24L * 60 * 60 * 1000);
    }

    /**
     * "yyyy-MM-dd" 是星期几（"一" ... "日"）
     */
    public String getWeek(String str) {
        Calendar calendar = str2Calendar(str, "yyyy-MM-dd");
        if (calendar == null) {
            return "";
        }
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
