/*
 * Holds a status string, an ErrorBean and a DataBean payload. DataBean carries plan-level counts,
 * flags, prices and delivery values, plus one PriceBean and a list of ItemsBean entries. Every
 * class here is a plain mutable holder: each getter or setter reads or writes its field directly,
 * with no checks, conversions or derived values. Unset fields keep Java defaults: 0 for int, false
 * for boolean, and null for strings, nested beans and the list.
 */
package com.solbevio.msparis.app.wardrobe.bean;

import com.solbevio.msparis.app.commom.bean.ErrorBean;

import java.util.List;

public class LongRentProductBean {

    /**
     * Null until setData runs, so callers must check it before reading nested values.
     */
    private DataBean data;
    private ErrorBean error;
    /**
     * Stored as a raw string; nothing here compares, parses or validates it.
     */
    private String status;

    /**
     * Returns the stored DataBean itself, so changes made through it alter this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * For boolean fields, the getter adds the prefix "is" to the field name, giving names such as
     * isIs_valid and isIs_full. Callers must use these names exactly as spelled. Renaming a field
     * also changes the name that any reflection-based serializer sees.
     */
    public static class DataBean {

        private int plan_id;
        private PriceBean price;
        /**
         * max_rental_count, items_count, free_rental_count and pay_rental_count are independent
         * ints. Nothing here checks that they agree with each other or with the size of items.
         */
        private int max_rental_count;
        private int items_count;
        /**
         * Read through isIs_pay_grid; it is not tied to pay_mode or to the pay_dots values in
         * PriceBean.
         */
        private boolean is_pay_grid;
        private String pay_mode;
        private int dots_price;
        private boolean go_chose;
        /**
         * Null if never set. getItems hands back this same list, so edits made through it change
         * the bean.
         */
        private List<ItemsBean> items;
        private int dots_origin_price;
        private String user_card_type;
        private boolean have_invalid_product;
        private int min_cost_dots;
        /**
         * The region code and region name are stored separately, and setting one leaves the other
         * unchanged.
         */
        private String delivery_region;
        private String delivery_region_name;
        /**
         * delivery_date and send_back_date are plain ints; no unit, format or ordering between
         * them is applied here.
         */
        private int delivery_date;
        private int send_back_date;
        private int free_rental_count;
        private int pay_rental_count;
        private int can_use_dots;
        private boolean product_exist;
        private boolean no_stock;
        private boolean is_full;
        private boolean is_valid;
        /**
         * Stored apart from is_not_enough_dots; setting either one does not update the other.
         */
        private String not_enough_message;
        private boolean is_not_enough_dots;
        private boolean is_disabled;
        private String pay_tips_content;
        private int user_version;
        /**
         * product_cost_dots, plan_product_price and plan_product_original_price are stored values.
         * They are not computed from PriceBean or from the items.
         */
        private int product_cost_dots;
        private int plan_product_price;
        private int plan_product_original_price;

        public int getPlan_product_price() {
            return plan_product_price;
        }

        /**
         * Accepts any int, including negatives; no range is enforced by any setter in this class.
         */
        public void setPlan_product_price(int plan_product_price) {
            this.plan_product_price = plan_product_price;
        }

        public int getPlan_product_original_price() {
            return plan_product_original_price;
        }

        public void setPlan_product_original_price(int plan_product_original_price) {
            this.plan_product_original_price = plan_product_original_price;
        }

        public int getUser_version() {
            return user_version;
        }

        public void setUser_version(int user_version) {
            this.user_version = user_version;
        }

        public String getPay_tips_content() {
            return pay_tips_content;
        }

        public void setPay_tips_content(String pay_tips_content) {
            this.pay_tips_content = pay_tips_content;
        }

        public boolean isIs_disabled() {
            return is_disabled;
        }

        public void setIs_disabled(boolean is_disabled) {
            this.is_disabled = is_disabled;
        }

        public boolean isIs_not_enough_dots() {
            return is_not_enough_dots;
        }

        public void setIs_not_enough_dots(boolean is_not_enough_dots) {
            this.is_not_enough_dots = is_not_enough_dots;
        }

        public String getNot_enough_message() {
            return not_enough_message;
        }

        public void setNot_enough_message(String not_enough_message) {
            this.not_enough_message = not_enough_message;
        }

        public boolean isIs_valid() {
            return is_valid;
        }

        public void setIs_valid(boolean is_valid) {
            this.is_valid = is_valid;
        }

        public boolean isIs_full() {
            return is_full;
        }

        public void setIs_full(boolean is_full) {
            this.is_full = is_full;
        }

        public boolean isNo_stock() {
            return no_stock;
        }

        public void setNo_stock(boolean no_stock) {
            this.no_stock = no_stock;
        }

        /**
         * product_exist, no_stock, is_full, is_valid and is_disabled are separate flags. Any
         * combination can be stored, since no setter clears or sets another.
         */
        public boolean isProduct_exist() {
            return product_exist;
        }

