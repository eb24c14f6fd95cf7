/*
 * Plain data holder for one claimable coupon, filled from the response. It is Serializable, so it
 * can travel in an Intent or Bundle.
 */
package com.solbevio.msparis.app.wardrobe.bean;

import java.io.Serializable;

/**
 * 一张可领取的优惠券。type：1 满减、2 满额打折、3 直减、4 任意金额打折；discount 对 1、3 为金额（分），
 * 对 2、4 为折扣百分比；use_limit、discount_max_price 为金额（分）；from_date、to_date 为有效期（Unix 秒）；
 * has_receive 为 0 时可领。receive 为本地记下的“刚领过”，服务器不返回。
 */
public class DiscountData implements Serializable {

    private int id;
    private String flag;
    private String name;
    private String description;
    private int type;
    private int discount;
    private int use_limit;
    private int discount_max_price;
    /**
     * Both dates are in seconds, so multiply by 1000 before building a Date or Calendar from them.
     */
    private long from_date;
    private long to_date;
    private int has_receive;
    /**
     * The only public field and the only one without a getter; it starts false, and callers write
     * it directly, separately from has_receive.
     */
    public boolean receive;

    public int getId() {
        return id;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getDiscount() {
        return discount;
    }

    public int getUse_limit() {
        return use_limit;
    }

    public int getDiscount_max_price() {
        return discount_max_price;
    }

    public long getFrom_date() {
        return from_date;
    }

    public long getTo_date() {
        return to_date;
    }

    public int getHas_receive() {
        return has_receive;
    }
}
