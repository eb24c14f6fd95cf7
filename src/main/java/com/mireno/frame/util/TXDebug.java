/*
 * Logs at debug level; a null message is logged as the text "null".
 */
package com.mireno.frame.util;

import android.util.Log;

/**
 * 调试日志。
 */
public class TXDebug {

    public static void o(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
