/*
 * Holds chosen field values only: delivery date and size as text, and rental days as an integer,
 * each wrapped in a value object.
 */
package com.solbevio.msparis.bean;

import java.io.Serializable;

/**
 * * fileds参数
 */

public class FieldsValueBean implements Serializable {
	public Value delivery_date;
    public Value size;
    public Values rental_days;
    
    public class Values implements Serializable{
    	public int value;
    }
    public class Value implements Serializable{
    	public String value;
    }
}
