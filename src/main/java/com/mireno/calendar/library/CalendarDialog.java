/*
 * Hosts the month grid in a dialog and turns a day tap into a "year-MM-dd" string for a
 * PriorityListener. Prev/next buttons shift jumpMonth and build a fresh CalendarAdapter, handing
 * it dateBeanList (the enabled days) and dateBeanShowList (the highlighted selection). A day tap
 * records the year, month and day, fills dateBeanShowList with showDateListDays consecutive days
 * from it, and redraws. OK checks the choice, zero-pads month and day, notifies the listener and
 * dismisses; today is rejected unless isNomal is set. List and listener come from the constructors
 * or setters before the dialog is shown, because onCreate builds the first adapter.
 */
package com.mireno.calendar.library;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarDialog extends Dialog implements android.view.View.OnClickListener{

	private CalendarAdapter calendarAdapter = null;

	private GridView gridViewCalendar = null;

	private TextView tvMonth = null, tvDate = null;

	private FrameLayout btnOk = null, btnClose = null;

	/**
	 * Days the adapter makes clickable; null or empty lets every day of a month be picked.
	 */
	private ArrayList<DateBean> dateBeanList = new ArrayList<DateBean>();

	/**
	 * The current selection range; passed to each new adapter so the highlight survives month
	 * changes.
	 */
	private ArrayList<DateBean> dateBeanShowList = new ArrayList<DateBean>();

	/**
	 * jumpMonth is the offset from the current month; jumpYear is only read, so month changes
	 * alone move the year. showDateListDays sets how many days a tap highlights.
	 */
	private int jumpMonth = 0, jumpYear = 0, year_c = 0, month_c = 0,
			day_c = 0, showDateListDays = 1;

	private String scheduleYear, scheduleMonth, scheduleDay, chooseDate, startDate,
			endDate;

	private PriorityListener listener;

	private boolean isNomal = false;

	/**
	 * Leaves listener null, so OK then only dismisses.
	 */
	public CalendarDialog(Context context) {
		super(context);
	}

	public CalendarDialog(Context context, int theme,
			ArrayList<DateBean> dateBeanList, int showDateListDays, PriorityListener priorityListener) {
		super(context, theme);
		this.dateBeanList = dateBeanList;
		this.showDateListDays = showDateListDays;
		this.listener = priorityListener;
	}
	
	public CalendarDialog(Context context, int theme,
			ArrayList<DateBean> dateBeanList, PriorityListener priorityListener, boolean isNomal) {
		super(context, theme);
		this.dateBeanList = dateBeanList;
		this.listener = priorityListener;
		this.isNomal = isNomal;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Today's date is read before initView because the header is first set from it.
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.dialog_calendar);
		Calendar calendar = Calendar.getInstance();
		year_c = calendar.get(Calendar.YEAR);
		month_c = calendar.get(Calendar.MONTH) + 1;
		day_c = calendar.get(Calendar.DAY_OF_MONTH);
		initView();
	}

	private void initView() {
		tvMonth = (TextView) findViewById(R.id.tvMonth);
		tvDate = (TextView) findViewById(R.id.tvDate);
		btnOk = (FrameLayout) findViewById(R.id.btnOk);
		btnClose = (FrameLayout) findViewById(R.id.btnClose);
		gridViewCalendar = (GridView) findViewById(R.id.gridViewCalendar);
		LinearLayout btnPrevMonth = (LinearLayout) findViewById(R.id.btnPrevMonth);
		LinearLayout btnNextMonth = (LinearLayout) findViewById(R.id.btnNextMonth);
		btnPrevMonth.setOnClickListener(this);
		btnNextMonth.setOnClickListener(this);
		calendarAdapter = new CalendarAdapter(this, dateBeanList);
		gridViewCalendar.setAdapter(calendarAdapter);
		// jumpMonth is still 0 here, so the dialog opens on the current month.
		calendarAdapter.switchover(jumpMonth, jumpYear);
		tvMonth.setText(year_c + "年" + month_c + "月");
		btnOk.setOnClickListener(this);
		btnClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One handler serves the buttons and every day cell, since the adapter registers this
		// dialog on clickable cells.
		switch(v.getId()){
			case R.id.btnPrevMonth:{
					if(!TextUtils.isEmpty(startDate)){
						jumpMonth--;
						// A new adapter is built rather than refreshed, so every flag list starts
						// empty; setShowDate comes before switchover because getweek reads the
						// show list.
						calendarAdapter = new CalendarAdapter(this,dateBeanList);
						calendarAdapter.setShowDate(dateBeanShowList);
						calendarAdapter.switchover(jumpMonth, jumpYear);
						gridViewCalendar.setAdapter(calendarAdapter);
						tvMonth.setText(calendarAdapter.getShowYear() + "年"
								+ calendarAdapter.getShowMonth() + "月");
					}else{
						jumpMonth--;
						calendarAdapter = new CalendarAdapter(this,dateBeanList);
						calendarAdapter.setShowDate(dateBeanShowList);
						calendarAdapter.switchover(jumpMonth, jumpYear);
						gridViewCalendar.setAdapter(calendarAdapter);
						tvMonth.setText(calendarAdapter.getShowYear() + "年"
								+ calendarAdapter.getShowMonth() + "月");
					}
				}
				break;
			case R.id.btnNextMonth:{
				if(!TextUtils.isEmpty(endDate)){
					jumpMonth++;
					calendarAdapter = new CalendarAdapter(this,dateBeanList);
					calendarAdapter.setShowDate(dateBeanShowList);
					calendarAdapter.switchover(jumpMonth, jumpYear);
					gridViewCalendar.setAdapter(calendarAdapter);
					tvMonth.setText(calendarAdapter.getShowYear() + "年"
							+ calendarAdapter.getShowMonth() + "月");
				}else{
					jumpMonth++;
					calendarAdapter = new CalendarAdapter(this,dateBeanList);
					calendarAdapter.setShowDate(dateBeanShowList);
					calendarAdapter.switchover(jumpMonth, jumpYear);
					gridViewCalendar.setAdapter(calendarAdapter);
					tvMonth.setText(calendarAdapter.getShowYear() + "年"
							+ calendarAdapter.getShowMonth() + "月");
				}
			}
			break;
			case R.id.btnClose:
				dismiss();
				break;
			case R.id.btnOk:{
				// All three are empty until a day cell has been tapped.
				if (TextUtils.isEmpty(scheduleYear) && TextUtils.isEmpty(scheduleMonth) && TextUtils.isEmpty(scheduleDay)) {
					ToastUtil.showMessage("请选择日期");
				} else if ((scheduleYear.equals(String.valueOf(year_c))
							&& scheduleMonth.equals(String.valueOf(month_c)) && scheduleDay
								.equals(String.valueOf(day_c)))&&!isNomal) {
					ToastUtil.showMessage("请选择其他日期");
				} else{
					// Pads single digits, so month "3" becomes "03".
					if (scheduleMonth.length()<2) {
						scheduleMonth = "0"+scheduleMonth;
					}
					if (scheduleDay.length() < 2) {
						scheduleDay = "0" + scheduleDay;
					}
					chooseDate = scheduleYear+"-"+scheduleMonth+"-"+scheduleDay;
					if (listener != null) {
						listener.refreshPriorityUI(chooseDate);
					}
					dismiss();
				}
			}
			break;
			case R.id.tvDay:{
				// The Integer position tag set in CalendarAdapter.getView.
				int currentPostion = (Integer)v.getTag();
				String dayString = calendarAdapter.getDateByClickItem(currentPostion).split("\\.")[0];
				scheduleDay = dayString;
				// Only current-month cells are clickable, so the adapter's shown year and month
				// belong to the tapped day.
				scheduleMonth = calendarAdapter.getShowMonth();
				scheduleYear = calendarAdapter.getShowYear();
				// The old selection is dropped first; if today is rejected the list stays empty
				// and nothing is highlighted.
				dateBeanShowList.clear();
				if ((scheduleYear.equals(String.valueOf(year_c))
						&& scheduleMonth.equals(String.valueOf(month_c)) && scheduleDay
							.equals(String.valueOf(day_c)))&&!isNomal) {
					ToastUtil.showMessage("请选择其他日期");
				} else{
					Calendar calendar = Calendar.getInstance();
					// Calendar months are zero-based, hence -1; add(DATE, 1) rolls over month
					// ends, so 3 days from the 30th of a 30-day month give 30, 1, 2.
					calendar.set(Integer.parseInt(scheduleYear), Integer.parseInt(scheduleMonth)-1, Integer.parseInt(scheduleDay));
					for (int i = 0; i < showDateListDays; i++) {
						DateBean dateBean = new DateBean();
						dateBean.day = calendar.get(Calendar.DATE)+"";
						dateBean.month = (calendar.get(Calendar.MONTH)+1)+"";
						dateBean.year = calendar.get(Calendar.YEAR)+"";
						calendar.add(Calendar.DATE, 1);
						dateBeanShowList.add(dateBean);
					}
				}
				// Redraws so the new selection shows in pink.
				calendarAdapter = new CalendarAdapter(this,dateBeanList);
				calendarAdapter.setShowDate(dateBeanShowList);
				calendarAdapter.switchover(jumpMonth, jumpYear);
				gridViewCalendar.setAdapter(calendarAdapter);
			}
			break;
		}
		
	}
	
	/**
	 * Before onCreate only the list is stored; afterwards the selection is cleared and the current
	 * adapter is regenerated in place.
	 */
	public void setDateBeanList(ArrayList<DateBean> dateBeans) {
		this.dateBeanList = dateBeans;
		if(calendarAdapter == null){
			return;
		}
		dateBeanShowList.clear();
		calendarAdapter.setDateBeanList(dateBeans);
		calendarAdapter.setShowDate(dateBeanShowList);
		calendarAdapter.switchover(jumpMonth, jumpYear);
		calendarAdapter.notifyDataSetChanged();
	}
	
	public void setshowDateListDays(int days){
		this.showDateListDays = days;
	}
	
	public void setShowCalenderStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	public void setShowCalenderEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	/**
	 * Reads fixed positions 0–4, 5–7 and 8–10, so the input must be a four-digit year, two-digit
	 * month and day with one separator between each; the returned bean holds unpadded numbers.
	 */
	public DateBean getDateBeanStartDate(String dializDate) {
		Calendar calendar = Calendar.getInstance();
		int year = Integer.parseInt(dializDate.substring(0, 4));
		int month = Integer.parseInt(dializDate.substring(5, 7));
		int day = Integer.parseInt(dializDate.substring(8, 10));
		calendar.set(year, month-1, day);
		DateBean dateBean = new DateBean();
		dateBean.day = calendar.get(Calendar.DATE)+"";
		dateBean.month = (calendar.get(Calendar.MONTH)+1)+"";
		dateBean.year = calendar.get(Calendar.YEAR)+"";
		calendar.add(Calendar.DATE, 1);
		return dateBean;
		}
	

	/**
	 * Receives the chosen date as year-MM-dd with zero-padded month and day.
	 */
	public interface PriorityListener {
		public void refreshPriorityUI(String chooseDate);
	}

}
