/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, with typed get and
 * put pairs for strings, ints, booleans and longs. Every call fetches the preferences from the
 * application object. Writes go through apply, and reads return the caller's default when the key
 * is absent.
 */
package com.solbevio.msparis.app.commom.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbevio.msparis.app.application.MyApplication;

/**
 * 本地保存的键值（SharedPreferences "msparis"）：登录信息、所选地区、租期、尺码等。
 */
public class TXShareFileUtil {

    private static final String FILE_NAME = "msparis";
    private static TXShareFileUtil instance;

    /**
     * Synchronized so that two threads calling it for the first time at once cannot create two
     * instances.
     */
    public static synchronized TXShareFileUtil getInstance() {
        if (instance == null) {
            instance = new TXShareFileUtil();
        }
        return instance;
    }

    /**
     * 每次都向 Application 取，不留旧的 SharedPreferences
     */
    private SharedPreferences prefs() {
        return MyApplication.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply returns at once and writes to disk in the background. A read made right after
        // still sees the new value from memory.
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

    /**
     * 删掉一个键
     */
    public void removeData(String key, Context context) {
        // Uses the given Context instead of the application object but opens the same file name
        // and mode, so it removes the key the other methods read.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
