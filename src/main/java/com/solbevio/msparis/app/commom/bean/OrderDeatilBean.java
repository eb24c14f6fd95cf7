/*
 * Holds the full detail of one order as the server returns it. The outer bean keeps one
 * Serializable DataEntity carrying identifiers, type and status codes, display flags, the shipping
 * contact and address, the order lines in order_detail, and a set of separate int amounts. Nothing
 * here adds the amounts up or checks them against each other; each getter returns its field as
 * stored.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（user_orderDearil）：订单号、状态、收货信息、支付方式和各项金额（分）。
 */
public class OrderDeatilBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Java serialization of this entity succeeds only if the elements of order_detail are
     * serializable too.
     */
    public static class DataEntity implements Serializable {
        private int id;
        private String order_no;
        /**
         * split_order_id sits beside id as a second identifier; both are ints and read 0 when
         * never filled.
         */
        private int split_order_id;
        private int type;
        /**
         * show_logistics, is_comment and show_receiving are int codes, while is_return, is_sale
         * and is_change_clothes are booleans, so callers test the first group against numbers and
         * read the second directly.
         */
        private int show_logistics;
        private boolean is_return;
        private String pay_method;
        private int is_comment;
        private String cancel_reason;
        private String shipping_address;
        private String remark;
        private String shipping_company;
        private List<OrderDetailEntity> order_detail;
        private int amount_price;
        private int total_sale;
        private int show_receiving;
        private boolean is_sale;
        private boolean is_change_clothes;
        private int status;
        /**
         * created_at is long, while remaining_payment_time further down is int.
         */
        private long created_at;
        private String shipping_name;
        private String shipping_mobile;
        private String shipping_region_name;
        /**
         * Each of these amounts is stored on its own; none is derived from the others in this
         * class.
         */
        private int amount_exchange_goods;
        private int amount_deposit;
        private int discount_price;
        private int membership_discount_price;
        private int amount_shipping;
        private int remaining_payment_time;

        public int getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getSplit_order_id() {
            return split_order_id;
        }

        public int getType() {
            return type;
        }

        public int getShow_logistics() {
            return show_logistics;
        }

        /**
         * Getter named isIs_return after the field.
         */
        public boolean isIs_return() {
            return is_return;
        }

        public String getPay_method() {
            return pay_method;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public String getRemark() {
            return remark;
        }

        public String getShipping_company() {
            return shipping_company;
        }

        /**
         * Returns the held list itself, not a copy; it is null if the field was never filled.
         */
        public List<OrderDetailEntity> getOrder_detail() {
            return order_detail;
        }

        public int getAmount_price() {
            return amount_price;
        }

        public int getTotal_sale() {
            return total_sale;
        }

        public int getShow_receiving() {
            return show_receiving;
        }

        public boolean isIs_sale() {
            return is_sale;
        }

        public boolean isIs_change_clothes() {
            return is_change_clothes;
        }

        public int getStatus() {
            return status;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public String getShipping_mobile() {
            return shipping_mobile;
        }

        public String getShipping_region_name() {
            return shipping_region_name;
        }

        public int getAmount_exchange_goods() {
            return amount_exchange_goods;
        }

        public int getAmount_deposit() {
            return amount_deposit;
        }

        public int getDiscount_price() {
            return discount_price;
        }

        public int getMembership_discount_price() {
            return membership_discount_price;
        }

        public int getAmount_shipping() {
            return amount_shipping;
        }

        public int getRemaining_payment_time() {
            return remaining_payment_time;
        }
    }
}
