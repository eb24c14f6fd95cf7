/*
 * Mutable record with public fields for order ids, a delivery vote and remark, per-item votes and
 * an access token. express_vote and each item's fit_vote start at 5.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

public class EvaluateBean {

    public int order_split_id;
    public int order_id;
    public int express_vote = 5;
    public String express_remark;
    public List<DataEntity> order_item;
    public String access_token;

    public static class DataEntity {
        public int order_split_item_id;
        public int product_id;
        public int product_vote;
        public int fit_vote = 5;
        public String product_remark;
    }
}
