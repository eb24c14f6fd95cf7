/*
 * Response model for product list pages: data holds total, product_count and one page of rows.
 * Rows are the common RowsBean type, so list code can share row handling with other models that
 * use it.
 */
package com.solbevio.msparis.app.salesmall.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;

import java.util.List;

/**
 * 商品列表（mall_list、second_list）：一页商品、总数和筛选后的商品数。
 */
public class ShopBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Counts every matching item, not just this page, so it can be compared with the rows
         * loaded so far for paging.
         */
        private int total;
        /**
         * Kept separate from total; the two counts can differ.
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
    }
}
