/*
 * Hosts a CalendarPageOne inside the shared month-paging shell and lets the caller bind rental
 * data into it. The superclass constructor calls newPage, so the page is built before this class's
 * constructor body runs, and it is stored in both the static field and the instance field.
 * setRentalData then feeds the page and refreshes the arrows.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solbevio.msparis.app.commom.bean.REntity;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;

/**
 * 商品详情选租期的日历：先选送达日，再改归还日。
 * 和 CalendarLayoutFour 一样的标题、左右翻月和确认按钮；确认按钮和日历页存在静态字段里，后建的实例替换先建的。
 */
public class CalendarLayout extends CalendarPagerLayout {
    public static TextView mConfirmV;
    public static CalendarPageOne mCalendarPageOne;
    /**
     * Has no initializer, so the value that newPage assigns during the superclass constructor is
     * not overwritten afterwards.
     */
    private CalendarPageOne mOwnPage;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mConfirmV = confirmV;
    }

    @Override
    protected CalendarPageAdapter.AbsCalendarPage newPage(CalendarDay today, CalendarDay maxDay) {
        return mCalendarPageOne = mOwnPage = new CalendarPageOne(getContext(), today, maxDay);
    }

    /**
     * 绑定日历数据；id 为商品 id
     */
    public void setRentalData(REntity data, int id) {
        if (data != null) {
            mOwnPage.bindData(data, id);
            updateArrows(pager.getCurrentItem());
        }
    }
}
