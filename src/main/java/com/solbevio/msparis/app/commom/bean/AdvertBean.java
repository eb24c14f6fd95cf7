/*
 * Response bean for the splash advert; a null data means there is no advert. DataEntity carries
 * the fields that AdvertisementActivity reads after the splash screen turns it into JSON.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 闪屏广告（advert?platform=android）。data 为空表示没有广告。
 */
public class AdvertBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * 一条广告：图片、展示秒数和点击后的去处（load_type / value1 与 Eutil.selectType 相同：
     * 1 H5 网址，3 页面类名，6 视频地址）。闪屏页把它转成 json 交给广告页。
     */
    public static class DataEntity {
        private String name;
        private String img_src;
        /**
         * Seconds the advert stays on screen; zero or less makes the advert page use its default
         * of 3.
         */
        private int show_time;
        /**
         * Kept as a string; the advert page compares it with "1", "3" and "6" and ignores any
         * other value.
         */
        private String load_type;
        private String value1;

        public String getName() {
            return name;
        }

        public String getImg_src() {
            return img_src;
        }

        public int getShow_time() {
            return show_time;
        }

        public String getLoad_type() {
            return load_type;
        }

        public String getValue1() {
            return value1;
        }
    }
}
