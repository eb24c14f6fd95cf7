/*
 * Holds the result of the rent-plus-buy check: an order id and an earliest delivery date. It does
 * not extend BaseBean, and its own Meta carries msg instead of error fields.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;

/**
 * * 租赁+买验证接口
 */
public class ByOrderBean implements Serializable{
    private static final long serialVersionUID = 1L;
    public Meta meta;
    public int success;
    public Data data;

    public class Data implements Serializable {
    	
    	public String order_canonical_id;//订单编码
        public String min_delivery_date;// 最小收货日期
    }

    public class Meta implements Serializable {
        public int code;
        public String msg;
    }
}
