/*
 * Holds framework constants: lifecycle state codes numbered 1 to 7 and two debug switches.
 */
package com.mireno.frame;

/**
 * 框架常量，及一些控制的静态变量
 * 
 */
public class TXConstants {

	// 系统状态
	public static final int P_STATE_ONCREATE = 1;
	public static final int P_STATE_START = 2;
	public static final int P_STATE_ONRESTART = 3;
	public static final int P_STATE_ONRESUME = 4;
	public static final int P_STATE_ONPAUSE = 5;
	public static final int P_STATE_ONSTOP = 6;
	public static final int P_STATE_ONDESTROY = 7;

	// 框架配置
	public static final boolean DEVELOPER_MODE = false;
	/**
	 * Not final, unlike DEVELOPER_MODE, so code may change it at runtime.
	 */
	public static boolean DEBUG = false;

}
