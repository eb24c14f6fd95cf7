/*
 * Response wrapper for a product's full comment list: the base response fields plus a data block
 * that reuses the product bean's comments entity.
 */
package com.solbevio.msparis.app.wardrobe.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ProductsBean;

/**
 * 商品的全部评价（product_comments）：total 总数，rows 本页的评价。
 */
public class CommentsBean extends BaseBean {
    private ProductsBean.DataEntity.CommentsEntity data;

    public ProductsBean.DataEntity.CommentsEntity getData() {
        return data;
    }
}
