/*
 * Holds the result of placing a purchase order. Its DataBean carries the amount, order id, order
 * number and whether payment is needed, and it is Serializable so it can be passed on alone.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 买下衣服下单的结果（order_clothes_sale、order_clothes_sale2）。
 */
public class MakeBuyOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int pay_amount;
        private int order_id;
        /**
         * Reads false when absent, which makes a response missing this flag look like no payment
         * is needed.
         */
        private boolean is_need_pay;
        private String order_no;

        public int getPay_amount() {
            return pay_amount;
        }

        public int getOrder_id() {
            return order_id;
        }

        public boolean isIs_need_pay() {
            return is_need_pay;
        }

        public String getOrder_no() {
            return order_no;
        }
    }
}
