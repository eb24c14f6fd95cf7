package com.solbevio.msparis.app.commom.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * Gson 的 json 转换：请求体（Map）转 json，页面间传的 json 转回对象。
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * json 为空或不合法时返回 null
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            ContentUtil.makeLog("JsonUtil", "json 解析失败: " + e.getMessage());
            return null;
        }
    }
}
