/*
 * Holds one page of the home recommendation list. data.rows carries shared RowsBean products, and
 * total and last_page support paging.
 */
package com.solbevio.msparis.app.homepage.bean;

import java.util.List;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;

/**
 * 首页“猜你喜欢”（home_guess_favor）的返回：一页商品。
 */
public class HomeGuessFavorBean extends BaseBean {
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
        /**
         * Reads false when the key is missing, so a response without it looks as though more pages
         * remain; total likewise reads 0 when absent.
         */
        private boolean last_page;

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

        public boolean isLast_page() {
            return last_page;
        }

        public void setLast_page(boolean last_page) {
            this.last_page = last_page;
        }

    }
}
