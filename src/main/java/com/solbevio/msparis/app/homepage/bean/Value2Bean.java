/*
 * One key/value pair of jump parameters, carried in CustomBean.value2. value is always held as a
 * string, and type names how it should be read. type is public, unlike key and value, so it can be
 * written without its setter.
 */
package com.solbevio.msparis.app.homepage.bean;

/**
 * 服务端跳转参数（Eutil.selectType 的 value2）：key/value，type 说明 value 的类型。
 */
public class Value2Bean {
    private String key;
    private String value;
    public String type;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
