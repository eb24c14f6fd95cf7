/*
 * Holds the wish list. data keeps the saved products as RowsBean rows, together with a total.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 心愿单（user_wish）：收藏的商品（RowsBean）。
 */
public class WishListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<RowsBean> rows;
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * rows can be replaced through setRows, while total has only a getter and keeps its
         * received value.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

    }
}
