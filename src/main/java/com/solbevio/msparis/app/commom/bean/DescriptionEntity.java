/*
 * Pairs a preview image address with a detail object that says how the block opens.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 页面上的说明块：一张图（url），点开后按 detail 展示——type "pop" 在对话框里按宽高显示图片，
 * "html" 用网页打开 detail.url。
 */
public class DescriptionEntity {

    private String url;
    private DetailEntity detail;

    public String getUrl() {
        return url;
    }

    public DetailEntity getDetail() {
        return detail;
    }

    public static class DetailEntity {
        private String type;
        private String url;
        /**
         * width and hight read 0 when absent; 750 / 300 is 2 as ints but 2.5 as doubles, and int
         * division by a 0 height throws ArithmeticException.
         */
        private int width;
        private int hight;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHight() {
            return hight;
        }
    }
}
