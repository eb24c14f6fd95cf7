/*
 * Holds one message posted from web code to the app. Every field is private with only a getter and
 * there is no constructor taking values, so instances are filled only by reflection, for example
 * by a JSON parser writing fields directly. Callers switch on getType() and read only the fields
 * that type uses. Any other field stays null, 0 or false.
 */
package com.solbevio.msparis.app.commom.bean;

import com.solbevio.msparis.app.homepage.bean.Value2Bean;

import java.util.List;

/**
 * 网页通过 JS 发给 App 的消息（json）。type 决定做什么：
 * "login" 去登录（url 为登录后回到的页面）；"isRefresh" 返回时是否刷新；"intent" 打开 App 页面（load_type、value1、value2）；
 * "back" 返回（return_js "0" 直接关）；"showTitle" / "dismissTitle" 显示 / 隐藏标题栏；
 * "pay" 支付（payMethod "aliPay" / "weixinPay"，orderType、orderId，is_new_pay 时结果跳 success_url / fail_url）；
 * "app_message" / "timeline" 分享给微信好友 / 朋友圈（title、desc、link、imgUrl，group_type "1" 分享网页，否则分享 width×height 的图片）。
 */
public class JsBean {
    private String type;
    private String url;
    /**
     * A string, not a boolean, so callers must compare its text instead of testing it as a flag.
     */
    private String isRefresh;
    /**
     * A primitive int, so it reads 0 when the message does not carry it.
     */
    private int load_type;
    private String value1;
    private List<Value2Bean> value2;
    private String return_js;
    private String payMethod;
    private String orderType;
    private String orderId;
    /**
     * Reads false whenever the field is absent, which takes the path that does not use success_url
     * and fail_url.
     */
    private boolean is_new_pay;
    private String success_url;
    private String fail_url;
    private String group_type;
    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    /**
     * width and height are ints that read 0 when absent. Code that sizes the shared image from
     * them must handle zero.
     */
    private int width;
    private int height;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getIsRefresh() {
        return isRefresh;
    }

    public int getLoad_type() {
        return load_type;
    }

    public String getValue1() {
        return value1;
    }

    public List<Value2Bean> getValue2() {
        return value2;
    }

    public String getReturn_js() {
        return return_js;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isIs_new_pay() {
        return is_new_pay;
    }

    public String getSuccess_url() {
        return success_url;
    }

    public String getFail_url() {
        return fail_url;
    }

    public String getGroup_type() {
        return group_type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
