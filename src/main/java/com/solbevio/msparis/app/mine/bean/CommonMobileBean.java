/*
 * Reply to a mobile number check, where data holds the int is_sent_sms. The value is 0 by default,
 * also when the field was never set.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 手机号检查（接口 common_mobile）：is_sent_sms 为 1 表示已发送验证码。
 */
public class CommonMobileBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int is_sent_sms;

        public int getIs_sent_sms() {
            return is_sent_sms;
        }

        public void setIs_sent_sms(int is_sent_sms) {
            this.is_sent_sms = is_sent_sms;
        }
    }
}
