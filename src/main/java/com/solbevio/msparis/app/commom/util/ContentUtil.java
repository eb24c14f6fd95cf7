/*
 * Shows toasts and writes debug logs. Each toast helper funnels into show, which picks an
 * application context. It then makes sure the Toast is built and shown on the main thread, even
 * when called from a worker thread.
 */
package com.solbevio.msparis.app.commom.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.solbevio.msparis.app.application.MyApplication;

/**
 * 提示和日志。提示可以在任何线程调用，总在主线程显示。
 */
public class ContentUtil {

    private static final String TAG = "msparis";

    public static void makeToast(String message) {
        makeToast(null, message);
    }

    /**
     * context 为 null 时用 Application
     */
    public static void makeToast(Context context, String message) {
        show(context, message, false);
    }

    public static void makeToast_Center(Activity activity, String message) {
        show(activity, message, true);
    }

    /**
     * 验证码一类的提示（短信已发送等）
     */
    public static void makeTestToast(Context context, String message) {
        show(context, message, false);
    }

    public static void makeLog(String message) {
        makeLog(TAG, message);
    }

    public static void makeLog(String tag, String message) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        Log.d(tag, String.valueOf(message));
    }

    private static void show(Context context, final String message, final boolean center) {
        // Null or empty messages show nothing.
        if (message == null || message.isEmpty()) {
            return;
        }
        // The application context keeps the toast from holding a reference to an activity. With a
        // null context it falls back to MyApplication.getApp(), and if that is null too, nothing
        // is shown.
        final Context ctx = context != null ? context.getApplicationContext() : MyApplication.getApp();
        if (ctx == null) {
            return;
        }
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast t = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
                if (center) {
                    t.setGravity(Gravity.CENTER, 0, 0);
                }
                t.show();
            }
        };
        // On the main thread the toast shows at once; otherwise it is posted to the main looper,
        // since a Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
