/*
 * Maps the home topics response as two levels of paged rows. The outer rows are topics, each
 * inheriting the SpecialTopicBean fields from HomePageBean. Each topic's products object holds its
 * own rows of items, which inherit the DressBean.ProductsBean fields and add a mode.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 首页专题（home_topics）的返回：专题列表，每个专题带几件商品。
 */
public class HomeTopicsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBeanX> rows;
        /**
         * Read from the response, not computed from rows. It need not match rows.size(), so paging
         * logic should not assume they agree.
         */
        private int total;

        public List<RowsBeanX> getRows() {
            return rows;
        }

        public void setRows(List<RowsBeanX> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /** 一个专题：同首页的 HomePageBean.DataBean.SpecialTopicBean，另有它的商品 */
        public static class RowsBeanX extends HomePageBean.DataBean.SpecialTopicBean {
            /**
             * A single object, not a list, so it is null when a topic has no products key. Its
             * rows must then be null-checked separately.
             */
            private ProductsBean products;

            public ProductsBean getProducts() {
                return products;
            }

            public void setProducts(ProductsBean products) {
                this.products = products;
            }

            public static class ProductsBean {
                private List<RowsBean> rows;
                private int total;

                public List<RowsBean> getRows() {
                    return rows;
                }

                public void setRows(List<RowsBean> rows) {
                    this.rows = rows;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                /** 专题里的一件商品：同首页的 HomePageBean.DataBean.DressBean.ProductsBean，另有 mode */
                public static class RowsBean extends HomePageBean.DataBean.DressBean.ProductsBean {
                    /**
                     * Public as well as reachable through getMode/setMode. The parent ProductsBean
                     * has no mode, so only this subclass carries it.
                     */
                    public int mode;

                    public int getMode() {
                        return mode;
                    }

                    public void setMode(int mode) {
                        this.mode = mode;
                    }
                }
            }
        }
    }
}
