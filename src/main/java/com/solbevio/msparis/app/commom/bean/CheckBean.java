/*
 * Holds the data part of an order check response: order id and number, subject, amount, and a flag
 * for whether payment is needed, all read through getters only.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 订单检测（orderCheck）：去支付前的订单号、金额和标题。
 */
public class CheckBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int order_id;
        private String order_no;
        private String order_subject;
        /**
         * 待付金额（分）
         */
        private int pay_amount;
        /**
         * A boolean defaults to false, so a response that omits this key reads as no payment
         * needed.
         */
        private boolean is_need_pay;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_subject() {
            return order_subject;
        }

        public int getPay_amount() {
            return pay_amount;
        }

        public boolean isIs_need_pay() {
            return is_need_pay;
        }
    }
}
