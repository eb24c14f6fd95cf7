/*
 * Carries one page of products for the wear-right-away list: data holds the rows and the total
 * count. Unlike most beans here, both levels have setters, so a caller can build or replace the
 * page in code.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 马上穿 / 在架美衣（wear_right_away）的返回：一页商品。
 */
public class NowToGoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Replaces the row list but leaves total as it was.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /** 一件商品：同首页的 HomePageBean.DataBean.DressBean.ProductsBean */
        public static class RowsBean extends HomePageBean.DataBean.DressBean.ProductsBean {
        }
    }
}
