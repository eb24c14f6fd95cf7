/*
 * Holds one product's purchase details: price, name, brand and images, spec key and name, order
 * number and split-item id, a coupon id and an items list of OrderDetailEntity. Every field is
 * read through a getter except spu, which is public.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 买下衣服的确认信息：可买的衣服（items）、价格、优惠券。
 */
public class BuyOrderBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
            /**
             * Public and the only field without a getter, so callers read it directly.
             */
            public String spu;
        /**
         * A single int for the product; it is stored as sent and not summed from items.
         */
        private int price;
        /**
         * Null when no items arrive; no empty default list is made.
         */
        private List<OrderDetailEntity> items;
        private boolean is_hold;
        private String header_text;
        private int product_id;
        private String order_no;
        private String specification_key;
        /**
         * One String despite the plural name; any split into several addresses happens outside
         * this class.
         */
        private String images;
        private String name;
        private String brand;
        private String specification_name;
        /**
         * 0 when no coupon id arrives, since int fields default to 0.
         */
        private int coupon_id;
        private int order_split_item_id;

        public int getPrice() {
            return price;
        }

        public List<OrderDetailEntity> getItems() {
            return items;
        }

        public boolean isIs_hold() {
            return is_hold;
        }

        public String getHeader_text() {
            return header_text;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getSpecification_key() {
            return specification_key;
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

        public String getSpecification_name() {
            return specification_name;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public int getOrder_split_item_id() {
            return order_split_item_id;
        }

    }
}
