package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK (com.umeng.update, not served): an update check's result.
 */
public class UpdateResponse {
    public boolean hasUpdate;
    public String version;
    public String updateLog;
    public String path;
}
