/*
 * Holds a code-login result: an access token, the mobile number, the nickname and two markers of
 * whether the user is new. The markers have different types, a boolean is_old_user and a string
 * new_user, and nothing here keeps them in agreement.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 验证码登录结果。
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when never set, so check it before storing or sending it.
         */
        private String access_token;
        private String mobile;
        private String nickname;
        /**
         * Defaults to false, so a missing value reads as not an old user.
         */
        private boolean is_old_user;
        /**
         * A string, not a flag, so compare it with equals and handle null.
         */
        private String new_user;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isIs_old_user() {
            return is_old_user;
        }

        public void setIs_old_user(boolean is_old_user) {
            this.is_old_user = is_old_user;
        }

        public String getNew_user() {
            return new_user;
        }

        public void setNew_user(String new_user) {
            this.new_user = new_user;
        }
    }
}
