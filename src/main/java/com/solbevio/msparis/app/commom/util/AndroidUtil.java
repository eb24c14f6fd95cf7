package com.solbevio.msparis.app.commom.util;

import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 价格显示：接口里的金额都是整数“分”，这里换成“元”。
 */
public class AndroidUtil {

    /** 分 → 元，去掉末尾多余的 0：9900 → "99"，9950 → "99.5"，9905 → "99.05"。 */
    public static String getIntPrice_not(int price) {
        BigDecimal yuan = BigDecimal.valueOf(price, 2).stripTrailingZeros();
        return yuan.scale() <= 0 ? yuan.setScale(0).toPlainString() : yuan.toPlainString();
    }

    /** 分 → 元，保留两位小数：9900 → "99.00"。 */
    public static String getIntPrice(int price) {
        return BigDecimal.valueOf(price, 2).toPlainString();
    }

    /**
     * 优惠券金额分两段显示：intTv 写整数元，pointTv 写小数部分（如 ".5"），没有小数时 pointTv 为空。
     */
    public static void setCouponTextView(TextView intTv, TextView pointTv, int price) {
        String text = getIntPrice_not(price);
        int dot = text.indexOf('.');
        if (dot < 0) {
            intTv.setText(text);
            pointTv.setText("");
        } else {
            intTv.setText(text.substring(0, dot));
            pointTv.setText(text.substring(dot));
        }
    }
}
