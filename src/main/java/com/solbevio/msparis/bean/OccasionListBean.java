/*
 * Response whose data lists OccasionBean groups; items has no initializer, so it stays null until
 * set.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

public class OccasionListBean extends BaseBean {

    public OccasionList data;

    public class OccasionList {
        public ArrayList<OccasionBean> items;
    }
}
