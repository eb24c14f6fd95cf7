/*
 * Holds one response as a mutable record: a list of ItemsBean rows, one PriceBean with totals, and
 * flags and counts for dots, free and paid rental slots, delivery and limits. Each accessor only
 * reads or writes its own field, and no value is derived from another. Several fields are also
 * public, so direct access and the accessors reach the same storage. Several booleans have two
 * getters, isIs_x and is_x, that return the same field. Every int defaults to 0, so an unset value
 * and a real 0 look the same to callers.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

public class DataBean {
    /**
     * Public and also reached through isGo_chose and setGo_chose. It is missing from the sample,
     * so it stays false unless set.
     */
    public boolean go_chose;

    /**
     * items : [{"product_id":215,"plan_item_id":443584,"is_valid":true,"name":"夏季新款时尚女装尖领中长款垂感气质优雅大衣","brand":"MRSMOYQ","specification":"黑色系#S","dots":0,"type":1,"is_pay":false,"product_price":1200}]
     * price : {"total":12516}
     * not_enough_message : 积分不足，升级会员级别，才可用更多积分！
     * free_rental_count : 1
     * pay_rental_count : 0
     * have_invalid_product : true
     * is_full : false
     * is_pay_grid : false
     * min_need_dots : 0
     * can_use_dots : 1500
     * dots_price : 1000
     * limit_hour : 6
     * dots_origin_price : 0
     * rental_expiry_date : 7
     * delivery_region : 2
     * already_have_clothes : 0
     * user_card_type : vip
     * min_cost_dots : 80
     * is_not_enough_dots : true
     * plan_product_price : 888
     * pay_tips_content : 积分缴纳商品为付费租赁
     * plan_id : 1000420
     * plan_product_original_price : 12000
     */
    private int max_rental_count;
    /**
     * dots_price and dots_origin_price are stored as given; with the sample values 1000 and 0, an
     * unset dots_origin_price cannot be told apart from a real 0.
     */
    private int dots_price;
    private int dots_origin_price;
    private String not_enough_message;
    private int plan_id;
    private int min_cost_dots;
    /**
     * items_count is its own field and is never taken from items.size(), so the two can differ.
     */
    private int items_count;
    private int pay_rental_count;
    private int limit_hour;
    private int free_rental_count;
    private String user_card_type;
    /**
     * is_valid, is_disabled, is_over and product_exist have no sample entry and read false until
     * set. The first three also have a second getter further down.
     */
    private boolean is_valid;
    private boolean is_disabled;
    private boolean is_over;
    private boolean product_exist;
    private boolean is_full;
    private boolean is_pay_grid;
    private boolean is_not_enough_dots;
    /**
     * Public, and also exposed by getItems and setItems. getItems hands back this same list
     * reference, so changes to the returned list show up in this record. The list is null until
     * something assigns it.
     */
    public List<ItemsBean> items;
    /**
     * getPrice returns null until setPrice is called.
     */
    private PriceBean price;

    private String pay_tips_content;
    private String pay_mode;

    /**
     * Both plan prices are kept exactly as given. Nothing here works out one from the other, for
     * example the sample's 888 against 12000.
     */
    private int plan_product_original_price;
    private int plan_product_price;

    /**
     * The explicit false is the same as Java's default for a boolean, so this initializer changes
     * nothing.
     */
    private boolean have_free_grid = false;

    private boolean no_stock;
    private String cart_tip_rule_image_url;
    private String cart_rule_image_url;
    /**
     * 地址
     */
    private String delivery_region;
    /**
     * Public, and it starts as an empty String rather than null. delivery_region above is a String
     * (the sample value is 2) and starts null.
     */
    public String delivery_region_name = "";

    /**
     * Reads product_cost_dots, which is declared just below; it has no sample entry and reads 0
     * until set.
     */
    public int getProduct_cost_dots() {
        return product_cost_dots;
    }

    public void setProduct_cost_dots(int product_cost_dots) {
        this.product_cost_dots = product_cost_dots;
    }

    private int product_cost_dots;

    public int getItems_count() {
        return items_count;
    }

    public void setItems_count(int items_count) {
        this.items_count = items_count;
    }

    public boolean isHave_free_grid() {
        return have_free_grid;
    }

    public void setHave_free_grid(boolean have_free_grid) {
        this.have_free_grid = have_free_grid;
    }

    public int getPlan_product_price() {
        return plan_product_price;
    }

    public void setPlan_product_price(int plan_product_price) {
        this.plan_product_price = plan_product_price;
    }

    public int getPlan_product_original_price() {
        return plan_product_original_price;
    }

    public void setPlan_product_original_price(int plan_product_original_price) {
        this.plan_product_original_price = plan_product_original_price;
    }

    public String getPay_tips_content() {
        return pay_tips_content;
    }

    public void setPay_tips_content(String pay_tips_content) {
        this.pay_tips_content = pay_tips_content;
    }

    public String getCart_tip_rule_image_url() {
        return cart_tip_rule_image_url;
    }

    public void setCart_tip_rule_image_url(String cart_tip_rule_image_url) {
        this.cart_tip_rule_image_url = cart_tip_rule_image_url;
    }

    public String getCart_rule_image_url() {
        return cart_rule_image_url;
    }

    public void setCart_rule_image_url(String cart_rule_image_url) {
        this.cart_rule_image_url = cart_rule_image_url;
    }


    public int getLimit_hour() {
        return limit_hour;
    }

    public void setLimit_hour(int limit_hour) {
        this.limit_hour = limit_hour;
    }

    public String getUser_card_type() {
        return user_card_type;
    }

    public void setUser_card_type(String user_card_type) {
        this.user_card_type = user_card_type;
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


    /**
     * This overload takes a long. The int overload further down is picked for int arguments and
     * widens the value, so both store the same number in delivery_date. setSend_back_date has the
     * same pair.
     */
    public void setDelivery_date(long delivery_date) {
        this.delivery_date = delivery_date;
    }

    public void setSend_back_date(long send_back_date) {
        this.send_back_date = send_back_date;
    }

    /**
     * isIs_full and is_full() both return is_full, so either one gives the same answer.
     */
    public boolean isIs_full() {
        return is_full;
    }

    public void setIs_full(boolean is_full) {
        this.is_full = is_full;
    }

    /**
     * is_not_enough_dots() further down returns this same field.
     */
    public boolean isIs_not_enough_dots() {
        return is_not_enough_dots;
    }

    public void setIs_not_enough_dots(boolean is_not_enough_dots) {
        this.is_not_enough_dots = is_not_enough_dots;
    }

    public boolean isGo_chose() {
        return go_chose;
    }

    public void setGo_chose(boolean go_chose) {
        this.go_chose = go_chose;
    }

    public boolean isNo_stock() {
        return no_stock;
    }

    public void setNo_stock(boolean no_stock) {
        this.no_stock = no_stock;
    }

    /**
     * have_invalid_product is a public field declared just below. These accessors and direct
     * access share one value, which is false until set.
     */
    public boolean isHave_invalid_product() {
        return have_invalid_product;
    }

    public void setHave_invalid_product(boolean have_invalid_product) {
        this.have_invalid_product = have_invalid_product;
    }

    public boolean have_invalid_product;

    public String getDelivery_region_name() {
        return delivery_region_name;
    }

    public void setDelivery_region_name(String delivery_region_name) {
        this.delivery_region_name = delivery_region_name;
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

    public int getMin_cost_dots() {
        return min_cost_dots;
    }

    public void setMin_cost_dots(int min_cost_dots) {
        this.min_cost_dots = min_cost_dots;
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

    public boolean isProduct_exist() {
        return product_exist;
    }

    public void setProduct_exist(boolean product_exist) {
        this.product_exist = product_exist;
    }

    /**
     * Second getter for is_not_enough_dots, with the same result as isIs_not_enough_dots.
     */
    public boolean is_not_enough_dots() {
        return is_not_enough_dots;
    }

    public String getNot_enough_message() {
        return not_enough_message;
    }

    public void setNot_enough_message(String not_enough_message) {
        this.not_enough_message = not_enough_message;
    }

    public boolean isIs_disabled() {
        return is_disabled;
    }

    public void setIs_disabled(boolean is_disabled) {
        this.is_disabled = is_disabled;
    }

    public boolean isIs_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    /**
     * delivery_date and send_back_date are longs returned as long and read 0 until set.
     * rental_expiry_date is an int, with 7 in the sample.
     */
    private long delivery_date;
    private long send_back_date;
    private int rental_expiry_date;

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

    public long getDelivery_date() {
        return delivery_date;
    }

    /**
     * Int overload: the argument widens to long before it is stored, so 7 and 7L leave the same
     * value.
     */
    public void setDelivery_date(int delivery_date) {
        this.delivery_date = delivery_date;
    }

    public long getSend_back_date() {
        return send_back_date;
    }

    /**
     * Int overload that widens to long, matching the long setSend_back_date above.
     */
    public void setSend_back_date(int send_back_date) {
        this.send_back_date = send_back_date;
    }

    public int getRental_expiry_date() {
        return rental_expiry_date;
    }

    public void setRental_expiry_date(int rental_expiry_date) {
        this.rental_expiry_date = rental_expiry_date;
    }

    /**
     * can_use_dots (sample 1500), min_need_dots (0) and min_cost_dots (80) are separate fields,
     * and no check here relates them to each other.
     */
    private int can_use_dots;

    public int getCan_use_dots() {
        return can_use_dots;
    }

    public void setCan_use_dots(int can_use_dots) {
        this.can_use_dots = can_use_dots;
    }

    private int min_need_dots;

    public int getMin_need_dots() {
        return min_need_dots;
    }

    public void setMin_need_dots(int min_need_dots) {
        this.min_need_dots = min_need_dots;
    }

    /**
     * already_have_clothes and have_clothes_limit are stored independently; nothing stops the
     * first from exceeding the second.
     */
    private int already_have_clothes;
    private int have_clothes_limit;

    public int getAlready_have_clothes() {
        return already_have_clothes;
    }

    public void setAlready_have_clothes(int already_have_clothes) {
        this.already_have_clothes = already_have_clothes;
    }

    public int getHave_clothes_limit() {
        return have_clothes_limit;
    }

    public void setHave_clothes_limit(int have_clothes_limit) {
        this.have_clothes_limit = have_clothes_limit;
    }

    public boolean isIs_over() {
        return is_over;
    }

    public void setIs_over(boolean is_over) {
        this.is_over = is_over;
    }

    /**
     * is_disabled(), is_valid() and is_over() repeat isIs_disabled, isIs_valid and isIs_over on
     * the same fields.
     */
    public boolean is_disabled() {
        return is_disabled;
    }

    public boolean is_valid() {
        return is_valid;
    }

    public boolean is_over() {
        return is_over;
    }

    /**
     * max_rental_count is not compared here with free_rental_count or pay_rental_count.
     */
    public int getMax_rental_count() {
        return max_rental_count;
    }

    public void setMax_rental_count(int max_rental_count) {
        this.max_rental_count = max_rental_count;
    }


    public boolean is_full() {
        return is_full;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    /**
     * One row of the items list, with fields named after the sample keys. images has no sample
     * entry and stays null until set.
     */
    public static class ItemsBean {
        /**
         * product_id : 215
         * plan_item_id : 443584
         * is_valid : true
         * name : 夏季新款时尚女装尖领中长款垂感气质优雅大衣
         * brand : MRSMOYQ
         * specification : 黑色系#S
         * dots : 0
         * type : 1
         * is_pay : false
         * product_price : 1200
         */

        private int product_id;
        /**
         * product_id and plan_item_id are two separate ids for a row, 215 and 443584 in the
         * sample; neither is derived from the other.
         */
        private int plan_item_id;
        private int dots;
        private int type;
        /**
         * Kept as an int, 1200 in the sample. Nothing here adds it into PriceBean.total.
         */
        private int product_price;
        private String name;
        private String brand;
        private String specification;
        private String images;
        /**
         * is_pay and is_valid read false until set.
         */
        private boolean is_pay;
        private boolean is_valid;
        /**
         * Public with no accessors. It starts true, so every new row counts as selected until code
         * clears it.
         */
        public boolean isSelect = true;

        /**
         * Public with no accessors. It starts as an empty String, so reading it gives "" until it
         * is assigned.
         */
        public String spu = "";

        public int getProduct_price() {
            return product_price;
        }

        public void setProduct_price(int product_price) {
            this.product_price = product_price;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isIs_pay() {
            return is_pay;
        }

        public void setIs_pay(boolean is_pay) {
            this.is_pay = is_pay;
        }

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

        public boolean isIs_valid() {
            return is_valid;
        }

        public void setIs_valid(boolean is_valid) {
            this.is_valid = is_valid;
        }
    }

    /**
     * The sample shows only total, so every other price field reads 0 unless set. total is stored
     * as given and is not summed from express, deposit or the item prices.
     */
    public static class PriceBean {
        /**
         * total : 12516
         */

        private int total;
        private int original_total;
        private int express;
        private int pay_dots_num;
        private int pay_dots_price;
        private int deposit;

        /**
         * pay_dots_grid is declared just below these accessors and reads 0 until set.
         */
        public int getPay_dots_grid() {
            return pay_dots_grid;
        }

        public void setPay_dots_grid(int pay_dots_grid) {
            this.pay_dots_grid = pay_dots_grid;
        }

        private int pay_dots_grid;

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

        /**
         * Returns the stored total, 12516 in the sample, with no recomputation.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
