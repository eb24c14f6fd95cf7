/*
 * Shows rental dates as a pager of month pages, each a seven-column RecyclerView grid of
 * CalendarDay cells taken from the DateRange. createView and destoryView keep the live pages in
 * mHolders, and bindData supplies the selectable range, the dot data and the rental length before
 * the grid can highlight anything. A click on a selectable day writes a start and an end date into
 * the shared mSelectedDate array, the end being DAYS - 1 days later, and then every live page's
 * adapter is refreshed so a span that crosses months shows on each page. getSelectedDate hands the
 * current pair to DateUtil for conversion.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.RentalMonitor;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;
import com.solbevio.msparis.app.commom.util.CalendarUtil.DateRange;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Page source for the calendar pager; its page count and titles come from the DateRange given at
 * construction.
 */
public class CalendarPageTwo extends CalendarPageAdapter.AbsCalendarPage {
    private Context mContext;
    /**
     * Today's date in the same integer form as CalendarDay.toInteger, fixed when the page object
     * is built; cells compare against it to mark today and to grey out earlier days.
     */
    private int mToday;

    private DateRange mDateRange;
    /**
     * Inclusive start and end of the chosen rental span as integer dates; each cell's view type
     * tests its day against both bounds. bindData and cleanSelected replace it with a fresh zeroed
     * pair, so both bounds stay zero until a click.
     */
    private int[] mSelectedDate = new int[2];
    /**
     * Rental length in days, replaced by bindData; the end date is the start plus DAYS - 1, so 5
     * covers the clicked day and the four after it.
     */
    private int DAYS = 5;
    // 当前已创建的各页，选择变化时逐页刷新
    private ArrayDeque<ItemViewHolder> mHolders;

    /**
     * Dot data for the days; getItemViewType returns TYPE_SELECTED only while this is non-null,
     * and getMatchedDots looks days up in it.
     */
    private RentalMonitor.DataEntity mData;

    public CalendarPageTwo(Context context, DateRange dateRange) {
        this.mContext = context;
        this.mDateRange = dateRange;
        this.mToday = CalendarDay.today().toInteger();

        this.mHolders = new ArrayDeque<>();
    }

    @Override
    public int getCount() {
        // One page per month position in the range.
        return mDateRange.getCount();
    }

    @Override
    public DateRange getDateRange() {
        return mDateRange;
    }

    @Override
    public String getPageTitle(int position) {
        // The month here is zero-based, so the title adds one: month index 4 yields "…年5月".
        CalendarDay day = mDateRange.getFirstDayOfMonthByPosition(position);
        return day.getYear() + "年" + (day.getMonth() + 1) + "月";
    }

    @Override
    public int getMonth(int position) {
        // Returns 0 whatever the position.
        return 0;
    }

    @Override
    public View createView(ViewGroup container, int position) {
        // Each page gets its own holder, grid and adapter, built for the month at this position.
        ItemViewHolder holder = new ItemViewHolder(position,
                View.inflate(mContext, R.layout.item_calendar_pager, null));

        // Kept so that a date click on one page can refresh the other pages too.
        mHolders.add(holder);
        return holder.itemView;
    }

