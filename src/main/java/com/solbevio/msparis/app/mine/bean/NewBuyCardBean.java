/*
 * Holds the cards on sale as rows under data, each row reusing all of CardInfoBean and adding a
 * single is_vip flag.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.member.bean.CardInfoBean;
import java.util.List;

/**
 * 可购买的会员卡。
 */
public class NewBuyCardBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * 一类可购买的卡：CardInfoBean 加上 is_vip（1 为 VIP 卡）。
         */
        public static class RowsBean extends CardInfoBean {

            /**
             * Compare with 1 exactly; the default 0 when unset means not a VIP card.
             */
            private int is_vip;

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }
        }
    }
}
