/*
 * Holds a response whose data carries a list of AdvertisingDataBean entries, each with text, an
 * image and its pixel size, several int flags, and a target made of load_type, value1 and a
 * Value2Bean list. It extends BaseBean, so status and error come from there and only data is
 * declared here. Every member is a plain getter or setter with no checks. A list or object that
 * never arrives stays null, and an int that never arrives stays 0.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;
import com.solbevio.msparis.app.homepage.bean.Value2Bean;

/**
 * 首页弹窗广告（common_advertising）的返回。
 */
public class AdvertisingBean extends BaseBean {
    /**
     * Null until setData runs or the response fills it, so callers check it before reading
     * advertising_data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * May be null or empty; no default list is created here, so iterate only after a null
         * check.
         */
        private List<AdvertisingDataBean> advertising_data;

        public List<AdvertisingDataBean> getAdvertising_data() {
            return advertising_data;
        }

        public void setAdvertising_data(List<AdvertisingDataBean> advertising_data) {
            this.advertising_data = advertising_data;
        }

        public static class AdvertisingDataBean {
            private int id;
            /**
             * Public and also reachable through getType and setType. Both paths touch the same
             * field, so a direct write is seen by the getter.
             */
            public int type;
            private int status;
            private int need_login;
            private String title;
            private String content;
            private String image;
            /**
             * width and height default to 0, so an aspect ratio such as width 600 over height 0
             * would divide by zero; guard height before dividing.
             */
            private int width;
            private int height;
            private int frequency;
            /**
             * load_type, value1 and value2 have the same trio of names as in BannerHomeBean; this
             * class stores them and does not interpret any value.
             */
            private int load_type;
            private String value1;
            /**
             * Typed with the homepage package's Value2Bean, so a change to that class changes this
             * shape too.
             */
            private List<Value2Bean> value2;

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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getNeed_login() {
                return need_login;
            }

            public void setNeed_login(int need_login) {
                this.need_login = need_login;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getFrequency() {
                return frequency;
            }

            public void setFrequency(int frequency) {
                this.frequency = frequency;
            }

            public int getLoad_type() {
                return load_type;
            }

            public void setLoad_type(int load_type) {
                this.load_type = load_type;
            }

            public String getValue1() {
                return value1;
            }

            public void setValue1(String value1) {
                this.value1 = value1;
            }

            public List<Value2Bean> getValue2() {
                return value2;
            }

            public void setValue2(List<Value2Bean> value2) {
                this.value2 = value2;
            }

        }
    }
}
