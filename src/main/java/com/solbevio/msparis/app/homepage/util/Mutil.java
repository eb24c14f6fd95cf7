/*
 * Removes several items from the new-clothes cart. It sends one delect_cart_mall request per id,
 * each carrying the current token, the sale item id and rent_new set to 1. The calls are only
 * enqueued, so they run concurrently and finish in any order. The method returns before any reply,
 * and the outcome of each call goes only to the log.
 */
package com.solbevio.msparis.app.homepage.util;

import com.google.gson.Gson;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 测试环境用的小工具：把穿新衣购物车里选中的几件一次删掉。
 */
public class Mutil {

    public void delectNewCartItem(List<Integer> saleItemIds) {
        // A null list throws NullPointerException at this loop; an empty list sends nothing.
        for (Integer id : saleItemIds) {
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            map.put("sale_item_id", id);
            map.put("rent_new", 1);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
            HttpServiceClient.getInstance().delect_cart_mall(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Logs the HTTP status code when there is no parsed body, and the server's
                    // status string otherwise.
                    ContentUtil.makeLog("delectNewCartItem: " + (response.body() == null ? response.code() : response.body().getStatus()));
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    ContentUtil.makeLog("delectNewCartItem failed: " + t);
                }
            });
        }
    }
}
