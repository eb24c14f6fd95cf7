/*
 * Lists after-sale applications: data wraps rows, and each row gives one application's ids, type,
 * numbers, time, action name, status, applied amount and a nested product summary. The status key
 * is mapped onto statusX through Gson's SerializedName, while every other field takes the JSON key
 * of its own name. Accessors read and write fields directly, so ints and longs stay at 0 and
 * references at null when not set.
 */
package com.solbevio.msparis.app.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 售后申请记录。
 */
public class SaleRecordBean extends BaseBean {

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
             * id and type are plain ints, and nothing in this class interprets type's values.
             */
            private int id;
            private int type;
            private String number;
            private String order_no;
            /**
             * This timestamp is keyed create_at, not created_at as in the other after-sale classes
             * here. The JSON must use create_at for this field to be filled.
             */
            private long create_at;
            private String action_name;
            /**
             * Removing this annotation would make Gson look for a statusX key, leaving the value
             * at 0.
             */
            @SerializedName("status")
            private int statusX;
            /**
             * apply_amount is an int and nothing here converts it, so any scaling to a display
             * amount happens in the caller.
             */
            private int apply_amount;
            /**
             * product_detail is one nested object per row, and it is null if the row has none.
             */
            private ProductDetailBean product_detail;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public long getCreate_at() {
                return create_at;
            }

            public void setCreate_at(long create_at) {
                this.create_at = create_at;
            }

            public String getAction_name() {
                return action_name;
            }

            public void setAction_name(String action_name) {
                this.action_name = action_name;
            }

            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public int getApply_amount() {
                return apply_amount;
            }

            public void setApply_amount(int apply_amount) {
                this.apply_amount = apply_amount;
            }

            public ProductDetailBean getProduct_detail() {
                return product_detail;
            }

            public void setProduct_detail(ProductDetailBean product_detail) {
                this.product_detail = product_detail;
            }

            /**
             * Holds the product summary for one application: its own id, the product_id, image,
             * brand, name, specification, spu and an int is_second_hand flag. It differs from
             * RecordDetailsBeanNew's ProductDetailBean, which uses cover_image and product_brand
             * and has no id. The two cannot stand in for each other.
             */
            public static class ProductDetailBean {

                /**
                 * id and product_id are two separate ints, and neither is derived from the other
                 * here.
                 */
                private int id;
                private int product_id;
                private String image_url;
                private String brand_name;
                private String name;
                private String specification;
                private String product_spu;
                private int is_second_hand;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(int product_id) {
                    this.product_id = product_id;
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

                public int getIs_second_hand() {
                    return is_second_hand;
                }

                public void setIs_second_hand(int is_second_hand) {
                    this.is_second_hand = is_second_hand;
                }
            }
        }
    }
}
