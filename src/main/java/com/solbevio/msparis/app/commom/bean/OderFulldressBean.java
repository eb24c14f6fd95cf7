/*
 * Holds the result of placing an order: data carries the new order's numeric id, its order_no
 * string, the amount to pay and the is_need_pay flag, all read-only.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 下单的返回（order_mall、order_dress、order_exchange_goods）：订单号和要付的金额（分）；
 * is_need_pay 为 false 且 pay_amount 不大于 0 时不用支付。
 */
public class OderFulldressBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String order_no;
        private int pay_amount;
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

        /**
         * Getter named isIs_need_pay after the field.
         */
        public boolean isIs_need_pay() {
            return is_need_pay;
        }
    }
}
