/*
 * Stand-in for QiYu com.qiyukf.unicorn.api.Unicorn (not served). There is no chat service:
 * it answers not available, opens no chat, the unread count is always 0, listeners are kept but
 * never called.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static final List<UnreadCountChangeListener> LISTENERS = new ArrayList<>();

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (listener == null) {
            return;
        }
        if (add) {
            if (!LISTENERS.contains(listener)) {
                LISTENERS.add(listener);
            }
        } else {
            LISTENERS.remove(listener);
        }
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static boolean isServiceAvailable() {
        return false;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    public static void logout() {
    }
}
