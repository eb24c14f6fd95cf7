/*
 * Serializable holder for a single image string with one getter and setter, so an instance can go
 * through Java object serialization.
 */
package com.solbevio.msparis.app.homepage.view.adlibrary.bean;

import java.io.Serializable;

/**
 * 弹窗广告的一张图。
 */
public class AdInfo implements Serializable {
    private String activityImg;

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }
}
