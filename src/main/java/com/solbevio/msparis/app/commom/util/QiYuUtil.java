package com.solbevio.msparis.app.commom.util;

import android.app.Activity;

import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * 打开七鱼在线客服（可带上正在看的商品）。七鱼 SDK 在这一版是替身（stubs），服务不可用，
 * 这里只提示用户客服暂不可用。
 */
public class QiYuUtil {

    public static void StartQiYu(Activity activity, ProductDetail productDetail) {
        if (!Unicorn.isServiceAvailable()) {
            ToastUtil.showMessage("客服暂不可用，请稍后再试");
        }
    }
}
