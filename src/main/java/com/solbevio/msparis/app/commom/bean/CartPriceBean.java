/*
 * Holds a fee breakdown as int amounts, text notes, the chosen and offered express methods, and a
 * per-item price list. The express fields reuse CanPlansBean's nested classes, so both responses
 * share one method shape, including each offered method's isSelect flag. Everything here is
 * read-only, and no amount is recomputed from the others.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 购买 / New 订单的算价（price_mall、price_rent_new、price_rent_new_exchange）：各项费用、
 * 快递方式和每件商品的价格。金额单位为分。
 */
public class CartPriceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int original_total;
        private int product;
        private int coupon;
        private int express;
        /**
         * Taken as sent; with product 20000, coupon 2000 and express 1000, nothing here checks
         * whether total equals 19000.
         */
        private int total;
        private int deposit;
        /**
         * Each discount field is read separately; none is derived from another.
         */
        private int total_discount;
        private int second_mall_amount;
        private int consume_point;
        /**
         * consume_point and deduction_price_by_point are separate ints with no conversion between
         * them here.
         */
        private int deduction_price_by_point;
        private int exchange_goods_amount;
        private String comment;
        private String expected_arrival_time;
        private String must_return_date_text;
        /**
         * Reuses CanPlansBean.DataBean.ExpressMethodAllBean, whose price is read with getPriceX.
         */
        private List<CanPlansBean.DataBean.ExpressMethodAllBean> express_method_all;
        /**
         * No setter here, unlike in CanPlansBean, so the current method stays as received.
         */
        private CanPlansBean.DataBean.ExpressMethodBean express_method;
        private List<ItemsBean> items;

        public int getOriginal_total() {
            return original_total;
        }

        public int getProduct() {
            return product;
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

        public int getTotal_discount() {
            return total_discount;
        }

        public int getSecond_mall_amount() {
            return second_mall_amount;
        }

        public int getConsume_point() {
            return consume_point;
        }

        public int getDeduction_price_by_point() {
            return deduction_price_by_point;
        }

        public int getExchange_goods_amount() {
            return exchange_goods_amount;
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

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String name;
            private int price;
            /**
             * Stored beside price for each item; this class relates the two in no way.
             */
            private int rent_new_vip;

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }

            public int getRent_new_vip() {
                return rent_new_vip;
            }
        }
    }
}
