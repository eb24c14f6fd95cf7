/*
 * Gregorian month arithmetic for laying out a month grid: leap years, month lengths and the
 * weekday of the first day.
 */
package com.mireno.calendar.library;

import java.util.Calendar;

/**
 * 公历：闰年、某月天数、某月第一天是星期几。
 */
public class SpecialCalendar {

	// 判断是否为闰年
	public boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/**
	 * 某月的天数。month 为 1-12；0 当作上一年的 12 月（一月的“上个月”），13 当作 1 月。
	 */
	public int getDaysOfMonth(boolean isLeapyear, int month) {
		// Example: month 0 becomes 12 and month 13 becomes 1, both giving 31 days; the caller's
		// leap flag is used unchanged.
		if (month < 1) {
			month += 12;
		} else if (month > 12) {
			month -= 12;
		}
		switch (month) {
		case 2:
			return isLeapyear ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}

	/**
	 * 某月第一天是星期几：0 为星期日，6 为星期六。month 为 1-12。
	 */
	public int getWeekdayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 for Sunday, so subtracting 1 gives 0 to 6. clear() drops the
		// current time, so only the date fields count.
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
