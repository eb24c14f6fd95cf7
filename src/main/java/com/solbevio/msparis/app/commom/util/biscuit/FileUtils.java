/*
 * Returns the absolute path, with a trailing separator, of a biscuit folder under the application
 * cache directory. The folder is created first if it does not exist.
 */
package com.solbevio.msparis.app.commom.util.biscuit;

import com.solbevio.msparis.app.application.MyApplication;

import java.io.File;

/**
 * 压缩后图片存放的目录（应用缓存下的 biscuit/）。
 */
public class FileUtils {

    public static String getImageDir() {
        File dir = new File(MyApplication.getApp().getCacheDir(), "biscuit");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
