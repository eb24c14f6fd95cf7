/*
 * Holds the old pages' endpoint addresses, statistics upload settings and shared caches as static
 * fields. Each endpoint is built by url() from BASE_URL, and baseUrl() reads BASE_URL from a
 * system property when the class loads. All endpoints are therefore fixed for the life of the
 * process, and all are null when the property is missing or blank. The DCS fields and lists are
 * mutable statics, shared by whatever code reads and writes them.
 */
package com.solbevio.msparis;

import android.os.Environment;

import com.solbevio.msparis.bean.DcsBean;
import com.solbevio.msparis.bean.ProvinceListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 旧版常量：接口地址（Constants.URL_*）都挂在后台地址下。后台地址与新版 GlobalConsts.URL 取自同一设置项
 * （Java 系统属性 msparis.url），在本类加载时读取；没有设置时各地址为 null。
 */
public class Constants {

    /** 放后台地址的系统属性（与新版 GlobalConsts 同一个设置项） */
    static final String URL_SETTING = "msparis.url";

    /** 后台地址（以 / 结尾），与新版相同；没有设置时为 null */
    public static final String BASE_URL = baseUrl();

    /**
     * Declaration order matters here. These initialisers run after BASE_URL; if they were moved
     * above it, they would see it still null and all become null. Example: a base of 'host/api/'
     * gives URL_LOGIN 'host/api/old/login'.
     */
    public static final String URL_LOGIN = url("old/login");
    public static final String URL_REGIST = url("old/regist");
    public static final String URL_GET_VERCODE = url("old/vercode");
    public static final String URL_RESET_PASSWORD = url("old/reset_password");
    public static final String URL_RESET_PASSWORD_LOGIN = url("old/reset_password_login");
    public static final String URL_ACCOUNT_PASSWORD = url("old/account_password");
    public static final String URL_UPDATE_USER_INFO = url("old/user_info");
    public static final String URL_USER_SIZE = url("old/user_size");
    public static final String URL_HOME_INDEX = url("old/home_index");
    public static final String URL_SORT_DESIGNERS = url("old/sort_designers");
    public static final String URL_SORT_OCCASIONS = url("old/sort_occasions");
    public static final String URL_PRD_LIST = url("old/prod_list");
    public static final String URL_PRD_DETAILS = url("old/prod_details");
    public static final String URL_PROD_LIKE = url("old/prod_like");
    public static final String URL_PROD_UNLIKE = url("old/prod_unlike");
    public static final String URL_PROD_LIKE_LIST = url("old/prod_like_list");
    public static final String URL_PROD_CART_ADD = url("old/prod_cart_add");
    public static final String URL_PROD_QUEUE_ADD = url("old/prod_queue_add");
    public static final String URL_PROD_QUEUE_DEL = url("old/prod_queue_del");
    public static final String URL_PROD_QUEQE_LIST = url("old/prod_queue_list");
    public static final String URL_FEEDBACK = url("old/prod_feedback");
    public static final String URL_FEED_BACK = url("old/feed_back");
    public static final String URL_APP_FEED_BACK = url("old/app_feed_back");
    public static final String URL_CAR_CHECKOUT = url("old/cart_checkout");
    public static final String URL_CARD_LIST = url("old/card_list");
    public static final String URL_ORDER_LIST = url("old/order_list");
    public static final String URL_ORDER_DETAILS = url("old/order_details");
    public static final String URL_CANCLE_ORDER = url("old/cancel_order");
    public static final String URL_EXTEND_ORDERS = url("old/extend_orders");
    public static final String URL_ACCOUNT_COUPON = url("old/account_coupon");
    public static final String URL_UPDATE_VERSION = url("old/update_version");
    /** 支付参数地址：订单详情里按服务器给的支付方式改写 */
    public static String URL_ALIPAY_INFO = url("old/alipay_info");
    /**
     * Not final, like URL_ALIPAY_INFO, so it can be reassigned at runtime.
     */
    public static String URL_WXPAY_INFO = url("old/wxpay_info");

    /** 数据统计（DCS）上报地址与配置地址 */
    public static final String DCS_URL = url("old/dcs");
    /**
     * Same url() rule as above: null when no base address is set.
     */
    public static final String DCS_CONFIGURL = url("old/dcs_config");
    /** 是否上报统计 */
    public static boolean ISDCS = false;
    /** 达到多少条开始上报 */
    public static int DCSSIZE = 50;
    /** 检查间隔（秒） */
    public static int DCSSTIME = 30;
    /** 最多保存多少条 */
    public static float DCSMAX = 500;
    /** 采样率 */
    public static float sampleRate = 1;
    /** 上次上报成功的时间 */
    public static Date POINTTIME;
    /** 待上报的统计事件 */
    public static List<DcsBean> DCSBEANS = Collections.synchronizedList(new ArrayList<DcsBean>());

    /** 省市区列表缓存 */
    public static ArrayList<ProvinceListBean> PROVINCELIST = new ArrayList<ProvinceListBean>();

    /** 接口数据的缓存目录 */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory() + File.separator
            + "msparis" + File.separator + "cache";

    private static String baseUrl() {
        // Read only once, during class initialisation, because the BASE_URL initialiser calls this
        // method. Setting the property later changes nothing.
        String url = System.getProperty(URL_SETTING);
        // Null or whitespace-only values count as unset, which makes every endpoint null.
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        url = url.trim();
        // The value is trimmed and made to end with '/', so url() can append paths without a
        // separator. Example: ' host/api ' becomes 'host/api/'.
        return url.endsWith("/") ? url : url + "/";
    }

    private static String url(String path) {
        // A null base gives null, not a string that starts with 'null'.
        return BASE_URL == null ? null : BASE_URL + path;
    }
}
