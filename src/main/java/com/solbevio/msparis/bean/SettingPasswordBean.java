/*
 * Password change model whose data carries the access token with the old and new passwords, each
 * defaulting to empty text rather than null.
 */
package com.solbevio.msparis.bean;

public class SettingPasswordBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public SettingPassword data;

    public class SettingPassword {
        public String access_token = "";
        public String old_password = "";
        public String new_password = "";
    }
}
