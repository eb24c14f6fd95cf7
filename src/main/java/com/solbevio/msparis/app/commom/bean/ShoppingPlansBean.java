/*
 * Lists all of the user's plans. data is the list itself rather than a wrapper object. Each plan
 * has an id, delivery and send-back times as longs, a region name and an is_valid flag.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 用户的全部衣袋（plans_cart2 / all_plan）。
 */
public class ShoppingPlansBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int plan_id;
        private long delivery_date;
        private long send_back_date;
        private String delivery_region_name;
        private boolean is_valid;

        public int getPlan_id() {
            return plan_id;
        }

        public long getDelivery_date() {
            return delivery_date;
        }

        public long getSend_back_date() {
            return send_back_date;
        }

        public String getDelivery_region_name() {
            return delivery_region_name;
        }

        public boolean isIs_valid() {
            return is_valid;
        }

        /**
         * is_valid is the only field with a setter, so code can mark a plan valid or invalid
         * locally while the other fields stay as received.
         */
        public void setIs_valid(boolean is_valid) {
            this.is_valid = is_valid;
        }
    }
}
