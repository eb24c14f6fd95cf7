/*
 * Response body whose data field carries a GiftBean, with the remaining response fields coming
 * from BaseBean.
 */
package com.solbevio.msparis.app.member.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.mine.bean.GiftBean;

public class NewGiftBean extends BaseBean{
    private GiftBean data;

    public GiftBean getData() {
        return data;
    }

    public void setData(GiftBean data) {
        this.data = data;
    }
}
