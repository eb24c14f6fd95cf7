/*
 * Holds a page of the user's coupons, each with a code, validity dates, description and label,
 * plus pagination data.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

/**
 * 	* 我优惠券界面列表
 */

public class CouponListBean extends BaseBean {
	public CouponList data;

	public class CouponList {
		public ArrayList<Coupon> coupons = new ArrayList<Coupon>();/* 列表 */
		public PagInationBean pagination;
	}

	public class Coupon {
		public String code;/* 优惠码 */
		public String date_from;
		public String date_to;
		public String description;
		public String label;
	}
}
