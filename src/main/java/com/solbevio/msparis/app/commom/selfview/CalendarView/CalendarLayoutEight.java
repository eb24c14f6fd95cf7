/*
 * Builds a month-paged calendar header on the shared pager layout. The constructor hides the
 * confirm, value and calendar text views. It then binds a CalendarPageEight covering today through
 * the same month and day a year later. The arrow buttons step the ViewPager one page at a time,
 * reset clears the page object's selection, and the address row launches LocationActivity for a
 * result. setRentalData hands data to the page object and then re-runs determineTopBottom, which
 * keeps the arrow icon and enabled states in line with the current page index.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.REntity;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;
import com.solbevio.msparis.app.wardrobe.activity.LocationActivity;

/**
 * Header plus a month ViewPager, spanning today to the same day one year on. The views are this
 * instance's own: the screen that shows it reaches them through its popup (CalendarView2).
 */
public class CalendarLayoutEight extends FrameLayout {


    private View address;
    /**
     * Cache the last edge state seen by determineTopBottom; both start false, so the first call at
     * position 0 flips mIsTop and disables the previous arrow.
     */
    public boolean mIsTop;
    public boolean mIsBottom;
    public ViewPager mPager;
    public ImageView mPreV;
    public ImageView mNexV;
    public TextView mTvYearMonth;
    public TextView mTvLocation;
    public TextView mConfirmV;
    private View mResetV;
    public CalendarPageEight mCalendarPageFour;
    public TextView logicisTv;
    public TextView valueTv;
    private TextView calendarTv;

    public CalendarLayoutEight(Context context) {
        this(context, null);
    }

    public CalendarLayoutEight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayoutEight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar_pager_container, this, true);
        //view
        mPreV = (ImageView) findViewById(R.id.pre);
        mNexV = (ImageView) findViewById(R.id.nex);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mTvYearMonth = (TextView) findViewById(R.id.tv_year_month);
        mConfirmV = (TextView) findViewById(R.id.btn_confirm);
        mConfirmV.setVisibility(View.GONE);
        mResetV = findViewById(R.id.btn_reset);
        logicisTv = (TextView) findViewById(R.id.logicisTv);
        address = findViewById(R.id.calendar_pager_address);
        valueTv = (TextView) findViewById(R.id.calendar_valueTv);
        valueTv.setVisibility(View.GONE);
        calendarTv = (TextView) findViewById(R.id.calendarTv);
        calendarTv.setVisibility(View.GONE);

        //viewpager
        mPager = (ViewPager) findViewById(R.id.vp);
        // Keeps two pages on each side of the current one attached, so a one-page arrow step lands
        // on a month that is already laid out.
        mPager.setOffscreenPageLimit(2);

        //config
        int mMinYear = 0;
        // Offsets added to today's year; 0 and 1 make the range run from today to the same month
        // and day of the following year.
        int mMaxYaer = 1;

        CalendarDay today = CalendarDay.today();
        CalendarDay minDay = CalendarDay.from(today.getYear() + mMinYear, today.getMonth(), today.getDay());
        CalendarDay maxDay = CalendarDay.from(today.getYear() + mMaxYaer, today.getMonth(), today.getDay());

        mCalendarPageFour = new CalendarPageEight(getContext(), minDay, maxDay);
        // The title for page 0 is set by hand because ViewPager does not report its initial item
        // as a page selection.
        mCalendarPageFour.bindViewPager(mPager);
        //init first title
        mTvYearMonth.setText(mCalendarPageFour.getPageTitle(0));

        // Runs after every findViewById above, since each handler is attached to one of those
        // views; the Context is kept for the Activity cast in the address handler.
        setListeners(context);
    }

    /**
     * The previous arrow's icon is set on every call, but enabled state changes only when a flag
     * flips. Position 0 shows icon_lef and, if mIsTop was false, disables previous. Only
     * getCount() - 1 disables next, so with a count of 13 that is position 12. Moving back to a
     * middle index re-enables whichever arrow was off. Within this class it runs only from
     * setRentalData.
     */
    public void determineTopBottom(int position) {
        final boolean alreadyTop = position == 0;
        if (position == 0) {
            mPreV.setImageResource(R.mipmap.icon_lef);
        } else {
            mPreV.setImageResource(R.mipmap.icon_left_select);
        }
        if (alreadyTop != mIsTop) {
            mIsTop = alreadyTop;
            mPreV.setEnabled(!mIsTop);
        }

        final boolean alreadyBottom = position == (mCalendarPageFour.getCount() - 1);
        if (alreadyBottom != mIsBottom) {
            mIsBottom = alreadyBottom;
            mNexV.setEnabled(!mIsBottom);
        }
    }

    public void setLocation(String cityName) {
        mTvLocation.setText(cityName);
    }

    public void setListeners(final Context context) {

        //pre
        mPreV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bounds check: from page 0 the request is for -1, which ViewPager clamps to
                // the first page, and the same holds past the last page.
                int position = mPager.getCurrentItem();
                mPager.setCurrentItem(position - 1, true);
            }
        });

        //next
        mNexV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mPager.getCurrentItem();
                mPager.setCurrentItem(position + 1, true);

            }
        });

        //do reset
        mResetV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

        //do confirm
        mConfirmV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first two entries are read, and the toast joins them as "start ~ end".
                int[] duration = mCalendarPageFour.getSelectedRange();   // 获取选择的开始与结束日期

                Toast.makeText(CalendarLayoutEight.this.getContext(), duration[0] + " ~ " + duration[1], Toast.LENGTH_SHORT).show();

            }
        });
        //定位
        address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 66 marks this pick in the host Activity's onActivityResult; the
                // cast throws ClassCastException unless the view was built with an Activity
                // context.
                Intent intent = new Intent(context, LocationActivity.class);
                ((Activity) context).startActivityForResult(intent, 66);
            }
        });
    }


    //clean status
    private void reset() {
        mCalendarPageFour.cleanSelected();
    }

    /**
     * Null data is ignored, leaving pages and arrow state untouched; otherwise the arrows are
     * re-checked for the page already on screen after binding.
     */
    public void setRentalData(REntity data) {
        if (data != null) {
            mCalendarPageFour.bindData(data);
            determineTopBottom(mPager.getCurrentItem());
        }
    }
}
