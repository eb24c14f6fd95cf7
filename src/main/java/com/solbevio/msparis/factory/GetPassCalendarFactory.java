/*
 * Requests a calendar range: the start and end setters fill start_date and end_date, and create
 * returns the inherited parameters.
 */
package com.solbevio.msparis.factory;

import com.loopj.android.http.RequestParams;

public class GetPassCalendarFactory extends BaseFactory {

	/**
	 * Takes no argument and always sends calendar_format as array.
	 */
	public void setCalendarFormat() {
		mRequestParams.put("calendar_format", "array");
	}

	public void setStarTime(String start_date) {
		mRequestParams.put("start_date", start_date);
	}

	public void setEndTime(String end_date) {
		mRequestParams.put("end_date", end_date);
	}

	@Override
	public RequestParams create() {
		return mRequestParams;
	}

}
