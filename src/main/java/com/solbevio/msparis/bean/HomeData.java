/*
 * Holds the home page: slider and banner lists, fast entrances, an image display flag and top
 * tags. Each of the three entry types has image links in three densities, a link type and
 * parameters, and a title and subtitle. Each also has its own list of products with image size,
 * brand and SKU.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeData extends BaseBean {

	// ************大类**********

	public Data data;

	public class Data {
		/**
		 * All three lists start empty, so they are non-null until replaced.
		 */
		public List<Sliders> sliders = new ArrayList<Sliders>();
		public List<Banners> banners = new ArrayList<Banners>();
		public List<Entrances> fast_entrances = new ArrayList<Entrances>();
		public boolean display_image;
		public String [] top_tags;
	}

	//层级一内部类
		public class Sliders {
			public List<Products> products = new ArrayList<Products>();/*图片  */
			public String img_src;/*广告图片链接  */
			public String img_src2x;/*广告图片链接 2x  */
			public String img_src3x;/*广告图片链接 3x  */
			public String link_type;
			public String link_params;/*搜索关键字，供左滑使用  */
			public String subtitle;
			public String title;
		}
	//层级一内部类
		public class Banners {
			public List<Products> products = new ArrayList<Products>();/*图片  */
			public String img_src;/*广告图片链接  */
			public String img_src2x;/*广告图片链接 2x  */
			public String img_src3x;/*广告图片链接 3x  */
			public String link_type;
			public String link_params;/*搜索关键字，供左滑使用  */
			public String image_width;
			public String image_height;
			public String subtitle;
			public String title;
			public boolean display_image;
		}
	//层级一内部类
		public class Entrances {
			public List<Products> products = new ArrayList<Products>();
			/**
			 * Image sizes are text here, unlike the doubles in BannerBean.
			 */
			public String image_width;
			public String image_height;
			public String img_src;/*广告图片链接  */
			public String img_src2x;/*广告图片链接 2x  */
			public String img_src3x;/*广告图片链接 3x  */
			public String link_type;
			public String link_params;/*搜索关键字，供左滑使用  */
			public String subtitle;
			public String title;
			public boolean display_image;
		}
	//层级二内部类
		public class Products {
			public String image_height;
			public String image_width;
			public String image_src;
			public String image_src2x;
			public String image_src3x;
			public String brand;/*品牌  */
			public String sku;/*sku  */
		}
	/**
	 * This Meta is a separate type from BaseBean.Meta. The inherited meta field keeps the BaseBean
	 * type, so it never holds this class.
	 */
	public class Meta {
		public int code;
	}
}
