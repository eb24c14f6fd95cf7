/*
 * Holds the reply for upgrading a user's card: the price figures (coupon id, coupon, member,
 * original total and total), the card being upgraded, and the list of dot tiers on offer.
 * UserCardBean describes the card, and each DotsBean describes one tier with its own price and dot
 * count. UpgradeConfirmBean repeats the same five top-level figures but has a different
 * UserCardBean and no tiers. The two nested UserCardBean classes are therefore distinct types and
 * cannot be used in place of each other.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 升级卡信息：dots 为可选的点数档位。价格以分计。
 */
public class UpgradeCardBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 when unset, so callers cannot tell a zero id from an absent one.
         */
        private int coupon_id;
        /**
         * These figures are plain ints in the unit the class note gives; the bean stores them as
         * they are and does not check that total follows from original_total, coupon and member.
         */
        private int coupon;
        private int member;
        private int original_total;
        private int total;
        /**
         * Null until set; the price figures above can still be read without it.
         */
        private UserCardBean user_card;
        /**
         * Null when unset rather than empty, so check for null before iterating.
         */
        private List<DotsBean> dots;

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

        public List<DotsBean> getDots() {
            return dots;
        }

        public void setDots(List<DotsBean> dots) {
            this.dots = dots;
        }

        public static class UserCardBean {

            private int id;
            private String card_name;
            /**
             * Shares its name with DotsBean.dots and with DataBean's dots list, but here it is a
             * single int on the card; check which one a caller means.
             */
            private int dots;
            /**
             * A long, unlike the other numbers in this class; this class does not fix its unit.
             */
            private long expiry_date;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public int getDots() {
                return dots;
            }

            public void setDots(int dots) {
                this.dots = dots;
            }

            public long getExpiry_date() {
                return expiry_date;
            }

            public void setExpiry_date(long expiry_date) {
                this.expiry_date = expiry_date;
            }
        }

        public static class DotsBean {

            private int id;
            /**
             * A tier's price in the unit the class note gives; for example, 9900 would be shown as
             * 99.00.
             */
            private int price;
            private int dots;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getDots() {
                return dots;
            }

            public void setDots(int dots) {
                this.dots = dots;
            }
        }
    }
}
