package com.solbevio.msparis.app.commom.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。接口里的时间戳为 Unix 秒。
 */
public class DateUtil {

    /** Unix 秒 → "yyyy.MM.dd"，如优惠券有效期 "2018.03.01"。 */
    public static String getCurForStringForlong2(long time) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(time * 1000L));
    }
}