        public void setProduct_exist(boolean product_exist) {
            this.product_exist = product_exist;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(int plan_id) {
            this.plan_id = plan_id;
        }

        public String getDelivery_region() {
            return delivery_region;
        }

        public void setDelivery_region(String delivery_region) {
            this.delivery_region = delivery_region;
        }

        public String getDelivery_region_name() {
            return delivery_region_name;
        }

        public void setDelivery_region_name(String delivery_region_name) {
            this.delivery_region_name = delivery_region_name;
        }

        public int getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(int delivery_date) {
            this.delivery_date = delivery_date;
        }

        public int getSend_back_date() {
            return send_back_date;
        }

        public void setSend_back_date(int send_back_date) {
            this.send_back_date = send_back_date;
        }

        public int getCan_use_dots() {
            return can_use_dots;
        }

        public void setCan_use_dots(int can_use_dots) {
            this.can_use_dots = can_use_dots;
        }

        public int getFree_rental_count() {
            return free_rental_count;
        }

        public void setFree_rental_count(int free_rental_count) {
            this.free_rental_count = free_rental_count;
        }

        public int getPay_rental_count() {
            return pay_rental_count;
        }

        public void setPay_rental_count(int pay_rental_count) {
            this.pay_rental_count = pay_rental_count;
        }

        public boolean isIs_pay_grid() {
            return is_pay_grid;
        }

        public void setIs_pay_grid(boolean is_pay_grid) {
            this.is_pay_grid = is_pay_grid;
        }

        public String getPay_mode() {
            return pay_mode;
        }

        public void setPay_mode(String pay_mode) {
            this.pay_mode = pay_mode;
        }

        public boolean isGo_chose() {
            return go_chose;
        }

        public void setGo_chose(boolean go_chose) {
            this.go_chose = go_chose;
        }

        public boolean isHave_invalid_product() {
            return have_invalid_product;
        }

        public void setHave_invalid_product(boolean have_invalid_product) {
            this.have_invalid_product = have_invalid_product;
        }

        public int getMin_cost_dots() {
            return min_cost_dots;
        }

        public void setMin_cost_dots(int min_cost_dots) {
            this.min_cost_dots = min_cost_dots;
        }

        public int getDots_price() {
            return dots_price;
        }

        public void setDots_price(int dots_price) {
            this.dots_price = dots_price;
        }

        public int getDots_origin_price() {
            return dots_origin_price;
        }

        public void setDots_origin_price(int dots_origin_price) {
            this.dots_origin_price = dots_origin_price;
        }

        public String getUser_card_type() {
            return user_card_type;
        }

        public void setUser_card_type(String user_card_type) {
            this.user_card_type = user_card_type;
        }

        public int getItems_count() {
            return items_count;
        }

        public void setItems_count(int items_count) {
            this.items_count = items_count;
        }

        public int getProduct_cost_dots() {
            return product_cost_dots;
        }

        public void setProduct_cost_dots(int product_cost_dots) {
            this.product_cost_dots = product_cost_dots;
        }

        /**
         * Null until setPrice runs, so reading a price value needs a null check first.
         */
        public PriceBean getPrice() {
            return price;
        }

        public void setPrice(PriceBean price) {
            this.price = price;
        }

        public int getMax_rental_count() {
            return max_rental_count;
        }

        public void setMax_rental_count(int max_rental_count) {
            this.max_rental_count = max_rental_count;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Stores the given list as is, including null.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * All seven values are ints set one at a time. total is stored, not summed from deposit,
         * express or original_total, so changing one of those leaves total as it was.
         */
        public static class PriceBean {

            /**
             * The three pay_dots values are independent; none is derived from the others or from
             * DataBean's dots fields.
             */
            private int pay_dots_grid;
            private int pay_dots_num;
            private int pay_dots_price;
            private int original_total;
            private int deposit;
            private int express;
            private int total;

            public int getOriginal_total() {
                return original_total;
            }

            public void setOriginal_total(int original_total) {
                this.original_total = original_total;
            }

            public int getPay_dots_price() {
                return pay_dots_price;
            }

            public void setPay_dots_price(int pay_dots_price) {
                this.pay_dots_price = pay_dots_price;
            }

            public int getPay_dots_num() {
                return pay_dots_num;
            }

            public void setPay_dots_num(int pay_dots_num) {
                this.pay_dots_num = pay_dots_num;
            }

            public int getPay_dots_grid() {
                return pay_dots_grid;
            }

            public void setPay_dots_grid(int pay_dots_grid) {
                this.pay_dots_grid = pay_dots_grid;
            }

            public int getDeposit() {
                return deposit;
            }

            public void setDeposit(int deposit) {
                this.deposit = deposit;
            }

            public int getExpress() {
                return express;
            }

            public void setExpress(int express) {
                this.express = express;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }

        /**
         * One entry of DataBean.items. Its is_valid is separate from DataBean's is_valid and
         * have_invalid_product, and nothing here keeps these consistent.
         */
        public static class ItemsBean {

            /**
             * plan_item_id and product_id are two distinct ids, each defaulting to 0 when not set.
             */
            private int plan_item_id;
            private int product_id;
            private String name;
            private String brand;
            private int type;
            private String specification;
            /**
             * Holds a single string, not a list.
             */
            private String images;
            private String spu;
            private boolean is_valid;
            /**
             * dots and product_price are stored per item; DataBean's totals are not summed from
             * them here.
             */
            private int dots;
            private int product_price;
            private boolean is_pay;

            public int getPlan_item_id() {
                return plan_item_id;
            }

            public void setPlan_item_id(int plan_item_id) {
                this.plan_item_id = plan_item_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            /**
             * The boolean getters in this class are also named with the extra prefix, as isIs_pay
             * and isIs_valid.
             */
            public boolean isIs_pay() {
                return is_pay;
            }

            public void setIs_pay(boolean is_pay) {
                this.is_pay = is_pay;
            }

            public int getProduct_price() {
                return product_price;
            }

            public void setProduct_price(int product_price) {
                this.product_price = product_price;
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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public int getDots() {
                return dots;
            }

            public void setDots(int dots) {
                this.dots = dots;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getSpu() {
                return spu;
            }

            public void setSpu(String spu) {
                this.spu = spu;
            }

            public boolean isIs_valid() {
                return is_valid;
            }

            public void setIs_valid(boolean is_valid) {
                this.is_valid = is_valid;
            }
        }
    }
}
