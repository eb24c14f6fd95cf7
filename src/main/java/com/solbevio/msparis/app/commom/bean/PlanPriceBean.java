/*
 * Holds the priced result for a bag order: data carries the original total, coupon, express fee,
 * final total and deposit as separate ints, some display texts, and the delivery methods. The
 * delivery method types are borrowed from CanPlansBean.DataBean, so this bean and CanPlansBean
 * share one definition of a method, and changing one changes both.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 衣袋订单的算价（price_plan_daily、price_longrent_plan_daily）：各项费用和快递方式。金额单位为分。
 */
public class PlanPriceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each amount is stored as sent; total is not recomputed from original_total, coupon and
         * express here.
         */
        private int original_total;
        private int coupon;
        private int express;
        private int total;
        private int deposit;
        private String comment;
        private String expected_arrival_time;
        private String must_return_date_text;
        /**
         * express_method_all holds a list and express_method a single entry, both of
         * CanPlansBean's types.
         */
        private List<CanPlansBean.DataBean.ExpressMethodAllBean> express_method_all;
        private CanPlansBean.DataBean.ExpressMethodBean express_method;

        public int getOriginal_total() {
            return original_total;
        }

        public int getCoupon() {
            return coupon;
        }

        public int getExpress() {
            return express;
        }

        public int getTotal() {
            return total;
        }

        public int getDeposit() {
            return deposit;
        }

        public String getComment() {
            return comment;
        }

        public String getExpected_arrival_time() {
            return expected_arrival_time;
        }

        public String getMust_return_date_text() {
            return must_return_date_text;
        }

        public List<CanPlansBean.DataBean.ExpressMethodAllBean> getExpress_method_all() {
            return express_method_all;
        }

        public CanPlansBean.DataBean.ExpressMethodBean getExpress_method() {
            return express_method;
        }
    }
}
