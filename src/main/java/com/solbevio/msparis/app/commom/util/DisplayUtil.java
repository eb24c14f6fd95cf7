/*
 * Converts dp to pixels, reads the screen size from the context's resource metrics, and formats
 * integer fen strings as yuan text. getPriceOr checks the input first and then reuses getPriceOr2
 * to produce the number.
 */
package com.solbevio.msparis.app.commom.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算。
 */
public class DisplayUtil {

    /** dp 转 px（四舍五入）。 */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for non-negative results: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 屏幕宽度（px）。 */
    public static int getDisplayWidthPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** 屏幕高度（px）。 */
    public static int getDisplayheightPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 分转成带 ¥ 的元，保留两位小数：如 "19900" -> "¥199.00"；空或不是数字时原样返回
     */
    public static String getPrice(String fen) {
        // Only an integer with an optional leading minus passes; "12.5" or "abc" come back
        // unchanged, and null becomes "".
        if (fen == null || !fen.trim().matches("-?\\d+")) {
            return fen == null ? "" : fen;
        }
        // movePointLeft(2) turns "19900" into 199.00 with scale 2, so setScale(2) never has to
        // round here.
        return "\u00a5" + new java.math.BigDecimal(fen.trim()).movePointLeft(2).setScale(2).toPlainString();
    }

    /**
     * 分转成带 ¥ 的元，整数元不带小数：如 "19900" -> "¥199"，"19950" -> "¥199.5"；空或不是数字时原样返回
     */
    public static String getPriceOr(String fen) {
        if (fen == null || !fen.trim().matches("-?\\d+")) {
            return fen == null ? "" : fen;
        }
        return "\u00a5" + getPriceOr2(fen);
    }

    /**
     * 分转成元（不带 ¥），整数元不带小数：如 "19900" -> "199"；空或不是数字时原样返回
     */
    public static String getPriceOr2(String fen) {
        if (fen == null) {
            return "";
        }
        try {
            // stripTrailingZeros turns 199.00 into 1.99E+2 with scale -2, and 199.50 into 199.5
            // with scale 1.
            java.math.BigDecimal yuan = new java.math.BigDecimal(fen.trim()).movePointLeft(2).stripTrailingZeros();
            // A negative scale means a whole number of yuan; setScale(0) keeps toPlainString at
            // "199". A positive scale prints as is, e.g. "199.5".
            return yuan.scale() < 0 ? yuan.setScale(0).toPlainString() : yuan.toPlainString();
        } catch (NumberFormatException e) {
            // Text that BigDecimal rejects is returned as given, without trimming.
            return fen;
        }
    }
}
