/*
 * Holds one courier company entry: its name behind a getter and setter, plus a public selection
 * flag that callers toggle directly.
 */
package com.solbevio.msparis.app.mine.bean;

import java.io.Serializable;

/**
 * 快递公司：value 为名称；isSelect 为界面上的选中状态。
 */
public class CourierCompanyBean implements Serializable {

    private String value;
    public boolean isSelect;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
