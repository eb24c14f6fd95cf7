/*
 * Read-only view of an order's data: order number, two date strings, the item list as
 * CarefreeInfoBean, a refund flag and a list of insurance entries. There are no setters. Apart
 * from the public mode and isOnClick fields, values can only be set from inside the class or by
 * reflection.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 申请无忧服务（order_confirm）：订单的衣服和可选的无忧险。
 */
public class ApplyCarefreeBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Serializable, as is InsuranceListEntity, so both can be written with Java serialization.
     */
    public static class DataEntity implements Serializable {
        private List<InsuranceListEntity> insurance_list;
        private String order_no;
        /**
         * Both dates are kept as the strings received; nothing here parses them or checks their
         * format.
         */
        private String delivery_date;
        private String return_date;
        private List<CarefreeInfoBean> items;
        private boolean is_all_refund;
        /**
         * Public with no accessor, and the only DataEntity field a caller can change.
         */
        public int mode;

        public List<InsuranceListEntity> getInsurance_list() {
            return insurance_list;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public String getReturn_date() {
            return return_date;
        }

        public List<CarefreeInfoBean> getItems() {
            return items;
        }

        public boolean isIs_all_refund() {
            return is_all_refund;
        }

        public static class InsuranceListEntity implements Serializable {
            private int insurance_id;
            private String name;
            /**
             * Public mutable flag with no getter, unlike insurance_id and name, which can only be
             * read. It starts false for every entry.
             */
            public boolean isOnClick;

            public int getInsurance_id() {
                return insurance_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
