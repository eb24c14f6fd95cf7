/*
 * Rounds a double half-up to a fixed number of decimals and returns it as plain text.
 */
package com.mireno.frame.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式。
 */
public class TXStringUtils {

    /**
     * 保留 scale 位小数（四舍五入），如 numberFormat(99.5, 2) 为 "99.50"
     */
    public static String numberFormat(double value, int scale) {
        // valueOf goes through the double's shortest decimal text, so 2.675 with scale 2 gives
        // "2.68". toPlainString avoids exponent notation.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
