/*
 * Holds a list of per-card prices after a coupon, each entry pairing a card id with a total and an
 * integer coupon flag. Entries are not indexed, so finding the price for one card means scanning
 * the list for a matching id.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 各张卡用券后的价格（接口 renewal_coupon_price）。
 */
public class DiscountPriceBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Identifies which card this price belongs to.
         */
        private int id;
        private int total;
        /**
         * Int rather than boolean, and nothing here limits it to 0 or 1.
         */
        private int is_user_coupon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getIs_user_coupon() {
            return is_user_coupon;
        }

        public void setIs_user_coupon(int is_user_coupon) {
            this.is_user_coupon = is_user_coupon;
        }
    }
}
