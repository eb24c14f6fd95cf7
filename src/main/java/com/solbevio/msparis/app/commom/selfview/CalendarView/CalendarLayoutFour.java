/*
 * Builds the one-year month-paged calendar with the reset button and info02Tv shown, binds a
 * CalendarPageFour to the ViewPager and sets the first page's title. Nearly every view and the
 * page object sit in static fields. Constructing a layout overwrites them, so the static
 * determineTopBottom and setLocation act on whichever instance was built last. Arrow taps step the
 * pager one page, reset clears the selection, confirm toasts the selected start and end, and the
 * address row starts LocationActivity for a result.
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

public class CalendarLayoutFour extends FrameLayout {


    private View address;
    /**
     * Static and not reset by the constructor, so a new instance starts with whatever edge state
     * the previous one left.
     */
    public static boolean mIsTop;
    public static boolean mIsBottom;
    /**
     * All static: each construction replaces these, so code reaching them through the class gets
     * only the newest layout's views.
     */
    public static ViewPager mPager;
    public static ImageView mPreV;
    public static ImageView mNexV;
    public static TextView mTvYearMonth;
    public static TextView mTvLocation;
    public static TextView mConfirmV;
    private View mResetV;
    public static CalendarPageFour mCalendarPageFour;
    public static TextView logicisTv;
    public static TextView valueTv;
    private TextView cancelTv;
    public static TextView info02Tv;

    public CalendarLayoutFour(Context context) {
        this(context, null);
    }

    public CalendarLayoutFour(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayoutFour(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar_pager_container, this, true);
        //view
        mPreV = (ImageView) findViewById(R.id.pre);
        mNexV = (ImageView) findViewById(R.id.nex);
        mTvLocation = (TextView)findViewById(R.id.tv_location);
        mTvYearMonth = (TextView)findViewById(R.id.tv_year_month);
        mConfirmV = (TextView)findViewById(R.id.btn_confirm);
        mResetV = findViewById(R.id.btn_reset);
        // Reset and info02Tv are forced visible and the value and calendar text hidden, whatever
        // the shared layout declares for them.
        mResetV.setVisibility(View.VISIBLE);
        logicisTv = (TextView)findViewById(R.id.logicisTv);
        address = findViewById(R.id.calendar_pager_address);
        valueTv = (TextView) findViewById(R.id.calendar_valueTv);
        valueTv.setVisibility(View.GONE);
        info02Tv = (TextView) findViewById(R.id.info02Tv);
        info02Tv.setVisibility(View.VISIBLE);
        cancelTv = (TextView)findViewById(R.id.calendarTv);
        cancelTv.setVisibility(View.GONE);

        //viewpager
        mPager = (ViewPager) findViewById(R.id.vp);
        // Keeps two pages on each side of the current one attached, so a one-page arrow step lands
        // on a month already laid out.
        mPager.setOffscreenPageLimit(2);

        //config
        int mMinYear = 0;
        // Offsets 0 and 1 on today's year make the range run from today to the same month and day
        // one year later.
        int mMaxYaer = 1;

        CalendarDay today = CalendarDay.today();
        CalendarDay minDay = CalendarDay.from(today.getYear() + mMinYear, today.getMonth(), today.getDay());
        CalendarDay maxDay = CalendarDay.from(today.getYear() + mMaxYaer, today.getMonth(), today.getDay());

        mCalendarPageFour = new CalendarPageFour(getContext(), minDay, maxDay);
        // The first title is set by hand because ViewPager does not call onPageSelected for its
        // initial item.
        mCalendarPageFour.bindViewPager(mPager);
        //init first title
        mTvYearMonth.setText(mCalendarPageFour.getPageTitle(0));

        setListeners(context);
    }


    /**
     * Static, so it can be called without an instance; it works on the last-built layout's arrows.
     * The previous icon is set on every call, but enabled state changes only when a flag flips. At
     * position 0 previous is disabled once mIsTop turns true, and at getCount() - 1 next is
     * disabled. Returning to a middle page re-enables each arrow whose flag flips back to false.
     */
    public static void determineTopBottom(int position) {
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

    /**
     * Static: writes the name as given into the newest instance's location text.
     */
    public static void setLocation(String s) {
        mTvLocation.setText(s);
    }

    public void setListeners(final Context context) {

        //pre
        mPreV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bounds check: ViewPager clamps -1 or a position past the last page to the
                // nearest valid one.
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
                // Only indices 0 and 1 are read, and the toast joins them as "start ~ end".
                int[] duration = mCalendarPageFour.getSelectedRange();   // 获取选择的开始与结束日期

                Toast.makeText(CalendarLayoutFour.this.getContext(), duration[0] + " ~ " + duration[1], Toast.LENGTH_SHORT).show();

            }
        });

        //定位
        address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 66 identifies this pick in the host Activity's onActivityResult;
                // the cast throws ClassCastException unless the context is an Activity.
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
     * Null data is ignored; otherwise the page object binds it and the static arrow state is
     * re-checked for the page already shown.
     */
    public void setRentalData(REntity data) {
        if (data != null) {
            mCalendarPageFour.bindData(data);
            determineTopBottom(mPager.getCurrentItem());
        }
    }
}
