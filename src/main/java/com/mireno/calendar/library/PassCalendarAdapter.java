/*
 * Lays out a six-week, 42-cell month grid for a pass calendar and styles each cell. switchover
 * turns a month offset from today into a year and month, getCalendar reads that month's shape, and
 * getweek fills dayNumber plus the position lists of bookable and highlighted days. getView styles
 * cells from those lists and shows each bookable day's remaining quota. The setters only store
 * data, so switchover or getCalendar must run after them and before the grid draws.
 */
package com.mireno.calendar.library;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.BaseActivity;
import com.solbevio.msparis.bean.MemberCalendarBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日历gridview中的每一个item显示的textview适配器
 * 
 */
public class PassCalendarAdapter extends BaseAdapter {
	/**
	 * Holds a cell's two text views as the view's tag, so the lookups run only when a cell is
	 * inflated.
	 */
	class ViewHolder {
		TextView tvDay;
		TextView tvLimitPrice;
	}

	private BaseActivity context;
	private ArrayList<DateBean> dateBeanList;
	private ArrayList<MemberCalendarBean.OrderCalendar> passCalendar;
	private MemberCalendarBean.PassInfo passInfo;
	private DisplayMetrics mDisplayMetrics;

	public void setPassInfo(MemberCalendarBean.PassInfo info) {
		this.passInfo = info;
	}

	public void setDateBeanList(ArrayList<DateBean> dateBeanList) {
		this.dateBeanList = dateBeanList;
		// Only the mode flag changes here; the bookable cells follow on the next switchover or
		// getCalendar.
		isNomal = dateBeanList == null || dateBeanList.size() == 0;
	}

	/**
	 * Matched by exact string equality, so dates need no leading zeros: "3", not "03".
	 */
	public void setShowDate(ArrayList<DateBean> dateBeanShowList) {
		this.dateBeanShowList = dateBeanShowList;
	}

	public void setPassCalendarList(ArrayList<MemberCalendarBean.OrderCalendar> passCalendar) {
		this.passCalendar = passCalendar;
	}

	private SpecialCalendar sc = null;
	private LunarCalendar lc = null;

	/**
	 * Positions of bookable days, in dateBeanList order; getView pairs the n-th entry with the
	 * n-th passCalendar entry.
	 */
	private ArrayList<Integer> schDateTagFlag = new ArrayList<Integer>();
	private ArrayList<Integer> schShowDateTagFlag = new ArrayList<Integer>();
	private ArrayList<DateBean> dateBeanShowList = new ArrayList<DateBean>();

	/**
	 * Grid position of today, or -1 when today is not in the shown month.
	 */
	private int currentFlag = -1;
	private boolean isLeapyear = false;
	private int daysOfMonth = 0;
	private int dayOfWeek = 0;
	private int lastDaysOfMonth = 0;

	/**
	 * Each entry is the day number, a dot, then the lunar text from lc.
	 */
	private String[] dayNumber = new String[42];
	private String showYear = "";
	private String showMonth = "";
	private String leapMonth = "";
	private String cyclical = "";

	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	private boolean isNomal = false;

	/**
	 * An empty or null list sets normal mode: every day of the shown month becomes bookable.
	 * setDateBeanList sets it again from its list. Today's date is read only once here.
	 */
	public PassCalendarAdapter(BaseActivity context, ArrayList<DateBean> dateBeanList) {
		this.context = context;
		if (dateBeanList == null || dateBeanList.size() == 0) {
			isNomal = true;
		}
		this.year_c = Calendar.getInstance().get(Calendar.YEAR);
		this.month_c = Calendar.getInstance().get(Calendar.MONTH) + 1;
		this.day_c = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		mDisplayMetrics = new DisplayMetrics();
		this.context.getWindow().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		sc = new SpecialCalendar();
		lc = new LunarCalendar();
	}

