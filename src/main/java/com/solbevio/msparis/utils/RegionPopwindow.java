/*
 * Pop-up with three equal list columns for province, city and district, filled from
 * ProvinceListBean data. Tapping a province fills the city column and empties the district column.
 * Tapping a city either finishes at the city level or fills the districts. Tapping a district
 * finishes. Each finish goes through choose, which reports the space-joined names and the code of
 * the deepest level, then dismisses. The fields province and city hold the rows whose children are
 * on show, so the later columns can look up what was tapped.
 */
package com.solbevio.msparis.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.bean.ProvinceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区三列选择弹窗：选到区（没有区时选到市）后把“省 市 区”和最后一级的编码交回 returnDate.setDate，
 * 然后关闭。打开时按 region（已选的编码）定位到对应的省市。
 */
public class RegionPopwindow extends PopupWindow {

    /**
     * Receives, for example, "Province City District" with the district's code, or "Province City"
     * with the city's code when that city has no districts.
     */
    public interface returnDate {
        void setDate(String name, String code);
    }

    private final Activity context;
    private final List<ProvinceListBean> provinces;
    private final ListView provinceList, cityList, areaList;
    /**
     * May stay null; choose then only dismisses.
     */
    private returnDate returndate;
    private ProvinceListBean province;
    private ProvinceListBean.CityBean city;

    public RegionPopwindow(Activity context, ArrayList<ProvinceListBean> provinceList, String region) {
        super(context);
        this.context = context;
        // A null list becomes an empty one, so the loops and the adapter below still work and the
        // columns show nothing.
        this.provinces = provinceList == null ? new ArrayList<ProvinceListBean>() : provinceList;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(0xffffffff);
        // 260 goes through AndroidUtil.dip2px to give the pixel height shared by all three
        // columns.
        int height = AndroidUtil.dip2px(context, 260);
        this.provinceList = column(root, height);
        this.cityList = column(root, height);
        this.areaList = column(root, height);
        List<String> names = new ArrayList<String>();
        for (ProvinceListBean p : provinces) {
            names.add(p.provinceName);
        }
        this.provinceList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        this.provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the index in provinces, because names was built in the same
                // order.
                showCities(provinces.get(position));
            }
        });
        this.cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // province is set here, because the city column only has rows after showCities has
                // run.
                ProvinceListBean.CityBean c = province.cityBeans.get(position);
                if (c.areaBeans.isEmpty()) {
                    choose(province.provinceName + " " + c.cityName, c.cityNumber);
                } else {
                    showAreas(c);
                }
            }
        });
        this.areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProvinceListBean.AreaBean a = city.areaBeans.get(position);
                choose(province.provinceName + " " + city.cityName + " " + a.areaName, a.areaNumber);
            }
        });
        // Runs after the adapters and listeners are in place, because it calls setSelection,
        // showCities and showAreas on them.
        locate(region);
        setContentView(root);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popWindow_animation);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setReturndate(returnDate returndate) {
        this.returndate = returndate;
    }

    private ListView column(LinearLayout root, int height) {
        ListView list = new ListView(context);
        // Zero width with weight 1 splits the row into three equal columns.
        root.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        return list;
    }

    private void showCities(ProvinceListBean p) {
        province = p;
        // Clears the previous city so that districts from an earlier pick cannot be used after the
        // province changes.
        city = null;
        List<String> names = new ArrayList<String>();
        for (ProvinceListBean.CityBean c : p.cityBeans) {
            names.add(c.cityName);
        }
        cityList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        // Empties the district column as well, so the old province's districts no longer show.
        areaList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>()));
        // A province without cities finishes at the province level, with its own name and code.
        if (p.cityBeans.isEmpty()) {
            choose(p.provinceName, p.provinceNumber);
        }
    }

    private void showAreas(ProvinceListBean.CityBean c) {
        city = c;
        List<String> names = new ArrayList<String>();
        for (ProvinceListBean.AreaBean a : c.areaBeans) {
            names.add(a.areaName);
        }
        areaList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
    }

    /**
     * 按已选编码打开对应的省（和市）
     */
    private void locate(String region) {
        // Without a saved code, nothing is preselected and only the province column is filled.
        if (region == null || region.length() == 0) {
            return;
        }
        for (int i = 0; i < provinces.size(); i++) {
            ProvinceListBean p = provinces.get(i);
            for (ProvinceListBean.CityBean c : p.cityBeans) {
                // A city counts as a match when the code is the city's own code or the code of any
                // of its districts.
                boolean inCity = region.equals(c.cityNumber);
                for (ProvinceListBean.AreaBean a : c.areaBeans) {
                    inCity |= region.equals(a.areaNumber);
                }
                // The first match wins. For example, a district code under the third province
                // opens row 2, lists its cities, then lists that city's districts.
                if (inCity || region.equals(p.provinceNumber)) {
                    province = p;
                    provinceList.setSelection(i);
                    showCities(p);
                    if (inCity && !c.areaBeans.isEmpty()) {
                        showAreas(c);
                    }
                    return;
                }
            }
        }
    }

    private void choose(String name, String code) {
        if (returndate != null) {
            // The callback runs before dismiss, so the listener gets the result while the window
            // is still showing.
            returndate.setDate(name, code);
        }
        dismiss();
    }
}
