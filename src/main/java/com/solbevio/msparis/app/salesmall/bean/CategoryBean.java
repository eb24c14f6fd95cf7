/*
 * Read-only category record used by BuysalesMallBean and NewIntegralBean; SalesMallAdapter shows
 * its name and loads image_path.
 */
package com.solbevio.msparis.app.salesmall.bean;

/**
 * 商品分类（商城、二手、穿新衣首页的分类格子）：is_clothes 为 1 时是衣服类。
 */
public class CategoryBean {

    private int id;
    private String name;
    private String image_path;
    private int is_clothes;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_path() {
        return image_path;
    }

    public int getIs_clothes() {
        return is_clothes;
    }
}
