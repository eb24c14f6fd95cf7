/*
 * Holds the product returned after changing an item's rental fields, wrapped one level deeper than
 * GoodsDetailsBean, as data.item. The item carries the product details and three field sets, for
 * queue, cart and the item itself. Each field set has a delivery date, a size and rental days.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

public class ChangeFieldsBean extends BaseBean {
	/* 
	 * 修改租期返回界面参数
	 */
	public GoodsDetails_ data;


	public class GoodsDetails_ {
		public GoodsDetailsRoot item;
	}

	public class GoodsDetailsRoot {
		public GoodsDetails product;
		/**
		 * All three field sets start as empty objects, so they are non-null until replaced.
		 */
		public FieldsOptionBean fields_queue = new FieldsOptionBean();
		public FieldsOptionBean fields_cart = new FieldsOptionBean();
		public FieldsOptionBean fields = new FieldsOptionBean();
	}

	public class GoodsDetails {
		public String description_lead;
		public String market_price;
		public String name;/*米兰 SS 宫廷V字刺绣短袖上衣  */
		public String price;
		public String sku;/*489633-120902  */
		public String applicable_pass;
		public String primary_designer;
		/**
		 * Here rental_days is a number, while the rental_days field set holds its value as text.
		 */
		public int rental_days;/* 72 */
		public ArrayList<Images> images = new ArrayList<Images>();
		public ArrayList<Description> descriptions = new ArrayList<Description>();
		public int user_can_queue = 0;
		public long user_has_queued;
		public int user_has_liked;

		// 内部子类
		public class Images {
			public String image_src;/* 商品大图链接 */
			public String image_src2x;/* 商品大图2x链接 */
			public String image_src3x;/* 商品大图3x链接 */
			public String thumb_src;/* 商品小图链接 */
			public String thumb_src2x;/* 商品小图2x链接 */
			public String thumb_src3x;/* 商品小图3x链接 */
		}

		// 内部子类
		public class Description {
			public String content;/*
								 * 正品保证：我们确保旗下每一件时装均为100%正品，并做面辅料测试，不合格的商品概不出售
								 * ***您可以在以下五个方面享受租赁权利清洁护理：我们每一件时装都由专业的护理师处理，清洁投诉：
								 * 若衣橱仍旧有没有护理完好的衣服，我们承诺将立即为您安排更换事宜正常磨损：
								 * 请放心，我们所有的衣服都会被悉心养护；正常磨损 及 30%以内的损坏不会产生消费；瑕疵投诉：
								 * 您所收到的每件衣服都已做过正品鉴定，并非破损衣服；如若您遇到此问题 如实登记即可遗失：
								 * 您和您的家人应妥善保管在租赁期间使用的所有衣服，若有遗失，您需要根据《衣橱公约》，支付该件 时装重置价格的 100%
								 */
			public String section;
			public String name;
		}
	}
}
