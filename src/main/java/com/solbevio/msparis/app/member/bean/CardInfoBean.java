/*
 * Holds one group of membership cards: the tiers in rows, plus group-level privilege images and
 * text. Each tier is a RowsBeanXX carrying naming, pricing, gift, coupon and privilege data. Only
 * rows and each tier's is_user_coupon and coupon_price have setters. Those are the parts a caller
 * can rewrite after the bean is filled; everything else is read-only.
 */
package com.solbevio.msparis.app.member.bean;

import com.solbevio.msparis.app.mine.bean.GiftBean;

import java.util.List;

/**
 * 一类会员卡的列表（card_card_list 的一组）：各档卡（rows）、权益图。价格单位为分。
 */
public class CardInfoBean {
    /**
     * The tier list. setRows can replace it, including with null.
     */
    private List<RowsBeanXX> rows;
    /**
     * The image string is wrapped, so callers read it through ImageEntity.getImage and must
     * null-check the wrapper first.
     */
    private ImageEntity show_privilege_url;
    private String all_privilege;
    private String image;

    public List<RowsBeanXX> getRows() {
        return rows;
    }

    public void setRows(List<RowsBeanXX> rows) {
        this.rows = rows;
    }

    public ImageEntity getShow_privilege_url() {
        return show_privilege_url;
    }

    public String getAll_privilege() {
        return all_privilege;
    }

    public String getImage() {
        return image;
    }

    public static class ImageEntity {
        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * One card tier. coupon_price and market_price are ints, while daily_price is text, so the
     * daily price needs parsing before any arithmetic.
     */
    public static class RowsBeanXX {
        private int id;
        private String name;
        private String month_name;
        private String description;
        private GiftBean gift;
        private String special_note;
        private String special_note_new;
        private SpecialNoteEntity special_note_new2;
        /**
         * is_user_coupon and is_selected are int flags, not booleans, so checks compare them
         * against numbers.
         */
        private int is_user_coupon;
        private int coupon_price;
        private int is_selected;
        private String daily_price;
        private int market_price;
        private String promotion_withouttext;
        private PrivilegeDataBean privilege_data;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMonth_name() {
            return month_name;
        }

        /**
         * Returns "" for null so the text can go straight onto a view.
         */
        public String getDescription() {
            return description == null ? "" : description;
        }

        public GiftBean getGift() {
            return gift;
        }

        /**
         * Unlike getSpecial_note_new below, this one has no null fallback and can return null.
         */
        public String getSpecial_note() {
            return special_note;
        }

        public String getSpecial_note_new() {
            return special_note_new == null ? "" : special_note_new;
        }

        public SpecialNoteEntity getSpecial_note_new2() {
            return special_note_new2;
        }

        public int getIs_user_coupon() {
            return is_user_coupon;
        }

        /**
         * With setCoupon_price, this lets a caller change a tier's coupon state in place after
         * loading.
         */
        public void setIs_user_coupon(int is_user_coupon) {
            this.is_user_coupon = is_user_coupon;
        }

        public int getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(int coupon_price) {
            this.coupon_price = coupon_price;
        }

        public int getIs_selected() {
            return is_selected;
        }

        public String getDaily_price() {
            return daily_price;
        }

        public int getMarket_price() {
            return market_price;
        }

        public String getPromotion_withouttext() {
            return promotion_withouttext;
        }

        public PrivilegeDataBean getPrivilege_data() {
            return privilege_data;
        }

        /**
         * A note paired with a price kept as a string, not an int.
         */
        public static class SpecialNoteEntity {
            private String note;
            private String price;

            public String getNote() {
                return note;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * The tier's privilege list. Each RowsBeanX gives an int id, a name and an icon.
         */
        public static class PrivilegeDataBean {
            private List<RowsBeanX> rows;

            public List<RowsBeanX> getRows() {
                return rows;
            }

            public static class RowsBeanX {
                private int id;
                private String name;
                private String icon;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }
    }
}
