package com.solbevio.msparis.app.commom.util;

import android.os.Handler;
import android.os.Looper;

import com.solbevio.msparis.app.commom.bean.AdvertBean;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.DaysBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 后台接口（Retrofit）。每个接口的路径就是方法名；回调在主线程。
 * getInstance() 用 GlobalConsts.URL；getInstance2()/getInstance3() 用设置项 msparis.url2 / msparis.url3，
 * 没有设置时也用 GlobalConsts.URL。
 */
public interface HttpServiceClient {

    static HttpServiceClient getInstance() {
        return Services.get(GlobalConsts.current());
    }

    static HttpServiceClient getInstance2() {
        return Services.get(Services.url("msparis.url2"));
    }

    static HttpServiceClient getInstance3() {
        return Services.get(Services.url("msparis.url3"));
    }

    /**
     * 闪屏广告
     */
    @GET("advert")
    Call<AdvertBean> advert(@Query("platform") String platform);

    /**
     * 全局配置
     */
    @GET("configs")
    Call<ConfigsBean> configs();

    /**
     * 地区的截单时间和快递天数
     */
    @GET("logisticsDay")
    Call<DaysBean> logisticsDay(@Query("region_code") String region_code);

    /**
     * 登记设备（json：device_id、platform、access_token）
     */
    @POST("device_register")
    Call<BaseBean> device_register(@Body RequestBody body);

    /**
     * 领取优惠券（json：access_token、type、coupon、flag）
     */
    @POST("coupon_receive")
    Call<BaseBean> coupon_receive(@Body RequestBody body);

    /**
     * 按服务器地址缓存的服务
     */
    final class Services {
        private static final Map<String, HttpServiceClient> SERVICES = new HashMap<>();
        private static OkHttpClient client;

        private Services() {
        }

        static String url(String setting) {
            String url = GlobalConsts.withSlash(System.getProperty(setting));
            return url != null ? url : GlobalConsts.current();
        }

        static synchronized HttpServiceClient get(String baseUrl) {
            if (baseUrl == null) {
                throw new IllegalStateException("后台地址未设置：系统属性 " + GlobalConsts.URL_SETTING);
            }
            HttpServiceClient service = SERVICES.get(baseUrl);
            if (service == null) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
                final Handler main = new Handler(Looper.getMainLooper());
                service = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        // 回调交给主线程（Retrofit 在 Android 上本就如此）
                        .callbackExecutor(new Executor() {
                            @Override
                            public void execute(Runnable command) {
                                main.post(command);
                            }
                        })
                        .build()
                        .create(HttpServiceClient.class);
                SERVICES.put(baseUrl, service);
            }
            return service;
        }
    }
}
