/*
 * Renewal confirm data: a coupon id and amount, member, original_total and total, the card (name,
 * cover image, price, days) and a gift block. The gift rows are GiftBean.RowsBean, the same type
 * that NewBuyCardGiftAdapter.setData and the NoticeAdapter constructor take, so
 * getGift_data().getRows() can be handed to them directly.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 续费确认页。价格以分计。
 */
public class ConfirmCardRenewBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The int default of 0 applies when the field is not set, so a coupon_id of 0 looks the
         * same as one that was never given.
         */
        private int coupon_id;
        private int coupon;
        private int member;
        /**
         * original_total and total are stored as received. Nothing here checks that total equals
         * original_total minus coupon.
         */
        private int original_total;
        private int total;
        /**
         * card and gift_data are null until they are set, so check them before reading nested
         * values.
         */
        private CardBean card;
        private GiftDataBean gift_data;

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

        public CardBean getCard() {
            return card;
        }

        public void setCard(CardBean card) {
            this.card = card;
        }

        public GiftDataBean getGift_data() {
            return gift_data;
        }

        public void setGift_data(GiftDataBean gift_data) {
            this.gift_data = gift_data;
        }

        public static class CardBean {

            private String name;
            private String cover_img;
            private int price;
            /**
             * days is an int period for the card. Its unit is not converted anywhere in this
             * class.
             */
            private int days;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }
        }

        /**
         * 随卡赠品：total_value 为显示用的总价值文字。
         */
        public static class GiftDataBean {

            private String title;
            private String total_value;
            /**
             * This stays null, not empty, when it is not set. Passing null to
             * NewBuyCardGiftAdapter.setData gives an empty list.
             */
            private List<GiftBean.RowsBean> rows;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTotal_value() {
                return total_value;
            }

            public void setTotal_value(String total_value) {
                this.total_value = total_value;
            }

            public List<GiftBean.RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<GiftBean.RowsBean> rows) {
                this.rows = rows;
            }
        }
    }
}
