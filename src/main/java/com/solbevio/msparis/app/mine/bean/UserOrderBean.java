/*
 * Response holder whose nested record carries a wardrobe count, a to_be_clothes count and an
 * OrdersBean of per-status order counts plus a coupon count. It extends BaseBean and adds only the
 * data field, which is null until setData runs. Every count is a plain int with no checks and no
 * totals computed from the others, so an unset count reads 0.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

public class UserOrderBean extends BaseBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setOrders is called. Callers must null-check it before reading any count,
         * even though the counts inside default to 0.
         */
        private OrdersBean orders;
        private int wardrobe_num;
        private int to_be_clothes;

        public OrdersBean getOrders() {
            return orders;
        }

        public void setOrders(OrdersBean orders) {
            this.orders = orders;
        }

        public int getWardrobe_num() {
            return wardrobe_num;
        }

        public void setWardrobe_num(int wardrobe_num) {
            this.wardrobe_num = wardrobe_num;
        }

        public int getTo_be_clothes() {
            return to_be_clothes;
        }

        public void setTo_be_clothes(int to_be_clothes) {
            this.to_be_clothes = to_be_clothes;
        }

        /**
         * Eight int counters stored side by side. The bean never sums or compares them, and a
         * negative or very large value set by a caller is kept as given.
         */
        public static class OrdersBean {

            private int to_be_delivered_num;
            private int to_be_not_insurance_num;
            private int to_be_not_finish_num;
            private int pending_num;
            private int to_be_received_num;
            private int be_evaluated;
            /**
             * A coupon count held among the order counts. It is read only through getCoupon_num
             * and has no link to any other field.
             */
            private int coupon_num;
            private int to_be_wait;

            public int getCoupon_num() {
                return coupon_num;
            }

            public void setCoupon_num(int coupon_num) {
                this.coupon_num = coupon_num;
            }

            public int getTo_be_wait() {
                return to_be_wait;
            }

            public void setTo_be_wait(int to_be_wait) {
                this.to_be_wait = to_be_wait;
            }

            public int getTo_be_not_insurance_num() {
                return to_be_not_insurance_num;
            }

            public void setTo_be_not_insurance_num(int to_be_not_insurance_num) {
                this.to_be_not_insurance_num = to_be_not_insurance_num;
            }

            public int getTo_be_not_finish_num() {
                return to_be_not_finish_num;
            }

            public void setTo_be_not_finish_num(int to_be_not_finish_num) {
                this.to_be_not_finish_num = to_be_not_finish_num;
            }

            public int getBe_evaluated() {
                return be_evaluated;
            }

            public void setBe_evaluated(int be_evaluated) {
                this.be_evaluated = be_evaluated;
            }

            public int getPending_num() {
                return pending_num;
            }

            public void setPending_num(int pending_num) {
                this.pending_num = pending_num;
            }

            public int getTo_be_delivered_num() {
                return to_be_delivered_num;
            }

            public void setTo_be_delivered_num(int to_be_delivered_num) {
                this.to_be_delivered_num = to_be_delivered_num;
            }

            public int getTo_be_received_num() {
                return to_be_received_num;
            }

            public void setTo_be_received_num(int to_be_received_num) {
                this.to_be_received_num = to_be_received_num;
            }
        }
    }
}