    @Override
    public void destoryView(int position) {
        // Drops only the first holder whose position matches; the rest stay and keep being
        // refreshed.
        Iterator<ItemViewHolder> iterator = mHolders.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().position == position) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 绑定日历的数据
     *
     * @param dates 可选日期范围（起止日期）
     * @param data
     */
    public void bindData(int[] dates, RentalMonitor.DataEntity data, int DAYS) {
        // A new binding discards any earlier choice, so an old span is not shown against a new
        // range or length.
        mSelectedDate = new int[2];
        // Inclusive start and end of the clickable days; null leaves every day unselectable, see
        // isInSelectionRange.
        mSelectionRangeList = dates;
        this.mData = data;
        this.DAYS = DAYS;
        // Existing pages redraw with the new data; pages created later read the fields when they
        // are bound.
        Iterator<ItemViewHolder> iterator = mHolders.iterator();
        while (iterator.hasNext()) {
            iterator.next().adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the chosen span and redraws every live page, leaving the range, data and DAYS as they
     * were.
     */
    public void cleanSelected(){
        mSelectedDate = new int[2];
        Iterator<ItemViewHolder> iterator = mHolders.iterator();
        while (iterator.hasNext()) {
            iterator.next().adapter.notifyDataSetChanged();
        }
    }

    // 可选日期的起止范围
    private int[] mSelectionRangeList;

    public String[] getSelectedDate() {
        ContentUtil.makeLog("devlog","起租："+mSelectedDate[0] + "-----归还："+mSelectedDate[1]);
        // A zero start means no click has set a span, so null is passed instead of the pair.
        return DateUtil.toTimeLongOr2(mSelectedDate[0] == 0 ? null : mSelectedDate);
    }

    private boolean isInSelectionRange(int day) {
        // Both bounds are inclusive; with no range bound yet, every day counts as outside it.
        return mSelectionRangeList == null ? false :
                (day >= mSelectionRangeList[0] && day <= mSelectionRangeList[1]);
    }


    /**
     * 获取Api里面相当日期的日期信息
     */
    private RentalMonitor.Dots getMatchedDots(int date) {

        // Returns null rather than a dot when no data or no dot list has been bound; callers then
        // show an empty label.
        if (mData == null) {
            return null;
        }
        if (mData.getDate_dots() == null) {
            return null;
        }
        // Linear scan; if the list holds several dots for one date, the first one wins.
        Iterator<RentalMonitor.Dots> iterator = mData.getDate_dots().iterator();
        while (iterator.hasNext()) {
            RentalMonitor.Dots d = iterator.next();
            if (d.getIntegerDate() == date) {
                return d;
            }
        }
        return null;
    }

    /**
     * Wraps one inflated page view, keeping its position so destoryView can find it and its
     * adapter so selection changes can refresh it.
     */
    class ItemViewHolder {
        public View itemView;
        public RecyclerView rcv;
        public int position;
        private CalendarPagerItemAdapter adapter;

        public ItemViewHolder(int position, View itemView) {
            this.itemView = itemView;
            this.position = position;
            this.rcv = (RecyclerView) itemView.findViewById(R.id.rcv);
            // 取消RecyclerView的Item动画，避免高频数据刷新光闪
            ((SimpleItemAnimator) rcv.getItemAnimator()).setSupportsChangeAnimations(false);

            // Seven columns, one per weekday, so the DateRange item list fills rows of a week.
            this.rcv.setLayoutManager(new GridLayoutManager(mContext, 7));

            // getItem gives the cells and getMonthRange the first and last dates that belong to
            // this month; cells outside that pair are padding from neighbouring months.
            adapter = new CalendarPagerItemAdapter(
                    mDateRange.getItem(position),
                    mDateRange.getMonthRange(position));
            this.rcv.setAdapter(adapter);
        }
    }

    /**
     * Binds one month's cells and picks, per cell, between a plain layout and a selected layout.
     * Both holder kinds write into the outer mSelectedDate and refresh every page through
     * mHolders.
     */
    class CalendarPagerItemAdapter extends RecyclerView.Adapter {
        private List<CalendarDay> mDays;
        private int[] mMonthRange;
        static final int TYPE_COMMON = 0;
        static final int TYPE_SELECTED = 1;//选中区间内
        static final int TYPE_MIN = 15;
        static final int TYPE_RETURN = 16;

        public CalendarPagerItemAdapter(List<CalendarDay> items, int[] monthRange) {
            this.mDays = items;
            this.mMonthRange = monthRange;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the two types that getItemViewType returns get a layout here.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_COMMON:
                    holder = new CalendarHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.item_calendar, parent, false));
                    break;
                case TYPE_SELECTED:
                    holder = new CalendarSelectedHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.item_calendar_selected, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_COMMON:
                    CalendarHolder h0 = (CalendarHolder) holder;
                    h0.insertData(position);
                    break;
                case TYPE_SELECTED:
                case TYPE_MIN:
                case TYPE_RETURN:
                    CalendarSelectedHolder h1 = (CalendarSelectedHolder) holder;
                    h1.insertData(position);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            CalendarDay day = mDays.get(position);
            int date = day.toInteger();

            // Without bound data no cell is highlighted, even if a span is set.
            if(mData != null){//设置时间范围
                // Padding days stay plain, so a span crossing months is highlighted only on the
                // page that owns each day: with a span from the 29th to the 3rd, the 1st to 3rd
                // show as selected on the next month's page, not as padding at the end of the
                // earlier page.
                if (date >= mMonthRange[0] && date <= mMonthRange[1]) {
                    //不选中，返回type_common
                    return date >= mSelectedDate[0] && date <= mSelectedDate[1]? TYPE_SELECTED : TYPE_COMMON;
                }
            }
            return TYPE_COMMON;
        }

        @Override
        public int getItemCount() {
            // A null cell list yields an empty grid instead of failing.
            return mDays == null ? 0 : mDays.size();
        }

        class CalendarSelectedHolder extends RecyclerView.ViewHolder {
            TextView tvDate;
            TextView tvDot;
            ImageView ivStroke;
            View mask;

            public CalendarSelectedHolder(View itemView) {
                super(itemView);
                tvDate = (TextView) itemView.findViewById(R.id.tv_day);
                tvDot = (TextView) itemView.findViewById(R.id.tv_desc);
                // Dot text in this layout is red; the colours set again on each bind keep it so
                // after the view is recycled.
                tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                ivStroke = (ImageView) itemView.findViewById(R.id.iv_stroke);
                mask = itemView.findViewById(R.id.mask);
            }

            /**
             * Draws a day inside the chosen span: the start reads 收货 and the end 归还 in smaller
             * text, other days show their number, all in white on the red rounded background.
             */
            public void insertData(final int position) {
                CalendarDay day = mDays.get(position);
                int date = day.toInteger();
                RentalMonitor.Dots dots = getMatchedDots(date);
                // Both branches leave the dot label empty.
                if (dots != null) {
                    tvDot.setText(String.valueOf(dots.getDots_text()));
                    tvDot.setText("");
                } else {
                    tvDot.setText("");
                }

                // This is the holder's own view type from creation, the same value the adapter
                // used to pick this layout.
                switch (getItemViewType()) {
                    case TYPE_SELECTED:
                        if (date == mSelectedDate[0]) {
                            tvDate.setText("收货");
                            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                    .getDimension(R.dimen.text_size_calendar_date_small));
                            tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                            ivStroke.setImageResource(R.drawable.red_shap_roundall);
                        } else if (date == mSelectedDate[1]) {
                            ContentUtil.makeLog("devlog","===000");
                            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                    .getDimension(R.dimen.text_size_calendar_date_small));
                            tvDate.setText("归还");
                            tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                            ivStroke.setImageResource(R.drawable.red_shap_roundall);
                        } else {
                            tvDate.setText(String.valueOf(day.getDay()));
                            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                    .getDimension(R.dimen.text_size_calendar_date));
                            tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                            ivStroke.setImageResource(R.drawable.red_shap_roundall);
                        }


                        break;
                    // Restyles the cell without changing its text.
                    case TYPE_MIN:
                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                .getDimension(R.dimen.text_size_calendar_date));
                        tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        ivStroke.setImageResource(R.drawable.red_shap_roundall);
                        break;
                }

                // A new listener is set on each bind; the click reads the holder's current
                // position, not the bound one.
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition gives the cell's current place in the list, which can
                        // differ from the position captured at bind after a refresh.
                        int pos = getLayoutPosition();
                        // Clicks on days outside the bound selectable range, or on any day if no
                        // range is bound, are ignored.
                        if (!isInSelectionRange(mDays.get(pos).toInteger())) {
                            return;
                        }
                        mSelectedDate[0] = mDays.get(pos).toInteger();

                        // 归还日 = 起租日 + DAYS - 1
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(mDays.get(pos).getDate());
                        // Calendar carries over the month end: with DAYS 5, clicking the 29th of a
                        // 30-day month gives the 3rd of the next month as the end.
                        calendar.add(Calendar.DAY_OF_MONTH, DAYS - 1);
                        mSelectedDate[1] = CalendarDay.from(calendar).toInteger();

                        // 刷新所有的Page
                        Iterator<ItemViewHolder> iterator = mHolders.iterator();
                        // Every live page redraws, since the span may reach into a neighbouring
                        // month shown on another page.
                        while (iterator.hasNext()) {
                            iterator.next().adapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        }

        /**
         * Draws a day outside the chosen span: padding days are hidden, today is marked, past days
         * and days outside the selectable range are masked, and the remaining days start a
         * selection when clicked.
         */
        class CalendarHolder extends RecyclerView.ViewHolder {
            private TextView tvDate;
            private TextView tvDot;
            private View mask;
            private ImageView imageView;
            private ColorStateList mDateColors;
            private float mDateSize;
            private ColorStateList mDotColors;

            public CalendarHolder(View itemView) {
                super(itemView);
                tvDate = (TextView) itemView.findViewById(R.id.tv_day);
                mask = itemView.findViewById(R.id.mask);
                tvDot = (TextView) itemView.findViewById(R.id.tv_dot);
                imageView = (ImageView) this.itemView.findViewById(R.id.strokeIv);
                // Layout default colours and size, read once so a recycled cell that was styled as
                // today can be put back.
                mDateColors = tvDate.getTextColors();
                mDateSize = tvDate.getTextSize();
                mDotColors = tvDot.getTextColors();
            }

            public void insertData(int position) {
                CalendarDay day = mDays.get(position);
                int date = day.toInteger();
                RentalMonitor.Dots dots = getMatchedDots(date);
                if (dots != null) {
                    tvDot.setText(String.valueOf(dots.getDots_text()));
                    tvDot.setText("");
                } else {
                    tvDot.setText("");
                }

                // Today gets a 今日 label, a smaller white number and the stroke image; any other
                // day is restored to the layout defaults.
                if (mToday == date){
                    tvDot.setText("今日");
                    tvDot.setTextColor(ContextCompat.getColor(mContext,R.color.colorGrey));
                    tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                            .getDimension(R.dimen.text_size_calendar_date_small));
                    imageView.setVisibility(View.VISIBLE);
                }else {
                    tvDot.setTextColor(mDotColors);
                    tvDate.setTextColor(mDateColors);
                    tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDateSize);
                    imageView.setVisibility(View.GONE);
                }

                    // Padding cells never show the today stroke, even when the padding day is
                    // today.
                    if (date < mMonthRange[0] || date > mMonthRange[1]) {
                        imageView.setVisibility(View.GONE);
                    }

                    // Hidden padding cells also lose their listener, since a recycled view may
                    // carry one from an earlier bind.
                    if (date < mMonthRange[0] || date > mMonthRange[1]) {

                        tvDate.setVisibility(View.GONE);
                        mask.setVisibility(View.GONE);
                        tvDot.setVisibility(View.GONE);
                        itemView.setOnClickListener(null);

                    } else {
                        tvDate.setVisibility(View.VISIBLE);
                        tvDot.setVisibility(View.VISIBLE);

                        tvDate.setText(String.valueOf(day.getDay()));
                        // Past days are masked and not clickable even when the selectable range
                        // includes them.
                        if (date < mToday) {// 今天之前的日期不可选
                            mask.setVisibility(View.VISIBLE);
                            tvDot.setVisibility(View.GONE);
                            itemView.setOnClickListener(null);
                        } else {
                            // Only days in the bound range get a listener; each branch sets or
                            // clears the listener because the view is reused.
                            if (isInSelectionRange(day.toInteger())) {
                                mask.setVisibility(View.GONE);
                                // 绑定事件
                                itemView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        int pos = getLayoutPosition();
                                        // No range check is needed here, as the listener is only
                                        // attached to days already found in range.
                                        mSelectedDate[0] = mDays.get(pos).toInteger();

                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(mDays.get(pos).getDate());
                                        // With DAYS 5, clicking the 10th sets the span to the 10th
                                        // through the 14th, and the refresh turns those five cells
                                        // into selected cells.
                                        calendar.add(Calendar.DAY_OF_MONTH, DAYS - 1);
                                        mSelectedDate[1] = CalendarDay.from(calendar).toInteger();
                                        // 刷新所有的Page
                                        Iterator<ItemViewHolder> iterator = mHolders.iterator();
                                        while (iterator.hasNext()) {
                                            iterator.next().adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            } else {
                                mask.setVisibility(View.VISIBLE);
                                itemView.setOnClickListener(null);
                            }
                        }
                    }


            }
        }
    }

}
