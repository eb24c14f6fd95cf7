/*
 * Result of claiming a coupon. The data object carries the claim outcome: an id, a notice text, a
 * jump_flag that picks the dialog button's target, and the coupon details in user_coupon. All
 * fields are read-only getters filled when the response is parsed.
 */
package com.solbevio.msparis.app.salesmall.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 领取优惠券（issued）的返回：领到的券（user_coupon_id 为 0 时没领到）、给用户的提示，
 * jump_flag 决定提示框按钮去哪（1、2）。金额单位为分。
 */
public class SalesCouponBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Check this id against 0 before trusting user_coupon, since 0 means nothing was claimed.
         */
        private int user_coupon_id;
        private String notice;
        /**
         * An int selector for the button target; per the class note, 1 and 2 are the values it
         * takes.
         */
        private int jump_flag;
        private UserCouponBean user_coupon;

        public int getUser_coupon_id() {
            return user_coupon_id;
        }

        public String getNotice() {
            return notice;
        }

        public int getJump_flag() {
            return jump_flag;
        }

        public UserCouponBean getUser_coupon() {
            return user_coupon;
        }
    }

    /**
     * type：1 满减、2 折扣、3 无门槛减、4 无门槛折扣
     */
    public static class UserCouponBean {
        private String name;
        private int type;
        /**
         * The money fields among discount, use_limit and discount_max_price are in fen: 10000
         * means 100.00.
         */
        private int discount;
        private int use_limit;
        private int discount_max_price;
        /**
         * from_date and to_date are longs, not ints, unlike the other numeric fields here.
         */
        private long from_date;
        private long to_date;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getDiscount() {
            return discount;
        }

        public int getUse_limit() {
            return use_limit;
        }

        public int getDiscount_max_price() {
            return discount_max_price;
        }

        public long getFrom_date() {
            return from_date;
        }

        public long getTo_date() {
            return to_date;
        }
    }
}
