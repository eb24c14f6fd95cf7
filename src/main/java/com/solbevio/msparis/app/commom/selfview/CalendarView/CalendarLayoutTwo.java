package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.CalendarUtil.DateRange;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;

/**
 * 选日期范围的日历（首页选租期：CalendarShowUtil 用）。
 * 和 CalendarLayoutFour 一样的标题、左右翻月和确认按钮；视图存在静态字段里，后建的实例替换先建的。
 */
public class CalendarLayoutTwo extends FrameLayout {
    public static ViewPager mPager;
    public static ImageView mPreV;
    public static ImageView mNexV;
    public static TextView mTvYearMonth;
    public static TextView mConfirmV;
    public static CalendarPageTwo mCalendarPageTwo;
    
    public CalendarLayoutTwo(Context context) {
        this(context, null);
    }

    public CalendarLayoutTwo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayoutTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar_pager_container, this, true);
        mPreV = (ImageView) findViewById(R.id.pre);
        mNexV = (ImageView) findViewById(R.id.nex);
        mTvYearMonth = (TextView) findViewById(R.id.tv_year_month);
        mConfirmV = (TextView) findViewById(R.id.btn_confirm);
        findViewById(R.id.btn_reset).setVisibility(View.GONE);
        findViewById(R.id.calendar_pager_address).setVisibility(View.GONE);
        findViewById(R.id.calendarTv).setVisibility(View.GONE);
        findViewById(R.id.info02Tv).setVisibility(View.GONE);
        
        mPager = (ViewPager) findViewById(R.id.vp);
        mPager.setOffscreenPageLimit(2);

        CalendarDay today = CalendarDay.today();
        CalendarDay maxDay = CalendarDay.from(today.getYear() + 1, today.getMonth(), today.getDay());
        mCalendarPageTwo = new CalendarPageTwo(getContext(), new DateRange(today, maxDay));
        mCalendarPageTwo.bindViewPager(mPager);
        mTvYearMonth.setText(mCalendarPageTwo.getPageTitle(0));
        updateArrows(0);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvYearMonth.setText(mCalendarPageTwo.getPageTitle(position));
                updateArrows(position);
            }
        });
        mPreV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
            }
        });
        mNexV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
            }
        });
    }

    /**
     * 第一页不能往前，最后一页不能往后
     */
    private static void updateArrows(int position) {
        mPreV.setImageResource(position == 0 ? R.mipmap.icon_lef : R.mipmap.icon_left_select);
        mPreV.setEnabled(position > 0);
        mNexV.setEnabled(position < mCalendarPageTwo.getCount() - 1);
    }
}
