/*
 * Holds a coupon exchange result, with the usable-now flag under data and the coupon id one level
 * deeper under discount.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 兑换优惠券结果：can_use 表示本单可用，discount.coupon_id 为券 id。
 */
public class ExchangeCouponBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to false, so a missing value reads as not usable.
         */
        private boolean can_use;
        private DiscountBean discount;

        public boolean isCan_use() {
            return can_use;
        }

        public void setCan_use(boolean can_use) {
            this.can_use = can_use;
        }

        public DiscountBean getDiscount() {
            return discount;
        }

        public void setDiscount(DiscountBean discount) {
            this.discount = discount;
        }

        public static class DiscountBean {

            /**
             * Reached through getData().getDiscount().getCoupon_id(); data and discount can each
             * be null, and the id is 0 when never set.
             */
            private int coupon_id;

            public int getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }
        }
    }
}
