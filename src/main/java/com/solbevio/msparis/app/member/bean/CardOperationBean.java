/*
 * Holds the card purchase and upgrade confirmation data: a list of selectable cards, a separate
 * trial row and a banner. The listed cards and the trial row share RowTryEntity, so both expose
 * the same fields. is_selected is the only field with a setter, so a caller can move the selection
 * among rows in place; all other values are read-only once filled.
 */
package com.solbevio.msparis.app.member.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 购卡/升级确认（order_card_confirm_v4、upgrade_confirm_v2、order_upgrade_confirm_clothes）：
 * 可选的卡（rows，is_selected 为当前选中）、体验卡 row_try、顶部横幅。价格单位为分。
 */
public class CardOperationBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Shares RowTryEntity with row_try, so code that renders a list item can render the trial
         * card too.
         */
        private List<RowTryEntity> rows;
        private RowTryEntity row_try;
        private BannerEntity banner;

        public List<RowTryEntity> getRows() {
            return rows;
        }

        public RowTryEntity getRow_try() {
            return row_try;
        }

        public BannerEntity getBanner() {
            return banner;
        }
    }

    /**
     * Width and height are doubles, so their ratio keeps its fraction: for example 750 by 200
     * gives 3.75. The same type is reused for auto_renew_image.
     */
    public static class BannerEntity {
        private double width;
        private double height;
        private String image;

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }

        public String getImage() {
            return image;
        }
    }

    public static class RowTryEntity {
        private int id;
        private String name;
        private int is_selected;
        private String auto_renew_text;
        /**
         * price, coupon, gift_total_price and market_price are ints, while daily_price is text.
         */
        private int price;
        private int coupon;
        private int coupon_id;
        private int gift_total_price;
        private int days;
        private int available_coupon_number;
        private String description;
        private String daily_price;
        private int market_price;
        /**
         * upgrade_mode and can_auto_renew are int flags, not booleans.
         */
        private int upgrade_mode;
        private int can_auto_renew;
        private BannerEntity auto_renew_image;
        private int total;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIs_selected() {
            return is_selected;
        }

        /**
         * Nothing here keeps selection unique. A caller marking one row must clear the others
         * itself.
         */
        public void setIs_selected(int is_selected) {
            this.is_selected = is_selected;
        }

        public String getAuto_renew_text() {
            return auto_renew_text;
        }

        public int getPrice() {
            return price;
        }

        public int getCoupon() {
            return coupon;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public int getGift_total_price() {
            return gift_total_price;
        }

        public int getDays() {
            return days;
        }

        public int getAvailable_coupon_number() {
            return available_coupon_number;
        }

        /**
         * Returns "" for null, unlike the other string getters here.
         */
        public String getDescription() {
            return description == null ? "" : description;
        }

        public String getDaily_price() {
            return daily_price;
        }

        public int getMarket_price() {
            return market_price;
        }

        public int getUpgrade_mode() {
            return upgrade_mode;
        }

        public int getCan_auto_renew() {
            return can_auto_renew;
        }

        public BannerEntity getAuto_renew_image() {
            return auto_renew_image;
        }

        public int getTotal() {
            return total;
        }
    }
}
