/*
 * Holds a points history page with a total, the current balance and rows that each carry a signed
 * change. The classes define only getters, so nothing in the class ever assigns a field; private
 * fields without setters can only be filled by writing them directly, for example through
 * reflection. Until then, ints read 0 and rows reads null.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 积分明细（user_points）：每条积分变动的说明、变动值（正为得到，负为用掉）和时间（秒）。
 * 只有 IntegralActivity 用。
 */
public class IntegralRecordsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        /**
         * Current balance, separate from each row's change.
         */
        private int points;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public int getPoints() {
            return points;
        }

        public List<RowsBean> getRows() {
            return rows;
        }
    }

    /**
     * Declared at the top level of the outer class rather than inside DataBean, although DataBean
     * is the only place here that refers to it.
     */
    public static class RowsBean {
        private String title;
        /**
         * Signed value, for example 10 for points earned and -5 for points spent.
         */
        private int points;
        private long created_at;

        public String getTitle() {
            return title;
        }

        public int getPoints() {
            return points;
        }

        public long getCreated_at() {
            return created_at;
        }
    }
}
