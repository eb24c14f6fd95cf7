/*
 * The setters only store each option in a public field, and nothing here reads them.
 */
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (com.baidu.location, not served): location request options.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public LocationMode mode;
    public String coorType;
    public int scanSpan;
    public boolean needAddress;

    public void setLocationMode(LocationMode mode) { this.mode = mode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
}
