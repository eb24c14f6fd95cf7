/*
 * Holds the reply listing coupons usable for an order: a separate count plus the coupon rows, with
 * CouponDialogBean reused as the row type.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 下单可用优惠券：available_coupon_number 为可用张数。
 */
public class SeleteCouponBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Read separately from rows, so nothing here makes it equal rows.size(); an unset count
         * reads as 0 and unset rows stay null.
         */
        private int available_coupon_number;
        private List<CouponDialogBean> rows;

        public int getAvailable_coupon_number() {
            return available_coupon_number;
        }

        public void setAvailable_coupon_number(int available_coupon_number) {
            this.available_coupon_number = available_coupon_number;
        }

        public List<CouponDialogBean> getRows() {
            return rows;
        }

        public void setRows(List<CouponDialogBean> rows) {
            this.rows = rows;
        }
    }
}
