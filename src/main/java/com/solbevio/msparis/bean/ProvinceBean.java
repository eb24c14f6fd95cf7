package com.solbevio.msparis.bean;

/**
 * Same three fields as ProvinceListBean, but with no city list.
 */
public class ProvinceBean{



    /**
     * provinceNumber : 330000
     * provinceName : 浙江省
     * sortId : Z
     */

    public String provinceNumber;
    public String provinceName;
    public String sortId;

}
