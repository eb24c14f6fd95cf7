/*
 * Answers, for each calendar day, what a rental calendar cell shows and whether that day may be
 * picked for delivery or return. Stored days are second timestamps. toFMT turns them into yyyyMMdd
 * ints through RentalMonitor.fmt, and numeric order of those ints is date order. Each lookup scans
 * its list and returns the first match, or null when the list is absent. Callers set mUserDots
 * before deliveryDayStatus, and they pass this object into RSchedule.isAvailableReturnDate, which
 * combines the schedule's bounds with plans and date_dots.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 选租期的日历数据（RentalMonitor2.data）。日期在接口里是秒，日历里用 yyyyMMdd 整数（getXxxFMT）。
 * <ul>
 * <li>date_dots：会员期内每天可用的额度（第一天是会员开始日，最后一天是会员结束日）</li>
 * <li>schedules：可以送达的日子，每个带默认、最早、最晚归还日和途中的物流日</li>
 * <li>pause_dates：暂停（不能送达）的日子；plans：已有衣袋的租期</li>
 * <li>logistics_dates：物流日（格子右上角画物流图标）；original_dates：有礼盒的日子</li>
 * <li>start_date ~ end_date：日历上可以点的范围</li>
 * </ul>
 */
public class REntity {
    public List<DateDots> date_dots;
    private List<RSchedule> schedules;
    private List<RPauseDate> pause_dates;
    private List<RPlan> plans;
    private List<Long> logistics_dates;
    private List<Long> original_dates;
    private long start_date;
    private long end_date;

    /**
     * 这件衣服每天要用的额度（页面填写）
     */
    public int mUserDots;

    /**
     * These public messages start as "", so a message that is never assigned reads as empty rather
     * than null.
     */
    public String less_user_card_begin_message = "";
    public String over_user_card_expiry_message = "";
    public boolean show_dots_not_enough_message;
    public String dots_not_enough_message = "";
    public String send_dates_message = "";

    /**
     * 秒 → yyyyMMdd
     */
    public static int toFMT(long seconds) {
        return RentalMonitor.fmt(seconds);
    }

    /**
     * A null list or a null entry never matches. Each entry is converted before comparing, so two
     * timestamps on the same local day both match that day.
     */
    private static boolean contains(List<Long> dates, int day) {
        if (dates == null) {
            return false;
        }
        for (Long date : dates) {
            if (date != null && toFMT(date) == day) {
                return true;
            }
        }
        return false;
    }

    /**
     * 这一天的额度；不在会员期内为 null
     */
    public DateDots isDotsDay(int day) {
        if (date_dots == null) {
            return null;
        }
        // Returns the first entry for the day, so any later entry on the same day is never
        // reached.
        for (DateDots dots : date_dots) {
            if (dots.getDateFMT() == day) {
                return dots;
            }
        }
        return null;
    }

    public RPauseDate isPauseDay(int day) {
        if (pause_dates == null) {
            return null;
        }
        for (RPauseDate pause : pause_dates) {
            if (toFMT(pause.date) == day) {
                return pause;
            }
        }
        return null;
    }

    /**
     * 这一天可以送达时返回它的安排，否则 null
     */
    public RSchedule isDeliveryDay(int day) {
        if (schedules == null) {
            return null;
        }
        for (RSchedule schedule : schedules) {
            if (schedule.getDeliveryDateFMT() == day) {
                return schedule;
            }
        }
        return null;
    }

    /**
     * 与已有衣袋租期相交的衣袋：from 为 -1 时看 day 这一天，否则看 from ~ day 这段
     */
    public RPlan isPlanDay(int from, int day) {
        if (plans == null) {
            return null;
        }
        // -1 is the single-day sentinel, and it is safe because a yyyyMMdd value is never
        // negative. Taking min and max lets the caller pass the two ends in either order.
        int start = from == -1 ? day : Math.min(from, day);
        int end = from == -1 ? day : Math.max(from, day);
        for (RPlan plan : plans) {
            // Inclusive overlap test. With from 15 and day 10, start is 10 and end is 15. A plan
            // delivered on 12 and returned on 20 matches, because 12 <= 15 and 20 >= 10. A plan
            // delivered on 16 does not match.
            if (plan.getDeliveryDateFMT() <= end && plan.getReturnDateFMT() >= start) {
                return plan;
            }
        }
        return null;
    }

    /**
     * 同 isPlanDay
     */
    public RPlan checkPlanDy(int from, int day) {
        return isPlanDay(from, day);
    }

    /**
     * 在日历可点的范围内（不是则返回 null）
     */
    public Integer isOutDays(int day) {
        return isDateRange(day) ? day : null;
    }

    public boolean isDateRange(int day) {
        // A start_date of zero or less makes every day false. An end_date of zero or less leaves
        // the range open after the start.
        return start_date > 0 && day >= toFMT(start_date) && (end_date <= 0 || day <= toFMT(end_date));
    }

    /**
     * 物流日（不是则返回 null）
     */
    public Integer isLogisicsDay(int day) {
        return contains(logistics_dates, day) ? day : null;
    }

    /**
     * 有礼盒的日子（不是则返回 null）；没有下发 original_dates 时每天都有
     */
    public Integer isOriginaDay(int day) {
        // A null original_dates counts every day. An empty list counts none, because contains
        // finds nothing.
        if (original_dates == null) {
            return day;
        }
        return contains(original_dates, day) ? day : null;
    }

