/*
 * Holds the outcome data, an int type, an insurance name and a user card id, all read-only.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 申请无忧服务的结果（carefree_reslut）。
 */
public class CarefreeResultBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A bare int with no mapping here; 0 when absent.
         */
        private int type;
        private String insurance_name;
        /**
         * Same name and type as CarefreeBean's row field user_card_id.
         */
        private int user_card_id;

        public int getType() {
            return type;
        }

        public String getInsurance_name() {
            return insurance_name;
        }

        public int getUser_card_id() {
            return user_card_id;
        }
    }
}
