/*
 * Holds a price breakdown as ints for product, coupon, member and total, plus express kept as a
 * String, all read-only.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 买下衣服的价格（price_clothes_sale）：商品价、优惠券、会员优惠（分）。
 */
public class BuyPriceBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int product;
        private int coupon;
        private int member;
        /**
         * Taken as sent and not rebuilt from the parts; for example, 10000 - 1000 - 500 = 8500 is
         * never recomputed or checked here.
         */
        private int total;
        /**
         * Unlike the other amounts, a String, so it cannot be added to them without parsing.
         */
        private String express;

        public int getProduct() {
            return product;
        }

        public int getCoupon() {
            return coupon;
        }

        public int getMember() {
            return member;
        }

        public int getTotal() {
            return total;
        }

        public String getExpress() {
            return express;
        }
    }
}
