/*
 * Models one product cell in a list. It holds rental, sale, second-hand, stock, tag and label
 * data, plus view state that the page sets itself: cell height, source, mode, top and empty flags,
 * and wish id. LableBean describes the text overlays on the cover image, and limit_tag_ids holds
 * TagsBean entries. Accessors only copy values in and out. The only behaviour comes from field
 * defaults, which decide what an unset row looks like.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

public class RowsBean {

    /**
     * 列表里这件商品格子的高度（页面算好后写入，不来自服务器）
     */
    public transient int height;

    /**
     * Defaults to 0, so a row that is never marked counts as the unexpected case rather than as a
     * second-hand click.
     */
    public int source = 0; // 0意外；1 二手商品 -> 用于埋点统计二手商品点击
    /**
     * Starts at 1, so rows that are never changed behave as ordinary product-list items.
     */
    public int mode = 1; // 1 商品列表 2 已浏览。。。
    /**
     * is_show_top, is_null and wish_id are public with no accessors, so they are read and written
     * directly. They start as false, false and 0.
     */
    public boolean is_show_top;
    public boolean is_null;
    public int wish_id; // 心愿单 收藏 id
    private int wait_back;//等待归还数
    private String prod_view_mode;
    private int rent_new;
    private int brows_date;//截止到到当天，商品查看次数
    private List<LableBean> cover_image_label;
    /**
     * Starts at 5 rather than 0, so a row whose stock was never filled in reports 5 units in stock
     * instead of being sold out.
     */
    private int sale_stock = 5;
    /**
     * Defaults to 0, so a row counts as new unless set to 1. When it is 1, point_price and dots
     * carry their second-hand meanings.
     */
    private int is_second_hand = 0; // 是否是二手商品 1：是 0：不是
    private int second_sale_price; // 二手售卖价格, 单位：分
    private String second_hand_discount;
    /**
     * Defaults to 1, so a row is treated as clothing unless it is explicitly set to 0 for an
     * accessory.
     */
    private int is_clothes = 1; // 0：是配饰 1：是服饰
    /**
     * One int holds two different quantities, so check is_second_hand before showing it as a
     * price.
     */
    private int point_price; // 新品：积分价格 二手：成色
    private int show_tag;
    private List<TagsBean> limit_tag_ids;//唯一标签
    private int market_price;
    private int id;
    private String cover_image;
    private String brand;
    private String show_specifications;
    private String new_buy_discount;
    private int sale_price;
    private String spu;
    private int rental_price;
    private String name;
    private int mode_id;
    /**
     * Held as a String, not a number, so it must be parsed before any day arithmetic.
     */
    private String rental_limit_days;
    private int enabled;
    private String limit_tag;
    private int type_id;
    private int dots;   // 二手 0无损 1微小刮痕 2明显刮痕  3 划痕 4 破洞
    /**
     * Public and also reached through getIs_favorite and setIs_favorite. Both paths act on the
     * same field, so a direct write is seen by the getter.
     */
    public int is_favorite; // 是否收藏
    /**
     * Starts at 0, which is not the value 1 that marks the no-stacking rule.
     */
    private int limit_one_per_package; // 不可与同系列多件叠加 1是

    public int getWait_back() {
        return wait_back;
    }

    public void setWait_back(int wait_back) {
        this.wait_back = wait_back;
    }

    public String getProd_view_mode() {
        return prod_view_mode;
    }

    public void setProd_view_mode(String prod_view_mode) {
        this.prod_view_mode = prod_view_mode;
    }

    public int getRent_new() {
        return rent_new;
    }

    public void setRent_new(int rent_new) {
        this.rent_new = rent_new;
    }

    public int getBrows_date() {
        return brows_date;
    }

    public void setBrows_date(int brows_date) {
        this.brows_date = brows_date;
    }

    /**
     * One overlay label on the cover image; cover_image_label holds a list of these. All three
     * values are kept as raw strings, and no colour parsing or checking happens here.
     */
    public static class LableBean {
        /**
         * text : 2368人浏览
         * color : #fff
         * bgcolor : rgba(51,51,51,0.5)
         */

        private String text;
        /**
         * Colours stay in whatever string form they arrive in, hex or rgba as in the example
         * above, so the reader must handle both forms.
         */
        private String color;
        private String bgcolor;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }
    }

    /**
     * Returns the stored list reference itself, not a copy. It is null if setCover_image_label was
     * never called, so check before iterating.
     */
    public List<LableBean> getCover_image_label() {
        return cover_image_label;
    }

    public void setCover_image_label(List<LableBean> cover_image_label) {
        this.cover_image_label = cover_image_label;
    }

    /**
     * Returns the stored list reference, so changes made through it affect this row. It is null
     * when never set.
     */
    public List<TagsBean> getLimit_tag_ids() {
        return limit_tag_ids;
    }

    public void setLimit_tag_ids(List<TagsBean> limit_tag_ids) {
        this.limit_tag_ids = limit_tag_ids;
    }

    public int getSecond_sale_price() {
        return second_sale_price;
    }

    public void setSecond_sale_price(int second_sale_price) {
        this.second_sale_price = second_sale_price;
    }

    public String getSecond_hand_discount() {
        return second_hand_discount;
    }

    public void setSecond_hand_discount(String second_hand_discount) {
        this.second_hand_discount = second_hand_discount;
    }

    public int getShow_tag() {
        return show_tag;
    }

    public void setShow_tag(int show_tag) {
        this.show_tag = show_tag;
    }

    public int getIs_clothes() {
        return is_clothes;
    }

    public void setIs_clothes(int is_clothes) {
        this.is_clothes = is_clothes;
    }

    public int getPoint_price() {
        return point_price;
    }

    public void setPoint_price(int point_price) {
        this.point_price = point_price;
    }

    public int getIs_second_hand() {
        return is_second_hand;
    }

    public void setIs_second_hand(int is_second_hand) {
        this.is_second_hand = is_second_hand;
    }

    public int getLimit_one_per_package() {
        return limit_one_per_package;
    }

    public void setLimit_one_per_package(int limit_one_per_package) {
        this.limit_one_per_package = limit_one_per_package;
    }

    /**
     * Reads the same public field that callers may also assign directly.
     */
    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getDots() {
        return dots;
    }

    public void setDots(int dots) {
        this.dots = dots;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getLimit_tag() {
        return limit_tag;
    }

    public void setLimit_tag(String limit_tag) {
        this.limit_tag = limit_tag;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getRental_limit_days() {
        return rental_limit_days;
    }

    public void setRental_limit_days(String rental_limit_days) {
        this.rental_limit_days = rental_limit_days;
    }

    public int getMode_id() {
        return mode_id;
    }

    public void setMode_id(int mode_id) {
        this.mode_id = mode_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRental_price() {
        return rental_price;
    }

    public void setRental_price(int rental_price) {
        this.rental_price = rental_price;
    }

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public int getMarket_price() {
        return market_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getShow_specifications() {
        return show_specifications;
    }

    public void setShow_specifications(String show_specifications) {
        this.show_specifications = show_specifications;
    }

    public String getNew_buy_discount() {
        return new_buy_discount;
    }

    public void setNew_buy_discount(String new_buy_discount) {
        this.new_buy_discount = new_buy_discount;
    }

    public int getSale_price() {
        return sale_price;
    }

    public void setSale_price(int sale_price) {
        this.sale_price = sale_price;
    }

    /**
     * Returns 5 if setSale_stock was never called, because of the field's initial value.
     */
    public int getSale_stock() {
        return sale_stock;
    }

    public void setSale_stock(int sale_stock) {
        this.sale_stock = sale_stock;
    }
}
