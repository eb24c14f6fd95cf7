/*
 * Mutable record for one banner entry with public fields: a title, image addresses at three sizes,
 * a link type with its parameter, and the image size.
 */
package com.solbevio.msparis.app.commom.bean;

public class BannerBean {
    public int img_srcxx;
    /**
     * 标题
     */
    public String name = "";
    /**
     * 图片地址
     */
    public String img_src = "";
    public String img_src2x = "";
    public String img_src3x = "";
    /**
     * 连接类型
     */
    public String link_type = "";
    /**
     * 编号
     */
    public String link_params = "";
    public double image_height;
    public double image_width;

}
