/*
 * Lists purchased items that may be put forward for after-sale: data wraps rows, and each row
 * names one item by its order, split order and split item ids plus display details and two boolean
 * flags. Rows are plain holders with direct accessors. The boolean getters are named
 * isIs_after_sale and isIs_order_return, so callers must use exactly those names.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 可申请售后的商品。
 */
public class SaleListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * Three separate int ids sit side by side. Nothing here derives one from another, so
             * each must be taken from the row as given.
             */
            private int order_id;
            private String order_no;
            private int order_split_item_id;
            private int split_order_id;
            /**
             * created_at is a long timestamp, and this class does not fix its unit.
             */
            private long created_at;
            /**
             * image_url, brand_name, name, specification and product_spu are display strings that
             * stay null when absent.
             */
            private String image_url;
            private String brand_name;
            private String name;
            private String specification;
            private String product_spu;
            /**
             * is_after_sale and is_order_return are real booleans, unlike the int flags in other
             * classes here, so an unset value reads as false rather than 0.
             */
            private boolean is_after_sale;
            private boolean is_order_return;

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public int getOrder_split_item_id() {
                return order_split_item_id;
            }

            public void setOrder_split_item_id(int order_split_item_id) {
                this.order_split_item_id = order_split_item_id;
            }

            public int getSplit_order_id() {
                return split_order_id;
            }

            public void setSplit_order_id(int split_order_id) {
                this.split_order_id = split_order_id;
            }

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public String getProduct_spu() {
                return product_spu;
            }

            public void setProduct_spu(String product_spu) {
                this.product_spu = product_spu;
            }

            /**
             * The getter repeats the is prefix because the field name already begins with is.
             */
            public boolean isIs_after_sale() {
                return is_after_sale;
            }

            public void setIs_after_sale(boolean is_after_sale) {
                this.is_after_sale = is_after_sale;
            }

            public boolean isIs_order_return() {
                return is_order_return;
            }

            public void setIs_order_return(boolean is_order_return) {
                this.is_order_return = is_order_return;
            }
        }
    }
}
