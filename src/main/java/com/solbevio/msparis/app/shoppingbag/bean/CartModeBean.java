/*
 * Wraps a response whose data section holds a single integer mode, read as getData().getMode().
 * getData() is null until a data section is assigned, and mode reads 0 if it never is.
 */
package com.solbevio.msparis.app.shoppingbag.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 购物车当前模式（longrent_cart_mode）：mode 1 为日租衣袋，2 为长租（不限时）衣袋。
 */
public class CartModeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int mode;

        public int getMode() {
            return mode;
        }
    }
}
