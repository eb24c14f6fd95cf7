/*
 * Request body for one product: its sku, plus rental days, delivery date and size in fields, which
 * starts non-null.
 */
package com.solbevio.msparis.bean;

public class PostProdBean {
    public PostProdListFields fields = new PostProdListFields();
    public String product_sku;

    public class PostProdListFields {
        public int rental_days;
        public String delivery_date;
        public String size;
    }
}
