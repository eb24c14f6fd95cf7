/*
 * Holds an order-confirmation response as one DataBean: the order's price breakdown, the item
 * list, the delivery address, the offered and chosen express methods, and a few header and date
 * texts. Nearly everything is read-only through getters. Only the address and the two express
 * fields have setters, so those are the parts a screen can replace after reading the response.
 * coupon_id and is_change_cart are public fields that are read and written directly. Integer
 * fields that were never assigned read as 0, and object fields read as null.
 */
package com.solbevio.msparis.app.shoppingbag.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CanPlansBean;

import java.util.List;

/**
 * 购买 / New / 二手 / 积分商品的确认订单（order_mall_confirm、exchange_goods_confirm）：
 * 商品、收货地址、快递方式和费用。金额单位为分。页面把它转成 JSON 交给下单页（MakeMallBuyOrderActivity 等）。
 */
public class ConfirmMallBean extends BaseBean {

    /**
     * Null until a data section is assigned, so every getter chain below starts from a non-null
     * getData().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 默认使用的优惠券，0 为不用
         */
        public int coupon_id;
        /**
         * 是否换货购物车，下单时原样带回
         */
        public int is_change_cart;
        /**
         * Order-level amounts, kept apart from the per-item prices and point values held in
         * ItemsBean.
         */
        private PriceBean price;
        private List<ItemsBean> items;
        private UserAddressBean user_address;
        /**
         * Both express fields reuse CanPlansBean's nested types, so a change to those classes also
         * changes this bean.
         */
        private List<CanPlansBean.DataBean.ExpressMethodAllBean> express_method_all;
        private CanPlansBean.DataBean.ExpressMethodBean express_method;
        /**
         * 2 为积分商城
         */
        private int mall_type;
        /**
         * Like every String field here, null when never assigned.
         */
        private String header_text;
        private int second_mode;
        private int ex_order_id;
        private String expected_arrival_time;
        private String must_return_date_text;

        public PriceBean getPrice() {
            return price;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public UserAddressBean getUser_address() {
            return user_address;
        }

        /**
         * One of three setters in DataBean, alongside the two express ones. It lets a caller swap
         * in another address without a new confirmation request, but it only assigns the field and
         * recalculates nothing in price.
         */
        public void setUser_address(UserAddressBean user_address) {
            this.user_address = user_address;
        }

        public List<CanPlansBean.DataBean.ExpressMethodAllBean> getExpress_method_all() {
            return express_method_all;
        }

        public void setExpress_method_all(List<CanPlansBean.DataBean.ExpressMethodAllBean> express_method_all) {
            this.express_method_all = express_method_all;
        }

        public CanPlansBean.DataBean.ExpressMethodBean getExpress_method() {
            return express_method;
        }

        /**
         * Only assigns the field; the express and total amounts in PriceBean keep their old values
         * until a new response replaces price.
         */
        public void setExpress_method(CanPlansBean.DataBean.ExpressMethodBean express_method) {
            this.express_method = express_method;
        }

        public int getMall_type() {
            return mall_type;
        }

        public String getHeader_text() {
            return header_text;
        }

        public int getSecond_mode() {
            return second_mode;
        }

        public int getEx_order_id() {
            return ex_order_id;
        }

        public String getExpected_arrival_time() {
            return expected_arrival_time;
        }

        public String getMust_return_date_text() {
            return must_return_date_text;
        }

        /**
         * Every amount here is an int with no setter, so the methods of this class never change
         * these values once they are read.
         */
        public static class PriceBean {
            private int original_total;
            private int mall_price;
            private int coupon;
            private int express;
            private int total;
            private int deposit;
            private int total_discount;
            private int second_mall_amount;
            /**
             * 可用积分、可抵扣的金额；default_use_point 为 1 时默认使用积分
             */
            private int consume_point;
            /**
             * Paired with consume_point above: the points usable on the order and the amount they
             * take off. Both arrive with the response, and nothing in this class derives one from
             * the other.
             */
            private int deduction_price_by_point;
            private int default_use_point;
            private int pay_dots_price;
            private String comment;

            public int getOriginal_total() {
                return original_total;
            }

            public int getMall_price() {
                return mall_price;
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

            public int getDefault_use_point() {
                return default_use_point;
            }

            public int getPay_dots_price() {
                return pay_dots_price;
            }

            public String getComment() {
                return comment;
            }
        }

        public static class UserAddressBean {
            /**
             * Reads 0 when the response carries no id.
             */
            private int id;
            private String region_code;
            private String region_name;
            private String address_detail;
            private String contact_name;
            private String contact_mobile;

            public int getId() {
                return id;
            }

            public String getRegion_code() {
                return region_code;
            }

            public String getRegion_name() {
                return region_name;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public String getContact_name() {
                return contact_name;
            }

            public String getContact_mobile() {
                return contact_mobile;
            }
        }

        /**
         * One product line with its own market, reserve, sale and member prices plus per-item
         * point values. It has no quantity field.
         */
        public static class ItemsBean {
            private int product_id;
            private String specification_key;
            private String specification_name;
            private int is_second_hand;
            private String images;
            private String brand;
            private String name;
            private String spu;
            private int market_price;
            private int reserve_price;
            private int sale_price;
            private int rent_new_vip;
            /**
             * Per-item counterpart of PriceBean.consume_point; nothing in this class sums these
             * into the order-level figure.
             */
            private int consume_point;
            private int price_deduction_by_point;

            public int getProduct_id() {
                return product_id;
            }

            public String getSpecification_key() {
                return specification_key;
            }

            public String getSpecification_name() {
                return specification_name;
            }

            public int getIs_second_hand() {
                return is_second_hand;
            }

            public String getImages() {
                return images;
            }

            public String getBrand() {
                return brand;
            }

            public String getName() {
                return name;
            }

            public String getSpu() {
                return spu;
            }

            public int getMarket_price() {
                return market_price;
            }

            public int getReserve_price() {
                return reserve_price;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getRent_new_vip() {
                return rent_new_vip;
            }

            public int getConsume_point() {
                return consume_point;
            }

            public int getPrice_deduction_by_point() {
                return price_deduction_by_point;
            }
        }
    }
}
