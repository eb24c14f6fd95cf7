package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK (com.umeng.update, not served). An update check always answers
 * "no update" (status 1) to the listener, and nothing is downloaded.
 */
public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(1, null);
        }
    }
}
