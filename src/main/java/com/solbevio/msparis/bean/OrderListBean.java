/*
 * Models a paged order list response: data holds the orders together with their pagination. Each
 * Order carries its status, totals and line items. Each line item bundles a product, its chosen
 * field values, a subtotal and a return date. Unlike OrderBean, timestamps here are strings and
 * totals are doubles.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public OrderList data;


    public class OrderList {
        public ArrayList<Order> orders;
        public PagInationBean pagination;
    }


    public class Order implements Serializable {
        private static final long serialVersionUID = 1L;
        public String canonical_id;
        public String created_at;
        public String updated_at;
        public String expires_at;
        public double total_surcharge;
        public double total_sale;
        public String status;
        /**
         * Starts as empty text rather than null, and items starts as an empty list.
         */
        public String status_label = "";
        public String is_suborder_of;
        public int pass_pt_used;
        public ArrayList<Products> items = new ArrayList<OrderListBean.Products>();
    }

    public class Products implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Every part starts as a fresh object, so a new Products can be filled field by field
         * without null checks.
         */
        public ProductBean product = new ProductBean();
        public FieldsValueBean fields = new FieldsValueBean();
        public Subtotal subtotal = new Subtotal();
        public String return_date;
    }

    public class Subtotal implements Serializable {
        public String weight;
        public String price;
        public String deposit;
        public String unit_price;
        /**
         * unit_deposit 押金金额（单位计费） unit_surcharge 附加费用（单位计费）
         */
        public String unit_deposit;
        public String unit_surcharge;
    }
}