    /**
     * 不能送达的日子画成灰色
     */
    public boolean isGaryDay(int day) {
        return isDeliveryDay(day) == null;
    }

    /**
     * "delivery" 可以送达；"dots" 额度不够这件衣服；其他 ""
     */
    public String deliveryDayStatus(int day) {
        // Only delivery days get a status. A delivery day with no date_dots entry is reported as
        // "delivery" with no dots check. With mUserDots 3, a day with 2 dots gives "dots" and a
        // day with 3 gives "delivery".
        if (isDeliveryDay(day) != null) {
            DateDots dots = isDotsDay(day);
            if (dots != null && dots.dots < mUserDots) {
                return "dots";
            }
            return "delivery";
        }
        return "";
    }

    /**
     * 从 day 送达时的默认归还日；不能送达为 0
     */
    public int getReturnDateFMT(int day) {
        RSchedule schedule = isDeliveryDay(day);
        // 0 means no schedule for that day, and a real yyyyMMdd value is never 0.
        return schedule == null ? 0 : schedule.getDefaultReturnFMT();
    }

    /**
     * 会员期内某天的额度
     */
    public static class DateDots {
        private long date;
        private int dots;
        public String dots_text;

        public int getDateFMT() {
            return toFMT(date);
        }

        public int getDots() {
            return dots;
        }
    }

    /**
     * 暂停的日子：点它时是否提示、提示什么
     */
    public static class RPauseDate {
        private long date;
        public boolean click_show_message;
        public String click_message;
    }

    /**
     * 已有衣袋的租期：点它时是否提示（可加入这个衣袋）、提示什么
     */
    public static class RPlan {
        private long delivery_date;
        private long return_date;
        public boolean click_show_message;
        public String click_message;

        public int getDeliveryDateFMT() {
            return toFMT(delivery_date);
        }

        public int getReturnDateFMT() {
            return toFMT(return_date);
        }
    }

    /**
     * 某一送达日的安排：途中的物流日、最早 / 默认 / 最晚归还日
     */
    public static class RSchedule {
        private long delivery_date;
        private long default_return_date;
        private long min_return_date;
        private long max_return_date;
        private List<Long> send_dates;
        /**
         * 已选的归还日（yyyyMMdd，页面填写；0 未选）
         */
        public int currentReturnDate;

        public int getDeliveryDateFMT() {
            return toFMT(delivery_date);
        }

        public int getDefaultReturnFMT() {
            return toFMT(default_return_date);
        }

        /**
         * A bound of zero or less falls back to the default return day. With neither bound set,
         * only the default day is returnable.
         */
        private int minReturn() {
            return min_return_date > 0 ? toFMT(min_return_date) : getDefaultReturnFMT();
        }

        private int maxReturn() {
            return max_return_date > 0 ? toFMT(max_return_date) : getDefaultReturnFMT();
        }

        /**
         * 送达前的物流日
         */
        public boolean isSendDate(int day) {
            return contains(send_dates, day);
        }

        /**
         * 送达后、最早归还日之前（至少要租的日子）
         */
        public boolean isMinUseDate(int day) {
            // Both ends are exclusive, so neither the delivery day nor the earliest return day
            // counts as a minimum-use day.
            return day > getDeliveryDateFMT() && day < minReturn();
        }

        /**
         * 可以选作归还日
         */
        public boolean isCanReturnDate(int day) {
            return day >= minReturn() && day <= maxReturn();
        }

        /**
         * 这段租期是否和已有衣袋相交：相交 -2，否则 0
         */
        public int isPlane(REntity data, int returnDay) {
            return data.isPlanDay(getDeliveryDateFMT(), returnDay) != null ? -2 : 0;
        }

        /**
         * 归还日能不能用：能用返回 returnDay；-1 额度不够（某天额度小于 userDots），-2 与已有衣袋相交，
         * -3 超出会员期，-4 不在可归还的范围内
         */
        public int isAvailableReturnDate(REntity data, int returnDay, int userDots) {
            // The order of the checks decides which code comes back when several fail: range gives
            // -4, then membership end gives -3, then plan overlap gives -2, then dots gives -1.
            if (!isCanReturnDate(returnDay)) {
                return -4;
            }
            // The last date_dots entry is taken as the membership end, so this check depends on
            // the list being in date order.
            if (data.date_dots != null && !data.date_dots.isEmpty()
                    && returnDay > data.date_dots.get(data.date_dots.size() - 1).getDateFMT()) {
                return -3;
            }
            if (isPlane(data, returnDay) == -2) {
                return -2;
            }
            if (data.date_dots != null) {
                // Checks every day from delivery through returnDay, both ends included. For
                // example, with userDots 2 and dots 3, 1, 4 across the period, the second day
                // returns -1. A null date_dots skips the check.
                for (DateDots dots : data.date_dots) {
                    int day = dots.getDateFMT();
                    if (day >= getDeliveryDateFMT() && day <= returnDay && dots.dots < userDots) {
                        return -1;
                    }
                }
            }
            return returnDay;
        }

        /**
         * 只看可归还的范围：能用返回 returnDay，否则 -1
         */
        public int isAvailableReturnDate2(int returnDay) {
            return isCanReturnDate(returnDay) ? returnDay : -1;
        }
    }
}
