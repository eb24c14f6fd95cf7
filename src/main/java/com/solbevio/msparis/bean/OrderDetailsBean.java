/*
 * Response wrapper whose data is an OrderDetails; the nested Products and Subtotal types here are
 * the item types that OrderDetails.items uses.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailsBean extends BaseBean{
    private static final long serialVersionUID = 1L;

    public OrderDetails data;


    public class Products implements Serializable{
        public String suborder_canonical_id;
        public Subtotal subtotal;
        public ProductBean product;
        public FieldsValueBean fields;
        public ArrayList<String> extend_dates;// 详细租用日期
        public int id;

    }
    public class Subtotal implements Serializable{
        public String weight;
        public String price;
        public String deposit;
        /**
         * Prices are strings here, while OrderDetails holds its totals as doubles.
         */
        public String unit_price;

    }
}
