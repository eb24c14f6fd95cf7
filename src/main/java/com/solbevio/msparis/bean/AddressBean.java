package com.solbevio.msparis.bean;

/**
 * *收货地址列表
 * 
 */
public class AddressBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	public String address;// 收货地址详细信息
	public String email;// 收货邮箱地址
	public String mobile;// 收货地址电话号码
	public String name;// 收货地址姓名
	public String postcode;// 邮编
	public String region;// 收货地址编码：县，镇
	/**
	 * region is the code and region_label the readable text for the same place.
	 */
	public String region_label;// 收货地址：省市县镇信息
}
