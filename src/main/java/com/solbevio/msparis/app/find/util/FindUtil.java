/*
 * Sends a like or unlike for a post as a JSON request. The outcome reaches other screens only
 * through the broadcast or an error toast. like builds the body with the stored token and enqueues
 * the call, so it returns before any reply arrives. Screens must register for the file_discover
 * action to see the new count.
 */
package com.solbevio.msparis.app.find.util;

import android.content.Intent;

import com.google.gson.Gson;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.find.bean.FindLikeBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 晒图的点赞：发给服务器，成功后发广播 file_discover（type 1，id，status，number）通知列表和详情。
 */
public class FindUtil {

    /**
     * Uses a fresh Gson each call; each value keeps its JSON type, so find_id 12 is written as
     * "find_id":12 and not as a string.
     */
    public static RequestBody json(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * @param status 1 点赞 0 取消
     */
    public static void like(final int findId, final int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("find_id", findId);
        map.put("status", status);
        // Runs asynchronously; Retrofit on Android delivers onResponse on the main thread, where
        // the toast and broadcast are made.
        HttpServiceClient.getInstance().find_like(json(map)).enqueue(new Callback<FindLikeBean>() {
            @Override
            public void onResponse(Call<FindLikeBean> call, Response<FindLikeBean> response) {
                // Broadcasts only on HTTP success, a non-null body and status "ok"; the status
                // extra echoes the requested value, not one read from the reply.
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                    Intent intent = new Intent("file_discover");
                    intent.putExtra("type", 1);
                    intent.putExtra("id", findId);
                    intent.putExtra("status", status);
                    // A reply without data still broadcasts, with 0 as the count.
                    intent.putExtra("number", response.body().getData() == null ? 0 : response.body().getData().getLike_num());
                    MyApplication.getApp().sendBroadcast(intent);
                } else if (response.body() != null && response.body().getError() != null) {
                    ContentUtil.makeToast(MyApplication.getApp(), response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<FindLikeBean> call, Throwable t) {
            }
        });
    }

    /**
     * The private constructor means the class only offers static helpers.
     */
    private FindUtil() {
    }
}
