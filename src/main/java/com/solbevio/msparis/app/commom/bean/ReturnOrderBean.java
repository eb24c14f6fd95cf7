/*
 * Models the reply to an order-return request as a status string plus one nested DataBean. The
 * DataBean carries the after-sale, order and split-order ids, two comment flags and a points-rule
 * text. Every member is a plain getter or setter, with no checks or derived values.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 订单归还接口
 */

public class ReturnOrderBean extends EbaseBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload object. Its int fields read as 0 and its String as null until set, so an id of 0 can
     * mean either "not set" or a real 0.
     */
    public static class DataBean {
        private int after_sale_id; //售后id
        private int order_id;
        private int split_order_id;
        /**
         * is_comment and can_comment are separate flags, so a caller can tell "already commented"
         * apart from "allowed to comment".
         */
        private boolean is_comment;//是否点评
        private boolean can_comment;//是否可以点评
        private String points_rule; //点评得积分规则

        public int getAfter_sale_id() {
            return after_sale_id;
        }

        public void setAfter_sale_id(int after_sale_id) {
            this.after_sale_id = after_sale_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getSplit_order_id() {
            return split_order_id;
        }

        public void setSplit_order_id(int split_order_id) {
            this.split_order_id = split_order_id;
        }

        /**
         * The getter is named isIs_comment because the JavaBean "is" prefix is added to a field
         * whose name already starts with is_. The same happens with isCan_comment below.
         */
        public boolean isIs_comment() {
            return is_comment;
        }

        public void setIs_comment(boolean is_comment) {
            this.is_comment = is_comment;
        }

        public boolean isCan_comment() {
            return can_comment;
        }

        public void setCan_comment(boolean can_comment) {
            this.can_comment = can_comment;
        }

        public String getPoints_rule() {
            return points_rule;
        }

        public void setPoints_rule(String points_rule) {
            this.points_rule = points_rule;
        }
    }
}
