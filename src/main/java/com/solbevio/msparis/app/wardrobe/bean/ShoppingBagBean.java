/*
 * Carries only a public, mutable flag that starts false.
 */
package com.solbevio.msparis.app.wardrobe.bean;

public class ShoppingBagBean {
    //选中状态
    public boolean isSelect = false;
}
