/*
 * Builds the common calendar chrome (pager, title, previous and next arrows, confirm button) from
 * one layout and hides the parts these calendars do not use. It then asks the subclass for the
 * month page through newPage. The page spans today to the same date next year and is bound to the
 * pager at once. After that, page changes and arrow clicks keep the title and the arrow state in
 * step.
 */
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
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;

/**
 * 一年内按月翻页的日历（CalendarLayout、CalendarLayoutTwo、Six、Seven）：和 CalendarLayoutFour 一样的标题、
 * 左右翻月和确认按钮，只是每月的页（newPage）不同。
 */
public abstract class CalendarPagerLayout extends FrameLayout {
    protected ViewPager pager;
    protected ImageView preV;
    protected ImageView nexV;
    protected TextView tvYearMonth;
    protected TextView confirmV;
    private final CalendarPageAdapter.AbsCalendarPage page;

    public CalendarPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar_pager_container, this, true);
        preV = (ImageView) findViewById(R.id.pre);
        nexV = (ImageView) findViewById(R.id.nex);
        tvYearMonth = (TextView) findViewById(R.id.tv_year_month);
        confirmV = (TextView) findViewById(R.id.btn_confirm);
        findViewById(R.id.btn_reset).setVisibility(View.GONE);
        findViewById(R.id.calendar_pager_address).setVisibility(View.GONE);
        findViewById(R.id.calendarTv).setVisibility(View.GONE);
        findViewById(R.id.info02Tv).setVisibility(View.GONE);

        pager = (ViewPager) findViewById(R.id.vp);
        // Keeps up to two months on each side of the current one alive, so flipping to nearby
        // months does not rebuild them.
        pager.setOffscreenPageLimit(2);

        CalendarDay today = CalendarDay.today();
        CalendarDay maxDay = CalendarDay.from(today.getYear() + 1, today.getMonth(), today.getDay());
        // newPage runs before any subclass constructor body or field initializer, so
        // implementations must rely only on their arguments and on this class's fields.
        page = newPage(today, maxDay);
        page.bindViewPager(pager);
        // The page-change listener only fires on later changes, so the first title and the first
        // arrow state are set by hand.
        tvYearMonth.setText(page.getPageTitle(0));
        updateArrows(0);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvYearMonth.setText(page.getPageTitle(position));
                updateArrows(position);
            }
        });
        preV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        nexV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });
    }

    /**
     * 从 today 到 maxDay（一年后）的日历
     */
    protected abstract CalendarPageAdapter.AbsCalendarPage newPage(CalendarDay today, CalendarDay maxDay);

    /**
     * 第一页不能往前，最后一页不能往后
     */
    protected void updateArrows(int position) {
        // Only the previous arrow changes its image; the next arrow changes only its enabled
        // state. With a single month, both arrows are disabled.
        preV.setImageResource(position == 0 ? R.mipmap.icon_lef : R.mipmap.icon_left_select);
        preV.setEnabled(position > 0);
        nexV.setEnabled(position < page.getCount() - 1);
    }
}
