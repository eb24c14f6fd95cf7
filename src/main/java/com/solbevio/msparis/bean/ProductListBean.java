/*
 * Models a product list page: data carries the products, pagination, sort options, filters and
 * title, along with the price range and delivery-date settings. The products and filter lists
 * start empty, but order_by_options does not.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;
import java.util.List;

public class ProductListBean extends BaseBean {
    public ProductList data;

    public class ProductList {
        public ArrayList<ProductBean> products = new ArrayList<>();
        public String delivery_date;
        public String countdown_to;
        public String category;
        public FiltTitle title;
        public PagInationBean pagination;
        public List<Order_by_options> order_by_options;
        public ArrayList<FiltBean> filter = new ArrayList<>();
        /**
         * price_from 价格范围开始 price_to 价格范围结束
         */
        public int price_from;
        public int price_to;
        /**
         * delivery_date_period 送达日期周期
         */
        public int delivery_date_period;
    }

    /**
     * One sort choice, held as a value and label pair.
     */
    public class Order_by_options {
        public String value;
        public String label;
    }
}
