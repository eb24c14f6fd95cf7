/*
 * Holds one page of a product list: data carries the total, a separate product_count, and rows of
 * the package's shared RowsBean type. The nested RowsEntity is a separate read-only dress row
 * whose only setter changes is_favorite.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 商品列表（product_list / rent_list / chose_product_list）：一页商品和总数。
 */
public class ProductBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int total;
        /**
         * product_count is a second count beside total; setRows updates neither of them.
         */
        private int product_count;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public int getProduct_count() {
            return product_count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Replaces only the held list reference; total and product_count stay as they were, so a
         * caller that changes the page contents keeps the counts from the last fill.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * 礼服列表里的一件
         */
        public static class RowsEntity {
            private int id;
            private String name;
            private String brand;
            private String cover_image;
            private String limit_tag;
            private String show_specifications;
            private int rental_price;
            private int market_price;
            private int is_favorite;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getBrand() {
                return brand;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getLimit_tag() {
                return limit_tag;
            }

            public String getShow_specifications() {
                return show_specifications;
            }

            public int getRental_price() {
                return rental_price;
            }

            public int getMarket_price() {
                return market_price;
            }

            public int getIs_favorite() {
                return is_favorite;
            }

            /**
             * is_favorite is an int code; this setter lets the row's favorite state change after
             * filling without touching any other field.
             */
            public void setIs_favorite(int is_favorite) {
                this.is_favorite = is_favorite;
            }
        }
    }
}
