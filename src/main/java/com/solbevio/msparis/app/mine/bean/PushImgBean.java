/*
 * Holds the image-upload response: a String status and a list with one entry per uploaded image.
 * Unlike most classes here it does not extend BaseBean, so it declares status itself, as a String.
 */
package com.solbevio.msparis.app.mine.bean;

import java.util.List;

/**
 * 上传图片结果：每张图的 host_name + uri 为地址。
 */
public class PushImgBean {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String host_name;
        private String uri;
        /**
         * url is a separate field beside host_name and uri. Nothing here keeps it equal to their
         * concatenation.
         */
        private String url;

        public String getHost_name() {
            return host_name;
        }

        public void setHost_name(String host_name) {
            this.host_name = host_name;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
