/*
 * Flat holder for one plan's id, delivery and send-back dates, dots and item-count strings, and
 * four status flags, with accessors that store and return values as given. Its field types match
 * PackageInfoBean's ValidPlanEntity for every shared name, so values can be copied across one
 * setter at a time without conversion.
 */
package com.solbevio.msparis.app.commom.bean;

public class PlanBean {
    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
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

    public String getCan_use_dots() {
        return can_use_dots;
    }

    public void setCan_use_dots(String can_use_dots) {
        this.can_use_dots = can_use_dots;
    }

    public String getProduct_cost_dots() {
        return product_cost_dots;
    }

    public void setProduct_cost_dots(String product_cost_dots) {
        this.product_cost_dots = product_cost_dots;
    }

    public String getItems_count() {
        return items_count;
    }

    public void setItems_count(String items_count) {
        this.items_count = items_count;
    }

    public boolean isIs_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    public boolean isIs_disabled() {
        return is_disabled;
    }

    public void setIs_disabled(boolean is_disabled) {
        this.is_disabled = is_disabled;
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
     * The fields sit below the accessors that use them, which Java allows because member order
     * does not affect field access.
     */
    private String plan_id;

    private int delivery_date;
    private int send_back_date;
    private String can_use_dots;
    private String product_cost_dots;
    private String items_count;
    private boolean is_valid;
    private boolean is_disabled;
    private boolean is_full;
    private boolean no_stock;
    /**
     * Public with no accessors, and starts true while every other flag here starts false.
     */
    public boolean isFling = true;

}
