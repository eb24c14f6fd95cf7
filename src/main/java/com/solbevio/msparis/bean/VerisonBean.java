/*
 * Update check response: a need_update flag, plus the version, download URL, title and
 * description.
 */
package com.solbevio.msparis.bean;

public class VerisonBean extends BaseBean {

    public Version data;

    public class Version {
        public boolean need_update;
        public String version;
        public String download_url;
        public String description;
        public String title;
    }
}
