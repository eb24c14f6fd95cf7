/*
 * Keeps app-wide state in public static fields and the server configs in a private static field,
 * both filled during onCreate. restoreState copies the saved login, region, rental and size values
 * from TXShareFileUtil into the statics. loadConfigs then starts one asynchronous configs request,
 * and an activity-lifecycle callback retries it whenever an activity is created while configs is
 * still missing. Most getters read from the cached data and fall back to sections parsed from a
 * built-in empty JSON. A few getters pass null through, as their own comments state.
 */
package com.solbevio.msparis.app.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.solbevio.msparis.app.commom.bean.BuyConfigsBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Application：全局状态（登录、所选地区、租期和尺码、会员状态……）和后台配置（configs）的缓存。
 * 启动时从本地恢复上次保存的状态，并向后台取配置；没取到时，之后每打开一个页面再取一次。
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getApp and getInstance return null before that.
     */
    private static MyApplication instance;

    /*---------------------------------- 登录 ----------------------------------*/
    /**
     * 登录用户的 token，未登录为 ""
     */
    public static String token = "";
    /**
     * Restored as true only when the saved login flag is set and the saved token is non-empty.
     */
    public static boolean isLogin;
    /**
     * 刚登录过（发现页据此刷新一次后复位）
     */
    public static boolean isIsLogin;

    /*---------------------------------- 启动 ----------------------------------*/
    /**
     * 引导页已看过：闪屏页之后直接进广告页或主页，否则先进引导页（本地 "isFirst"，引导页看完时写入）
     */
    public static boolean isFirst;
    /**
     * 从网页链接打开时要去的页面（链接参数 tourl）
     */
    public static String toUrl;
    public static boolean isShow;

    /*---------------------------------- 配送地区 ----------------------------------*/
    /**
     * 当前收货区的编码和名称（本地 "regionCode" / "cityName"）
     */
    public static String label_location_code = "";
    public static String label_location_name = "";
    /**
     * 本次定位到的区（与上次不同时提示切换）
     */
    public static String New_label_location_code = "";
    public static String New_label_location_name = "";
    /**
     * "省编码,市编码,区编码"（本地 "region"）
     */
    public static String REGION_CODE = "";
    /**
     * 定位到了开放配送的区
     */
    public static boolean isChoose;
    /**
     * 定位到的城市与上次不同，要提示
     */
    public static boolean isShowCity;
    /**
     * 定位到的 "城市·街道"
     */
    public static String locationTv;
    public static String cityName = "";
    public static String region_code = "";
    public static String cityName_now_to_go = "";
    public static String region_code_now_to_go = "";
    /**
     * 快递天数（过了截单时间多算一天；本地 "DAYS"）
     */
    public static int days;
    public static long order_deadline;

    /*---------------------------------- 租期和尺码 ----------------------------------*/
    /**
     * 日常租的开始、结束日期（本地 "STAR_TIME_DATE" / "END_TIME_DATE"），"" 为未选
     */
    public static String STAR_TIME_DATE = "";
    public static String END_TIME_DATE = "";
    /**
     * 礼服的开始日期（本地 "STAR_TIME_DATE_DRESS"）
     */
    public static String STAR_TIME_DATE_FULL_DRESS = "";
    public static String STAR_TIME_DATE_NowToGo = "";
    public static String STAR_TIME_DATE_PIECETO_GETHER = "";
    /**
     * 租期天数（本地 "LIMIT_DAYS"，未选为 5）
     */
    public static int LIMIT_DAYS = 5;
    public static int PIECETO_GETHER_DAYS;
    /**
     * 1 日常，2 礼服
     */
    public static int MODE = 1;
    /**
     * 所选尺码：面板 key + 序号 -> 选项 id（本地 "SIZE_MAP"）
     */
    public static Map<String, String> sizeMap = new LinkedHashMap<>();
    public static List<String> sizeName = new ArrayList<>();
    public static List<String> sizeValue = new ArrayList<>();
    public static List<String> buyShopSize = new ArrayList<>();
    public static List<String> buyShopSizeValue = new ArrayList<>();
    /**
     * 各列表页的筛选选择
     */
    public static ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity sortEntity;
    public static List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> ChooseEntity = new ArrayList<>();
    public static List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> moreEntity = new ArrayList<>();
    public static List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> moreByFullDressEntity = new ArrayList<>();
    public static List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> otherMoreEntity = new ArrayList<>();
    public static List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> otherMoreByFullDressEntity = new ArrayList<>();
    /**
     * 衣橱的浏览模式（本地 "prod_view_mode"）
     */
    public static String PROD_VIEW_MODE = "";
    public static int mode_cart;
    public static String cart_tip_rule_image_url;

    /*---------------------------------- 会员和订单 ----------------------------------*/
    /**
     * 0 普通会员，1 VIP
     */
    public static int isVip;
    public static int NORMAL;
    /**
     * 会员卡类型："VIP" / "NORMAL"
     */
    public static String cardType;
    public static boolean is_have_card;
    public static boolean is_old_user;
    public static boolean isOrderPay;
    public static boolean isPayUp;
    public static int sale_item_amount;

    /*---------------------------------- 配置 ----------------------------------*/
    private static ConfigsBean configsBean;
    /**
     * True while a configs request is in flight, so retries triggered by the lifecycle callback do
     * not start a second request.
     */
    private static boolean configsLoading;
    /**
     * 配置到达前 getter 用的空配置
     */
    private static final String EMPTY_CONFIGS =
            "{\"config\":{\"configs\":{}},\"send_cities\":{},\"filter_panel\":{},\"filter_choose_panel\":{},\"rent_days\":{}}";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of onCreate, so getApp and getInstance already return this
        // application during it.
        instance = this;
        // SimpleDraweeView（Fresco）要先初始化
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
        // Runs before any activity is created, so the first screen sees the saved login and
        // region.
        restoreState();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each new activity retries while configs is missing. loadConfigs ignores the call
                // itself when a request is running or configs has already arrived.
                if (configsBean == null) {
                    loadConfigs();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Clears the static configs state just before the first request, so the guards in
        // loadConfigs do not skip it.
        configsBean = null;
        configsLoading = false;
        loadConfigs();
    }

    public static Context getApp() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 上次保存在本地的登录、地区、租期和尺码
     */
    private static void restoreState() {
        TXShareFileUtil prefs = TXShareFileUtil.getInstance();
        token = prefs.getString("access_token", "");
        // Keeps token non-null for the length test below, even if the stored value comes back
        // null.
        if (token == null) {
            token = "";
        }
        // Example: a flag saved as true with a token of '' gives isLogin false.
        isLogin = prefs.getBoolean("is_Login", false) && token.length() > 0;
        isFirst = prefs.getBoolean("isFirst", false);

        label_location_name = prefs.getString("cityName", "");
        label_location_code = prefs.getString("regionCode", "");
        REGION_CODE = prefs.getString("region", "");
        cityName_now_to_go = prefs.getString("cityName_now_to_go", "");
        region_code_now_to_go = prefs.getString("region_code_now_to_go", "");
        days = prefs.getInt("DAYS", 0);

        STAR_TIME_DATE = prefs.getString("STAR_TIME_DATE", "");
        END_TIME_DATE = prefs.getString("END_TIME_DATE", "");
        STAR_TIME_DATE_FULL_DRESS = prefs.getString("STAR_TIME_DATE_DRESS", "");
        // Defaults to 5 when nothing was saved, which matches the field's initial value.
        LIMIT_DAYS = prefs.getInt("LIMIT_DAYS", 5);
        PROD_VIEW_MODE = prefs.getString("prod_view_mode", "");
        // Cleared before filling so that restoring twice cannot mix old and saved entries. When
        // fromJson returns null, the map stays empty.
        sizeMap.clear();
        // SizeMap.class carries the String, String type arguments in its superclass, which a bare
        // Map.class cannot express to the parser.
        Map<String, String> sizes = JsonUtil.fromJson(prefs.getString("SIZE_MAP", null), SizeMap.class);
        if (sizes != null) {
            sizeMap.putAll(sizes);
        }
    }

    /**
     * 本地保存的尺码表的类型
     */
    private static class SizeMap extends LinkedHashMap<String, String> {
    }

    /**
     * 向后台取配置；后台地址还没设置或取失败时，等下一个页面打开再取
     */
    private static void loadConfigs() {
        // Guards that allow one request at a time and none after success.
        if (configsLoading || configsBean != null) {
            return;
        }
        Call<ConfigsBean> call;
        try {
            // When this throws, the attempt is logged and dropped without setting configsLoading,
            // so the next created activity tries again.
            call = HttpServiceClient.getInstance().configs();
        } catch (IllegalStateException e) {
            ContentUtil.makeLog("configs", e.getMessage());
            return;
        }
        // Set only after a call object exists, and reset in both callbacks, so a failed attempt
        // never blocks later ones.
        configsLoading = true;
        call.enqueue(new Callback<ConfigsBean>() {
            // By default Retrofit delivers these callbacks on the Android main thread, the same
            // thread that runs the lifecycle callback.
            @Override
            public void onResponse(Call<ConfigsBean> call, Response<ConfigsBean> response) {
                configsLoading = false;
                ConfigsBean bean = response.body();
                // A response is accepted only when HTTP succeeded, the body was parsed, its status
                // is 'ok' and data is present. Anything else leaves configsBean null, so the next
                // created activity retries.
                if (response.isSuccessful() && bean != null && "ok".equals(bean.getStatus()) && bean.getData() != null) {
                    configsBean = bean;
                } else {
                    ContentUtil.makeLog("configs", "配置未取到: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ConfigsBean> call, Throwable t) {
                // On a network or parse failure the flag is reset and configs stays null, so the
                // next created activity retries.
                configsLoading = false;
                ContentUtil.makeLog("configs", "配置未取到: " + t);
            }
        });
    }

    /**
     * 后台配置；还没取到时为 null
     */
    public static ConfigsBean getConfigsBean() {
        // Callers that need non-null sections should use the typed getters below.
        return configsBean;
    }

    /**
     * 配置的 data；还没取到时是各部分都为空的配置
     */
    private static ConfigsBean.DataEntity data() {
        // Uses the server data when present; otherwise it uses the empty configs.
        if (configsBean != null && configsBean.getData() != null) {
            return configsBean.getData();
        }
        return empty();
    }

    private static ConfigsBean.DataEntity empty() {
        // Parsed anew on every call, so each caller gets its own empty objects, and changes made
        // by one caller do not reach another.
        return JsonUtil.fromJson(EMPTY_CONFIGS, ConfigsBean.DataEntity.class);
    }

    public static ConfigsBean.DataEntity.ConfigEntity getConfigEntity() {
        ConfigsBean.DataEntity.ConfigEntity entity = data().getConfig();
        // Returns either the server's config or the config section of the empty JSON.
        return entity != null ? entity : empty().getConfig();
    }

    /**
     * 可配送地区；还没取到时 getSend_cities() 为 null
     */
    public static ConfigsBean.DataEntity.SendCitiesEntityX getSendEntity() {
        ConfigsBean.DataEntity.SendCitiesEntityX entity = data().getSend_cities();
        return entity != null ? entity : empty().getSend_cities();
    }

    /**
     * 商品筛选项，每次取一份新的：各页面在选项上标的选中不带到别的页面；还没取到时为 null
     */
    public static ConfigsBean.DataEntity.ProductFilterEntity getProductEntity() {
        // The JSON round trip makes a deep copy, so changes to the returned filter never reach the
        // cached configs.
        return JsonUtil.fromJson(JsonUtil.toJson(data().getProduct_filter()), ConfigsBean.DataEntity.ProductFilterEntity.class);
    }

    public static ConfigsBean.DataEntity.FilterPanelEntity getFilterEntity() {
        ConfigsBean.DataEntity.FilterPanelEntity entity = data().getFilter_panel();
        return entity != null ? entity : empty().getFilter_panel();
    }

    /**
     * 商城的筛选项；还没取到时 data 为空表
     */
    public static BuyConfigsBean.DataEntityX.SellFilterEntity getSellEntity() {
        BuyConfigsBean.DataEntityX.SellFilterEntity entity = data().getSell_filter();
        // The fallback is a filter whose data list is empty, parsed from inline JSON.
        return entity != null ? entity : JsonUtil.fromJson("{\"data\":[]}", BuyConfigsBean.DataEntityX.SellFilterEntity.class);
    }

    /**
     * 商城的筛选面板；还没取到时各面板为空表
     */
    public static BuyConfigsBean.DataEntityX.SellFilterPanelEntity getPanelEntity() {
        BuyConfigsBean.DataEntityX.SellFilterPanelEntity entity = data().getSell_filter_panel();
        return entity != null ? entity : JsonUtil.fromJson(
                "{\"sell_hot_panel\":[],\"sell_wish_panel\":[],\"sell_brand_panel\":[],\"sell_more_panel\":[]}",
                BuyConfigsBean.DataEntityX.SellFilterPanelEntity.class);
    }

    public static ConfigsBean.DataEntity.FilterChoosePanelEntity getFilterChooseEntity() {
        ConfigsBean.DataEntity.FilterChoosePanelEntity entity = data().getFilter_choose_panel();
        // Uses the same fallback pattern as getConfigEntity.
        return entity != null ? entity : empty().getFilter_choose_panel();
    }

    public static ConfigsBean.DataEntity.RentDaysEntity getRentDaysEntity() {
        ConfigsBean.DataEntity.RentDaysEntity entity = data().getRent_days();
        // Uses the same fallback pattern as getConfigEntity.
        return entity != null ? entity : empty().getRent_days();
    }

    /**
     * 衣橱页的榜单；还没取到时为 null
     */
    public static ConfigsBean.DataEntity.TopListEntity getTopListEntity() {
        return data().getTop_list();
    }

    /**
     * 会员协议页的网址
     */
    public static String getGoddessCardAgreement() {
        ConfigsBean.DataEntity.ConfigEntity.ConfigsEntity configs = getConfigEntity().getConfigs();
        // Null when the configs section is absent or has no agreement address.
        return configs != null ? configs.getGoddess_card_agreement() : null;
    }

    /**
     * 登录页的标语
     */
    public static String getLoginSlogan() {
        ConfigsBean.DataEntity.ConfigEntity.ConfigsEntity configs = getConfigEntity().getConfigs();
        // Never returns null: missing configs or a missing slogan give ''.
        return configs != null && configs.getLogin_slogan() != null ? configs.getLogin_slogan() : "";
    }
}
