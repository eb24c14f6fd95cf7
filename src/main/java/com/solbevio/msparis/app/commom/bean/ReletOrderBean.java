/*
 * Holds the relet order result. Its Serializable DataBean carries the order id, the amount to pay
 * as an int and the is_need_pay flag, each readable only through its getter.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 续租下单的结果（order_plan_relet）。
 */
public class ReletOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int pay_amount;
        private int order_id;
        private boolean is_need_pay;

        public int getPay_amount() {
            return pay_amount;
        }

        public int getOrder_id() {
            return order_id;
        }

        public boolean isIs_need_pay() {
            return is_need_pay;
        }
    }
}
