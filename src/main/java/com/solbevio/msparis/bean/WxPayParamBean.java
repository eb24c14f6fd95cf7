/*
 * Payment parameters returned in data: app and partner ids, prepay id, nonce, timestamp, package
 * value and signature, all held as strings.
 */
package com.solbevio.msparis.bean;

public class WxPayParamBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	public WxPayParam data;

	public class WxPayParam {
		public String prepayid;
		public String timestamp;
		public String partnerid;
		public String sign;
		public String noncestr;
		public String appid;
		public String packagevalue;
	}
}
