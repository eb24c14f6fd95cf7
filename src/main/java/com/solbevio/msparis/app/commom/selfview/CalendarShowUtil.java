/*
 * Shows a date-range calendar popup and passes the confirmed dates on to the rest of the app.
 * calendarShow stores the context, type, first-run flag and class name on the shared singleton,
 * builds a CalendarView and wires the confirm button held in CalendarLayoutTwo's static fields.
 * For type 1 with a logged-in user, loadData fetches dot data that fills the calendar when the
 * server status is "ok". On confirm, setApplicationData either saves the dates to MyApplication
 * fields and shared storage and announces them by broadcast and sticky event, or, on a first run,
 * sends one "FIRST_DATA" broadcast. Each call overwrites the stored fields, so the latest
 * calendarShow decides how a confirm is handled.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.RentalMonitor;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayoutTwo;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.selfview.CalendarView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarShowUtil {
    /**
     * Created by the first getInstance call and reused afterwards, so type, isFirst and className
     * carry over between shows until the next calendarShow overwrites them.
     */
    private static CalendarShowUtil calendarUtil;
    /**
     * Static so the type-1 day listener and confirm listener always reach the most recently built
     * type-1 calendar.
     */
    static CalendarView calendarView = null;
    /**
     * Set on every calendarShow; loadData uses it for error toasts and setApplicationData uses it
     * to send broadcasts.
     */
    private static Context context;
    private int type;
    private boolean isFirst;
    private String className = "";

    public static CalendarShowUtil getInstance() {
        if (calendarUtil == null) {
            calendarUtil = new CalendarShowUtil();
        }
        return calendarUtil;
    }

    /**
     * Type 1 builds a mode-1 calendar whose day-count clicks reload dot data. Any other type
     * builds a mode-2 calendar with no network load. In both cases confirming a full selection
     * stores it and closes the popup.
     */
    public void calendarShow(Context context, View view, int type, boolean isFirst, String ClassName) {
        CalendarShowUtil.context = context;
        this.type = type;
        this.isFirst = isFirst;
        this.className = ClassName;
        RentalMonitor.DataEntity body = new RentalMonitor.DataEntity();
        if (1 == type) {
            ContentUtil.makeLog("lzz", "days:" + MyApplication.days);
            calendarView = new CalendarView(context, body, null, "3", 1, 0,
                    new CalendarView.OnClickListener() {
                        @Override
                        public void onClick(int Days) {
                            // A logged-in user gets fresh server dots for the chosen day count;
                            // otherwise the calendar is redrawn from an empty data entity, so no
                            // dots appear.
                            if (MyApplication.isLogin) {
                                loadData(calendarView, Days);
                            } else {
                                calendarView.setCalendarTwo(new RentalMonitor.DataEntity(), 1, Days);
                            }
                        }
                    });
            calendarView.show(view);
            // mConfirmV is static, so setting its listener here replaces any listener left by an
            // earlier popup.
            CalendarLayoutTwo.mConfirmV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] value = CalendarLayoutTwo.mCalendarPageTwo.getSelectedDate();
                    // A null selection means no complete range was picked; the toast is shown and
                    // the popup stays open.
                    if (value == null) {
                        ContentUtil.makeToast(context, context.getResources().getString(R.string.calendarMessage));
                    } else {
                        setApplicationData(value);
                        calendarView.dismiss();
                    }
                }
            });
            // The first load for a logged-in user uses 7 days before any day-count click happens.
            if (MyApplication.isLogin) {
                loadData(calendarView, 7);
            }
        } else {
            // This local variable hides the static field, so the static calendarView keeps
            // pointing at the last type-1 calendar.
            CalendarView calendarView = new CalendarView(context, new RentalMonitor.DataEntity(), null, "3", 2, 0);
            calendarView.show(view);
            CalendarLayoutTwo.mConfirmV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] value = CalendarLayoutTwo.mCalendarPageTwo.getSelectedDate();
                    if (value == null) {
                        ContentUtil.makeToast(context, context.getResources().getString(R.string.calendarMessage));
                    } else {
                        setApplicationData(value);
                        calendarView.dismiss();
                    }
                }
            });
        }

    }

    /**
     * The request's day filter comes from the app config through Integer.parseInt, so a
     * non-numeric value throws NumberFormatException before anything is sent. Days is only passed
     * to setCalendarTwo.
     */
    private void loadData(final CalendarView calendarView, final int Days) {
        ConfigsBean.DataEntity.ConfigEntity entity = MyApplication.getConfigEntity();
        HttpServiceClient.getInstance().userDots(MyApplication.token, Integer.parseInt(entity.getConfigs().getFilter_days())).enqueue(new Callback<RentalMonitor>() {
            @Override
            public void onResponse(Call<RentalMonitor> call, Response<RentalMonitor> response) {
                if (response.isSuccessful()) {
                    // Any status other than "ok" shows the server's error message and leaves the
                    // calendar unchanged.
                    if ("ok".equals(response.body().getStatus())) {
                        if (calendarView != null) {
                            calendarView.setCalendarTwo(response.body().getData(), 1, Days);
                        }
                    } else {
                        ContentUtil.makeToast(context, response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RentalMonitor> call, Throwable t) {
                // Only failures whose text contains "timeout" produce a toast; every other failure
                // is silent.
                if (t != null) {
                    if (t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });

    }

    /**
     * 注释：选择好的时间存储
     **/
    private void setApplicationData(String[] value) {
        // In the type-1 branch value must hold at least three entries: start date, end date, and a
        // day limit at index 2 that is parsed as an int.
        if (!isFirst) {
            EventBusBean bean = new EventBusBean();
            if (1 == type) {
                MyApplication.STAR_TIME_DATE = value[0];
                MyApplication.END_TIME_DATE = value[1];
                TXShareFileUtil.getInstance().putString("STAR_TIME_DATE", value[0]);
                TXShareFileUtil.getInstance().putString("END_TIME_DATE", value[1]);
                MyApplication.LIMIT_DAYS = Integer.parseInt(value[2]);
                TXShareFileUtil.getInstance().putInt("LIMIT_DAYS", Integer.parseInt(value[2]));
                // Event type 55 marks a type-1 selection and 56 a type-2 one; any other type sends
                // the bean with its default type.
                bean.type = 55;
            } else if (2 == type) {
                MyApplication.STAR_TIME_DATE_FULL_DRESS = value[0];
                TXShareFileUtil.getInstance().putString("STAR_TIME_DATE_DRESS", value[0]);
                bean.type = 56;
            }
            // The "file_data" broadcast carries the mode, the tag "date", the raw selection array
            // and the caller's className, so receivers can tell which screen asked.
            Intent intent = new Intent();
            intent.setAction("file_data");
            intent.putExtra("mode_id", type);
            intent.putExtra("value", "date");
            intent.putExtra("filter", value);
            intent.putExtra("className", className);
            context.sendBroadcast(intent);

            bean.filter = value;
            bean.mode_id = type;
            bean.selectType = "date";
            // Sent as a sticky event, so subscribers that register later still receive the latest
            // date choice.
            EventBusUtils.sendStickyMsg(bean);
            Eutil.updataDate(MyApplication.label_location_code);
        } else {
            // A first-run selection is not stored. Its start and end are converted by DateUtil and
            // packed with the location name, location code and MyApplication.days into a
            // five-entry filter array.
            long starTime = DateUtil.getStringForInt(value[0]);
            long endTime = DateUtil.getStringForInt(value[1]);
            String[] filter = new String[]{MyApplication.label_location_name, MyApplication.label_location_code, starTime + "", endTime + "", MyApplication.days + ""};
            Intent intent = new Intent();
            intent.setAction("FIRST_DATA");
            intent.putExtra("value", "date");
            intent.putExtra("filter", filter);
            context.sendBroadcast(intent);
        }
    }
}