	public void switchover(int jumpMonth, int jumpYear) {
		currentFlag = -1;
		int year = year_c + jumpYear; // 得到跳转到的年份
		int month = month_c + jumpMonth; // 得到跳转到的月份
		String currentYear, currentMonth;
		if (month > 0) {// 往后翻
			// E.g. month_c 11 and jumpMonth 1 give 12, so year stays year_c and month is 12;
			// jumpMonth 2 gives 13, so year_c + 1 and month 1.
			if (month % 12 == 0) {// 1 2 3。。。。。11(=12-1) 12(=12-1+1)
									// 13(=12+1-12+12) 14 15 .... 23(=12+12-1)
									// 24(=12+12-1+1) 25(=12+13-12+12)
				year = year_c + month / 12 - 1;
				month = 12;
			} else {
				year = year_c + month / 12;
				month = month % 12;
			}
		} else {// 往前翻
			// Division truncates toward zero: month 0 gives December of the year before year_c, -1
			// gives November (-1 % 12 is -1), and -12 gives December two years back.
			year = (year_c - 1) + month / 12;
			month = month % 12 + 12;
		}
		currentYear = String.valueOf(year);
		currentMonth = String.valueOf(month);
		getCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth));
	}

	@Override
	public int getCount() {
		// Always 42 cells, six rows whatever the month's length.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pass_calendar, null);
			viewHolder.tvDay = (TextView) convertView.findViewById(R.id.tvDay);
			viewHolder.tvLimitPrice = (TextView) convertView.findViewById(R.id.tvLimitPrice);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Keeps only the day number before the first dot.
		String d = dayNumber[position].split("\\.")[0];

		// Square cells, a seventh of the screen width measured in the constructor.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(mDisplayMetrics.widthPixels / 7,
				mDisplayMetrics.widthPixels / 7);
		convertView.setLayoutParams(params);

		// Resets style and listener first, since a recycled view may carry another position's
		// look.
		viewHolder.tvDay.setText(d);
		viewHolder.tvDay.setTextColor(Color.parseColor("#dcd9d9"));
		viewHolder.tvDay.setOnClickListener(null);
		viewHolder.tvLimitPrice.setText("");
		viewHolder.tvLimitPrice.setTextColor(Color.GRAY);
		convertView.setBackgroundColor(Color.parseColor("#EBEBEB"));

		if (schDateTagFlag != null && schDateTagFlag.size() > 0) {
			for (int i = 0; i < schDateTagFlag.size(); i++) {
				if (schDateTagFlag.get(i).intValue() == position) {

					convertView.setBackgroundResource(R.drawable.bg_calender_day);
					viewHolder.tvDay.setTextColor(Color.BLACK);
					// The activity handles taps on bookable days and can read the grid position
					// from the tag.
					viewHolder.tvDay.setOnClickListener(context);
					viewHolder.tvDay.setTag(position);
					viewHolder.tvLimitPrice.setTextColor(Color.GRAY);

					// Quota shows only when passCalendar has one entry per bookable day; passInfo
					// must then be set.
					if (passCalendar != null && passCalendar.size() == schDateTagFlag.size()) {
						// Both ends of the pass period are included.
						if (passInfo.start_date.compareTo(passCalendar.get(i).pt_date) <= 0
								&& passInfo.end_date.compareTo(passCalendar.get(i).pt_date) >= 0) {
							// E.g. limit 5 and used 2 show "3"; used 7 would give -2, shown as
							// "0".
							if (passCalendar.get(i).pt_limit - passCalendar.get(i).pt_used < 0) {
								viewHolder.tvLimitPrice.setText("0");
							} else {
								viewHolder.tvLimitPrice.setText(String
										.valueOf(passCalendar.get(i).pt_limit - passCalendar.get(i).pt_used));
							}
						} else {
							viewHolder.tvLimitPrice.setText("");
						}
					}
				}
			}
		}
		// Runs after the bookable styling so today's pink look and label win.
		if (currentFlag == position) {
			viewHolder.tvDay.setText("今天");
			convertView.setBackgroundColor(Color.parseColor("#f964b3"));
			viewHolder.tvDay.setTextColor(Color.WHITE);
			viewHolder.tvLimitPrice.setTextColor(Color.WHITE);
		}

		// Runs last, so a highlighted date's colors override both; the text and listener stay.
		if (schShowDateTagFlag != null && schShowDateTagFlag.size() > 0) {
			for (int i = 0; i < schShowDateTagFlag.size(); i++) {
				if (schShowDateTagFlag.get(i).intValue() == position) {
					convertView.setBackgroundColor(Color.parseColor("#f964b3"));
					viewHolder.tvDay.setTextColor(Color.WHITE);
					viewHolder.tvLimitPrice.setTextColor(Color.WHITE);
				}
			}
		}
		return convertView;
	}

	public void getCalendar(int year, int month) {
		isLeapyear = sc.isLeapYear(year); // 是否为闰年
		daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); // 某月的总天数
		dayOfWeek = sc.getWeekdayOfMonth(year, month); // 某月第一天为星期几
		lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); // 上一个月的总天数
		getweek(year, month);
	}

	private void getweek(int year, int month) {
		// Lists are rebuilt on each layout; currentFlag is reset only in switchover.
		schShowDateTagFlag.clear();
		schDateTagFlag.clear();
		int j = 1;
		for (int i = 0; i < dayNumber.length; i++) {
			String lunarDay;
			if (i < dayOfWeek) { // 前一个月
				// E.g. dayOfWeek 3 and a 30-day previous month give 28, so positions 0 to 2 show
				// 28, 29 and 30.
				int temp = lastDaysOfMonth - dayOfWeek + 1;
				lunarDay = lc.getLunarDate(year, month - 1, temp + i, false);
				dayNumber[i] = (temp + i) + "." + lunarDay;

				int temp_month = month - 1;
				int temp_year = year;
				// Month 0 wraps to December of the previous year.
				if (temp_month < 1) {
					temp_month = 12;
					temp_year = temp_year - 1;
				}

				// Days of other months can be highlighted but never become bookable.
				for (int k = 0; k < dateBeanShowList.size(); k++) {
					DateBean dateBean = dateBeanShowList.get(k);
					if (dateBean.year.equals(String.valueOf(temp_year)) && dateBean.month.equals(String.valueOf(temp_month))
							&& (dateBean.day.equals(String.valueOf(temp + i)))) {
						schShowDateTagFlag.add(i);
					}
				}
			} else if (i < daysOfMonth + dayOfWeek) { // 本月
				// E.g. dayOfWeek 3 puts day 1 at position 3 and day 31 at 33.
				int day = i - dayOfWeek + 1;
				int k;
				// Integer.valueOf parses the fields, so leading zeros match here, a non-numeric
				// field throws NumberFormatException, and a duplicate date adds the position
				// twice.
				if (!isNomal) {// 不是常态显示静态值
					for (k = 0; k < dateBeanList.size(); k++) {
						DateBean dateBean = dateBeanList.get(k);
						if (Integer.valueOf(dateBean.year).intValue() == year
								&& Integer.valueOf(dateBean.month).intValue() == month
								&& Integer.valueOf(dateBean.day).intValue() == day) {
							schDateTagFlag.add(i);
						}
					}
				} else {// 默认返回常态显示值
					schDateTagFlag.add(i);
				}

				for (k = 0; k < dateBeanShowList.size(); k++) {
					DateBean dateBean = dateBeanShowList.get(k);
					if (dateBean.year.equals(String.valueOf(year)) && dateBean.month.equals(String.valueOf(month))
							&& (dateBean.day.equals(String.valueOf(day)))) {
						schShowDateTagFlag.add(i);
					}
				}

				lunarDay = lc.getLunarDate(year, month, i - dayOfWeek + 1, false);
				dayNumber[i] = (i - dayOfWeek + 1) + "." + lunarDay;
				// 当前日期
				if (year_c == year && month_c == month && day_c == day) {
					currentFlag = i;
				}
				// These run once per day of the month, all with the same values.
				setShowYear(String.valueOf(year));
				setShowMonth(String.valueOf(month));
				setLeapMonth(lc.leapMonth == 0 ? "" : String.valueOf(lc.leapMonth));
				setCyclical(lc.cyclical(year));
			} else { // 下一个月
				lunarDay = lc.getLunarDate(year, month + 1, j, false);
				// Continuing that example, positions 34 to 41 show 1 to 8.
				dayNumber[i] = j + "." + lunarDay;
				int temp_month = month + 1;
				int temp_year = year;
				if (temp_month > 12) {
					temp_month = 1;
					temp_year = temp_year + 1;
				}
				for (int k = 0; k < dateBeanShowList.size(); k++) {
					DateBean dateBean = dateBeanShowList.get(k);
					if (dateBean.year.equals(String.valueOf(temp_year)) && dateBean.month.equals(String.valueOf(temp_month))
							&& (dateBean.day.equals(String.valueOf(j)))) {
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
		// Returns the full entry, day number, dot and lunar text, for any of the 42 cells.
		return dayNumber[position];
	}

	/**
	 * 在点击gridView时，得到这个月中第一天的位置
	 */
	public int getStartPositon() {
		// Shifted by 7 from the grid position of day 1: dayOfWeek 3 returns 10.
		return dayOfWeek + 7;
	}

	/**
	 * 在点击gridView时，得到这个月中最后一天的位置
	 */
	public int getEndPosition() {
		// With dayOfWeek 3 and 31 days, returns 40.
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

}
