/*
 * Reads device and package facts through a Context: display metrics from resources, the ANDROID_ID
 * setting, and a channel string from the application's manifest meta-data. Missing values come
 * back as an empty string rather than null.
 */
package com.mireno.frame.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 设备信息：屏幕尺寸、设备号、渠道名。
 */
public class TXSysInfoUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 设备号（ANDROID_ID）；取不到为 ""
     */
    public static String readTelephoneSerialNum(Context context) {
        // ANDROID_ID can be absent, hence the null check.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 渠道名（manifest 的 meta-data UMENG_CHANNEL）；没有为 ""
     */
    public static String getChannelName(Context context) {
        try {
            // The GET_META_DATA flag is needed, or metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A non-string value, such as a number, is returned through toString.
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
