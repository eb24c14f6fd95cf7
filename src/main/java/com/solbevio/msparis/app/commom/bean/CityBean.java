/*
 * Mutable region entry: key and name have setters and the selection flag is a public field, so any
 * holder can change all three.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 配送地区选择里的一项（省/市/区）：key 为地区码，name 为名称，isSelect 为当前选中。
 */
public class CityBean {
    private String key;
    private String name;
    public boolean isSelect;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
