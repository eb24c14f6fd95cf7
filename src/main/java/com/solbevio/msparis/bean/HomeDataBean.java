/*
 * Holds a home payload with sliders, banners, occasions and a delivery date range. Inside this
 * class, HomeData means the nested type, not the top-level HomeData class.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

/**
 * 主页data
 *
 */
public class HomeDataBean extends BaseBean {
	public HomeData data;

	public class HomeData {
		public ArrayList<BannerBean> sliders = new ArrayList<BannerBean>();
		public String delivery_date_from;
		public String delivery_date_to;
		public int delivery_date_period;
		public ArrayList<BannerBean> banners = new ArrayList<BannerBean>();
		public ArrayList<OccasionBean> occasions = new ArrayList<OccasionBean>();
	}

}
