/*
 * Models the response for a user's pass: data wraps the pass product and its renewal details, and
 * the product's images reuse the goods-details image type.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

public class MyMonthCardBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public MyPass data;


    public class MyPass {
        public Pass pass;
        public String nva;
        public String nvb;
        /**
         * Renewal flag held as an int, while renew_rate is kept as a string.
         */
        public int is_renewable;
        public String renew_rate;
    }

    public class Pass {
        public String sku;
        public String name;
        public String description_lead;
        public ArrayList<GoodsDetailsBean.GoodsDetails.Images> images = new ArrayList<>();
    }
}
