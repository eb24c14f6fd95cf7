/*
 * Holds a single REntity under data, plus whatever BaseBean carries.
 */
package com.solbevio.msparis.app.commom.bean;

public class RentalMonitor2 extends BaseBean {

    private REntity data;

    public REntity getData() {
        return data;
    }

    public void setData(REntity data) {
        this.data = data;
    }

}
