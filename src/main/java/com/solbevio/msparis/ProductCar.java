/*
 * Serializable data holder for one cart line of the old pages. It carries the product identity,
 * display text, price fields kept as strings, the chosen size, rental days, delivery date and a
 * checked flag, each with a plain getter and setter.
 */
package com.solbevio.msparis;

import java.io.Serializable;

/**
 * 旧版购物车里的一件商品（本地保存，见 DaoManager）。key 由 sku + 尺码决定。
 */
public class ProductCar implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after compatible field changes. Changing
     * this value makes data serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String sku;
    private String name;
    private String designer;
    private String image_src;
    /**
     * Price, deposit and market price are strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String size;
    private String deposit;
    private String market_price;
    private int rental_days;
    private String delivery_date;
    /**
     * Selection flag; its getter is named isIs_checked after the field name.
     */
    private boolean is_checked;

    public ProductCar() {
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesigner() {
        return designer;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public String getImage_src() {
        return image_src;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getRental_days() {
        return rental_days;
    }

    public void setRental_days(int rental_days) {
        this.rental_days = rental_days;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }
}
