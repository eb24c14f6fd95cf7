/*
 * Holds one address region entry: code, display name and sort key, all as text.
 */
package com.solbevio.msparis.bean;

/**
 * * 地址区域列表
 * 
 */

public class AddressRegionBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	public String code;// 简写的省市县镇id
	public String name;// 名字
	public String sortId;// 排列编号

}
