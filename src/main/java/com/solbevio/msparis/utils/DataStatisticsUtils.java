/*
 * Fills the shared fields of a statistics event and appends it to the global queue in Constants.
 * The event is dropped when the queue is full or the sampling roll misses. The time string comes
 * from getSystemTime.
 */
package com.solbevio.msparis.utils;

import android.content.Context;
import android.os.Build;

import com.mireno.frame.util.TXNetworkUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.Constants;
import com.solbevio.msparis.bean.DcsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 旧版数据统计：补齐事件的公共字段（时间、版本、机型、语言……）后放进 Constants.DCSBEANS，
 * 由 DCSBroadcastReceiver 成批上报。
 */
public class DataStatisticsUtils {

    private static final Random RANDOM = new Random();

    /**
     * 当前时间，格式 2013/06/20 15:10:02
     */
    public static String getSystemTime() {
        // Creates a new formatter on each call because SimpleDateFormat is not thread-safe. A
        // fixed locale keeps the output format the same on every device.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 记录一条统计事件；超过上限或没被采样时丢弃
     */
    public static void returnData(DcsBean dcsBean, Context context) {
        if (dcsBean == null || context == null) {
            return;
        }
        // The cap is checked before sampling, so a full queue drops events without drawing a
        // random number.
        if (Constants.DCSBEANS.size() >= Constants.DCSMAX) {
            return;
        }
        // Sampling applies only when the rate is below 1. With rate 0.2, an event is kept when
        // nextFloat() is below 0.2, about one in five.
        if (Constants.sampleRate < 1 && RANDOM.nextFloat() >= Constants.sampleRate) {
            return;
        }
        dcsBean.time = getSystemTime();
        dcsBean.appver = AndroidUtil.getVersionName(context);
        dcsBean.model = Build.MODEL;
        dcsBean.lang = Locale.getDefault().getLanguage();
        dcsBean.network = TXNetworkUtil.isNetworkConnected(context) ? "network" : "none";
        String mobile = TXShareFileUtil.getInstance().getString("mobile", "");
        // An empty stored number is sent as null rather than as an empty string.
        dcsBean.mobile = mobile.length() == 0 ? null : mobile;
        Constants.DCSBEANS.add(dcsBean);
    }
}
