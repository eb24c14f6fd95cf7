/*
 * Converts between Unix seconds, millisecond timestamps, yyyy-MM-dd strings and yyyyMMdd calendar
 * integers. Every formatting path goes through format or date2Str, which create a new
 * SimpleDateFormat per call in Locale.CHINA and the device's default time zone. Parsing of dates
 * goes through parse or str2Date. parse turns empty or unparsable text into 0, and several callers
 * treat 0 as "no date".
 */
package com.solbevio.msparis.app.commom.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。接口里的时间戳为 Unix 秒（getSMillon* / getTime 收毫秒）。
 * 本地保存的日期（MyApplication.STAR_TIME_DATE 等）是 "yyyy-MM-dd"；日历里的日期是 yyyyMMdd 整数。
 */
public class DateUtil {

    /** Unix 秒 → "yyyy.MM.dd"，如优惠券有效期 "2018.03.01"。 */
    public static String getCurForStringForlong2(long time) {
        // Seconds are multiplied by 1000 in long arithmetic before the Date is built.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(time * 1000L));
    }

    /**
     * Seconds in a day, used to turn second differences into day counts.
     */
    private static final long DAY_SECONDS = 24 * 60 * 60;

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static long parse(String pattern, String text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        try {
            // Divides down to seconds to match the API's timestamps; the time is midnight, since
            // the patterns carry only a date.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Unix 秒 → "yyyy-MM-dd"（本地保存、传给接口的日期） */
    public static String getDate(long time) {
        return format("yyyy-MM-dd", time * 1000L);
    }

    /** Unix 秒 → "MM月dd日" */
    public static String getDay(long time) {
        return format("MM月dd日", time * 1000L);
    }

    /** 两个 Unix 秒之间的天数（含首尾两天），如 3 月 1 日到 3 月 4 日为 4 天 */
    public static long getTimeDifference(long start, long end) {
        // Rounds instead of truncating, so a span one hour off whole days still counts as whole
        // days: three days of seconds gives 3 + 1 = 4, and equal start and end give 1.
        return Math.round((end - start) / (double) DAY_SECONDS) + 1;
    }

    /** 同 getTimeDifference，返回 int */
    public static int returnDay(long start, long end) {
        return (int) getTimeDifference(start, end);
    }

    /** "yyyy-MM-dd" → "MM月dd日"（列表顶上显示所选日期）；为空时返回 "" */
    public static String getAPIUseDate(String date) {
        long time = getStringForInt(date);
        // 0 marks an empty or unparsable date, so it maps to "" instead of a formatted epoch.
        return time == 0 ? "" : getDay(time);
    }

    /** "yyyy-MM-dd" → Unix 秒；格式不对时为 0 */
    public static long getStringForInt(String date) {
        return parse("yyyy-MM-dd", date);
    }

    /** "yyyy-M-d" → Unix 秒 */
    public static long getCurForInt(String date) {
        return parse("yyyy-M-d", date);
    }

    /** 今天加 days 天，"yyyy-MM-dd" */
    public static String NowString(int days) {
        Calendar calendar = Calendar.getInstance();
        // Negative days go back in time; add rolls across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy-MM-dd", calendar.getTimeInMillis());
    }

    /** Unix 秒 → "yyyy-MM-dd" */
    public static String getCurForString(long time) {
        return getDate(time);
    }

    /** Unix 秒 → "yyyy-MM-dd" */
    public static String getCurForStringBy(long time) {
        return getDate(time);
    }

    /** Unix 秒 → "MM月dd日"（去选衣服页顶上的日期） */
    public static String getCurForStringDate(long time) {
        return getDay(time);
    }

    /** Unix 秒 → "yyyy.MM.dd"（有效期） */
    public static String getCurForStringAnd(long time) {
        return getCurForStringForlong2(time);
    }

    /** Unix 秒 → "yyyy年MM月dd日" */
    public static String getCurForStringForlong(long time) {
        return format("yyyy年MM月dd日", time * 1000L);
    }

    /** 字符串形式的 Unix 秒（如会员卡到期 expiry_date）→ "yyyy年MM月dd日"；不是数字时原样返回 */
    public static String getCurForStringForlong(String time) {
        try {
            // Trimmed first so surrounding spaces do not make the number fail to parse.
            return getCurForStringForlong(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            // Text that is not a number, such as an already formatted date, comes back unchanged.
            return time;
        }
    }

    /** Unix 秒 → "yyyy-MM-dd HH:mm" */
    public static String getCurForStringBylong(long time) {
        return format("yyyy-MM-dd HH:mm", time * 1000L);
    }

    /** Unix 秒 → "yyyy.MM.dd HH:mm" */
    public static String getCurForStringPoint(long time) {
        return format("yyyy.MM.dd HH:mm", time * 1000L);
    }

    /** Unix 秒 → "yyyy-MM-dd HH:mm:ss" */
    public static String getCurForString_all(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time * 1000L);
    }

    /** Unix 秒 → 年 "yyyy" */
    public static String getCurForStringDateYear(long time) {
        return format("yyyy", time * 1000L);
    }

    /** Unix 秒 → 月 "MM" */
    public static String getCurForStringDateMonth(long time) {
        return format("MM", time * 1000L);
    }

    /** Unix 秒 → 日 "dd" */
    public static String getCurForStringDateday(long time) {
        return format("dd", time * 1000L);
    }

    /** 毫秒 → "yyyy-MM-dd HH:mm:ss" */
    public static String getSMillon(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** 毫秒 → "yyyy-MM-dd HH:mm" */
    public static String getSMillon2(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** 毫秒 → "MM月dd日 HH:mm" */
    public static String getSMillon3(long millis) {
        return format("MM月dd日 HH:mm", millis);
    }

    /** 毫秒 → "MM.dd"（租期） */
    public static String getTime(long millis) {
        return format("MM.dd", millis);
    }

    /** 日历日期 yyyyMMdd → Unix 秒（当天 0 点）；0 为未选，返回 0 */
    public static int toTimeLong(int date) {
        // 0 means no date was picked; converting it would yield a date in year 0.
        if (date == 0) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // date / 10000 is the year, date / 100 % 100 the 1-based month (minus 1 for Calendar) and
        // date % 100 the day; clear() keeps the time at midnight.
        calendar.set(date / 10000, date / 100 % 100 - 1, date % 100);
        return (int) (calendar.getTimeInMillis() / 1000L);
    }

    /** 日历的起止日期 yyyyMMdd → Unix 秒；未选（null）返回 null */
    public static int[] toTimeLongOr(int[] dates) {
        if (dates == null) {
            return null;
        }
        // Each entry converts on its own, so a 0 entry stays 0.
        int[] times = new int[dates.length];
        for (int i = 0; i < dates.length; i++) {
            times[i] = toTimeLong(dates[i]);
        }
        return times;
    }

    /** 日历的起止日期 yyyyMMdd → "yyyy-MM-dd"，最后加上租期天数（含起止两天）；未选（null）返回 null */
    public static String[] toTimeLongOr2(int[] dates) {
        if (dates == null) {
            return null;
        }
        // One slot more than the input: the last slot holds the day count.
        String[] texts = new String[dates.length + 1];
        for (int i = 0; i < dates.length; i++) {
            texts[i] = dates[i] == 0 ? "" : getDate(toTimeLong(dates[i]));
        }
        // When the end date is 0 (only a start picked), the start is used, so the count comes out
        // as 1.
        int end = dates[dates.length - 1] == 0 ? dates[0] : dates[dates.length - 1];
        // Uses the same rounding as getTimeDifference: a start and end three days apart give 3 + 1
        // = 4.
        texts[dates.length] = String.valueOf(Math.round((toTimeLong(end) - toTimeLong(dates[0])) / (double) DAY_SECONDS) + 1);
        return texts;
    }

    // 旧版的日期串（yyyy-MM-dd）与 Date/Calendar 互转，取年月日、星期、相差天数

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
            // A failed parse returns null instead of throwing; SimpleDateFormat is lenient by
            // default, so an out-of-range day rolls over rather than failing.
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
        // Unparsable input is returned as given.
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
        // The separators -, / and space are all accepted, so "yyyy/M/d" splits the same way as
        // "yyyy-MM-dd".
        String[] parts = str.trim().split("[-/ ]");
        if (parts.length <= index) {
            return "";
        }
        // 去掉前导 0："05" -> "5"
        try {
            return String.valueOf(Integer.parseInt(parts[index]));
        } catch (NumberFormatException e) {
            // A part that is not a number comes back as written.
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
        // Integer division truncates toward zero, so 36 hours counts as 1 day and a negative span
        // also rounds toward 0.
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
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 of WEEKS is Sunday.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
