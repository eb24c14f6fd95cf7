/*
 * One page of popular items: rows of PopularProductBean plus a total count for paging. Unlike
 * ShopBean, the rows use PopularProductBean, not the common RowsBean.
 */
package com.solbevio.msparis.app.salesmall.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 热卖单品列表（mall_popular_item）：一页单品。
 */
public class SingleProductBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        /**
         * Can be null if the response carried no rows, so check before iterating.
         */
        private List<PopularProductBean> rows;

        public int getTotal() {
            return total;
        }

        public List<PopularProductBean> getRows() {
            return rows;
        }
    }
}
