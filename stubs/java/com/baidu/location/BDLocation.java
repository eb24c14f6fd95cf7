package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (com.baidu.location, not served): a located position.
 */
public class BDLocation {
    private String province;

    public BDLocation() {
    }

    public BDLocation(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }
}
