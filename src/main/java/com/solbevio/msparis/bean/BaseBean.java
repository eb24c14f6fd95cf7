/*
 * Common base of the response beans: a meta block with a code and error text, and a success flag
 * defaulting to 1.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public Meta meta;
	//success 1表示请求成功
	public int success = 1;

	public class Meta implements Serializable {

		private static final long serialVersionUID = 1L;

		public int code = 200;
		public String error_code;
		public String error_message;
	}
}
