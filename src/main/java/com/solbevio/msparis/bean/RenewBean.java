/*
 * Renewal response whose data gives the order's canonical id and a date string.
 */
package com.solbevio.msparis.bean;

public class RenewBean extends BaseBean {
    public Renew data;

    public class Renew {
        public String order_canonical_id;
        public String date;
    }
}
