package com.solbevio.msparis.app.mine.bean;

/**
 * 升级卡下单结果：同会员卡下单结果 PriceCardBean，is_pay 为 1 时需去支付。
 */
public class CardUpgradeBean extends PriceCardBean {
}
