/*
 * Holds one product as a mutable record, with a plain getter and setter for each field that only
 * reads or writes it. Field names match the keys of the sample in the comment below. Nothing is
 * checked or computed here. Every int field starts at 0 and every String at null, except
 * is_clothes, which starts at 1. Some keys that the sample shows as booleans, objects, arrays or
 * numbers are held here as int or String.
 */
package com.solbevio.msparis.app.commom.bean;

public class DaPeiBean {
    /**
     * brand : Petit Pan Petit Pan巴黎生活，是一个经营法国时尚童品的品牌。
     * dots : 200
     * enabled : 1
     * id : 244
     * is_favorite : false
     * is_second_hand : 0
     * limit_tag : {}
     * market_price : 900000
     * mode_id : 2
     * name : 【二手】Petit Pan
     * new_buy_discount : <p>1.质量无任何问题请放心试穿，一旦断货本店卖家不退换货<br />2.禁止私自交易(法国严查，一旦查实封店,投诉商家)<br />3.不退不换</p>
     * point_price : 200
     * rental_limit_days : 7
     * rental_price : 50
     * sale_price : 800000
     * sale_stock : 1
     * show_specifications : [{"name":"颜色","value":"三色"},{"name":"货号","value":"2019201469"},{"name":"建议预覆面料成分","value":"*面料：100%棉；里布：85%涤纶15%棉"},{"name":"衣服规格","value":"5T-6S"}]
     * spu : 2019201469
     * type_id : 150003
     */

    private String brand;
    /**
     * cover_image has no entry in the sample, so it stays null unless something sets it.
     */
    private String cover_image;
    private int dots;
    private int enabled;
    private int id;
    /**
     * The sample gives is_favorite as false, but here it is an int, so it reads as a number and is
     * 0 when never set.
     */
    private int is_favorite;
    private int is_second_hand;
    /**
     * limit_tag appears as an object in the sample but is held as one String; nothing in this
     * class looks inside it.
     */
    private String limit_tag;
    private int market_price;
    private int mode_id;
    private String name;
    private String new_buy_discount;
    private String spu;
    private int type_id;
    /**
     * The whole name/value array from the sample is kept as one String; a caller that needs the
     * separate pairs has to parse it.
     */
    private String show_specifications;
    /**
     * Stored as a String although the sample value 7 is a number, so arithmetic on it needs a
     * conversion first.
     */
    private String rental_limit_days;
    private int point_price;
    /**
     * Starts at 1, so getIs_clothes returns 1 for a record where nothing has set it, while the
     * other int flags read 0.
     */
    private int is_clothes = 1;

    public int getPoint_price() {
        return point_price;
    }

    public void setPoint_price(int point_price) {
        this.point_price = point_price;
    }

    public int getIs_clothes() {
        return is_clothes;
    }

    public void setIs_clothes(int is_clothes) {
        this.is_clothes = is_clothes;
    }

    public int getIs_second_hand() {
        return is_second_hand;
    }

    public void setIs_second_hand(int is_second_hand) {
        this.is_second_hand = is_second_hand;
    }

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

    /**
     * sale_price, rental_price and sale_stock are declared after their accessors; Java resolves
     * fields across the whole class body, so this order has no effect.
     */
    public int getSale_price() {
        return sale_price;
    }

    public void setSale_price(int sale_price) {
        this.sale_price = sale_price;
    }

    private int sale_price;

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

    public int getRental_price() {
        return rental_price;
    }

    public void setRental_price(int rental_price) {
        this.rental_price = rental_price;
    }

    private int rental_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNew_buy_discount() {
        return new_buy_discount;
    }

    public void setNew_buy_discount(String new_buy_discount) {
        this.new_buy_discount = new_buy_discount;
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

    public int getSale_stock() {
        return sale_stock;
    }

    public void setSale_stock(int sale_stock) {
        this.sale_stock = sale_stock;
    }

    private int sale_stock;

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
}
