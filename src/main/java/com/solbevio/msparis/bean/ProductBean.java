/*
 * Flat product model shared by the list, order and settlement beans. It holds identifiers, prices
 * as strings, image sources at three scales, and a chosen size and delivery date.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;

public class ProductBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public String sku;
    public String name;
    public String thumb_name;
    public String primary_designer;
    public String price;
    public String type;
    public String market_price;
    public String category;
    public String thumb_image;
    public String image_src;
    public String image_src2x;
    public String image_src3x;

    /**
     * Size and delivery date reuse FieldsValueBean.Value rather than plain strings.
     */
    public FieldsValueBean.Value size;
    public FieldsValueBean.Value delivery_date;
    public String user_has_liked;//用户是否喜欢该商品
    public int can_buy_used;//是否可买“二手”，1：允许，0：不允许

    public String description_lead;
    public String rental_days;
}
