/*
 * Two-level list: data.rows holds groups, and each group has an int date and its own list of rows
 * typed as a subclass of the shared RowsBean. total is kept beside the outer list only; no
 * per-group count exists.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 浏览记录（user_browsing_history）：按日期分组（RowsBeanX.date），每组是浏览过的商品。
 */
public class BrowseRecordBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<RowsBeanX> rows;
        private int total;

        public List<RowsBeanX> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public static class RowsBeanX implements Serializable {
            /**
             * Same field name as the outer rows but a different element type, so the two getRows
             * methods return different list types.
             */
            private List<RowsBean> rows;
            /**
             * An int, not a long or string; no conversion happens here, so its format is whatever
             * the response sends.
             */
            private int date;

            public List<RowsBean> getRows() {
                return rows;
            }

            public int getDate() {
                return date;
            }

            /**
             * 组里的一件商品：就是共用的商品行（commom.bean.RowsBean），
             * 浏览记录的两个列表页（按组的 BrowseRecordAdapter、摊平的 MyBrowseRecordActivity）都用它。
             */
            public static class RowsBean extends com.solbevio.msparis.app.commom.bean.RowsBean {
            }

        }
    }
}
