/*
 * Wraps a single plan's data, which has both a getter and a setter.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 一个衣袋（plans_items / plans_items2 / empty_plan）：衣袋信息和袋里的美衣，见 {@link DataBean}。
 */
public class ShoppingPlansOneBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
