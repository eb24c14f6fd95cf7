package com.solbevio.msparis.app.homepage.util;

import android.provider.Settings;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 各页面共用的操作。
 */
public class Rutil {

    private static Rutil instance;

    public static synchronized Rutil getInstance() {
        if (instance == null) {
            instance = new Rutil();
        }
        return instance;
    }

    /**
     * 向后台登记本设备（设备号、平台、登录用户的 token），结果只记日志。
     */
    public void device_register() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_id", deviceId());
        map.put("platform", "android");
        map.put("access_token", MyApplication.token);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().device_register(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.isSuccessful() && response.body() != null && !"ok".equals(response.body().getStatus())
                        && response.body().getError() != null) {
                    ContentUtil.makeLog("device_register", response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                ContentUtil.makeLog("device_register", String.valueOf(t));
            }
        });
    }

    /**
     * 设备号：系统的 ANDROID_ID；取不到时用第一次生成并保存下来的随机号
     */
    private static String deviceId() {
        String id = Settings.Secure.getString(MyApplication.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = TXShareFileUtil.getInstance().getString("device_id", "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                TXShareFileUtil.getInstance().putString("device_id", id);
            }
        }
        return id;
    }
}
