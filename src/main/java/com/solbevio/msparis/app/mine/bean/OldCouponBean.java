/*
 * Models a list of used or expired coupons: data wraps a rows list, and each row carries one
 * coupon's name, type, discount figures, date range and status. Every accessor reads or writes one
 * field directly, so a row that never has a value set keeps its int and long fields at 0 and its
 * strings at null. Beyond the field names themselves, the only mapping rule is that the status key
 * lands in statusX.
 */
package com.solbevio.msparis.app.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 已使用/已过期的优惠券。
 */
public class OldCouponBean extends BaseBean {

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

        public static class RowsBean {

            private String name;
            /**
             * type, discount, use_limit and discount_max_price are plain ints. Their codes and
             * units are not fixed by this class, so callers decide how to read them.
             */
            private int type;
            private int discount;
            private int use_limit;
            private int discount_max_price;
            private String description;
            /**
             * from_date and to_date are longs that bound the coupon's date range. This class does
             * not fix their time unit.
             */
            private long from_date;
            private long to_date;
            /**
             * Gson's SerializedName maps the JSON key status onto statusX, so the Java field can
             * keep this name. Without the annotation, Gson would look for a statusX key and leave
             * the value at 0.
             */
            @SerializedName("status")
            private int statusX;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public int getUse_limit() {
                return use_limit;
            }

            public void setUse_limit(int use_limit) {
                this.use_limit = use_limit;
            }

            public int getDiscount_max_price() {
                return discount_max_price;
            }

            public void setDiscount_max_price(int discount_max_price) {
                this.discount_max_price = discount_max_price;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getFrom_date() {
                return from_date;
            }

            public void setFrom_date(long from_date) {
                this.from_date = from_date;
            }

            public long getTo_date() {
                return to_date;
            }

            public void setTo_date(long to_date) {
                this.to_date = to_date;
            }

            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }
        }
    }
}
