/*
 * Stand-in for QiYu (NetEase customer service SDK) com.qiyukf.unicorn.api.UnreadCountChangeListener (not served).
 */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
