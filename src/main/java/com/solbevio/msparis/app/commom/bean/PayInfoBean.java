/*
 * Wraps one value, the signed order string, inside a DataEntity; getData returns null when no data
 * was filled.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 去支付前向后台要的支付参数（pay_sign）：支付宝的签名订单串。
 */
public class PayInfoBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * 交给支付宝 SDK 的订单串
         */
        private String order_string;

        public String getOrder_string() {
            return order_string;
        }
    }
}
