/*
 * Holds the version check response. data carries the forced_update flag, the update url and a
 * note. Every field also has a setter, so an instance can be built or changed in code as well as
 * deserialized.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 版本检查的返回：data 为最新版本的信息（是否强制更新、下载地址、更新说明）。
 */
public class VersionBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /** 1 为强制更新 */
        private int forced_update;
        private String update_url;
        private String note;

        /**
         * An int field defaults to 0, so a missing value reads as not forced. Only 1 marks a
         * forced update.
         */
        public int getForced_update() {
            return forced_update;
        }

        public void setForced_update(int forced_update) {
            this.forced_update = forced_update;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
