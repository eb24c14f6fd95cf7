/*
 * Holds one page of a brand's products, with the total, new_page_num and new_brand_id, all of them
 * settable. Rows are stored as the nested RowsBean subclass but are read and written through
 * generic methods.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 品牌商品（product_brand）的返回：一页商品。
 * 商品行就是通用的商品 RowsBean；列表按调用处要的类型取（通用 RowsBean 或本类的 DataBean.RowsBean）。
 */
public class ProductBrandBean extends BaseBean {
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

        private int new_page_num;
        private int new_brand_id;

        public int getNew_page_num() {
            return new_page_num;
        }

        public void setNew_page_num(int new_page_num) {
            this.new_page_num = new_page_num;
        }

        public int getNew_brand_id() {
            return new_brand_id;
        }

        public void setNew_brand_id(int new_brand_id) {
            this.new_brand_id = new_brand_id;
        }

        /**
         * 服务器给的行都是 DataBean.RowsBean（通用 RowsBean 的子类），按调用处需要的类型返回。
         */
        @SuppressWarnings("unchecked")
        public <T extends com.solbevio.msparis.app.commom.bean.RowsBean> List<T> getRows() {
            // The double cast through List<?> compiles without checking elements, so
            // List<RowsBean> base = getRows() and List<DataBean.RowsBean> own = getRows() return
            // the same list object; reading an element as DataBean.RowsBean throws
            // ClassCastException only if that element is a plain base RowsBean.
            return (List<T>) (List<?>) rows;
        }

        @SuppressWarnings("unchecked")
        public void setRows(List<? extends com.solbevio.msparis.app.commom.bean.RowsBean> rows) {
            // Stores the given list itself under the narrower declared type; no element is checked
            // or copied here.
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
