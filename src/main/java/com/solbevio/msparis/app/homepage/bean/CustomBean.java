/*
 * One clickable image entry shared by the home banners, the new-arrival slots and the flagship
 * carousel: an id, title and image URL. load_type, value1 and the Value2Bean key/value list
 * together describe where a tap should go. The class only stores these values; the target is
 * chosen by the code that handles the tap. load_type is a primitive and reads 0 when the key is
 * absent.
 */
package com.solbevio.msparis.app.homepage.bean;

import java.util.List;

/**
 * 首页各处的图片入口（banner、新品位、旗舰店轮播）：图片 + 点击后按 load_type/value1/value2 跳转（Eutil.selectType）。
 */
public class CustomBean {
    private int id;
    private String title;
    private String image_src;
    private int load_type;
    private String value1;
    private List<Value2Bean> value2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_src() {
        return image_src;
    }

    public void setImage_src(String image_src) {
        this.image_src = image_src;
    }

    public int getLoad_type() {
        return load_type;
    }

    public void setLoad_type(int load_type) {
        this.load_type = load_type;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public List<Value2Bean> getValue2() {
        return value2;
    }

    public void setValue2(List<Value2Bean> value2) {
        this.value2 = value2;
    }

}
