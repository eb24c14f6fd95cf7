/*
 * Holds one page of rows plus a total count. Each row mixes order data (number, dates, items,
 * refund flag, amounts) with insurance data (type, number, name, apply time, card id). One row
 * type serves every list built from this response, so fields a list does not send stay null or 0.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 无忧服务列表 / 使用记录（carefree_list、carefree_code）。
 */
public class CarefreeBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private List<RowsEntity> rows;
        /**
         * The server's count, not derived from rows.size(); nothing here keeps the two in step.
         */
        private int total;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public static class RowsEntity implements Serializable {
            private String order_no;
            private String delivery_date;
            private String return_date;
            /**
             * The same item type as ApplyCarefreeBean.DataEntity.items.
             */
            private List<CarefreeInfoBean> items;
            private boolean is_all_refund;
            private int insurance_type;
            private String number;
            /**
             * total_price and amount_shipping are separate ints; this class adds nothing up.
             */
            private int total_price;
            private int amount_shipping;
            private int order_id;
            private String insurance_no;
            private String apply_time;
            private String insurance_name;
            private int user_card_id;
            /**
             * Public with no accessor, like ApplyCarefreeBean.DataEntity.mode, and the only
             * writable field of a row.
             */
            public int mode;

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

            public int getInsurance_type() {
                return insurance_type;
            }

            public String getNumber() {
                return number;
            }

            public int getTotal_price() {
                return total_price;
            }

            public int getAmount_shipping() {
                return amount_shipping;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getInsurance_no() {
                return insurance_no;
            }

            public String getApply_time() {
                return apply_time;
            }

            public String getInsurance_name() {
                return insurance_name;
            }

            public int getUser_card_id() {
                return user_card_id;
            }
        }
    }
}
