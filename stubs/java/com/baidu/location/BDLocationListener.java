package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (com.baidu.location, not served): receives positions.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
