/*
 * Hosts a CalendarPageSeven in the shared month-paging shell and exposes a value text view found
 * in the inflated layout. As in the other calendar layouts, newPage runs inside the superclass
 * constructor, so the page exists before valueTv is looked up. setRentalData passes the data and
 * the mode id to the page, then recomputes the arrows for the visible month.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.REntity;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;

/**
 * 可穿新衣选租期的日历。
 * 标题、左右翻月和确认按钮见 CalendarPagerLayout；静态字段里是后建的实例的，替换先建的。
 */
public class CalendarLayoutSeven extends CalendarPagerLayout {
    public static CalendarPageSeven mCalendarPageSeven;
    public TextView valueTv;
    private CalendarPageSeven mPage;

    public CalendarLayoutSeven(Context context) {
        this(context, null);
    }

    public CalendarLayoutSeven(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayoutSeven(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        valueTv = (TextView) findViewById(R.id.calendar_valueTv);
    }

    @Override
    protected CalendarPageAdapter.AbsCalendarPage newPage(CalendarDay today, CalendarDay maxDay) {
        return mCalendarPageSeven = mPage = new CalendarPageSeven(getContext(), today, maxDay);
    }

    /**
     * 绑定日历数据；mode_id 为商品的模式
     */
    public void setRentalData(REntity data, int mode_id) {
        if (data != null) {
            // Null data is ignored, which leaves the page and the arrows as they were.
            mPage.bindData(data, mode_id);
            updateArrows(pager.getCurrentItem());
        }
    }
}
