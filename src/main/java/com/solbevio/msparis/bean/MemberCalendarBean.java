/*
 * Holds a member's calendar: pass dates and limit, one entry per date with used and total amounts,
 * and the orders involved.
 */
package com.solbevio.msparis.bean;

import java.util.ArrayList;

/**
 * 
 * 会员日历
 */
public class MemberCalendarBean extends BaseBean{
	
	public MemberCalendar data;
	
	public class MemberCalendar{
		public PassInfo pass_info;
		public ArrayList<OrderCalendar> calendar;
		public ArrayList<OrderListBean.Order> orders;
	}
	public class OrderCalendar{
		
		public String pt_date;//租赁日期
		public int pt_used;//已使用额度
		public int pt_limit;//总额度
		/**
		 * Here orders are plain strings, while MemberCalendar.orders holds full Order objects.
		 */
		public ArrayList<String> orders;
	}
	public class PassInfo{
		public String start_date;
		public String end_date;
		public String pt_limit;
	}
}
