package com.solbevio.msparis.bean;

/**
 * 用户信息
 */
public class User {
	/**
	 * Height and weight are kept as strings, not numbers.
	 */
	public String fit_height;// 身高
	public String fit_weight;// 体重
	public String shipping_region;// 地区（3位代码表示省市区）
	public String shipping_region_label;// 地区（县级地区文字）
	public String shipping_address;// 地址（详细地址，"区"至"详细地址部分）
	public String dob;// 生日（"1990-01-01"这种格式）
	public String gender;// m为男 f为女 null为未知
	public String nickname;// 昵称
	public String shipping_name;
	public String email;
}
