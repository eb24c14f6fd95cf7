/*
 * Models one province with its cities, and each city with its areas, as a three-level region tree.
 * The toString methods print the whole tree by nesting. The province string includes cityBeans,
 * whose list prints each CityBean, and each CityBean in turn prints its areaBeans.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListBean {

    /**
     * provinceNumber : 330000
     * provinceName : 浙江省
     * sortId : Z
     */

    public String provinceNumber;
    public String provinceName;
    public String sortId;
    /**
     * cityNumber : 330100
     * cityName : 杭州市
     * sortId : Z
     */

    public List<CityBean> cityBeans = new ArrayList<CityBean>();

    public class CityBean {
        public String cityNumber;
        public String cityName;
        public String sortId;
        public List<AreaBean> areaBeans = new ArrayList<AreaBean>();

        @Override
        public String toString() {
            return "CityBean [cityNumber=" + cityNumber + ", cityName="
                    + cityName + ", sortId=" + sortId + ", areaBeans="
                    + areaBeans + "]";
        }
    }

    /**
     * areaNumber : 330103
     * areaName : 下城区
     * sortId : X
     */
    public class AreaBean {


        public String areaNumber;
        public String areaName;
        public String sortId;
        @Override
        public String toString() {
            return "AreaBean [areaNumber=" + areaNumber + ", areaName="
                    + areaName + ", sortId=" + sortId + "]";
        }

    }

    @Override
    public String toString() {
        // For one city with one area the output reads ProvinceListBean [..., cityBeans=[CityBean
        // [..., areaBeans=[AreaBean [...]]]]], and null fields print as null.
        return "ProvinceListBean [provinceNumber=" + provinceNumber
                + ", provinceName=" + provinceName + ", sortId=" + sortId
                + ", cityBeans=" + cityBeans + "]";
    }


}
