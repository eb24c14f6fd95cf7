/*
 * Holds the access token returned on login, defaulting to empty.
 */
package com.solbevio.msparis.bean;

/**
 * * 用户登录
 */

public class LoginBean extends BaseBean {
	public Login data;

	public class Login {
		public String access_token = "";// 用户登录的身份验证标识
	}
}
