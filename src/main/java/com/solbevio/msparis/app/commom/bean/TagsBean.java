/*
 * Holds a product tag as an int id and a name, both settable, so code can build a tag itself.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 商品的唯一标签：id 决定标签的样式，name 为标签文字。
 */
public class TagsBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
