/*
 * Bridges an AbsCalendarPage to ViewPager: the count, the titles and the page views all come from
 * the page object, and the adapter only attaches and detaches the views it is given. The view
 * returned by instantiateItem is itself the key that ViewPager keeps, which is why
 * isViewFromObject compares by identity.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.solbevio.msparis.app.commom.util.CalendarUtil.DateRange;

/**
 * 日历的 ViewPager 适配器：每页一个月，页面内容由 AbsCalendarPage 建立和销毁。
 */
public class CalendarPageAdapter extends PagerAdapter {
    private final AbsCalendarPage page;

    public CalendarPageAdapter(AbsCalendarPage page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return page.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // createView must return a view that has no parent, because the adapter adds it to the
        // container right after.
        View view = page.createView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached first, and then destoryView is called with the same position that
        // instantiateItem received.
        container.removeView((View) object);
        page.destoryView(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return page.getPageTitle(position);
    }

    /**
     * 一种日历（选租期、选续租日期……）：月数、每月的标题和页面
     */
    public abstract static class AbsCalendarPage {

        public abstract int getCount();

        public abstract DateRange getDateRange();

        /**
         * 如 "2018年3月"
         */
        public abstract String getPageTitle(int position);

        public abstract int getMonth(int position);

        public abstract View createView(ViewGroup container, int position);

        public abstract void destoryView(int position);

        /**
         * 把这个日历装进 ViewPager
         */
        public void bindViewPager(ViewPager viewPager) {
            // Each call installs a new adapter around this page, replacing whatever adapter the
            // pager had.
            viewPager.setAdapter(new CalendarPageAdapter(this));
        }
    }
}
