/*
 * Holds one advertisement: a name, an image link in three densities, a link type and parameters,
 * and the image size.
 */
package com.solbevio.msparis.bean;

/***
 * 广告
 */
public class BannerBean extends BaseBean {
	
	public String name = "";// 广告名称
	public String img_src = "";// 广告图片链接

	public String img_src2x = "";// 广告图片链接 2x
	public String img_src3x = "";// 广告图片链接 3x

	public String link_type = "";
	public String link_params = "";
	public int img_srcxx;
	public double image_width;
	public double image_height;
}
