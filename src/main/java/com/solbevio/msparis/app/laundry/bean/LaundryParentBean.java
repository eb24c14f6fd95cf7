/*
 * Category list response. data.rows holds one RowsBean per category with an id, a name and nameEn,
 * all read through getters.
 */
package com.solbevio.msparis.app.laundry.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 洗衣的分类（listProductTypes）：左边的分类列表。
 */
public class LaundryParentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * An id missing from the JSON stays 0, and a missing name or nameEn stays null.
             */
            private int id;
            private String name;
            private String nameEn;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNameEn() {
                return nameEn;
            }
        }
    }
}
