/*
 * Holds payment parameters parsed from a server response, nested as data.parameters: the total
 * amount and the server notification address.
 */
package com.solbevio.msparis.bean;

/**
 * 支付宝支付参数（URL_ALIPAY_INFO 的返回）：金额与服务器的支付结果通知地址
 */
public class AlipayInfoBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public AlipayInfo data;

    public class AlipayInfo {
        public Parameters parameters;
    }

    public class Parameters {
        public double total_fee;
        public String notify_url;
    }
}
