/*
 * Wraps the activation reply, where data holds only the int in_use. in_use reads 0 both when the
 * server sends 0 and when the field was never set.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 激活会员卡结果。
 */
public class ActivateCardBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int in_use;

        public int getIn_use() {
            return in_use;
        }

        public void setIn_use(int in_use) {
            this.in_use = in_use;
        }
    }
}
