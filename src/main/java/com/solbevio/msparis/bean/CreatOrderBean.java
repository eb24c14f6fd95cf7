/*
 * Holds the id of a newly created order under data.
 */
package com.solbevio.msparis.bean;

/**
 * *创建订单
 */

public class CreatOrderBean extends BaseBean {
	public CreatOrder data;

	public class CreatOrder {
		public String order_canonical_id;
	}
}
