/*
 * Read-only model of one popular item row, filled when the response is parsed. Only is_favorite
 * has a setter, so it is the one field the page can change locally. Prices are ints and the
 * discount is a string, so a caller must turn both into display text.
 */
package com.solbevio.msparis.app.salesmall.bean;

/**
 * 热卖单品（mall_popular_item 的一行）。价格单位为分；new_buy_discount 为折扣（"8.5"，"10" 或空为不打折）。
 */
public class PopularProductBean {

    private int id;
    private String name;
    private String brand;
    private String cover_image;
    private String show_specifications;
    /**
     * In fen, as is market_price: 12900 means 129.00.
     */
    private int sale_price;
    private int market_price;
    private int sale_stock;
    /**
     * Kept as a String, so callers must handle null or empty before parsing it as a number.
     */
    private String new_buy_discount;
    private String limit_tag;
    /**
     * An int flag that setIs_favorite changes in place, without fetching again.
     */
    private int is_favorite;
    /**
     * 1 为在售
     */
    private int enabled;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getShow_specifications() {
        return show_specifications;
    }

    public int getSale_price() {
        return sale_price;
    }

    public int getMarket_price() {
        return market_price;
    }

    public int getSale_stock() {
        return sale_stock;
    }

    public String getNew_buy_discount() {
        return new_buy_discount;
    }

    public String getLimit_tag() {
        return limit_tag;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getEnabled() {
        return enabled;
    }
}
