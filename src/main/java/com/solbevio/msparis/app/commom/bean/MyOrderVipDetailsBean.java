/*
 * Holds one membership card order as the server returns it. The outer bean keeps a single
 * DataEntity, and every readable value lives there as a read-only field behind a getter, with one
 * nested Gift_dataBean for the gift block. DataEntity and Gift_dataBean implement Serializable, so
 * the whole detail can be written out with Java serialization; that succeeds only if every element
 * of the gift rows list is serializable as well.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡订单详情（cardDetails）：价格、押金、优惠、状态、赠品、操作按钮类型。
 */
public class MyOrderVipDetailsBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * There are no setters, so values arrive only by filling the fields directly; an instance
     * never filled reads 0 for every int and long field and null for every String and object
     * field.
     */
    public static class DataEntity implements Serializable {
        private String pay_method;
        private Gift_dataBean gift_data;
        private int id;
        private String card_order_no;
        private String cover_img;
        private String card_name;
        private int price;
        private int total_sale;
        private String deposit_title;
        private int first_buy_card_deposit;
        private String card_notice;
        private int statusX;
        private String cancel_reason;
        /**
         * Kept as long, unlike every other number in this class, which are all int.
         */
        private long created_at;
        private int deposit;
        private int discount_price;
        private int membership_discount_price;
        private int is_defered;
        private int auto_renew;
        private int remaining_time;
        private int card_id;
        private String card_action_type;

        public String getPay_method() {
            return pay_method;
        }

        public Gift_dataBean getGift_data() {
            return gift_data;
        }

        public int getId() {
            return id;
        }

        public String getCard_order_no() {
            return card_order_no;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getCard_name() {
            return card_name;
        }

        public int getPrice() {
            return price;
        }

        public int getTotal_sale() {
            return total_sale;
        }

        public String getDeposit_title() {
            return deposit_title;
        }

        public int getFirst_buy_card_deposit() {
            return first_buy_card_deposit;
        }

        public String getCard_notice() {
            return card_notice;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public long getCreated_at() {
            return created_at;
        }

        public int getDeposit() {
            return deposit;
        }

        public int getDiscount_price() {
            return discount_price;
        }

        public int getMembership_discount_price() {
            return membership_discount_price;
        }

        public int getIs_defered() {
            return is_defered;
        }

        public int getAuto_renew() {
            return auto_renew;
        }

        public int getRemaining_time() {
            return remaining_time;
        }

        public int getCard_id() {
            return card_id;
        }

        public String getCard_action_type() {
            return card_action_type;
        }

        /**
         * Gift block shown with the order: a title, a total_value kept as text rather than a
         * number, and the gift rows, which reuse the row type of GiftBean in the mine.bean
         * package, so a change to that class changes what this list carries.
         */
        public static class Gift_dataBean implements Serializable {
            private String title;
            private String total_value;
            private List<com.solbevio.msparis.app.mine.bean.GiftBean.RowsBean> rows;

            public String getTitle() {
                return title;
            }

            public String getTotal_value() {
                return total_value;
            }

            /**
             * Returns the held list itself, not a copy, so edits made through it change this bean.
             */
            public List<com.solbevio.msparis.app.mine.bean.GiftBean.RowsBean> getRows() {
                return rows;
            }
        }
    }
}
