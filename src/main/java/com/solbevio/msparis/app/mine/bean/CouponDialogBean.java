/*
 * A single coupon made of plain fields, with getters and setters and no logic. It is Serializable,
 * so it can be passed between screens in an Intent or a Bundle.
 */
package com.solbevio.msparis.app.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一张优惠券。type：1 满减、2 折扣、3 无门槛满减、4 无门槛折扣；金额以分计；日期为秒。
 */
public class CouponDialogBean implements Serializable {

    private int id;
    private String name;
    private int type;
    /**
     * discount, use_limit and discount_max_price are all ints. How they are read depends on type,
     * and no computation is done here.
     */
    private int discount;
    private int use_limit;
    private int discount_max_price;
    private String description;
    /**
     * To build a java.util.Date from these values, multiply by 1000L first. Doing the
     * multiplication in long arithmetic keeps it from overflowing an int.
     */
    private long from_date;
    private long to_date;
    /**
     * redirect_url is a String that stays null when it is not set.
     */
    private String redirect_url;
    /**
     * This stays null when it is not set. This class does not define what the Integer entries
     * mean.
     */
    private List<Integer> use_range;
    /**
     * An int flag that is 0 unless it is set.
     */
    private int is_available;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getUse_limit() {
        return use_limit;
    }

    public void setUse_limit(int use_limit) {
        this.use_limit = use_limit;
    }

    public int getDiscount_max_price() {
        return discount_max_price;
    }

    public void setDiscount_max_price(int discount_max_price) {
        this.discount_max_price = discount_max_price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getFrom_date() {
        return from_date;
    }

    public void setFrom_date(long from_date) {
        this.from_date = from_date;
    }

    public long getTo_date() {
        return to_date;
    }

    public void setTo_date(long to_date) {
        this.to_date = to_date;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public List<Integer> getUse_range() {
        return use_range;
    }

    public void setUse_range(List<Integer> use_range) {
        this.use_range = use_range;
    }

    public int getIs_available() {
        return is_available;
    }

    public void setIs_available(int is_available) {
        this.is_available = is_available;
    }
}
