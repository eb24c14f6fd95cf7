/*
 * Holds the keyword search response: tab_type names the result category, total is the number of
 * matches, and rows holds one page of shared RowsBean products. tab_type is a primitive, so a
 * missing key reads 0, which is outside the values listed in the class comment. Callers switching
 * on it therefore need a default branch.
 */
package com.solbevio.msparis.app.homepage.bean;

import java.util.List;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;

/**
 * 搜索（product_keyword）的返回：tab_type 说明结果落在哪一类（1 日常 2 礼服 3 无结果 4 购买 5 二手），rows 为一页商品。
 */
public class SearchResultBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int tab_type;
        private int total;
        private List<RowsBean> rows;

        public int getTab_type() {
            return tab_type;
        }

        public void setTab_type(int tab_type) {
            this.tab_type = tab_type;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

    }
}
