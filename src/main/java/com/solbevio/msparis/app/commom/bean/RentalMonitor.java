/*
 * Wraps the per-day dots calendar. DataEntity holds the Dots list and the default relet days, plus
 * the last rental start and end that the page sets. fmt is the one seconds-to-yyyyMMdd conversion.
 * REntity.toFMT calls it, and Dots.getIntegerDate goes through REntity.toFMT, so both classes
 * agree on which day a timestamp falls on.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.Calendar;
import java.util.List;

/**
 * 额度日历（userDots / reletDots）：每天的额度，续租时还带上次的租期。
 */
public class RentalMonitor extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * 每天的额度
         */
        private List<Dots> date_dots;
        /**
         * 默认续租天数
         */
        private int default_back_days;
        /**
         * 上次租期的开始、结束（秒，页面填写）
         */
        private long last_rental_start;
        private long last_rental_end;
        /**
         * 这件衣服每天要用的额度（页面填写）
         */
        public int mUserDots;

        public List<Dots> getDate_dots() {
            return date_dots;
        }

        public int getDefault_back_days() {
            return default_back_days;
        }

        public long getLastRentalStart() {
            return last_rental_start;
        }

        public void setLastRentalStart(long lastRentalStart) {
            this.last_rental_start = lastRentalStart;
        }

        public long getLastRentalEnd() {
            return last_rental_end;
        }

        public void setLastRentalEnd(long lastRentalEnd) {
            this.last_rental_end = lastRentalEnd;
        }
    }

    /**
     * 某一天的额度
     */
    public static class Dots {
        /**
         * 日期（秒）
         */
        private long date;
        private int dots;
        private String dots_text;

        public long getDate() {
            return date;
        }

        public int getDots() {
            return dots;
        }

        public String getDots_text() {
            return dots_text;
        }

        /**
         * yyyyMMdd
         */
        public int getIntegerDate() {
            return REntity.toFMT(date);
        }
    }

    /**
     * 秒 → yyyyMMdd（本地时区）
     */
    static int fmt(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        // Calendar.MONTH is zero-based, hence the +1. For example, year Y, month index 2 and day 5
        // give Y*10000 + 305. fmt uses the default time zone, so the same timestamp can fall on a
        // different day on a device in another zone.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
