package com.solbevio.msparis.app.commom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solbevio.msparis.app.application.MyApplication;

/**
 * 登录检查：要登录才能做的操作先调 showLoginView，未登录时打开登录页。
 */
public class AccountUtil {

    /** 登录页（“我的”模块），按类名打开。 */
    public static final String LOGIN_ACTIVITY = "com.solbevio.msparis.app.mine.activity.LoginActivity";

    /**
     * 未登录（没有 token）时打开登录页并返回 true，调用方就此停下；已登录返回 false。
     */
    public static boolean showLoginView(Context context) {
        if (MyApplication.isLogin && MyApplication.token != null && MyApplication.token.length() > 0) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), LOGIN_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showMessage("请先登录");
        }
        return true;
    }
}
