package com.solbevio.msparis.app.commom.util;

import android.app.Activity;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * 打开七鱼在线客服，带上正在看的商品；服务不可用时提示用户稍后再试。
 */
public class QiYuUtil {

    public static void StartQiYu(Activity activity, ProductDetail productDetail) {
        if (!Unicorn.isServiceAvailable()) {
            ToastUtil.showMessage("客服暂不可用，请稍后再试");
            return;
        }
        ConsultSource source = new ConsultSource(productDetail.getUrl(), productDetail.getTitle(), null);
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(activity, "在线客服", source);
    }
}
