/*
 * Holds the membership card choice screen. It records whether the user has a pass, the delivery
 * date and its allowed range, and the selected pass SKU. It also holds a coupon, price totals and
 * the cards on offer.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

/**
 * *会员卡选择列表
 */

public class CardListBean extends BaseBean {

	public CardList data;

	public class CardList {
		public boolean has_pass;
		public String delivery_date;
		public String delivery_date_min;
		public String delivery_date_max;
		public String pass_sku;
		public Total_ total;
		public Coupon coupon;// 优惠券
		/**
		 * The list starts empty, so it is non-null until replaced.
		 */
		public ArrayList<Card> products = new ArrayList<Card>();// 列表
	}

	public class Coupon {
		public String code;// 优惠券编号 空的时候表示无优惠券
		public String label;// 优惠券标签
		public String message;// 优惠券无效原因
	}

	public class Total_ {
		public String amount_price;// 会员卡价格
		public String discount_price;// 优惠券价格
		public String need_to_pay_amount;// 最终需要支付的价格
	}

	public class Card {
		public String desc_lead;
		public String market_price;
		public String name;
		public String pass_sku;
		public String price;

	}
}
