/*
 * Gates actions that need a signed-in user and stores one-time guide flags. The login check reads
 * the shared login flag and token from MyApplication. When the check fails, showLoginView and
 * showLoginDialog open a login screen and return true. The guide flags are booleans in
 * TXShareFileUtil, stored under keys prefixed with one_key_.
 */
package com.solbevio.msparis.app.commom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.member.activity.LoginDialogActivity;
import com.solbevio.msparis.app.mine.activity.LoginActivity;

/**
 * 登录检查：要登录才能做的操作先调 showLoginView，未登录时打开登录页。
 */
public class AccountUtil {

    /**
     * 未登录（没有 token）时打开登录页并返回 true，调用方就此停下；已登录返回 false。
     */
    public static boolean showLoginView(Context context) {
        // Both conditions must hold: isLogin set to true with a null or empty token still counts
        // as logged out.
        if (MyApplication.isLogin && MyApplication.token != null && MyApplication.token.length() > 0) {
            return false;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * 同 showLoginView，但打开弹框式的登录页
     */
    public static boolean showLoginDialog(Activity activity) {
        if (MyApplication.isLogin && MyApplication.token != null && MyApplication.token.length() > 0) {
            return false;
        }
        activity.startActivity(new Intent(activity, LoginDialogActivity.class));
        return true;
    }

    /*---------------------------------- 一次性标记（新手引导） ----------------------------------*/

    /**
     * 这个引导已经看完
     */
    public static boolean getOneKey(String key) {
        // Defaults to false, so a guide that was never shown reads the same as one started but not
        // finished.
        return TXShareFileUtil.getInstance().getBoolean(oneKey(key), false);
    }

    /**
     * 引导开始显示（看完前退出，下次还会显示）
     */
    public static void creatOneKey(String key) {
        TXShareFileUtil.getInstance().putBoolean(oneKey(key), false);
    }

    /**
     * 引导看完或跳过，以后不再显示
     */
    public static void offOneKey(String key) {
        TXShareFileUtil.getInstance().putBoolean(oneKey(key), true);
    }

    private static String oneKey(String key) {
        // The prefix keeps these flags apart from other values in the same store; key "a" becomes
        // "one_key_a".
        return "one_key_" + key;
    }
}
