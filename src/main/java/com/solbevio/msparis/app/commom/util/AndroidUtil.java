/*
 * Small static helpers, mostly for prices: amounts arrive as integer fen and become yuan strings
 * through BigDecimal, so no floating-point rounding creeps in. The other helpers wrap platform
 * services (package info, running processes, input method, window attributes, display density).
 * One more parses the bundled region.json into province, city and area lists.
 */
package com.solbevio.msparis.app.commom.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.solbevio.msparis.bean.ProvinceListBean;

import org.json.JSONObject;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 价格显示：接口里的金额都是整数“分”，这里换成“元”。另有版本号、软键盘、尺寸换算、窗口透明度、省市区数据等小工具。
 */
public class AndroidUtil {

    /** 分 → 元，去掉末尾多余的 0：9900 → "99"，9950 → "99.5"，9905 → "99.05"。 */
    public static String getIntPrice_not(int price) {
        // valueOf(price, 2) is exactly price / 100. Stripping zeros can leave a negative scale:
        // 9900 becomes 99 stored as 9.9 × 10^1, so setScale(0) brings it back to scale 0. 9950
        // keeps scale 1 and prints "99.5".
        BigDecimal yuan = BigDecimal.valueOf(price, 2).stripTrailingZeros();
        return yuan.scale() <= 0 ? yuan.setScale(0).toPlainString() : yuan.toPlainString();
    }

    /** 分 → 元，保留两位小数：9900 → "99.00"。 */
    public static String getIntPrice(int price) {
        // Always two decimals, and the sign is kept: -50 gives "-0.50".
        return BigDecimal.valueOf(price, 2).toPlainString();
    }

    /**
     * 优惠券金额分两段显示：intTv 写整数元，pointTv 写小数部分（如 ".5"），没有小数时 pointTv 为空。
     */
    public static void setCouponTextView(TextView intTv, TextView pointTv, int price) {
        String text = getIntPrice_not(price);
        // The text from getIntPrice_not has a dot only when there is a fraction, so 9950 splits
        // into "99" and ".5", with the dot kept on the fraction side.
        int dot = text.indexOf('.');
        if (dot < 0) {
            intTv.setText(text);
            pointTv.setText("");
        } else {
            intTv.setText(text.substring(0, dot));
            pointTv.setText(text.substring(dot));
        }
    }

    /** 分 → 元，整元不带小数，否则两位小数：9900 → "99"，9950 → "99.50"；正负号由调用处加，-4500 → "45"。 */
    public static String getIntPriceToZero(int price) {
        // The sign is dropped here, which is why callers add it themselves.
        price = Math.abs(price);
        // Whole yuan use integer division (4500 gives "45"); any remainder falls back to two
        // decimals (4550 gives "45.50").
        return price % 100 == 0 ? String.valueOf(price / 100) : getIntPrice(price);
    }

    /** 分 → 元，有小数时才显示小数点：同 getIntPriceToZero。 */
    public static String getIntPriceShowPoint(int price) {
        return getIntPriceToZero(price);
    }

    /** 本应用的版本名，如 "4.1.2"；取不到时为 "" */
    public static String getVersionName(Context context) {
        try {
            // versionName can be null when the manifest declares none, hence the check.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 是否装了某个应用 */
    public static boolean isApkExit(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException means the package is
            // absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 本应用是否在前台 */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only a process named exactly like the package is considered, and the first such
            // entry decides the result.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** 收起软键盘 */
    public static void hideSoftInput(Activity activity) {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 给输入框弹出软键盘 */
    public void showSoftInput(Context context, View view) {
        // Focus is requested first so the input method has a view to attach to.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest value for positive inputs: 10dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置窗口背景透明度（弹窗时变暗，关闭时恢复 1f）
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha runs from 0 (fully transparent) to 1 (opaque) and applies to the whole window,
        // content included.
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 从 assets/region.json（data → "86" 省 → 市 → 区）读出省市区列表；读不到时为空表
     */
    public static ArrayList<ProvinceListBean> readProvinceJson(Context context) {
        ArrayList<ProvinceListBean> provinceList = new ArrayList<ProvinceListBean>();
        try {
            // region.json nests by code: data["86"] maps province codes to names, and
            // data[provinceCode] and data[cityCode] map child codes to names one level down.
            InputStream is = context.getAssets().open("region.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            JSONObject data = new JSONObject(new String(buffer, "UTF-8")).getJSONObject("data");
            JSONObject provinces = data.getJSONObject("86");
            Iterator<String> it = provinces.keys();
            while (it.hasNext()) {
                String code = it.next();
                ProvinceListBean province = new ProvinceListBean();
                province.provinceNumber = code;
                province.provinceName = provinces.getString(code);
                // optJSONObject returns null for a code with no children, so such a province or
                // city is still added, with an empty child list.
                JSONObject cities = data.optJSONObject(code);
                if (cities != null) {
                    Iterator<String> itCity = cities.keys();
                    while (itCity.hasNext()) {
                        String cityCode = itCity.next();
                        // CityBean and AreaBean are inner classes, so they are created through the
                        // province instance.
                        ProvinceListBean.CityBean city = province.new CityBean();
                        city.cityNumber = cityCode;
                        city.cityName = cities.getString(cityCode);
                        JSONObject areas = data.optJSONObject(cityCode);
                        if (areas != null) {
                            Iterator<String> itArea = areas.keys();
                            while (itArea.hasNext()) {
                                String areaCode = itArea.next();
                                ProvinceListBean.AreaBean area = province.new AreaBean();
                                area.areaNumber = areaCode;
                                area.areaName = areas.getString(areaCode);
                                city.areaBeans.add(area);
                            }
                        }
                        province.cityBeans.add(city);
                    }
                }
                provinceList.add(province);
            }
        } catch (Exception e) {
            // Any read or parse error stops the walk; provinces already added are still returned.
            e.printStackTrace();
        }
        return provinceList;
    }
}
