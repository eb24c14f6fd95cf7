/*
 * Response to placing a laundry order or confirming an inspection result. It is read by field name
 * into one DataBean holding the order id and number, the amount to pay in fen, and whether payment
 * is needed.
 */
package com.solbevio.msparis.app.laundry.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 洗衣下单（wash_buy）、确认质检结果（wash_reportConfirm）的返回：订单号和要付的金额（分）。
 */
public class ConfirmationOfOrderBuyBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String order_no;
        private int pay_amount;
        private String order_subject;
        /**
         * Named after the JSON key, which is why the getter is isIs_need_pay. A missing key also
         * reads as false.
         */
        private boolean is_need_pay;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getPay_amount() {
            return pay_amount;
        }

        public String getOrder_subject() {
            return order_subject;
        }

        public boolean isIs_need_pay() {
            return is_need_pay;
        }
    }
}
