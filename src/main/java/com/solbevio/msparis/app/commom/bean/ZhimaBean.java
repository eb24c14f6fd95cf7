/*
 * Adds one public string field, data, to the fields inherited from BaseBean.
 */
package com.solbevio.msparis.app.commom.bean;

public class ZhimaBean extends BaseBean {
    public String data;
}
