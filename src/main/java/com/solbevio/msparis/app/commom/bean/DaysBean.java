/*
 * Holds the logistics timing returned for a chosen region: a cutoff clock time, a transit day
 * count and a note.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 物流天数（logisticsDay / logisticsFristDay）：所选地区的截单时间和快递天数。
 */
public class DaysBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * 截单时间 "HH:mm"，如 "18:00"；过了这个钟点下单要多算一天
         */
        private String order_deadline;
        /**
         * 快递在途天数
         */
        private int express_days;
        /**
         * 首日送达的说明文字
         */
        private String first_day_content;

        /**
         * The cutoff is a String, so comparing it with the current time needs parsing, e.g.
         * "18:00" into hour 18 and minute 0; it is null when absent.
         */
        public String getOrder_deadline() {
            return order_deadline;
        }

        public int getExpress_days() {
            return express_days;
        }

        public String getFirst_day_content() {
            return first_day_content;
        }
    }
}
