/*
 * Sends the message on to app.commom.util.ToastUtil.showMessage without changing it.
 */
package com.solbevio.msparis.utils;

/**
 * 旧版页面用的提示，与新版 app.commom.util.ToastUtil 是同一个提示（底部短提示，任何线程可调）。
 */
public class ToastUtil {

    public static void showMessage(String message) {
        com.solbevio.msparis.app.commom.util.ToastUtil.showMessage(message);
    }
}
