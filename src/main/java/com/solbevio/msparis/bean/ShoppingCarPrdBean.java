/*
 * Flat cart product model that holds every value as a string, including prices, size, date and
 * rental days.
 */
package com.solbevio.msparis.bean;

public class ShoppingCarPrdBean extends BaseBean{

    /**
     * Fixed serialization version value for this class.
     */
    private static final long serialVersionUID = -4698598079742999654L;
    public String sku;
    public String name;
    public String thumb_name;
    public String price;
    public String market_price;
    public String pledge;
    public String image_src;
    public String image_src2x;
    public String image_src3x;
    public String thumb_image;
    public String size;//尺码
    public String adg_date;//租用日期
    public String rental_days;

}
