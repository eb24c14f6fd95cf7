/*
 * Holds one filter choice: attribute, value and display name.
 */
package com.solbevio.msparis.bean;

public class FiltTitle {
	public String prodattr;//品牌，遵循接口文档  区分对象
    public String prodattr_value;//内容，遵循接口文档  
    public String name;
}
