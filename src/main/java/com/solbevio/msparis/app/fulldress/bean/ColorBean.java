/*
 * Plain holder for a color value and whether it is currently selected.
 */
package com.solbevio.msparis.app.fulldress.bean;

public class ColorBean {
    public String color;
    public boolean select = false;

    public ColorBean() {

    }

    public ColorBean(String color) {
        this.color = color;
    }
}
