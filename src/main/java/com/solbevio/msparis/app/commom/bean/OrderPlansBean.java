/*
 * Holds the order created from the bag: data gives the new order's id, its order_no, an
 * order_subject text, the amount to pay and the is_need_pay flag, all read-only through getters.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 衣袋下单（order_plan_daily 等）：生成的订单和待付金额。
 */
public class OrderPlansBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String order_no;
        private String order_subject;
        private int pay_amount;
        private boolean is_need_pay;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        /**
         * Unlike OderFulldressBean, this result also carries an order_subject text.
         */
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
