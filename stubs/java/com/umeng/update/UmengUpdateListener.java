package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK (com.umeng.update, not served): the answer to an update check.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
