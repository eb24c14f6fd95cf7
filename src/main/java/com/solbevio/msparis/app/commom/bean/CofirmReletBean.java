/*
 * Holds the confirmation data for renewing one rented item: the new date range, totals, deposit,
 * dots count and price, and the item's display details, all read through getters.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 续租确认信息：续租价格和优惠。
 */
public class CofirmReletBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
            /**
             * Unlike its neighbours this is a public field with no getter, so callers read it
             * directly.
             */
            public String spu;
        /**
         * Both dates are longs whose unit is not fixed here; compare them only with each other or
         * with values of the same unit.
         */
        private long end_date;
        private int pay_dots_price;
        private int total;
        private int dots;
        private long start_date;
        private int deposit;
        /**
         * Money and count fields are plain ints: an absent key reads as 0, and the largest value
         * they hold is 2,147,483,647.
         */
        private int original_total;
        private int pay_dots_num;
        private String images;
        private String name;
        private String brand;
        private String specification_name;
        private int order_id;
        private int order_split_item_id;

        public long getEnd_date() {
            return end_date;
        }

        public int getPay_dots_price() {
            return pay_dots_price;
        }

        public int getTotal() {
            return total;
        }

        public int getDots() {
            return dots;
        }

        public long getStart_date() {
            return start_date;
        }

        public int getDeposit() {
            return deposit;
        }

        public int getOriginal_total() {
            return original_total;
        }

        public int getPay_dots_num() {
            return pay_dots_num;
        }

        public String getImages() {
            return images;
        }

        public String getName() {
            return name;
        }

        public String getBrand() {
            return brand;
        }

        public String getSpecification_name() {
            return specification_name;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getOrder_split_item_id() {
            return order_split_item_id;
        }
    }
}
