/*
 * Holds a tag's text and color string, both read-only through getters.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 单品打标：标签文字和底色（如 "#FF3333"）。
 */
public class TagEntity {

    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
