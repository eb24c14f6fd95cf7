/*
 * Paged product list response in which each entry pairs a product with its field values. The
 * product type here is a separate GoodsDetails class, and it holds rental_days as an int.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

public class ShippingListProductBean extends BaseBean{
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty rather than null, unlike pagination.
     */
    public ArrayList<ShippingRoot> data = new ArrayList<>();
    public PagInationBean pagination;

    public class ShippingRoot{
        public GoodsDetails product;
        public FieldsValueBean fields;
    }

    public class GoodsDetails {
        public String sku;
        public String name;
        public String primary_designer;
        public String price;
        public String market_price;
        public String image_src;
        public String image_src2x;
        public String image_src3x;
        public String description_lead;
        public int rental_days;
        public String user_has_liked;
    }


}
