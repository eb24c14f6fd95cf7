package com.solbevio.msparis.app.mine.bean;

/**
 * 特权下单结果：同会员卡下单结果 PriceCardBean，is_pay 为 1 时需去支付。
 */
public class PrivilegedCreatedBean extends PriceCardBean {
}
