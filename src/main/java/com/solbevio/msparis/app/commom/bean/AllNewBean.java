/*
 * Wraps one page of product rows plus a total count. Rows are held as the nested RowsBean subclass
 * but can be read or written as any subtype of the shared RowsBean, through unchecked casts that
 * the compiler does not verify at the call.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 每日上新 / 推荐（product_newarrival、product_recommend）的返回：一页商品。
 * 商品行就是通用的商品 RowsBean；列表按调用处要的类型取（通用 RowsBean 或本类的 DataBean.RowsBean）。
 */
public class AllNewBean extends BaseBean {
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
         * 服务器给的行都是 DataBean.RowsBean（通用 RowsBean 的子类），按调用处需要的类型返回。
         */
        @SuppressWarnings("unchecked")
        public <T extends com.solbevio.msparis.app.commom.bean.RowsBean> List<T> getRows() {
            // The double cast through List<?> compiles for any T. If T is a sibling subclass
            // rather than the stored one, the ClassCastException appears only when an element is
            // read into T, not here.
            return (List<T>) (List<?>) rows;
        }

        @SuppressWarnings("unchecked")
        public void setRows(List<? extends com.solbevio.msparis.app.commom.bean.RowsBean> rows) {
            // Keeps the caller's list reference, so later edits to that list show through getRows.
            this.rows = (List<RowsBean>) (List<?>) rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * 一件商品（字段同通用 RowsBean）
         */
        public static class RowsBean extends com.solbevio.msparis.app.commom.bean.RowsBean {
        }
    }
}
