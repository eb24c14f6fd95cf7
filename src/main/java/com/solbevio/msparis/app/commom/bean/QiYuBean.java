/*
 * Public key and value strings, both null until assigned directly.
 */
package com.solbevio.msparis.app.commom.bean;

public class QiYuBean {
    public String key;
    public String value;
}
