/*
 * Maps a region or city code to its city's name by searching, province by province, the
 * delivery-city tree returned by MyApplication.getSendEntity. The tree is read again on each call,
 * and the singleton holds no data of its own.
 */
package com.solbevio.msparis.app.commom.util;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;

import java.util.List;

/**
 * 地区编码和名称的换算，数据是后台配置里开放配送的城市（MyApplication.getSendEntity）。
 */
public class AddressUtil {

    private static AddressUtil instance;

    /**
     * Created lazily; synchronized so two threads cannot each create an instance.
     */
    public static synchronized AddressUtil getInstance() {
        if (instance == null) {
            instance = new AddressUtil();
        }
        return instance;
    }

    /**
     * 区的编码（或市的编码）所在城市的名称；找不到时为 ""
     */
    public String getCityName(String regionCode) {
        // A null code, a missing config or a missing list gives "" rather than an exception.
        if (regionCode == null || MyApplication.getSendEntity() == null) {
            return "";
        }
        List<ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity> provinces = MyApplication.getSendEntity().getSend_cities();
        if (provinces == null) {
            return "";
        }
        for (ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity province : provinces) {
            if (province.getCities() == null) {
                continue;
            }
            for (ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity.CitiesEntity city : province.getCities()) {
                // A city's own key is checked before its regions, and the first match in province
                // order wins.
                if (regionCode.equals(city.getKey())) {
                    return city.getName();
                }
                if (city.getRegions() == null) {
                    continue;
                }
                for (ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity.CitiesEntity.RegionsEntity region : city.getRegions()) {
                    if (regionCode.equals(region.getKey())) {
                        // A region match returns its parent city's name, not the region's own
                        // name.
                        return city.getName();
                    }
                }
            }
        }
        return "";
    }
}
