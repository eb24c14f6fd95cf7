/*
 * Holds the reply to an after-sale request, whose only payload is the new request's id as an int.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 提交售后申请的结果。
 */
public class UserAfterSaleBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 when unset, so check the reply's status before treating it as a real id.
         */
        private int after_sale_id;

        public int getAfter_sale_id() {
            return after_sale_id;
        }

        public void setAfter_sale_id(int after_sale_id) {
            this.after_sale_id = after_sale_id;
        }
    }
}
