package com.solbevio.msparis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.solbevio.msparis.bean.ProvinceListBean;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 旧版工具：尺寸换算、版本号、软键盘、窗口透明度、省市区数据。
 */
public class AndroidUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 当前应用版本名，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 设置窗口背景透明度（弹窗时变暗，关闭时恢复 1f）
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 从 assets/region.json（data → "86" 省 → 市 → 区）读出省市区列表；读不到时为空表
     */
    public static ArrayList<ProvinceListBean> readProvinceJson(Context context) {
        ArrayList<ProvinceListBean> provinceList = new ArrayList<ProvinceListBean>();
        try {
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
                JSONObject cities = data.optJSONObject(code);
                if (cities != null) {
                    Iterator<String> itCity = cities.keys();
                    while (itCity.hasNext()) {
                        String cityCode = itCity.next();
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
            e.printStackTrace();
        }
        return provinceList;
    }
}
