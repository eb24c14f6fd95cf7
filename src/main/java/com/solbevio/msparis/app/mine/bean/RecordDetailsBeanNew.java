/*
 * Models the newer after-sale detail response. data carries the record number, order number,
 * creation time, action name, reason and remark, one product summary and a status flow list.
 * Unlike RecordDetailsBean, it has no price, courier or return-address data and no SerializedName
 * mappings, so every field expects a JSON key of its own name. Accessors read and write fields
 * directly.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 售后记录详情（新版）。
 */
public class RecordDetailsBeanNew extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * number and order_no are both String identifiers, whereas RecordDetailsBean holds the
         * order as an int order_id. Code moving between the two classes must convert accordingly.
         */
        private String number;
        private String order_no;
        /**
         * created_at is a long timestamp, and this class does not fix its unit.
         */
        private long created_at;
        private String action_name;
        private String reason;
        /**
         * remark is free text kept separately from reason. Either can be null when its key is
         * absent.
         */
        private String remark;
        private ProductDetailBean product_detail;
        private List<StatusFlowBean> status_flow;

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

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public ProductDetailBean getProduct_detail() {
            return product_detail;
        }

        public void setProduct_detail(ProductDetailBean product_detail) {
            this.product_detail = product_detail;
        }

        public List<StatusFlowBean> getStatus_flow() {
            return status_flow;
        }

        public void setStatus_flow(List<StatusFlowBean> status_flow) {
            this.status_flow = status_flow;
        }

        /**
         * The product summary is a single object, not a list, so each record here describes one
         * product. is_second_hand is an int flag whose values this class does not interpret.
         */
        public static class ProductDetailBean {

            private int product_id;
            private String cover_image;
            private String product_brand;
            private String product_name;
            private String specification;
            private String product_spu;
            private int is_second_hand;

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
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

        /**
         * Each status flow step carries only an enable int. With no other field, anything that
         * tells steps apart has to rely on their order in the list.
         */
        public static class StatusFlowBean {

            private int enable;

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }
        }
    }
}
