/*
 * Models a paged order list response: data holds the orders and pagination holds the page
 * counters. Each order lists its products, and each product comes with its subtotal and its chosen
 * field values.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

public class OrderBean extends BaseBean{
    private static final long serialVersionUID = 1L;

    public ArrayList<Order> data;
    public PagInationBean pagination;

    public class Order {
        public String canonical_id;
        /**
         * Timestamps are longs here, while the totals and subtotals in this file stay strings.
         */
        public long created_at;
        public long updated_at;
        public long expires_at;
        public String total_surcharge;
        public String total_sale;
        public String status;

        public ArrayList<Products> items;

    }
    public class Products {
        public Subtotal subtotal;
        public ProductBean product;
        public FieldsValueBean fields;

    }
    public class Subtotal {
        public String weight;
        public String price;
        public String deposit;

    }
}
