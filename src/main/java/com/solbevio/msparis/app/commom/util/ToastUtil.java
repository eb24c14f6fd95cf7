/*
 * Shows toasts from any thread. Every public method funnels into show, which drops null or empty
 * messages and picks bottom or centred placement. It then either runs the toast directly on the
 * main thread or posts it to a main-looper Handler. All toasts are built on the application
 * context.
 */
package com.solbevio.msparis.app.commom.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.solbevio.msparis.app.application.MyApplication;

/**
 * 提示：普通提示在底部，操作结果（成功/失败）在屏幕中间。任何线程都可调用。
 */
public class ToastUtil {

    public static void showMessage(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    /**
     * duration 为 Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1)
     */
    public static void showMessage(String message, int duration) {
        show(message, duration, false);
    }

    public static void showAnimToast(String message) {
        show(message, Toast.LENGTH_SHORT, true);
    }

    public static void showAnimErrorToast(Activity activity, String message) {
        show(message, Toast.LENGTH_SHORT, true);
    }

    public static void showAnimSuccessToast(Activity activity, String message) {
        show(message, Toast.LENGTH_SHORT, true);
    }

    private static void show(final String message, final int duration, final boolean center) {
        // Also returns when the application object is not yet available, since the toast needs it
        // as its context.
        if (message == null || message.isEmpty() || MyApplication.getApp() == null) {
            return;
        }
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast t = Toast.makeText(MyApplication.getApp(), message,
                        duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (center) {
                    t.setGravity(Gravity.CENTER, 0, 0);
                }
                t.show();
            }
        };
        // Toasts must be created on a looper thread, so off the main thread the work is posted
        // rather than run inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
