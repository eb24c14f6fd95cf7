/*
 * Describes a bag being confirmed: plan id, dates, header texts, a price block, the default
 * address, the chosen express method, all methods on offer and the item list. Only the address and
 * the two express fields have setters, so they are the parts a page can swap after the response
 * arrives. The express method classes are reused by CartPriceBean, so a change to them changes
 * that response too.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 确认衣袋订单（confirm_plan_daily / confirm_plan_relet）：收货地址、配送方式、价格和袋里的美衣。
 */
public class CanPlansBean extends BaseBean {

    /**
     * Null until the response fills it; getData returns it as is.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int plan_id;
        private String header_text;
        /**
         * 送达、归还日期（秒）
         */
        private long delivery_date;
        /**
         * Like delivery_date, a long in seconds, so a Java millisecond value needs multiplying by
         * 1000; for example, 60 becomes 60000.
         */
        private long return_date;
        /**
         * Sent beside the dates; nothing here derives it from delivery_date and return_date.
         */
        private int express_days;
        private String expected_arrival_time;
        private String must_return_date_text;
        /**
         * 芝麻信用免押模式，0 不可用
         */
        private int zhima_mode;
        /**
         * Each nested object stays null if absent; getters create no defaults.
         */
        private PriceBean price;
        private UserAddressBean user_address;
        private ExpressMethodBean express_method;
        /**
         * Kept apart from express_method. Nothing here marks which entry matches the current one,
         * so a page compares ids and sets isSelect itself.
         */
        private List<ExpressMethodAllBean> express_method_all;
        private List<ItemsBean> items;

        public int getPlan_id() {
            return plan_id;
        }

        public String getHeader_text() {
            return header_text;
        }

        public long getDelivery_date() {
            return delivery_date;
        }

        public long getReturn_date() {
            return return_date;
        }

        public int getExpress_days() {
            return express_days;
        }

        public String getExpected_arrival_time() {
            return expected_arrival_time;
        }

        public String getMust_return_date_text() {
            return must_return_date_text;
        }

        public int getZhima_mode() {
            return zhima_mode;
        }

        public PriceBean getPrice() {
            return price;
        }

        public UserAddressBean getUser_address() {
            return user_address;
        }

        /**
         * Replaces the address object by reference. The price block is left untouched and still
         * reflects the response.
         */
        public void setUser_address(UserAddressBean user_address) {
            this.user_address = user_address;
        }

        public ExpressMethodBean getExpress_method() {
            return express_method;
        }

        /**
         * Swapping the chosen method leaves express_method_all and every isSelect flag unchanged,
         * so callers keep those in step.
         */
        public void setExpress_method(ExpressMethodBean express_method) {
            this.express_method = express_method;
        }

        public List<ExpressMethodAllBean> getExpress_method_all() {
            return express_method_all;
        }

        /**
         * Replaces the whole list; isSelect flags on the old entries do not carry over.
         */
        public void setExpress_method_all(List<ExpressMethodAllBean> express_method_all) {
            this.express_method_all = express_method_all;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * 价格（分）
         */
        public static class PriceBean {
            /**
             * total and original_total arrive separately. Any discount shown, such as 12000 - 9900
             * = 2100, must be worked out by the caller.
             */
            private int total;
            private int original_total;
            private int pay_dots_price;
            private int deposit;
            private int express;
            private int coupon;
            private String comment;

            public int getTotal() {
                return total;
            }

            public int getOriginal_total() {
                return original_total;
            }

            public int getPay_dots_price() {
                return pay_dots_price;
            }

            public int getDeposit() {
                return deposit;
            }

            public int getExpress() {
                return express;
            }

            public int getCoupon() {
                return coupon;
            }

            public String getComment() {
                return comment;
            }
        }

        /**
         * 默认收货地址
         */
        public static class UserAddressBean {
            private int id;
            /**
             * Code and name are separate strings; nothing checks that they describe the same
             * region.
             */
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
         * 当前选中的配送方式
         */
        public static class ExpressMethodBean {
            /**
             * A String, as is ExpressMethodAllBean.id, so matching the current method to an
             * offered one needs equals, not ==.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * 可选的配送方式，price 为加价（分，可为负）
         */
        public static class ExpressMethodAllBean {
            private String id;
            private String name;
            private int price;
            /**
             * 页面上是否选中（不是服务器字段）
             */
            public boolean isSelect;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * The getter is named getPriceX, not getPrice. Because price may be negative, adding
             * it can lower a total; for example, 1500 + (-500) = 1000.
             */
            public int getPriceX() {
                return price;
            }
        }

        /**
         * 袋里的一件美衣
         */
        public static class ItemsBean {
            private int plan_item_id;
            private int product_id;
            private String name;
            private String brand;
            private String images;
            private String spu;
            private String specification_name;
            /**
             * An int per item; no field here holds its sum over items.
             */
            private int dots;

            public int getPlan_item_id() {
                return plan_item_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getName() {
                return name;
            }

            public String getBrand() {
                return brand;
            }

            public String getImages() {
                return images;
            }

            public String getSpu() {
                return spu;
            }

            public String getSpecification_name() {
                return specification_name;
            }

            public int getDots() {
                return dots;
            }
        }
    }
}
