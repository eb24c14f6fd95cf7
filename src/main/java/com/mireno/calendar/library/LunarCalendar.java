/*
 * Converts a Gregorian date to lunar month and day text through ICU's ChineseCalendar, and names a
 * year in the sixty-year stem-branch cycle. Each getLunarDate call also refreshes the public
 * leapMonth for the Gregorian year of that date. It caches by year, so the scan runs only when the
 * year changes, and the value read from leapMonth depends on the last call made.
 */
package com.mireno.calendar.library;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 农历：把公历日期换成农历的日（初一为月名），并给出年的天干地支。换算用系统自带的 ICU 农历。
 */
public class LunarCalendar {

	/**
	 * Indices 0 to 8 serve as day digits, and indices 1 to 11 as month names; month one has its
	 * own name instead.
	 */
	private static final String[] CHINESE_NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
	private static final String[] CHINESE_TEN = {"初", "十", "廿", "三"};
	private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
	private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

	/** 最近一次换算的那一年的闰月（1-12），没有闰月为 0。 */
	public int leapMonth = 0;
	/**
	 * MIN_VALUE matches no real year, so the first call always scans.
	 */
	private int leapYear = Integer.MIN_VALUE;

	/**
	 * 公历 year 年 month 月 day 日的农历。month 为 1-12，超出的（0、13）顺延到相邻年份。
	 * isday 为 false 时返回农历的日（初一返回月名，如 "正月"）；为 true 时返回月名加日，如 "正月初五"。
	 */
	public String getLunarDate(int year, int month, int day, boolean isday) {
		GregorianCalendar solar = new GregorianCalendar(year, month - 1, day);
		ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
		int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
		int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		boolean isLeap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
		// The cache is keyed on the Gregorian year, so a January date and a December date of the
		// previous year use different scans.
		if (solar.get(Calendar.YEAR) != leapYear) {
			leapYear = solar.get(Calendar.YEAR);
			leapMonth = findLeapMonth(leapYear);
		}
		String monthName = (isLeap ? "闰" : "") + (lunarMonth == 1 ? "正" : CHINESE_NUMBER[lunarMonth - 1]) + "月";
		if (isday) {
			return monthName + getChinaDayString(lunarDay);
		}
		return lunarDay == 1 ? monthName : getChinaDayString(lunarDay);
	}

	/** 公历年对应的天干地支，如 2017 → "丁酉"。 */
	public String cyclical(int year) {
		// Adding 60 keeps the remainder non-negative for years below 4. Example: 2017 gives 2013 %
		// 60 = 33, which selects GAN[3] and ZHI[9].
		int num = ((year - 4) % 60 + 60) % 60;
		return GAN[num % 10] + ZHI[num % 12];
	}

	private static String getChinaDayString(int day) {
		if (day == 10) {
			return "初十";
		}
		if (day == 20) {
			return "二十";
		}
		if (day == 30) {
			return "三十";
		}
		// Example: day 15 gives CHINESE_TEN[1] plus CHINESE_NUMBER[4], and day 21 gives
		// CHINESE_TEN[2] plus CHINESE_NUMBER[0]. Days 10, 20 and 30 return early above.
		return CHINESE_TEN[day / 10] + CHINESE_NUMBER[(day - 1) % 10];
	}

	/** 该公历年内出现的农历闰月（每月 1 日和 15 日各查一次，间隔短于一个农历月），没有为 0。 */
	private static int findLeapMonth(int year) {
		for (int m = 0; m < 12; m++) {
			// d takes only the values 1 and 15.
			for (int d = 1; d <= 15; d += 14) {
				ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, m, d).getTime());
				if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
					return lunar.get(ChineseCalendar.MONTH) + 1;
				}
			}
		}
		return 0;
	}
}
