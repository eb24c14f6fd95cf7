/*
 * Holds one page of usage history rows, each with an action type, a signed day change kept as
 * text, a remark and a creation time.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 使用明细：reward_day 形如 "+3"，首字符为符号。
 */
public class UseDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, not an empty list, so check before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            /**
             * An int code; this class does not define what its values mean.
             */
            private int action_type;
            /**
             * Text that includes its sign: Integer.parseInt("+3") gives 3 and parseInt("-2") gives
             * -2, so the sign needs no separate handling, while a null or empty value would throw
             * NumberFormatException.
             */
            private String reward_day;
            private String remark;
            /**
             * A long, so values past int range fit; this class does not fix its unit.
             */
            private long created_at;

            public int getAction_type() {
                return action_type;
            }

            public void setAction_type(int action_type) {
                this.action_type = action_type;
            }

            public String getReward_day() {
                return reward_day;
            }

            public void setReward_day(String reward_day) {
                this.reward_day = reward_day;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }
        }
    }
}
