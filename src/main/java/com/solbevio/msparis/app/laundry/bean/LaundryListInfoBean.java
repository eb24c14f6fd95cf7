/*
 * Read-only model of one garment, filled by field name from JSON. price is an int in fen. remark
 * and image_url stay null when absent, and the adapters replace a null remark with empty text.
 */
package com.solbevio.msparis.app.laundry.bean;

import java.util.List;

/**
 * 洗衣订单里的一件衣服：商品名、备注、照片和价格（分）。
 */
public class LaundryListInfoBean {

    private int id;
    private String name;
    private String remark;
    private int price;
    private List<String> image_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getPrice() {
        return price;
    }

    public List<String> getImage_url() {
        return image_url;
    }
}
