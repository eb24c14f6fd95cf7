/*
 * Groups one item's delivery date, size and rental days option sets, each typed from
 * GoodsDetailsBean.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;

/**
 * * fileds参数
 */

public class FieldsOptionBean implements Serializable {    
    public GoodsDetailsBean.DeliveryDate delivery_date;
    public GoodsDetailsBean.Size  size;
    public GoodsDetailsBean.RentalDays rental_days;
}
