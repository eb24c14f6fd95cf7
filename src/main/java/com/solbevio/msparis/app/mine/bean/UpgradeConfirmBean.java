/*
 * Holds the upgrade confirmation reply: the same five fields as UpgradeCardBean (coupon id,
 * coupon, member, original total and total), plus a UserCardBean with a card name, a cover image
 * and a price. The class has no link to UpgradeCardBean in code, so a change to the shared figure
 * fields has to be made in both classes.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 升级卡确认页。价格以分计。
 */
public class UpgradeConfirmBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All five are ints that read 0 when unset; as in UpgradeCardBean, nothing here checks
         * that they agree with each other.
         */
        private int coupon_id;
        private int coupon;
        private int member;
        private int original_total;
        private int total;
        /**
         * A different type from UpgradeCardBean.DataBean.UserCardBean: it has cover_img and price
         * in place of id, dots and expiry_date.
         */
        private UserCardBean user_card;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public int getOriginal_total() {
            return original_total;
        }

        public void setOriginal_total(int original_total) {
            this.original_total = original_total;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public UserCardBean getUser_card() {
            return user_card;
        }

        public void setUser_card(UserCardBean user_card) {
            this.user_card = user_card;
        }

        public static class UserCardBean {

            private String card_name;
            /**
             * Stored as a String and only handed back to callers; this class does nothing else
             * with it.
             */
            private String cover_img;
            /**
             * An int in the same unit as total, so the two can be compared or added without
             * converting.
             */
            private int price;

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}
