/*
 * Holds the backend base URL, read from the system property msparis.url, and the H5 page addresses
 * built on that base. current() rebuilds every address whenever the property value changes, and
 * the class's static initializer runs it once. isOwnUrl compares a page's host and port against
 * this server and the two other servers that HttpServiceClient can resolve.
 */
package com.solbevio.msparis.app.commom.util;

import android.net.Uri;

/**
 * 服务器地址：后台接口地址取自设置项（Java 系统属性 msparis.url，如 "http://127.0.0.1:18086/"），
 * H5 页面的地址都挂在同一个服务器下。没有设置时 URL 为 null。
 */
public class GlobalConsts {

    /**
     * 放后台地址的系统属性
     */
    static final String URL_SETTING = "msparis.url";

    /**
     * 后台接口地址（以 / 结尾）
     */
    public static String URL;
    /**
     * H5 页面根地址（商品分享、尺码表等）
     */
    public static String H5APP;
    /**
     * 新版 H5 页面根地址（品牌故事、退还说明等）
     */
    public static String H5APPV2;
    /**
     * 用户协议
     */
    public static String CONTEACT;
    /**
     * 常见问题
     */
    public static String QUESTION;
    /**
     * 购买说明
     */
    public static String BUY_WEB;
    /**
     * 我的钱包
     */
    public static String WALLET_URL;
    /**
     * 礼品卡
     */
    public static String LIPING_URL;
    /**
     * 售后说明
     */
    public static String Customer_explain;
    /**
     * 售后须知
     */
    public static String Customer_notice;
    /**
     * 礼服订单协议
     */
    public static String Full_Order;

    /**
     * Marks that current() has run at least once, so the first call always builds the addresses.
     */
    private static boolean read;

    static {
        // Fills the fields when the class is first used. Later changes to the property take effect
        // only at the next current() call, so reading the public fields directly returns the
        // values from that call.
        current();
    }

    /**
     * 按设置项的当前值返回后台地址，设置项变了（如测试换了后台）就把各地址一起换掉。
     */
    static synchronized String current() {
        String url = withSlash(System.getProperty(URL_SETTING));
        // The addresses are rebuilt only on the first call or when the normalized value differs
        // from URL. The comparison handles null on both sides, so clearing the property resets
        // every address to null.
        if (!read || (url == null ? URL != null : !url.equals(URL))) {
            read = true;
            URL = url;
            H5APP = page("h5app/");
            H5APPV2 = page("h5app/v2/");
            CONTEACT = page("h5app/contract.html");
            QUESTION = page("h5app/question.html");
            BUY_WEB = page("h5app/buy.html");
            WALLET_URL = page("h5app/wallet.html");
            LIPING_URL = page("h5app/gift.html");
            Customer_explain = page("h5app/customer_explain.html");
            Customer_notice = page("h5app/customer_notice.html");
            Full_Order = page("h5app/full_order.html");
        }
        // The method is synchronized, so the fields are updated together and the value returned
        // matches them.
        return URL;
    }

    /**
     * 补上结尾的 /；空值为 null
     */
    static String withSlash(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        url = url.trim();
        // Retrofit needs a base URL ending in "/", and page() appends paths straight onto URL.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 地址是否在自家服务器上（后台地址 msparis.url、msparis.url2、msparis.url3 的主机和端口）
     */
    public static boolean isOwnUrl(String url) {
        // A null URL is parsed as "", which has no host and so matches no server.
        Uri page = Uri.parse(url == null ? "" : url);
        // For url2 and url3, Services.url falls back to current() when their properties are unset,
        // so the main server may be checked more than once.
        for (String own : new String[]{current(), HttpServiceClient.Services.url("msparis.url2"), HttpServiceClient.Services.url("msparis.url3")}) {
            Uri server = Uri.parse(own == null ? "" : own);
            if (server.getHost() != null && server.getHost().equalsIgnoreCase(page.getHost()) && server.getPort() == page.getPort()) {
                return true;
            }
        }
        return false;
    }

    private static String page(String path) {
        // While no base URL is set, every page address is null.
        return URL == null ? null : URL + path;
    }
}
