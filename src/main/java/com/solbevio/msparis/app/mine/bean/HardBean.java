/*
 * Holds a response made of a status string and one nested record with an order number, header
 * text, shipping contact fields, an optional user address, a list of items, a price, a coupon id
 * and delivery method choices. Every nested type only stores values. Nothing is computed, checked
 * or converted, so each getter returns exactly what its setter last received, including null. The
 * delivery method fields reuse nested types from CanPlansBean instead of declaring new ones. No
 * member of the nested record is filled in by another, so callers set each one themselves.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.CanPlansBean;
import com.solbevio.msparis.app.commom.bean.EbaseBean;

import java.util.List;

/**
 * The status and data fields are independent of each other. data stays null until setData is
 * called, so code that reads getData() must handle null before it reaches any nested field.
 */
public class HardBean extends EbaseBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Most fields are private behind get/set pairs, but is_change_cart and coupon_id are also
     * public. A direct assignment to either one and its setter write the same storage, so both
     * routes are seen by the getter.
     */
    public static class DataBean {

        private String header_text;
        /**
         * Setting this object does not fill the shipping_name, shipping_region, shipping_address
         * or shipping_mobile strings below. Those stay separate fields, and each holds only what
         * its own setter stores.
         */
        private UserAddressBean user_address;
        private String order_no;
        private int price;
        /**
         * The explicit false is the same as the Java default. The field is public, so callers may
         * assign it directly, and isIs_change_cart then returns that value.
         */
        public boolean is_change_cart = false;
        public int coupon_id;
        private String shipping_name;
        private String shipping_region;
        private String shipping_region_name;
        private String shipping_address;
        private String shipping_mobile;
        /**
         * The list of all express methods and the single express_method below are not linked.
         * Choosing one entry from this list changes nothing else until setExpress_method is called
         * with it.
         */
        private List<CanPlansBean.DataBean.ExpressMethodAllBean> express_method_all;
        private int mall_type;
        private String must_return_date_text;
        private String expected_arrival_time;
        private CanPlansBean.DataBean.ExpressMethodBean express_method;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getShipping_region() {
            return shipping_region;
        }

        public void setShipping_region(String shipping_region) {
            this.shipping_region = shipping_region;
        }
        public boolean isIs_change_cart() {
            return is_change_cart;
        }

        public void setIs_change_cart(boolean is_change_cart) {
            this.is_change_cart = is_change_cart;
        }



        public String getShipping_address() {
            return shipping_address;
        }

        public void setShipping_address(String shipping_address) {
            this.shipping_address = shipping_address;
        }

        public String getShipping_mobile() {
            return shipping_mobile;
        }

        public void setShipping_mobile(String shipping_mobile) {
            this.shipping_mobile = shipping_mobile;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }



        public String getShipping_region_name() {
            return shipping_region_name;
        }

        public void setShipping_region_name(String shipping_region_name) {
            this.shipping_region_name = shipping_region_name;
        }

        /**
         * Declared here among the methods, which Java allows. It reads as 0 until setEx_order_id
         * is called.
         */
        private int ex_order_id;


        public int getEx_order_id() {
            return ex_order_id;
        }

        public void setEx_order_id(int ex_order_id) {
            this.ex_order_id = ex_order_id;
        }
        public String getHeader_text() {
            return header_text;
        }

        public void setHeader_text(String header_text) {
            this.header_text = header_text;
        }

        public CanPlansBean.DataBean.ExpressMethodBean getExpress_method() {
            return express_method;
        }

        public void setExpress_method(CanPlansBean.DataBean.ExpressMethodBean express_method) {
            this.express_method = express_method;
        }

        /**
         * Returns the stored list reference itself, not a copy. Adding or removing entries through
         * the result changes this bean's list, and null comes back if nothing was set.
         */
        public List<CanPlansBean.DataBean.ExpressMethodAllBean> getExpress_method_all() {
            return express_method_all;
        }

        public void setExpress_method_all(List<CanPlansBean.DataBean.ExpressMethodAllBean> express_method_all) {
            this.express_method_all = express_method_all;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getExpected_arrival_time() {
            return expected_arrival_time;
        }

        public void setExpected_arrival_time(String expected_arrival_time) {
            this.expected_arrival_time = expected_arrival_time;
        }

        public String getMust_return_date_text() {
            return must_return_date_text;
        }

        public void setMust_return_date_text(String must_return_date_text) {
            this.must_return_date_text = must_return_date_text;
        }

        public int getMall_type() {
            return mall_type;
        }

        public void setMall_type(int mall_type) {
            this.mall_type = mall_type;
        }


        /**
         * Starts at -1 instead of Java's default 0. A record whose setter was never called can
         * therefore be told apart from one explicitly set to 0.
         */
        private int second_mode=-1;

        public int getSecond_mode() {
            return second_mode;
        }

        public void setSecond_mode(int second_mode) {
            this.second_mode = second_mode;
        }

        /**
         * Plain int with no scaling or rounding here. Whatever unit the caller stored is the unit
         * returned.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * Returns the items field declared further down. Like the other list getters, it hands
         * back the same list object, so edits made through it affect this record.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public UserAddressBean getUser_address() {
            return user_address;
        }

        public void setUser_address(UserAddressBean user_address) {
            this.user_address = user_address;
        }

        /**
         * Declared after its accessors, which is legal. It stays null until setItems runs, and an
         * empty list and null remain distinct states for callers to check.
         */
        private List<ItemsBean> items;

        /**
         * Address record with a numeric id and five strings. id reads as 0 and the strings read as
         * null until set, and none of them is derived from another.
         */
        public static class UserAddressBean {

            private int id;
            private String region_name;
            private String address_detail;
            private String contact_name;
            private String contact_mobile;
            private String region_code;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }

            public String getContact_name() {
                return contact_name;
            }

            public void setContact_name(String contact_name) {
                this.contact_name = contact_name;
            }

            public String getContact_mobile() {
                return contact_mobile;
            }

            public void setContact_mobile(String contact_mobile) {
                this.contact_mobile = contact_mobile;
            }

            public String getRegion_code() {
                return region_code;
            }

            public void setRegion_code(String region_code) {
                this.region_code = region_code;
            }
        }

        /**
         * Per-item record. Its flags come in two kinds: is_vip, is_stock and is_sale are booleans
         * read through isIs_ accessors, while is_second_hand and rent_new_vip are ints read
         * through get accessors. The several price and point fields are stored side by side, and
         * this class never relates them to one another.
         */
        public static class ItemsBean {

            private int id;
            private String spu;
            private String image;
            private String name;
            private String brand;
            private int product_id;
            private int order_split_item_id;
            private int sale_item_id;
            private String specification_name;
            private int rent_new_vip;
            private String specification_key;
            private boolean is_vip;
            private boolean is_stock;
            private int price_deduction_by_point;
            private int market_price;
            private boolean is_sale;
            private int consume_point;
            private int sale_price;
            private int origin_sale_price;
            /**
             * Stored as an int rather than a boolean, so callers compare it numerically through
             * getIs_second_hand.
             */
            private int is_second_hand;
            private int reserve_price;
            /**
             * Item status is an int, unlike the String status on the outer response. The two are
             * unrelated fields.
             */
            private int status;

            public boolean isIs_stock() {
                return is_stock;
            }

            public void setIs_stock(boolean is_stock) {
                this.is_stock = is_stock;
            }

            public boolean isIs_vip() {
                return is_vip;
            }

            public void setIs_vip(boolean is_vip) {
                this.is_vip = is_vip;
            }

            public int getOrder_split_item_id() {
                return order_split_item_id;
            }

            public void setOrder_split_item_id(int order_split_item_id) {
                this.order_split_item_id = order_split_item_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRent_new_vip() {
                return rent_new_vip;
            }

            public void setRent_new_vip(int rent_new_vip) {
                this.rent_new_vip = rent_new_vip;
            }



            public int getMarket_price() {
                return market_price;
            }

            public void setMarket_price(int market_price) {
                this.market_price = market_price;
            }

            public int getReserve_price() {
                return reserve_price;
            }

            public void setReserve_price(int reserve_price) {
                this.reserve_price = reserve_price;
            }
            public boolean isIs_sale() {
                return is_sale;
            }

            public void setIs_sale(boolean is_sale) {
                this.is_sale = is_sale;
            }

            public int getPrice_deduction_by_point() {
                return price_deduction_by_point;
            }

            public void setPrice_deduction_by_point(int price_deduction_by_point) {
                this.price_deduction_by_point = price_deduction_by_point;
            }

            public int getConsume_point() {
                return consume_point;
            }

            public void setConsume_point(int consume_point) {
                this.consume_point = consume_point;
            }

            public int getIs_second_hand() {
                return is_second_hand;
            }

            public void setIs_second_hand(int is_second_hand) {
                this.is_second_hand = is_second_hand;
            }

            public int getSale_item_id() {
                return sale_item_id;
            }

            public void setSale_item_id(int sale_item_id) {
                this.sale_item_id = sale_item_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getSpecification_key() {
                return specification_key;
            }

            public void setSpecification_key(String specification_key) {
                this.specification_key = specification_key;
            }

            public String getSpecification_name() {
                return specification_name;
            }

            public void setSpecification_name(String specification_name) {
                this.specification_name = specification_name;
            }

            public int getSale_price() {
                return sale_price;
            }

            public void setSale_price(int sale_price) {
                this.sale_price = sale_price;
            }

            public int getOrigin_sale_price() {
                return origin_sale_price;
            }

            public void setOrigin_sale_price(int origin_sale_price) {
                this.origin_sale_price = origin_sale_price;
            }

            /**
             * The plural accessor pair reads and writes the single String field image. One string
             * goes in and the same string comes out.
             */
            public String getImages() {
                return image;
            }

            public void setImages(String image) {
                this.image = image;
            }

            public String getSpu() {
                return spu;
            }

            public void setSpu(String spu) {
                this.spu = spu;
            }

            /**
             * Public with no accessor, so code must read and write the field directly. It is false
             * until assigned.
             */
            public boolean checked;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

        }
    }
}
