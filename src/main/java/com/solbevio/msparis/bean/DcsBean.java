package com.solbevio.msparis.bean;

import java.io.Serializable;

/**
 * * 用于收集单击和页面事件的数据，
 */
public class DcsBean implements Serializable {

	/**
	 * Not a BaseBean, so it has no meta or success fields.
	 */
	private static final long serialVersionUID = 1L;
	public String time;/* 类型"时间 " 示例:2013/06/20 15:10:02,表示年月日和时间24小时制 */
	public String token;/* IMEI前6位+"-"+IMEI后6位+"-"+AndroidId前4位+"-"+AndroidId后4位 */
	public String devid;/* IMEI */
	public String appver;/* 应用版本号: 用户app版本号(例如 3.1) */
	public String mid;/*mid：IOS 用mac,  android 用device.uuid*/
	public String uiid;/* 用户ID:用户账号, 如果没有则为 null */
	public String msgid;/* 消息ID */
	public String msgval;/* 消息值,例如("链接值"等其他值,  没有则为null) */
	public String model;/* 手机机型 */
	public String lang;/* 手机语言 */
	public String network;/* 手机网络制式 例如(wifi,3G,2G,未知等) */
	public String mobile;/* 手机号码 */

	/**
	 * Prints every field, including devid, token and mobile.
	 */
	@Override
	public String toString() {
		return "DcsBean [time=" + time + ", token=" + token + ", devid="
				+ devid + ", appver=" + appver + ", mid=" + mid + ", uiid="
				+ uiid + ", msgid=" + msgid + ", msgval=" + msgval + ", model="
				+ model + ", lang=" + lang + ", network=" + network
				+ ", mobile=" + mobile + "]";
	}


}
