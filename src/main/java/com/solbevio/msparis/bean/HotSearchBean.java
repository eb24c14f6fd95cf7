/*
 * Holds the hot search keywords, each with a link type and parameters; the list starts empty.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

/**
 *  * 热词搜索 
 *
 */

public class HotSearchBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	public HotSearch_ data;

	public class HotSearch_{
		public ArrayList<HotSearch> keywords = new ArrayList<HotSearch>();
	}
	public class HotSearch {
		public String keyword;
		public String link_params;
		public String link_type;
	}

}
