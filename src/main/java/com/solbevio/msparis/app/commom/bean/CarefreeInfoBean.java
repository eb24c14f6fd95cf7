/*
 * Holds one item's image, brand and product names, specification, product id and an is_refund int,
 * all read-only. It extends BaseBean, so each item also has status and error fields, which stay
 * null unless the item data carries them.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 无忧服务里的一件衣服。
 */
public class CarefreeInfoBean extends BaseBean {
    private String image;
    private String brand_name;
    private String product_name;
    private String specification;
    /**
     * An int rather than a boolean; this class gives its values no meaning.
     */
    private int is_refund;
    private int product_id;

    public String getImage() {
        return image;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getSpecification() {
        return specification;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public int getProduct_id() {
        return product_id;
    }
}
