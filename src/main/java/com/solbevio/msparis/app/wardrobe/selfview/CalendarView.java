/*
 * Full-screen rental calendar popup whose layout and calendar widget are chosen once, in the
 * constructor, from mode and type. Mode 1 or 2 wins over type; otherwise type 1, type 5 and any
 * other value pick the rent, renew and buy calendars. Only the field for the chosen widget is set,
 * so the setCalendar methods do nothing for the others. setCalendarTwo instead goes through a
 * static page on CalendarLayoutTwo and does nothing while that page is null.
 */
package com.solbevio.msparis.app.wardrobe.selfview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.REntity;
import com.solbevio.msparis.app.commom.bean.RentalMonitor;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayout;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayoutFive;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayoutFour;
import com.solbevio.msparis.app.commom.selfview.CalendarView.CalendarLayoutTwo;
import com.solbevio.msparis.app.commom.util.CalendarUtil;

import java.util.Calendar;

/**
 * 铺满窗口的租期日历弹窗。用哪种日历由 type 和 mode 决定：
 * mode 1、2：选起租日（CalendarLayoutTwo，首页/筛选的“租期”）；
 * mode 3 + type "1"：租美衣选租期（CalendarLayout，带点数）；mode 3 + type "2"：买/留购（CalendarLayoutFour）；
 * mode 3 + type "5"：续租（CalendarLayoutFive）。确认按钮由调用方挂到对应日历的静态 mConfirmV 上。
 * 选租期天数的日历（mode 1）点天数时回调 OnClickListener.onClick(天数)。
 */
public class CalendarView extends PopupWindow {
    private final Context context;
    private final OnClickListener listener;
    /**
     * Passed on to the rent calendar, together with its data, on every setCalendarOne call.
     */
    private final int typeId;
    private View myMenuView;
    private CalendarLayout calendarLayout;
    private CalendarLayoutFour calendarLayoutFour;
    private CalendarLayoutFive calendarLayoutFive;

    public CalendarView(Context context, RentalMonitor.DataEntity entity, REntity rEntity, String type, int mode, int typeId) {
        this(context, entity, rEntity, type, mode, typeId, null);
    }

    public CalendarView(Context context, RentalMonitor.DataEntity entity, REntity rEntity, String type, int mode, int typeId,
                        OnClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.typeId = typeId;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (mode == 1 || mode == 2) {
            myMenuView = inflater.inflate(R.layout.calendar_view_two, null);
            // Mode 1 shows the 4 and 7 day buttons; mode 2 hides them and passes 0 days.
            setDaysVisible(mode == 1);
            setCalendarTwo(entity, mode, mode == 1 ? 7 : 0); // 租 7 天，和登录用户第一次取点数时一样
        } else if ("1".equals(type)) {
            myMenuView = inflater.inflate(R.layout.calendar_view_one, null);
            calendarLayout = (CalendarLayout) myMenuView.findViewById(R.id.calendar_view_cl);
            setCalendarOne(rEntity);
        } else if ("5".equals(type)) {
            myMenuView = inflater.inflate(R.layout.calendar_view_five, null);
            calendarLayoutFive = (CalendarLayoutFive) myMenuView.findViewById(R.id.calendar_view_cl);
            // With a null entity the renew calendar is left without new data.
            if (entity != null) {
                calendarLayoutFive.setRentalData(entity);
            }
        } else {
            myMenuView = inflater.inflate(R.layout.calendar_view_four, null);
            calendarLayoutFour = (CalendarLayoutFour) myMenuView.findViewById(R.id.calendar_view_cl);
            setCalendarFour(rEntity);
        }
        setPopup();
    }

    /** 选起租日的日历上是否给出 4/7 天的租期选择（mode 1） */
    private void setDaysVisible(boolean visible) {
        View days = myMenuView.findViewById(R.id.calendar_view_days);
        days.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The two arrays run in parallel: the button at index i reports values[i] days.
        int[] ids = {R.id.calendar_view_days4, R.id.calendar_view_days7};
        final int[] values = {4, 7};
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local so each listener keeps its own day count.
            final int d = values[i];
            myMenuView.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(d);
                    }
                }
            });
        }
    }

    /** 租美衣日历（CalendarLayout）换数据 */
    public void setCalendarOne(REntity rEntity) {
        if (calendarLayout != null) {
            calendarLayout.setRentalData(rEntity, typeId);
        }
    }

    /** 起租日日历（CalendarLayoutTwo）换数据；days 为租期天数 */
    public void setCalendarTwo(RentalMonitor.DataEntity entity, int type, int days) {
        if (CalendarLayoutTwo.mCalendarPageTwo != null) {
            CalendarLayoutTwo.mCalendarPageTwo.bindData(selectableDays(), entity, days);
        }
    }

    /** 可选的起租日：从快递能送到的那天（今天 + MyApplication.days）起，共配置 filter_days 天 */
    private static int[] selectableDays() {
        Calendar day = Calendar.getInstance();
        // A negative offset counts as 0, so the first selectable day is never before today.
        day.add(Calendar.DAY_OF_MONTH, Math.max(MyApplication.days, 0));
        int first = CalendarUtil.CalendarDay.from(day).toInteger();
        ConfigsBean.DataEntity.ConfigEntity.ConfigsEntity configs = MyApplication.getConfigEntity().getConfigs();
        // Adds filter_days minus one so the range counts both ends. Example: an offset of 2 and
        // filter_days 30 give today+2 through today+31. Missing configs or a missing value fall
        // back to 30.
        day.add(Calendar.DAY_OF_MONTH, (configs != null && configs.getFilter_days() != null ? Integer.parseInt(configs.getFilter_days()) : 30) - 1);
        // Both ends are returned as CalendarDay integers, start first.
        return new int[]{first, CalendarUtil.CalendarDay.from(day).toInteger()};
    }

    /** 购买日历（CalendarLayoutFour）换数据 */
    public void setCalendarFour(REntity rEntity) {
        if (calendarLayoutFour != null) {
            calendarLayoutFour.setRentalData(rEntity);
        }
    }

    private void setPopup() {
        setContentView(myMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input, including back.
        setFocusable(true);
        setTouchable(true);
        View close = myMenuView.findViewById(R.id.calendar_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** view 只提供窗口，弹窗铺满该窗口 */
    public void show(View view) {
        // No gravity and zero offsets put the full-size popup at the window's top left corner.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    public interface OnClickListener {
        void onClick(int days);
    }
}
