/*
 * Holds the result of creating a deposit order, read through getData(): the new order id, the
 * deposit amount, a name and a cover image address. Its int fields read 0 when unassigned.
 */
package com.solbevio.msparis.app.shoppingbag.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 创建押金单（deposit_create）的返回：押金单号、金额（分）、名称和封面图。
 */
public class DepositCreateBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private int deposit;
        private String name;
        private String cover_img;

        public int getOrder_id() {
            return order_id;
        }

        public int getDeposit() {
            return deposit;
        }

        public String getName() {
            return name;
        }

        public String getCover_img() {
            return cover_img;
        }
    }
}
