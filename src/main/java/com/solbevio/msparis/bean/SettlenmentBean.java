/*
 * Models a checkout settlement: data carries the order id, coupon code, shipping address, items
 * and a Total of money figures. Each item pairs a product with its field options and an int
 * validity flag.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SettlenmentBean extends BaseBean {
    public Settlenment data;

    public class Settlenment implements Serializable {
        public String order_canonical_id;
        public Total total;
        public AddressBean shipping_address;
        public ArrayList<SettlenmentItem> items = new ArrayList<>();

        public String coupon_code;// 本次结算的优惠码
    }

    public class SettlenmentItem {
        public ProductBean product;
        public FieldsOptionBean fields;
        public int is_valid;
    }

    public class Total {
        /**
         * Amounts and discounts are split into price, deposit and shipping, with
         * need_to_pay_amount and pass_pt_used held beside them.
         */
        public double amount_price;
        public double amount_deposit;
        public double amount_shipping;
        public double amount_adjust;

        public double discount_price;
        public double discount_deposit;
        public double discount_shipping;
        public double need_to_pay_amount;
        public double pass_pt_used;
    }
}
