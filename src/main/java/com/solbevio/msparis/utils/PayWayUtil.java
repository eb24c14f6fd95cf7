/*
 * Builds one Alipay mobile-pay order string of key="value" pairs joined by '&'. The five caller
 * values go between double quotes exactly as given, and four fixed pairs follow them.
 */
package com.solbevio.msparis.utils;

/**
 * 旧版支付宝下单串：按支付宝移动支付的参数格式拼出订单信息（合作身份与收款账号是占位值）
 */
public class PayWayUtil {

    /** 合作身份者 id（占位值） */
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    /** 收款支付宝账号（占位值） */
    public static final String SELLER = "YOUR_ALIPAY_SELLER";

    /**
     * @param outTradeNo 订单号
     * @param subject    商品名称
     * @param body       商品详情
     * @param price      金额（元）
     * @param notifyUrl  服务器异步通知地址
     */
    public static String setAliPayOrderInfo(String outTradeNo, String subject, String body, String price, String notifyUrl) {
        // The keys always come in this order. For example, outTradeNo "A1" and price "0.01" give
        // partner="…"&seller_id="…"&out_trade_no="A1"… with &total_fee="0.01" after the body.
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("partner=\"").append(PARTNER).append("\"");
        orderInfo.append("&seller_id=\"").append(SELLER).append("\"");
        orderInfo.append("&out_trade_no=\"").append(outTradeNo).append("\"");
        orderInfo.append("&subject=\"").append(subject).append("\"");
        orderInfo.append("&body=\"").append(body).append("\"");
        orderInfo.append("&total_fee=\"").append(price).append("\"");
        orderInfo.append("&notify_url=\"").append(notifyUrl).append("\"");
        // These last four pairs are the same on every call, whatever the arguments.
        orderInfo.append("&service=\"mobile.securitypay.pay\"");
        orderInfo.append("&payment_type=\"1\"");
        orderInfo.append("&_input_charset=\"utf-8\"");
        orderInfo.append("&it_b_pay=\"30m\"");
        return orderInfo.toString();
    }
}
