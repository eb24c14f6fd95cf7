/*
 * Lists the user's existing bags: data wraps plans, with one PlansEntity per bag holding its
 * plan_id, two dates and the region code and name.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 用户已有的衣袋（filter）：每个衣袋的送达、寄回日期和收货区，选日期时可直接套用。
 */
public class PlansFilterBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<PlansEntity> plans;

        /**
         * Returns the held list itself; it is null if never filled.
         */
        public List<PlansEntity> getPlans() {
            return plans;
        }

        public static class PlansEntity {
            private int plan_id;
            /**
             * 送达、寄回日期（秒）
             */
            private long delivery_date;
            /**
             * Both dates are raw long numbers; this class does no conversion and no ordering check
             * between them, so send_back_date is not guaranteed to follow delivery_date.
             */
            private long send_back_date;
            /**
             * 收货区编码和名称
             */
            private int region;
            private String region_name;

            public int getPlan_id() {
                return plan_id;
            }

            public long getDelivery_date() {
                return delivery_date;
            }

            public long getSend_back_date() {
                return send_back_date;
            }

            public int getRegion() {
                return region;
            }

            public String getRegion_name() {
                return region_name;
            }
        }
    }
}
