/*
 * Holds one order's full details as carried in OrderDetailsBean.data: line items, money totals,
 * status, coupon and pass use, shipping contact, tracking and payment options. Items reuse
 * OrderDetailsBean.Products, and the inner TranckInfoBean groups TranckInfo entries under one
 * label. Money values are doubles, split into amount_, discount_ and total_ groups by price,
 * deposit and shipping.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetails {
    public String canonical_id;
    public String is_suborder_of;
    public ArrayList<OrderDetailsBean.Products> items;

    public int expires_at;
    public long created_at;
    public long updated_at;
    public double total_sale;
    /**
     * Each discount_ field pairs with the amount_ field of the same suffix below.
     */
    public double discount_price;
    public double discount_deposit;
    public double discount_shipping;

    public double amount_price;
    public double amount_deposit;
    public double amount_shipping;
    public double amount_adjust;

    public String status;
    public String status_label;
    /**
     * Cancel flag held as an int rather than a boolean.
     */
    public int can_cancel;
    public String status_notice;

    public String coupon_code;
    public String coupon_label;
    public double pass_pt_used;
    public double is_hode;
    /**
     * surcharge附加费用
     */
    public double total_surcharge;
    /**
     * Starts empty rather than null, as does payment_methods.
     */
    public ArrayList<FeedbackCategories> feedback_categories = new ArrayList<>();
    public List<Payment_Methods> payment_methods = new ArrayList<>();
    public double total_paid;
    public String type;
    public double need_to_pay_amount;
    public String shipping_name;
    public String shipping_email;
    public String shipping_mobile;
    public String shipping_region;
    public String shipping_address;
    public String shipping_region_label;
    public TranckInfoBean track_info;

    public double total_balance;
    public double total_refunded;
    /**
     * 物流信息
     */
    public class TranckInfoBean {
        public String label;
        public ArrayList<TranckInfo> items = new ArrayList<>();

    }

    /**
     * Static nested class, so instances keep no reference to an enclosing OrderDetails.
     */
    public static class FeedbackCategories implements Serializable {
        public String code;
        public String label;
        public String default_value;
    }

    /**
     * Non-static inner class, unlike FeedbackCategories, so each instance holds a hidden reference
     * to an enclosing OrderDetails.
     */
    public class Payment_Methods {
        public String method;
        public String api;
        public String title;
    }
}
