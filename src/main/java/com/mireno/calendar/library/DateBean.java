/*
 * Serializable holder for one calendar day as three separate text fields.
 */
package com.mireno.calendar.library;

import java.io.Serializable;

/**
 * 日历上的一天：年、月、日都存成不补零的字符串（如 "2017"、"3"、"7"）。
 */
public class DateBean implements Serializable {
	public String year;
	public String month;
	public String day;
}
