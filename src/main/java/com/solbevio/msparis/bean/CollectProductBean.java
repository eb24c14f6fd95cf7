/*
 * Holds a page of the user's favourite products, with a list of items and pagination data. Each
 * item has image links in three densities, prices, name, SKU, designer and rental days, all as
 * text except is_discontinued.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

/***
 * 我的收藏
 */
public class CollectProductBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	public CollectProduct_ data;

	public class CollectProduct_ {
    		/**
    		 * Has no initial value, so it stays null until assigned.
    		 */
    		public ArrayList<CollectProduct> items;/*列表  */
    		public PagInationBean pagination;
	}
	public class CollectProduct {
    		public String category;/*latest  */
    		public String image_src;/*商品大图链接  */
    		public String image_src2x;/*商品大图2x链接  */
    		public String image_src3x;/*商品大图3x链接  */
    		public String market_price;
    		public String name;/*米兰 SS 宫廷V字刺绣短袖上衣  */
    		public String price;
       		public int is_discontinued = 0;//有的产品没有该字段
    		public String sku;/*489633-120902  */
		public String primary_designer;
    		public String rental_days;/*72  */
		public String type;/* 是Items还是Cart或者是Queue */
		public String user_has_liked; // 是否收藏

		@Override
		public String toString() {
			return "CollectProduct [sku=" + sku + "]";
		}
	}
	
}
