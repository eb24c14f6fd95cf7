/*
 * Holds one product's detail page under data: the product itself plus field sets for queue, cart
 * and the item. The product carries brand, prices, deposit, seasons, fabrics, images, description
 * sections and occasions. Size, RentalDays and DeliveryDate each pair an option list with a
 * selected value and an errors string. FieldsOptionBean reuses all three.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsBean extends BaseBean {

	public GoodsDetailsRoot data;


	public class GoodsDetailsRoot {
		public GoodsDetails product;
		/**
		 * The field sets start empty, so they are non-null until replaced.
		 */
		public FieldsOptionBean fields_queue = new FieldsOptionBean();
		public FieldsOptionBean fields_cart = new FieldsOptionBean();
		public FieldsOptionBean fields = new FieldsOptionBean();
	}

	public class GoodsDetails {
		public String description_lead;/*法国设计，融入经典朋克风格；金属铆钉，完美细节呈现  */
		public Brand brand;
		public String market_price;
		public String name;/*米兰 SS 宫廷V字刺绣短袖上衣  */
		public String price;
		public String sku;/*489633-120902  */
		public String primary_designer;
		public String applicable_pass;
		public String deposit;
		public int rental_days;/*72  */
		public String [] seasons;
		public String [] fabric;
		public int user_has_liked;
		public String size_scale;/*1,2,3  */
		public int is_discontinued;//用于标示商品是否被删除的字段
		public int user_can_queue = 0;//不可预约，正常状态
		public long user_has_queued;
		public Occasion occasion;
		public ArrayList<Images> images = new ArrayList<Images>();
		public ArrayList<Description> descriptions = new ArrayList<Description>();
		
		//内部子类
		public class Images{
			public String image_src;/* 商品大图链接  */
			public String image_src2x;/* 商品大图2x链接  */
			public String image_src3x;/* 商品大图3x链接  */
			public String thumb_src;/* 商品小图链接  */
			public String thumb_src2x;/* 商品小图2x链接  */
			public String thumb_src3x;/* 商品小图3x链接  */
		}
		//内部子类
			public class Description{
				public String content;/*正品保证：我们确保旗下每一件时装均为100%正品，并做面辅料测试，不合格的商品概不出售
				***您可以在以下五个方面享受租赁权利清洁护理：我们每一件时装都由专业的护理师处理，清洁投诉：
				若衣橱仍旧有没有护理完好的衣服，我们承诺将立即为您安排更换事宜正常磨损：
				请放心，我们所有的衣服都会被悉心养护；正常磨损 及 30%以内的损坏不会产生消费；瑕疵投诉：
				您所收到的每件衣服都已做过正品鉴定，并非破损衣服；如若您遇到此问题 如实登记即可遗失：
				您和您的家人应妥善保管在租赁期间使用的所有衣服，若有遗失，您需要根据《衣橱公约》，支付该件
				时装重置价格的 100%  */
				public String section;
				public String name;
			}
		//内部子类
			public class Occasion{
				public String label;/*场合  */
				public List<Occasions> occasions;/*场合  */
			}
		//内部子类 2层内部类
				public class Occasions{
					public String label;/* 参见需要参数 */
					public Params params;/* 参见需要参数 */
				}
		//内部子类 3层内部类
					public class Params{
						public String title_prodattr;/* 参见需要参数 */
						public String title_prodattr_value;/* 参见需要参数 */
					}
		//内部子类
		public class Brand{
			public String logo;
			public String description;
			/**
			 * Reuses the occasion Params type, so a brand links through the same attribute and
			 * value pair.
			 */
			public Params params;/* 参见需要参数 */
			public String name;
		}
	}
	//内部子类size
		public class Size implements Serializable{
			public ArrayList<Options> options;
			public String value;
			public String errors;
			//内部子类size
				public class Options implements Serializable{
					public String qty;
					public String label;
					public String size;
				}
		}
	//内部子类租期
		public class RentalDays implements Serializable{
			public ArrayList<Options> options;
			/**
			 * The selected rental period is text here, while each option holds rental_days and
			 * rental_price as integers.
			 */
			public String value;
			public String errors;
			//内部子类
				public class Options implements Serializable{
					public int rental_days;
					public int rental_price;
					public String label;
				}
		}
	//内部子类
		public class DeliveryDate implements Serializable{
			public ArrayList<Options> options;
			public String value;
			public String errors;
			//内部子类
				public class Options implements Serializable{
					public String delivery_date;
				}
		}
}
