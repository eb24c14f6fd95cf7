/*
 * Holds one review's details: a main image, two integer votes for product and fit, the remark text
 * and a list of extra images, each wrapped in an object with one src string. The data sits two
 * levels deep, so reading the first extra image is getData().getImages().get(0).getSrc(), and
 * data, images and the list element each need a null or size check first.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 一条评价的详情。
 */
public class EvaluateDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single image kept apart from the images list below.
         */
        private String image;
        /**
         * Integer score; no range is enforced in this class, and the same holds for fit_vote.
         */
        private int product_vote;
        private int fit_vote;
        private String product_remark;
        private List<ImagesBean> images;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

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

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * Wraps each path in an object, so the list holds ImagesBean elements rather than plain
         * strings.
         */
        public static class ImagesBean {

            private String src;

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }
        }
    }
}
