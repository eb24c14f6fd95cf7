package com.mireno.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbevio.msparis.app.application.MyApplication;

/**
 * 本地保存的键值（旧版页面用；与新版 app.commom.util.TXShareFileUtil 存在同一个 SharedPreferences "msparis"）。
 */
public class TXShareFileUtil {
    private static final String FILE_NAME = "msparis";
    private static TXShareFileUtil instance;

    public static synchronized TXShareFileUtil getInstance() {
        if (instance == null) {
            instance = new TXShareFileUtil();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }
}
