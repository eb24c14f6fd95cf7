/*
 * Holds the error object of a response: code, message, extra content and optional data carrying an
 * order id.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 接口返回的 error：code 错误码（如 "17000"），message 给用户看的提示，content 补充说明。
 * 调用方既读字段也读 getter，所以字段是公开的。
 */
public class ErrorBean {

    public String code;
    public String message;
    public String content;
    /**
     * 调用方在提示前标记的错误种类（会员卡相关的提示写 1），服务器不返回。
     */
    private int instanceType;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public void setInstanceType(int instanceType) {
        this.instanceType = instanceType;
    }

    /**
     * 附带的数据：下单接口报"有未支付订单"时带回那张订单的 order_id。
     */
    public ErrorDataBean data;

    public ErrorDataBean getData() {
        return data;
    }

    public static class ErrorDataBean {
        /**
         * An int that reads 0 when the error carries no order id; data itself is null when that
         * key is absent.
         */
        public int order_id;

        public int getOrder_id() {
            return order_id;
        }
    }
}
