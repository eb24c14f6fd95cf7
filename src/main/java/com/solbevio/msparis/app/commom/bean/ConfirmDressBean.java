/*
 * Carries the dress order confirmation: the full item list, a second list of high-priced items and
 * one text shown with them. Both lists use the same ItemsBean shape and are independent fields, so
 * an item may appear in both and nothing here checks that.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 礼服确认订单：要租的礼服，以及其中高价礼服（high_price_items）和给高价礼服的提示。租金单位为分。
 */
public class ConfirmDressBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;
        private List<ItemsBean> high_price_items;
        private String high_price_content;

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<ItemsBean> getHigh_price_items() {
            return high_price_items;
        }

        public String getHigh_price_content() {
            return high_price_content;
        }

        public static class ItemsBean {
            private String images;
            private String name;
            private String brand;
            private String spu;
            private String specification_name;
            /**
             * An int: a sum of prices over 2,147,483,647 wraps to a negative number unless it is
             * added up as a long.
             */
            private int rental_price;
            /**
             * Rental days for this item; 0 when the key is absent.
             */
            private int days;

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

            public String getSpecification_name() {
                return specification_name;
            }

            public int getRental_price() {
                return rental_price;
            }

            public int getDays() {
                return days;
            }
        }
    }
}
