/*
 * Models the wardrobe response as a tree. The bean holds one DataBean, which holds a list of
 * RowsBean packages and a total. Each package holds ProductBean items, and each item holds
 * Product_mall_infoBean entries. Nearly every field is private with only a getter, so values come
 * in through reflection-based deserialization and stay read-only to callers. DataBean, RowsBean,
 * ProductBean and Product_mall_infoBean implement Serializable.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的衣橱（user_wardrobe）：每个包裹的状态、归还日期和里面的衣服。
 */
public class UserWardrobeBean extends BaseBean {
    /**
     * data has no initializer and is null until deserialization fills it, so check getData before
     * walking rows.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * rows and total are independent fields, so rows.size() need not equal total.
         */
        private List<RowsBean> rows;
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public static class RowsBean implements Serializable {
            /**
             * status, type and mode are plain ints kept exactly as received. This class gives them
             * no meaning and checks no range.
             */
            private int status;
            /**
             * return_date, expiry_date and delivery_date are stored as received longs. Nothing
             * here converts them, unlike REntity and RentalMonitor, which turn second timestamps
             * into yyyyMMdd ints.
             */
            private long return_date;
            private int id;
            private int type;
            /**
             * product has no initializer, so getProduct returns null when the response carries no
             * product array, not an empty list.
             */
            private List<ProductBean> product;
            /**
             * is_overdue, show_return and the other flags are ints, so callers compare numbers.
             * is_paused is the only boolean in RowsBean.
             */
            private int is_overdue;
            private int split_order_id;
            private int mode;
            private int bag_num;
            private long expiry_date;
            private int remaining_day;
            private boolean is_paused;
            private String sign_time_str;
            private long delivery_date;
            private int show_return;
            private String order_no;
            /**
             * return_clothes and show_receiving are public and have no getters, unlike every other
             * RowsBean field, so code reads and may overwrite them directly.
             */
            public int return_clothes;
            public int show_receiving;

            public int getStatus() {
                return status;
            }

            public long getReturn_date() {
                return return_date;
            }

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public List<ProductBean> getProduct() {
                return product;
            }

            public int getIs_overdue() {
                return is_overdue;
            }

            public int getSplit_order_id() {
                return split_order_id;
            }

            public int getMode() {
                return mode;
            }

            public int getBag_num() {
                return bag_num;
            }

            public long getExpiry_date() {
                return expiry_date;
            }

            public int getRemaining_day() {
                return remaining_day;
            }

            public boolean isIs_paused() {
                return is_paused;
            }

            public String getSign_time_str() {
                return sign_time_str;
            }

            public long getDelivery_date() {
                return delivery_date;
            }

            public int getShow_return() {
                return show_return;
            }

            public String getOrder_no() {
                return order_no;
            }

            public static class ProductBean implements Serializable {
                private String product_limit_tag;
                private int renewed_rent;
                private int can_buy;
                /**
                 * product_mall_info has no initializer and can be null. Each entry carries a name,
                 * an id and an int has_stock, the same shape as OptionsBean in ProductsJionBean.
                 */
                private List<Product_mall_infoBean> product_mall_info;
                /**
                 * product_id, id and product_mall_id are three separate ints. Nothing here ties
                 * them together, so a lookup must use the one it means.
                 */
                private int product_id;
                private int id;
                /**
                 * The prices are ints and the discounts are Strings. This class does no arithmetic
                 * or parsing on them, so any unit or format is whatever the response sends.
                 */
                private int sale_price;
                private int market_price;
                private int is_mall;
                private int mall_price;
                private String base_discount;
                private String image_url;
                private int product_type_id;
                private int product_mode_id;
                private int enabled;
                private int status;
                private int mode;
                private String specification_key;
                private String new_buy_discount;
                private int product_dots;
                private String name;
                private int product_mall_id;
                private String brand_name;
                private int rent_new_vip;
                private String specification;
                /**
                 * TagEntity supplies the tag text and a color string for this item's after-sale
                 * status. It can be null when absent.
                 */
                private com.solbevio.msparis.app.commom.bean.TagEntity after_sale_status_tag;
                private int in_hand;

                public String getProduct_limit_tag() {
                    return product_limit_tag;
                }

                public int getRenewed_rent() {
                    return renewed_rent;
                }

                public int getCan_buy() {
                    return can_buy;
                }

                public List<Product_mall_infoBean> getProduct_mall_info() {
                    return product_mall_info;
                }

                public int getProduct_id() {
                    return product_id;
                }

                public int getId() {
                    return id;
                }

                public int getSale_price() {
                    return sale_price;
                }

                public int getMarket_price() {
                    return market_price;
                }

                public int getIs_mall() {
                    return is_mall;
                }

                public int getMall_price() {
                    return mall_price;
                }

                public String getBase_discount() {
                    return base_discount;
                }

                public String getImage_url() {
                    return image_url;
                }

                public int getProduct_type_id() {
                    return product_type_id;
                }

                public int getProduct_mode_id() {
                    return product_mode_id;
                }

                public int getEnabled() {
                    return enabled;
                }

                public int getStatus() {
                    return status;
                }

                public int getMode() {
                    return mode;
                }

                public String getSpecification_key() {
                    return specification_key;
                }

                public String getNew_buy_discount() {
                    return new_buy_discount;
                }

                public int getProduct_dots() {
                    return product_dots;
                }

                public String getName() {
                    return name;
                }

                public int getProduct_mall_id() {
                    return product_mall_id;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public int getRent_new_vip() {
                    return rent_new_vip;
                }

                public String getSpecification() {
                    return specification;
                }

                public com.solbevio.msparis.app.commom.bean.TagEntity getAfter_sale_status_tag() {
                    return after_sale_status_tag;
                }

                public int getIn_hand() {
                    return in_hand;
                }

                public static class Product_mall_infoBean implements Serializable {
                    private String name;
                    private int has_stock;
                    private int id;

                    public String getName() {
                        return name;
                    }

                    public int getHas_stock() {
                        return has_stock;
                    }

                    public int getId() {
                        return id;
                    }
                }
            }
        }
    }

}
