/*
 * Pairs a string value with a selection flag, both public and mutable.
 */
package com.solbevio.msparis.app.wardrobe.bean;

public class RecommendBean {
    public String value;
    public boolean select = false;

    public RecommendBean(String value, boolean select) {
        this.value = value;
        this.select = select;
    }
}
