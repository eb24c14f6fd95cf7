/*
 * Response model for the purchase and New carts. data holds the cart items plus counts, tip texts
 * and a top image URL. Most fields are read-only and filled when the response is parsed. The
 * exceptions are is_change_cart, a public int, and each item's isSelect, a public boolean that the
 * page uses for local checkbox state.
 */
package com.solbevio.msparis.app.shoppingbag.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.TagsBean;

import java.util.List;

/**
 * 购买 / New（穿新衣）购物车（cart_mall）：购物车里的商品和购物车说明。金额单位为分。
 */
public class CartMallBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 是否换货购物车，下单时原样带回
         */
        public int is_change_cart;
        /**
         * Can be null when the response carries no items, so check before iterating or taking its
         * size.
         */
        private List<ItemsBean> items;
        /**
         * exchange_goods_count and exchange_goods_tip come as a pair: a count and the tip text
         * that goes with it.
         */
        private int exchange_goods_count;
        private String exchange_goods_tip;
        private int rental_count;
        /**
         * hold_tip, cart_top_url and cart_text are plain strings and may be null or empty, so
         * check before showing or loading them.
         */
        private String hold_tip;
        private String cart_top_url;
        /**
         * An int count, like rental_count.
         */
        private int free_count;
        private String cart_text;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getExchange_goods_count() {
            return exchange_goods_count;
        }

        public String getExchange_goods_tip() {
            return exchange_goods_tip;
        }

        public int getRental_count() {
            return rental_count;
        }

        public String getHold_tip() {
            return hold_tip;
        }

        public String getCart_top_url() {
            return cart_top_url;
        }

        public int getFree_count() {
            return free_count;
        }

        public String getCart_text() {
            return cart_text;
        }

        public static class ItemsBean {
            /**
             * 页面上是否勾选（不来自服务器）
             */
            public boolean isSelect;
            /**
             * An int code; its values are not listed here.
             */
            private int status;
            private int product_id;
            private int sale_item_id;
            /**
             * Despite the name, this holds TagsBean objects, not plain ids.
             */
            private List<TagsBean> limit_tag_ids;
            /**
             * specification_key and specification_name describe the chosen variant; the key
             * identifies it and the name is for display.
             */
            private String specification_key;
            private String specification_name;
            /**
             * An int flag, not a boolean, like is_clothes and rent_new_vip below.
             */
            private int is_second_hand;
            /**
             * In fen, like express_price: 9900 means 99.00.
             */
            private int sale_price;
            private int sale_stock;
            private int express_count;
            private int express_price;
            /**
             * A single string; whether it holds one URL or several is not decided here.
             */
            private String images;
            private String name;
            private String brand;
            private String spu;
            private int is_clothes;
            /**
             * The only boolean read from the server here, so it is tested directly with no
             * comparison to 1.
             */
            private boolean need_usercard;
            private int rent_new_vip;

            public int getStatus() {
                return status;
            }

            public int getProduct_id() {
                return product_id;
            }

            public int getSale_item_id() {
                return sale_item_id;
            }

            public List<TagsBean> getLimit_tag_ids() {
                return limit_tag_ids;
            }

            public String getSpecification_key() {
                return specification_key;
            }

            public String getSpecification_name() {
                return specification_name;
            }

            public int getIs_second_hand() {
                return is_second_hand;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getSale_stock() {
                return sale_stock;
            }

            public int getExpress_count() {
                return express_count;
            }

            public int getExpress_price() {
                return express_price;
            }

            public String getImages() {
                return images;
            }

            public String getName() {
                return name;
            }

            public String getBrand() {
                return brand;
            }

            public String getSpu() {
                return spu;
            }

            public int getIs_clothes() {
                return is_clothes;
            }

            public boolean isNeed_usercard() {
                return need_usercard;
            }

            public int getRent_new_vip() {
                return rent_new_vip;
            }
        }
    }
}
