/*
 * Holder for a size value, its selected state and an isOut flag.
 */
package com.solbevio.msparis.app.fulldress.bean;

public class SizeBean {

    /**
     * Defaults to false unless the two-argument constructor sets it.
     */
    public boolean isOut;
    public String size;
    public boolean select = false;

    public SizeBean() {

    }

    public SizeBean(String size) {
        this.size = size;
    }

    public SizeBean(String size, boolean isOut) {
        this.size = size;
        this.isOut = isOut;
    }
}
