/*
 * Static helper that shows the exchange-coupon prompt by passing the activity's dialog to
 * Eutil.show_base.
 */
package com.solbevio.msparis.app.mine.util;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;

public class CouponUtil {

    /**
     * 兑换券的提示语
     */
    public static void exchangeCoupon(BaseActivity activity) {
        Eutil.show_base(activity.dialog);
    }
}
