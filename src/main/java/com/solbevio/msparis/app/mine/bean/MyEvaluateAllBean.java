/*
 * Holds one page of the user's reviews: a total, two counters and rows of order items. Each row
 * names the product by brand, name, spu and specification, gives its image, its order and product
 * ids, and a completeness level. Only the rows implement Serializable, so a single row can be
 * written with Java serialization, for example into a Bundle. DataBean does not implement it, so a
 * whole page cannot be passed that way.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 我的评价（待评价/已评价）。integrity 为完成度 1~4。
 */
public class MyEvaluateAllBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Overall count, stored apart from rows and not derived from them.
         */
        private int total;
        /**
         * Pending-review count, also not derived from rows.
         */
        private int to_be_commented_num;
        /**
         * A second counter kept beside to_be_commented_num; nothing here relates the two.
         */
        private int to_be_sunset;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTo_be_commented_num() {
            return to_be_commented_num;
        }

        public void setTo_be_commented_num(int to_be_commented_num) {
            this.to_be_commented_num = to_be_commented_num;
        }

        public int getTo_be_sunset() {
            return to_be_sunset;
        }

        public void setTo_be_sunset(int to_be_sunset) {
            this.to_be_sunset = to_be_sunset;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Declares no serialVersionUID, so the JVM computes one from the class shape. Adding,
         * removing or retyping a field changes that value and makes rows serialized earlier
         * unreadable.
         */
        public static class RowsBean implements Serializable {

            /**
             * Row id, distinct from split_order_id and product_id.
             */
            private int id;
            /**
             * The split order this item came from.
             */
            private int split_order_id;
            private int product_id;
            private String product_brand;
            private String product_name;
            private String product_spu;
            private String specification;
            private String image_url;
            /**
             * The default 0 when unset lies outside the documented 1 to 4 range, so a reader can
             * treat 0 as missing.
             */
            private int integrity;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSplit_order_id() {
                return split_order_id;
            }

            public void setSplit_order_id(int split_order_id) {
                this.split_order_id = split_order_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getProduct_brand() {
                return product_brand;
            }

            public void setProduct_brand(String product_brand) {
                this.product_brand = product_brand;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getProduct_spu() {
                return product_spu;
            }

            public void setProduct_spu(String product_spu) {
                this.product_spu = product_spu;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public int getIntegrity() {
                return integrity;
            }

            public void setIntegrity(int integrity) {
                this.integrity = integrity;
            }
        }
    }
}
