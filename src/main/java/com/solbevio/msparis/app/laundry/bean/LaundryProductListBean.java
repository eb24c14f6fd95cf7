/*
 * Products of one category, nested three deep: data is a list, each entry holds productList, and
 * its rows are LaundryCategoryBean items. Reaching the products takes an index into data and a
 * null check at each level.
 */
package com.solbevio.msparis.app.laundry.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 一个洗衣分类下的商品（queryProducts）：data 只有一项，其中 productList.rows 为商品。
 */
public class LaundryProductListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private ProductListBean productList;

        public ProductListBean getProductList() {
            return productList;
        }

        public static class ProductListBean {
            private List<LaundryCategoryBean> rows;

            public List<LaundryCategoryBean> getRows() {
                return rows;
            }
        }
    }
}
