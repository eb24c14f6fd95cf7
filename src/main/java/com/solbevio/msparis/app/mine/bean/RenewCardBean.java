/*
 * Holds renewal card options: data carries an upgrade image string and a list of card tiers. Each
 * CardBean inherits all its fields from CardInfoBean.RowsBeanXX and adds none.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.member.bean.CardInfoBean;
import java.util.List;

/**
 * 续费卡信息。
 */
public class RenewCardBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String upgrade_image;
        /**
         * card has no setter here. getCard returns the field itself, which is null until something
         * assigns it, and elements read from the raw List must be cast by the caller.
         */
        private List<CardBean> card;

        public String getUpgrade_image() {
            return upgrade_image;
        }

        public void setUpgrade_image(String upgrade_image) {
            this.upgrade_image = upgrade_image;
        }

        // 会员页把这些卡当作 CardInfoBean 的一档（RowsBeanXX）使用，续费页当作 CardBean 使用，所以返回原始类型的 List。
        public List getCard() {
            return card;
        }

        /**
         * 一档续费卡：各字段（id、month_name、daily_price、gift ...）与 CardInfoBean.RowsBeanXX 相同。
         */
        public static class CardBean extends CardInfoBean.RowsBeanXX {

            // 字段见 CardInfoBean.RowsBeanXX
        }
    }
}
