/*
 * Builds the 42-cell month grid behind a GridView. switchover turns a month offset from today into
 * a real year and month. getCalendar reads the month's length and first weekday from
 * SpecialCalendar, then getweek fills dayNumber with "day.lunar" strings: the previous month's
 * tail, the current month, then the next month's head. getweek also records cell positions in
 * three flag lists, and getView styles each cell from those lists. setShowDate must come before
 * switchover, because getweek reads the show list, and one of them must run before the grid draws,
 * since getView splits dayNumber entries.
 */
package com.mireno.calendar.library;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {

	private boolean isLeapyear = false; // 是否为闰年
	private int daysOfMonth = 0; // 某月的天数
	private int dayOfWeek = 0; // 某月第一天是星期几
	private int lastDaysOfMonth = 0; // 上一个月的总天数
	private SpecialCalendar sc = null;
	private LunarCalendar lc = null;
	/**
	 * Six rows of seven cells, so the grid always holds 42 entries whatever the month's length.
	 */
	private String[] dayNumber = new String[42]; // 一个gridview中的日期存入此数组中
	private String showYear = ""; // 用于在头部显示的年份
	private String showMonth = ""; // 用于在头部显示的月份
	private String leapMonth = ""; // 闰哪一个月
	private String cyclical = ""; // 天干地支

	// 系统当前时间
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private DisplayMetrics mDisplayMetrics;

	/**
	 * True when no date list is given; getweek then makes every day of the month selectable.
	 */
	private boolean isNomal = false;

	private ArrayList<DateBean> dateBeanList;
	/**
	 * Positions of every current-month day when a date list exists; getView greys them unless a
	 * later flag restyles them.
	 */
	private ArrayList<Integer> currentMonthDaysFlag = new ArrayList<Integer>();
	/**
	 * Positions that get the clickable background and the dialog as click listener.
	 */
	private ArrayList<Integer> schDateTagFlag = new ArrayList<Integer>();
	/**
	 * Positions matching dateBeanShowList, drawn pink; they can fall in the previous or next month
	 * too.
	 */
	private ArrayList<Integer> schShowDateTagFlag = new ArrayList<Integer>();
	private ArrayList<DateBean> dateBeanShowList = new ArrayList<DateBean>();
	private CalendarDialog context;

	private int currentFlag = -1; // 用于标记当天

	/**
	 * Captures today's date for the "今天" marker and reads the display width so cells can be sized
	 * to a seventh of it.
	 */
	public CalendarAdapter(CalendarDialog context,
			ArrayList<DateBean> dateBeans) {
		this.dateBeanList = dateBeans;
		this.context = context;
		if (dateBeans == null || dateBeans.size() == 0) {
			isNomal = true;
		}
		Calendar calendar = Calendar.getInstance();
		year_c = calendar.get(Calendar.YEAR);
		month_c = calendar.get(Calendar.MONTH) + 1;
		day_c = calendar.get(Calendar.DAY_OF_MONTH);
		mDisplayMetrics = new DisplayMetrics();
		context.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);
		sc = new SpecialCalendar();
		lc = new LunarCalendar();
	}

	public void setEnableDateList(ArrayList<DateBean> dateBeans) {
	}

	/**
	 * Takes effect only on the next getCalendar, since the flags are computed in getweek.
	 */
	public void setDateBeanList(ArrayList<DateBean> dateBeans) {
		this.dateBeanList = dateBeans;
		isNomal = dateBeans == null || dateBeans.size() == 0;
	}

	public void setShowDate(ArrayList<DateBean> dateBeans) {
		this.dateBeanShowList = dateBeans;
	}

	/**
	 * Example: month_c 3 and jumpMonth -3 give month 0, so the else branch yields year_c - 1 and 0
	 * % 12 + 12 = 12, which is December of last year. A sum of 14 gives year_c + 1 and month 2,
	 * and 12 keeps year_c and month 12. Each branch recomputes year_Trueth from year_c, so the
	 * year follows only from the month overflow.
	 */
	public void switchover(int jumpMonth, int jumpYear) {// 日历滚动切换方法

		int year_Trueth = year_c + jumpYear;
		int month = month_c + jumpMonth;

		if (month > 0) {// 将月份换算到1-12，并相应调整年份
			if (month % 12 == 0) {
				year_Trueth = year_c + month / 12 - 1;
				month = 12;
			} else {
				year_Trueth = year_c + month / 12;
				month = month % 12;
			}
		} else {
			year_Trueth = year_c - 1 + month / 12;
			month = month % 12 + 12;
		}
		String currentYear = String.valueOf(year_Trueth);
		String currentMonth = String.valueOf(month);

		getCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth));// 计算并填充该月的日期
	}

	@Override
	public int getCount() {
		// Always 42, so the grid shows every cell whether or not it belongs to the month.
		return dayNumber.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycled views keep their old text, colours and listener, so every bind first resets them.
	 * The flag layers then apply in order (grey month days, clickable days, pink shown days,
	 * today's label), and each later layer overrides the earlier ones.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {// 更新日期

		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context.getContext()).inflate(
					R.layout.item_calendar, null);
			holder.tvDay = (TextView) convertView.findViewById(R.id.tvDay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Keeps the text before the first dot, which is the Gregorian day number, and drops the
		// lunar part.
		String d = dayNumber[position].split("\\.")[0];

		// Square cells a seventh of the screen width: at 1080 px each is 154 px.
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
				mDisplayMetrics.widthPixels / 7, mDisplayMetrics.widthPixels / 7);

		holder.tvDay.setLayoutParams(para);

		holder.tvDay.setText(d);
		// Text colour equals the background, so days outside the current month are invisible by
		// default.
		holder.tvDay.setTextColor(Color.parseColor("#EBEBEB"));
		holder.tvDay.setBackgroundColor(Color.parseColor("#EBEBEB"));
		holder.tvDay.setOnClickListener(null);

		if (currentMonthDaysFlag != null && currentMonthDaysFlag.size() > 0) {
			for (int i = 0; i < currentMonthDaysFlag.size(); i++) {
				if (currentMonthDaysFlag.get(i) == position) {
					holder.tvDay.setTextColor(Color.parseColor("#dcd9d9"));
					holder.tvDay.setBackgroundColor(Color.parseColor("#EBEBEB"));
					holder.tvDay.setOnClickListener(null);
				}
			}
		}

		if (schDateTagFlag != null && schDateTagFlag.size() > 0) {
			for (int i = 0; i < schDateTagFlag.size(); i++) {
				if (schDateTagFlag.get(i) == position) {
					holder.tvDay.setBackgroundResource(R.drawable.bg_calender_day);
					holder.tvDay.setTextColor(Color.BLACK);
					holder.tvDay.setOnClickListener(context);
					// The position tag lets CalendarDialog.onClick look the cell up again through
					// getDateByClickItem.
					holder.tvDay.setTag(position);
				}
			}
		}

		if (schShowDateTagFlag != null && schShowDateTagFlag.size() > 0) {
			for (int i = 0; i < schShowDateTagFlag.size(); i++) {
				if (schShowDateTagFlag.get(i) == position) {
					holder.tvDay.setBackgroundColor(Color.parseColor("#f964b3"));
					holder.tvDay.setTextColor(Color.WHITE);
				}
			}
		}

		if (currentFlag == position) { // 设置当天的背景
			holder.tvDay.setText("今天");
			holder.tvDay.setTextColor(Color.BLACK);
		}

		return convertView;
	}

	/**
	 * Fills the fields getweek and getStartPositon/getEndPosition rely on; call it, directly or
	 * via switchover, before the grid renders.
	 */
	public void getCalendar(int year, int month) {
		isLeapyear = sc.isLeapYear(year); // 是否为闰年
		daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); // 某月的总天数
		dayOfWeek = sc.getWeekdayOfMonth(year, month); // 某月第一天为星期几
		lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); // 上一个月的总天数
		getweek(year, month);
	}

	// 将一个月中的每一天的值添加入数组dayNumber中
	private void getweek(int year, int month) {

		// Only these two lists are cleared here, so each new month starts with no clickable or
		// highlighted positions.
		schShowDateTagFlag.clear();
		schDateTagFlag.clear();

		// Day counter for the trailing next-month cells, starting at 1.
		int j = 1;
		String lunarDay = "";

		for (int i = 0; i < dayNumber.length; i++) {
			if (i < dayOfWeek) { // 前一个月
				// First visible day of the previous month: with 30 days and dayOfWeek 3 this is
				// 28, so cells 0–2 read 28, 29, 30.
				int temp = lastDaysOfMonth - dayOfWeek + 1;
				lunarDay = lc.getLunarDate(year, month - 1, temp + i, false);
				dayNumber[i] = (temp + i) + "." + lunarDay;

				int temp_month = month - 1;
				int temp_year = year;
				// January's previous month is wrapped to December of the prior year for matching
				// the show list; the lunar call above still gets the raw month - 1.
				if (temp_month < 1) {
					temp_year--;
					temp_month = 12;
				}

				for (int k = 0; k < dateBeanShowList.size(); k++) {
					DateBean dateBean = dateBeanShowList.get(k);
					if (dateBean.year.equals(String.valueOf(temp_year))
							&& dateBean.month.equals(String.valueOf(temp_month))
							&& dateBean.day.equals(String.valueOf(temp + i))) {
						schShowDateTagFlag.add(i);
					}
				}
			} else if (i < daysOfMonth + dayOfWeek) {// 本月
				// With dayOfWeek 3, cell 3 is day 1 and cell 33 is day 31.
				int day = i - dayOfWeek + 1;// 得到的日期

				// With a date list, only listed days become clickable while all month days are
				// greyed; without one, every day of the month is clickable.
				if (!isNomal) {
					for (int k = 0; k < dateBeanList.size(); k++) {
						DateBean dateBean = dateBeanList.get(k);
						// Parses the bean strings, so non-numeric fields throw
						// NumberFormatException; this path compares numbers, the show-list paths
						// compare strings.
						if (Integer.valueOf(dateBean.year).intValue() == year
								&& Integer.valueOf(dateBean.month).intValue() == month
								&& Integer.valueOf(dateBean.day).intValue() == day) {
							schDateTagFlag.add(i);
						}
					}

					currentMonthDaysFlag.add(i);
				} else {
					schDateTagFlag.add(i);
				}

				for (int k = 0; k < dateBeanShowList.size(); k++) {
					DateBean dateBean = dateBeanShowList.get(k);
					// String match, so show-list beans must hold unpadded numbers, as the dialog
					// builds them.
					if (dateBean.year.equals(String.valueOf(year))
							&& dateBean.month.equals(String.valueOf(month))
							&& dateBean.day.equals(String.valueOf(day))) {
						schShowDateTagFlag.add(i);
					}
				}

				lunarDay = lc.getLunarDate(year, month, i - dayOfWeek + 1,
						false);
				dayNumber[i] = (i - dayOfWeek + 1) + "." + lunarDay;

				// 对于当前月才去标记当前日期
				if (year_c == year && month_c == month && day_c == day) {
					// 标记当前日期
					currentFlag = i;
				}
				// Written on every current-month cell with the same values; the dialog reads them
				// for its header and the selected date.
				setShowYear(String.valueOf(year));
				setShowMonth(String.valueOf(month));

				setLeapMonth(lc.leapMonth == 0 ? "" : String
						.valueOf(lc.leapMonth));
				setCyclical(lc.cyclical(year));
			} else { // 下一个月
				lunarDay = lc.getLunarDate(year, month + 1, j, false);
				dayNumber[i] = j + "." + lunarDay;
				int temp_month = month + 1;
				int temp_year = year;
				// December's next month wraps to January of the next year for show-list matching.
				if (temp_month > 12) {
					temp_month = 1;
					temp_year++;
				}
				for (int k = 0; k < dateBeanShowList.size(); k++) {
					DateBean dateBean = dateBeanShowList.get(k);
					if (dateBean.year.equals(String.valueOf(temp_year))
							&& dateBean.month.equals(String.valueOf(temp_month))
							&& dateBean.day.equals(String.valueOf(j))) {
						schShowDateTagFlag.add(i);
					}
				}
				j++;
			}
		}

	}

	/**
	 * 点击每一个item时返回item中的日期
	 */
	public String getDateByClickItem(int position) {
		// Returns the full "day.lunar" string; callers split off the day themselves.
		return dayNumber[position];
	}

	/**
	 * 在点击gridView时，得到这个月中第一天的位置
	 */
	public int getStartPositon() {
		// Adds 7 to the first-day column: dayOfWeek 3 gives 10.
		return dayOfWeek + 7;
	}

	/**
	 * 在点击gridView时，得到这个月中最后一天的位置
	 */
	public int getEndPosition() {
		// With dayOfWeek 3 and 31 days this is 40.
		return (dayOfWeek + daysOfMonth + 7) - 1;
	}

	public String getShowYear() {
		return showYear;
	}

	public void setShowYear(String showYear) {
		this.showYear = showYear;
	}

	public String getShowMonth() {
		return showMonth;
	}

	public void setShowMonth(String showMonth) {
		this.showMonth = showMonth;
	}

	public String getLeapMonth() {
		return leapMonth;
	}

	public void setLeapMonth(String leapMonth) {
		this.leapMonth = leapMonth;
	}

	public String getCyclical() {
		return cyclical;
	}

	public void setCyclical(String cyclical) {
		this.cyclical = cyclical;
	}

	/**
	 * Caches the day TextView so getView skips findViewById on recycled cells.
	 */
	class ViewHolder {
		TextView tvDay;
	}

}
