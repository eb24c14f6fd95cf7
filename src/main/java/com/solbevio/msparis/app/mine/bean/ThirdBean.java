/*
 * Holds the third-party sign-in reply: a DataBean with an access token and a mobile number, both
 * Strings that stay null until set.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 第三方登录结果。
 */
public class ThirdBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The two fields are independent of each other, so either one may be null while the other
         * is set.
         */
        private String access_token;
        private String mobile;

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
    }
}
