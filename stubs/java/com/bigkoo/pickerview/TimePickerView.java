/*
 * Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview.TimePickerView, Bigkoo), which the
 * registry does not serve. Only the members the old generation calls: new TimePickerView(context,
 * Type), setTitle/setCyclic/setRange/setTime(text, pattern), setOnTimeSelectListener and show().
 * show() opens the platform date dialog at the set date; picking a day reports it as a Date.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Calendar selected = Calendar.getInstance();
    private String title;
    private int startYear = 1900, endYear = 2100;
    private OnTimeSelectListener listener;

    /**
     * The type is ignored, and show() only ever offers a date, while the library shows the fields
     * that match the type, such as hours and minutes for HOURS_MINS.
     */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Has no effect here, unlike the library, where it makes the wheels wrap around.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        if (date != null) {
            selected.setTime(date);
        }
    }

    public void setTime(String text, String pattern) {
        try {
            setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
        } catch (ParseException | NullPointerException e) {
            // keep the current date
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                selected.set(year, month, dayOfMonth);
                if (listener != null) {
                    listener.onTimeSelect(selected.getTime());
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(startYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.set(endYear, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(Math.min(max.getTimeInMillis(), Long.MAX_VALUE));
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
    }
}
