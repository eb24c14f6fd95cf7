/*
 * Holds a deposit list response whose data carries a total count, a list of rows and a redirect
 * banner made of an image and a link. Each row gives a title, an integer amount, a ready-made
 * status text and a creation time. Every type here is a plain holder with a getter and setter per
 * field and no logic, so any formatting of amount or time happens in whatever reads these rows.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 押金列表。
 */
public class DepositBean extends BaseBean {

    /**
     * Null until set, so a reader must check it before reaching rows or the banner.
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
         * Stored apart from rows and never computed from them, so nothing keeps it equal to
         * rows.size().
         */
        private int total;
        /**
         * Null when never set, which is a different case from an empty list for code that iterates
         * it.
         */
        private List<RowsBean> rows;
        private RedirectImageBean redirect_image;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public RedirectImageBean getRedirect_image() {
            return redirect_image;
        }

        public void setRedirect_image(RedirectImageBean redirect_image) {
            this.redirect_image = redirect_image;
        }

        public static class RowsBean {

            private String title;
            /**
             * Plain int; the class does not state the unit, so any conversion for display is the
             * caller's job.
             */
            private int amount;
            private String status_text;
            /**
             * Stored as a long; the class does not state whether it is seconds or milliseconds.
             */
            private long created_at;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getStatus_text() {
                return status_text;
            }

            public void setStatus_text(String status_text) {
                this.status_text = status_text;
            }

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }
        }

        /**
         * Image plus target link; either string is null when it was never set.
         */
        public static class RedirectImageBean {

            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
