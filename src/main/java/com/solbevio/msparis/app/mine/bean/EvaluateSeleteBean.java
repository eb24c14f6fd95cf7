/*
 * Holds what the review screen needs for one order item: a mode, the split order item id, the
 * order number, an image and, for an existing review, its votes and remark. The class does not tie
 * comment_data to mode, so a reader should check mode first and still null-check comment_data
 * before using it.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 评价页的数据：mode 为 1 时是新评价，否则 comment_data 为已写的评价。
 */
public class EvaluateSeleteBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Compare with 1 exactly; any other value, including the default 0 when the field was
         * never set, falls into the existing-review case.
         */
        private int mode;
        /**
         * Identifies the order item being reviewed, alongside order_no.
         */
        private int order_split_item_id;
        private String order_no;
        private String image;
        /**
         * Can be null, and nothing here checks it against mode.
         */
        private CommentDataBean comment_data;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getOrder_split_item_id() {
            return order_split_item_id;
        }

        public void setOrder_split_item_id(int order_split_item_id) {
            this.order_split_item_id = order_split_item_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public CommentDataBean getComment_data() {
            return comment_data;
        }

        public void setComment_data(CommentDataBean comment_data) {
            this.comment_data = comment_data;
        }

        /**
         * Carries the same three review fields as EvaluateDetailsBean.DataBean but no images, so
         * the two types cannot stand in for each other.
         */
        public static class CommentDataBean {

            private int product_vote;
            private int fit_vote;
            private String product_remark;

            public int getProduct_vote() {
                return product_vote;
            }

            public void setProduct_vote(int product_vote) {
                this.product_vote = product_vote;
            }

            public int getFit_vote() {
                return fit_vote;
            }

            public void setFit_vote(int fit_vote) {
                this.fit_vote = fit_vote;
            }

            public String getProduct_remark() {
                return product_remark;
            }

            public void setProduct_remark(String product_remark) {
                this.product_remark = product_remark;
            }
        }
    }
}
