/*
 * Shows a month-paged calendar with the location row, value text and reset button hidden. A
 * CalendarPageFive bound to the ViewPager spans today to the same month and day two hundred years
 * on. A page-change listener set here routes every swipe or arrow tap through determineTopBottom
 * and the year-month title. Several views, the page object and the last confirmed range are static
 * fields. Each new instance therefore replaces them, and the static setLocation writes to the most
 * recently built layout. Confirm stores the selected range into the static duration array without
 * showing it.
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

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.RentalMonitor;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;
import com.solbevio.msparis.app.wardrobe.activity.LocationActivity;

public class CalendarLayoutFive extends FrameLayout {


    private View address;
    private boolean mIsTop;
    private boolean mIsBottom;
    private ViewPager mPager;
    private ImageView mPreV;
    private ImageView mNexV;
    /**
     * Static, so every construction overwrites these and any reader through the class sees only
     * the latest instance's views and page object.
     */
    private static TextView mTvYearMonth;
    private  static TextView mTvLocation;
    public static TextView mConfirmV;
    private TextView mResetV;
    public static CalendarPageFive mCalendarPageFive;
    /**
     * Filled on confirm with the page object's selected range; as a static array field it is null
     * until confirm is first pressed.
     */
    private static int[] duration;
    public static TextView valueTv;
    public View calendarTv;

    public CalendarLayoutFive(Context context) {
        this(context, null);
    }

    public CalendarLayoutFive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayoutFive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar_pager_container, this, true);
        //view
        mPreV = (ImageView) findViewById(R.id.pre);
        mNexV = (ImageView) findViewById(R.id.nex);
        mTvLocation = (TextView)findViewById(R.id.tv_location);
        mTvYearMonth = (TextView)findViewById(R.id.tv_year_month);
        mConfirmV = (TextView)findViewById(R.id.btn_confirm);
        mResetV = (TextView)findViewById(R.id.btn_reset);
        address = findViewById(R.id.calendar_pager_address);
        calendarTv = findViewById(R.id.calendarTv);
        valueTv = (TextView) findViewById(R.id.calendar_valueTv);
        valueTv.setVisibility(View.GONE);
        address.setVisibility(View.GONE);
        mResetV.setVisibility(View.GONE);
        //viewpager
        mPager = (ViewPager) findViewById(R.id.vp);
        mPager.setOffscreenPageLimit(2); //预加载

        //config
        int mMinYear = 0; //定制初始年份
        // With 200 added to today's year, minDay and maxDay keep today's month and day, so the
        // pages run from today to that date two centuries later.
        int mMaxYaer = 200; //定制最大年份

        //init calendar boundary
        CalendarDay today = CalendarDay.today();
        CalendarDay minDay = CalendarDay.from(today.getYear() + mMinYear, today.getMonth(), today.getDay());
        CalendarDay maxDay = CalendarDay.from(today.getYear() + mMaxYaer, today.getMonth(), today.getDay());

        mCalendarPageFive = new CalendarPageFive(getContext(), minDay, maxDay);
        // Page 0's title is set directly because ViewPager does not call onPageSelected for its
        // initial item.
        mCalendarPageFive.bindViewPager(mPager);
        //init first title
        mTvYearMonth.setText(mCalendarPageFive.getPageTitle(0));

        setListeners(context);
    }

    //定位显示
    public static void setLocation(String s){
        // Three spaces and ">" are appended to every name, so "X" shows as "X   >", and a null
        // name prints "null   >" through string concatenation.
        mTvLocation.setText(s+"   >");
    }

    public void setListeners(final Context context){

        //pre
        mPreV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position =  mPager.getCurrentItem();
                // No bounds check: ViewPager clamps -1 or a position past the end to the nearest
                // valid page.
                mPager.setCurrentItem(position-1,true);
            }
        });

        //next
        mNexV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mPager.getCurrentItem();
                mPager.setCurrentItem(position+1,true);

            }
        });

        //pager change
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Arrows are refreshed before the title; both read the newly selected position, so
                // arrow taps and swipes share one update path.
                determineTopBottom(position);
                mTvYearMonth.setText(mCalendarPageFive.getPageTitle(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //do reset
        mResetV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarPageFive.cleanSelected();
            }
        });

        //do confirm
        mConfirmV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                duration = mCalendarPageFive.getSelectedRange();   // 获取选择的开始与结束日期
            }
        });
            //定位
        address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 66 identifies this pick in the host Activity's onActivityResult;
                // the cast throws ClassCastException if the constructor's context was not an
                // Activity.
                Intent intent = new Intent(context, LocationActivity.class);
                ((Activity)context).startActivityForResult(intent,66);
            }
        });
    }

    /**
     * The previous arrow's icon is reset on every call, while enabled state changes only when a
     * flag flips. At position 0, icon_lef is shown and previous is disabled once mIsTop turns
     * true. At getCount() - 1, next is disabled. Moving to any middle index sets the flipped flag
     * back to false and re-enables that arrow.
     */
    private void determineTopBottom(int position) {
        final boolean alreadyTop = position == 0;
        if (position == 0){
            mPreV.setImageResource(R.mipmap.icon_lef);
        } else {
            mPreV.setImageResource(R.mipmap.icon_left_select);
        }
        if (alreadyTop != mIsTop) {
            mIsTop = alreadyTop;
            mPreV.setEnabled(!mIsTop);
        }

        final boolean alreadyBottom = position == (mCalendarPageFive.getCount()-1);
        if (alreadyBottom != mIsBottom) {
            mIsBottom = alreadyBottom;
            mNexV.setEnabled(!mIsBottom);
        }
    }

    /**
     * Null data is skipped; otherwise the page object binds it and the arrows are re-checked for
     * the page currently shown.
     */
    public void setRentalData(RentalMonitor.DataEntity data) {
        if(data != null) {
            mCalendarPageFive.bindData(data);

            determineTopBottom(mPager.getCurrentItem());
        }
    }
}
