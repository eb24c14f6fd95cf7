/*
 * Shows a pager of month pages for picking a delivery day and then a return day. Each page gets
 * its own seven-column RecyclerView whose adapter gives every day a view type from shared state:
 * mMode, the bound REntity, the chosen schedule and today's value. mHolders keeps the live pages
 * so that bindData, doSelected, changeReturnDay and cleanSelected can redraw all of them at once.
 * Until bindData supplies data, every day is drawn disabled. A delivery-day tap then moves the
 * page into MODE_SELECTED, return-day taps adjust that selection, and cleanSelected goes back to
 * MODE_SELECTION.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.REntity;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;
import com.solbevio.msparis.app.commom.util.CalendarUtil.DateRange;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;

public class CalendarPageFour extends CalendarPageAdapter.AbsCalendarPage {

    /**
     * Modes read by getItemViewType: in MODE_SELECTION delivery days can be tapped, and in
     * MODE_SELECTED the chosen schedule's days are highlighted and return days can be tapped.
     */
    public static final int MODE_SELECTION = 0;
    public static final int MODE_SELECTED = 1;
    private int mMode;
    private DateRange mDateRange;
    private Context mContext;
    private REntity mData;
    /**
     * Holds one entry per page between createView and destoryView, so refreshes reach only pages
     * that still exist.
     */
    private ArrayDeque<ItemViewHolder> mHolders;
    /**
     * Captured once at construction, so a page built after midnight still marks the day the pager
     * was created.
     */
    private int mToday;

    public CalendarPageFour(Context context, CalendarDay minDay, CalendarDay maxDay) {
        this.mContext = context;
        this.mDateRange = new DateRange(minDay, maxDay);
        this.mHolders = new ArrayDeque<>();
        // Every bind compares against this value to draw the 今日 marker.
        mToday = CalendarDay.today().toInteger();
    }



    @Override
    public int getCount() {
        // The page count comes from the date range, one page per month between minDay and maxDay.
        return mDateRange.getCount();
    }

    @Override
    public DateRange getDateRange() {
        return this.mDateRange;
    }

    @Override
    public String getPageTitle(int position) {
        // The month from CalendarDay is zero-based, so 1 is added: a first day with month 0 gives
        // a title ending in "1月".
        CalendarDay firstDayOfMonthByPosition = mDateRange.getFirstDayOfMonthByPosition(position);
        return firstDayOfMonthByPosition.getYear() + "年" + (firstDayOfMonthByPosition.getMonth() + 1) + "月";
    }

    @Override
    public int getMonth(int position) {
        // Uses the same +1 as getPageTitle, so callers get month numbers 1 to 12.
        CalendarDay firstDayOfMonthByPosition = mDateRange.getFirstDayOfMonthByPosition(position);
        return firstDayOfMonthByPosition.getMonth() + 1;
    }

    @Override
    public View createView(ViewGroup container, int position) {

        // Each page gets its own holder and adapter; the holder is kept so later state changes can
        // redraw this page.
        ItemViewHolder temp = new ItemViewHolder(position, View.inflate(mContext, R.layout.item_calendar_pager, null));
        mHolders.add(temp);
        return temp.itemView;
    }

    @Override
    public void destoryView(int position) {
        // Only the first holder with a matching position is removed, one per call, so refreshes
        // stop touching the destroyed page.
        Iterator<ItemViewHolder> iterator = mHolders.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().position == position) {
                iterator.remove();
                break;
            }
        }
    }


    /**
     * Ties one page view to its position and its day grid, and exposes the adapter for the
     * notifyDataSetChanged refresh loops.
     */
    class ItemViewHolder {
        public int position;
        public View itemView;
        public RecyclerView rcv;
        private CalendarPagerItemAdapter adapter;

        public ItemViewHolder(int position, View itemView) {
            this.position = position;
            this.itemView = itemView;
            rcv = (RecyclerView) itemView.findViewById(R.id.rcv);
            // Seven columns lay the day list out one week per row.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 7);
            rcv.setLayoutManager(layoutManager);
            // getItem gives the grid's days, which may include days of nearby months;
            // getMonthRange gives the low and high day values of this page's month, which the
            // adapter uses to blank out the rest.
            adapter = new CalendarPagerItemAdapter(mDateRange.getItem(position), mDateRange.getMonthRange(position));
            rcv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns one page's day list into cells, picking one of three holder layouts by the view type
     * that getItemViewType works out from the shared selection state.
     */
    class CalendarPagerItemAdapter extends RecyclerView.Adapter {


        private List<CalendarDay> mDays;
        private int[] mMonthRange;

        public CalendarPagerItemAdapter(List<CalendarDay> days, int[] monthRange) {
            this.mDays = days;
            mMonthRange = monthRange;
        }

        /**
         * View type ids; onCreateViewHolder maps TYPE_DISABLE to the plain cell, TYPE_PAUSE and
         * TYPE_CAR to the icon cell, and the other five to the highlighted cell.
         */
        static final int TYPE_DISABLE = 0;
        static final int TYPE_PAUSE = 10;
        static final int TYPE_FROM = 11;
        static final int TYPE_OUT = 13;
        static final int TYPE_CAR = 14;
        static final int TYPE_MIN = 15;
        static final int TYPE_RETURN = 16;
        static final int TYPE_SELECTED = 17;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type not listed below leaves this null.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_DISABLE:
                    holder = new PlaceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar, parent, false));
                    break;
                case TYPE_CAR:
                case TYPE_PAUSE:
                    holder = new IconHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_icon, parent, false));
                    break;
                case TYPE_FROM:
                case TYPE_OUT:
                case TYPE_MIN:
                case TYPE_RETURN:
                case TYPE_SELECTED:
                    holder = new MainHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_selected, parent, false));
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((BaseHolder) holder).insertData(position);
        }


        /**
         * Later checks in each chain take effect only if the earlier ones failed, so their order
         * sets which state wins when a day matches more than one.
         */
        @Override
        public int getItemViewType(int position) {
            int viewType = TYPE_DISABLE;
            CalendarDay calendarDay = mDays.get(position);
            int day = calendarDay.toInteger();
            // days outside the displayed month, or before data is bound, are disabled
            if (mData == null || day < mMonthRange[0] || day > mMonthRange[1]) {
                return TYPE_DISABLE;
            }
            // In selection mode a pause wins over a delivery day, so a paused delivery day is
            // drawn as TYPE_PAUSE; IconHolder's click handler checks for that case so the day can
            // still be chosen.
            switch (mMode) {
                case MODE_SELECTION:
                    REntity.RPauseDate pauseDate = mData.isPauseDay(day);
                    if (pauseDate != null) {
                        viewType = TYPE_PAUSE;
                    } else if (null != mData.isDeliveryDay(day)) {
                        viewType = TYPE_FROM;
                    } else if (mData.isGaryDay(day)) {
                        viewType = TYPE_DISABLE;
                    } else if (mData.isDateRange(day)) {
                        viewType = TYPE_OUT;
                    }
                    break;
                // In MODE_SELECTED, mSchedule is always non-null, because doSelected and bindData
                // set this mode only alongside a schedule.
                case MODE_SELECTED:
                    if (mSchedule.isSendDate(day)) {
                        viewType = TYPE_CAR;
                    } else if (mSchedule.getDeliveryDateFMT() == day) {
                        viewType = TYPE_SELECTED;
                    } else if (mSchedule.isMinUseDate(day)) {
                        viewType = TYPE_MIN;
                    } else if (mSchedule.isCanReturnDate(day)) {
                        viewType = TYPE_RETURN;
                    } else {
                        pauseDate = mData.isPauseDay(day);
                        if (pauseDate != null) {
                            viewType = TYPE_PAUSE;
                        } else if (mData.isDeliveryDay(day) != null) {
                            // Once a schedule is chosen, other delivery days draw disabled, so a
                            // new delivery day needs cleanSelected first.
                            viewType = TYPE_DISABLE;
                        } else if (mData.isGaryDay(day)) {
                            viewType = TYPE_DISABLE;
                        } else if (mData.isDateRange(day)) {
                            viewType = TYPE_OUT;
                        }
                    }
                    break;
                default:
                    // The base adapter's default type is 0, the same value as TYPE_DISABLE.
                    viewType = super.getItemViewType(position);
            }
            return viewType;
        }

        @Override
        public int getItemCount() {
            // A null day list gives an empty grid rather than an exception.
            return mDays == null ? 0 : mDays.size();
        }

        /**
         * Gives onBindViewHolder one insertData call to use, whichever of the three holder classes
         * was created.
         */
        abstract class BaseHolder extends RecyclerView.ViewHolder {

            public BaseHolder(View itemView) {
                super(itemView);
            }

            abstract void insertData(int position);
        }

        class PlaceHolder extends BaseHolder {
            private TextView tv;
            private ImageView ivIcon;
            private TextView tvDot;

            public PlaceHolder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv_day);
                // Grey is set once here; insertData sets it again, since a recycled holder may
                // still show today's white text.
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                ivIcon = (ImageView) itemView.findViewById(R.id.strokeIv);
                tvDot = (TextView) itemView.findViewById(R.id.tv_dot);
            }


            /**
             * Every view is rewritten on each bind, because a recycled holder keeps what it last
             * showed.
             */
            @Override
            void insertData(final int position) {
                CalendarDay calendarDay = mDays.get(position);
                int dayInt = calendarDay.toInteger();
                // Days of nearby months shown to fill the grid are blanked entirely.
                if (dayInt < mMonthRange[0] || dayInt > mMonthRange[1]) {
                    tv.setText("");
                    ivIcon.setVisibility(View.GONE);
                    tv.setText("");
                    tvDot.setText("");
                    return;
                }

                tv.setText(String.valueOf(mDays.get(position).getDay()));

                // Today keeps the disabled styling but gets white digits on a grey round
                // background plus the 今日 label.
                if (dayInt == mToday) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tv.setText(String.valueOf(mDays.get(position).getDay()));
                    tvDot.setText("今日");
                    tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(R.drawable.gray_shap_roundall);
                } else {
                    tv.setText(String.valueOf(mDays.get(position).getDay()));
                    ivIcon.setVisibility(View.GONE);
                    tvDot.setText("");
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                }
            }
        }

        class IconHolder extends BaseHolder {
            private ImageView iv;
            private TextView tv;
            private TextView tvDay;
            private ImageView logicisIv;

            public IconHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_icon);
                tv = (TextView) itemView.findViewById(R.id.tv_dot);
                tvDay = (TextView) itemView.findViewById(R.id.tv_day);
                logicisIv = (ImageView) itemView.findViewById(R.id.iv_logicis_icon);
            }


            @Override
            void insertData(final int position) {
                final CalendarDay calendarDay = mDays.get(position);
                final int day = calendarDay.toInteger();
                // getItemViewType here is the ViewHolder's own, returning the type this holder was
                // created for, not the adapter's method.
                switch (getItemViewType()) {
                    case TYPE_PAUSE:
                        tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                        tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        tv.setText("休");
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A paused delivery day can still be chosen in selection mode;
                                // otherwise the tap shows the pause message when its flag is set.
                                if (mMode == MODE_SELECTION && mData.isDeliveryDay(day) != null) {
                                    doSelected(mDays.get(position));
                                } else {
                                    // This branch assumes isPauseDay returns a pause entry, which
                                    // holds because this holder is bound only for pause days.
                                    REntity.RPauseDate pauseDate = mData.isPauseDay(day);
                                    if (pauseDate.click_show_message) {
                                        ContentUtil.makeToast(mContext, pauseDate.click_message);
                                    }

                                }
                            }
                        });
                        break;
                }
                // This second switch styles the delivery-truck days of the selected schedule.
                switch (getItemViewType()) {
                    case TYPE_CAR:
                        tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                        tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        logicisIv.setImageResource(R.mipmap.logicis);
                        iv.setVisibility(View.GONE);
                        // For today the day number is drawn white on a grey round background, and
                        // the truck icon gives way to that marker.
                        if (day == mToday) {
                            tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                            tv.setText("今日");
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                            iv.setVisibility(View.VISIBLE);
                            logicisIv.setVisibility(View.GONE);
                            iv.setImageResource(R.drawable.gray_shap_roundall);
                        }
                        break;
                }
            }
        }

        /**
         * Draws the selectable and highlighted cells: delivery days in selection mode, and the
         * received, minimum-use and return days in selected mode.
         */
        class MainHolder extends BaseHolder {
            TextView tvDate;
            TextView tvDot;
            ImageView ivIcon;

            public MainHolder(View itemView) {
                super(itemView);
                tvDate = (TextView) itemView.findViewById(R.id.tv_day);
                tvDot = (TextView) itemView.findViewById(R.id.tv_desc);
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_stroke);
            }


            @Override
            void insertData(final int position) {
                final CalendarDay calendarDay = mDays.get(position);
                final int day = calendarDay.toInteger();
                // The first switch sets styling and click handlers, the second sets the cell text,
                // and the today check at the end overrides both.
                switch (getItemViewType()) {
                    // A delivery day in selection mode; tapping it calls doSelected to pick this
                    // schedule.
                    case TYPE_FROM:
                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                        tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                        tvDot.setText("");
                        tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        ivIcon.setVisibility(View.GONE);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doSelected(mDays.get(position));
                            }
                        });
                        break;
                    // Sold-out days show only the finished icon and the 抢完 label, with the date
                    // number cleared.
                    case TYPE_OUT:
                        tvDate.setText("");
                        tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        tvDot.setText("抢完");
                        ivIcon.setImageResource(R.mipmap.finished);
                        break;
                    // The chosen delivery day shows 收货 in small white text on a red round
                    // background instead of its number.
                    case TYPE_SELECTED:
                        tvDate.setText("收货");
                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date_small));
                        tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        ivIcon.setImageResource(R.drawable.red_shap_roundall);
                        break;
                    case TYPE_MIN:
                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                        tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        ivIcon.setImageResource(R.drawable.red_shap_roundall);
                        break;
                    // A tap asks changeReturnDay to move the return date here; that method decides
                    // whether the day is accepted.
                    case TYPE_RETURN:
                        tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeReturnDay(calendarDay);
                            }
                        });
                        break;
                }
                switch (getItemViewType()) {
                    case TYPE_FROM:
                        tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                        break;
                    case TYPE_MIN:
                        tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                        break;
                    case TYPE_RETURN:
                        // The current return day shows 归还 on a filled red circle. Earlier return
                        // days get a red outline, marking the rental span, and later ones are
                        // plain black on white.
                        if (day == mSchedule.currentReturnDate) {
                            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date_small));
                            tvDate.setText("归还");
                            tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            ivIcon.setImageResource(R.drawable.red_shap_roundall);
                        } else if (day < mSchedule.currentReturnDate) {
                            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                            tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                            ivIcon.setImageResource(R.drawable.red_shap_round);
                        } else {
                            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                            tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                            ivIcon.setImageResource(R.drawable.white_shap);
                        }
                        break;
                }
                // Checked last so the today marker replaces whatever styling the type gave this
                // cell.
                if (day == mToday) {
                    tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                    tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                    tvDot.setText("今日");
                    tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.setImageResource(R.drawable.gray_shap_roundall);
                }
            }
        }
    }

    /**
     * The day last passed to doSelected, kept even when that selection failed; bindData checks it,
     * together with mSchedule, to decide whether to restore MODE_SELECTED.
     */
    private CalendarDay calendarDay;
    private int resultDay;
    /**
     * The schedule of the chosen delivery day; it is non-null exactly when mMode is MODE_SELECTED,
     * and its currentReturnDate holds the return day chosen so far.
     */
    private REntity.RSchedule mSchedule;

    /**
     * Replaces the data behind every page and redraws them, keeping selected mode when a delivery
     * day and schedule are already chosen.
     */
    public void bindData(REntity data) {
        this.mData = data;
        if(calendarDay!=null && mSchedule!=null){
            mMode=MODE_SELECTED;
        }
        for (ItemViewHolder h :
                mHolders) {
            h.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The return date is reset on the schedule object before the reference is dropped, so that
     * object carries no old return day if it is fetched again.
     */
    public void cleanSelected() {
        mMode = MODE_SELECTION;
        if (mSchedule != null) {
            mSchedule.currentReturnDate = 0;
        }
        mSchedule = null;
        calendarDay = null;
        for (ItemViewHolder h :
                mHolders) {
            h.adapter.notifyDataSetChanged();
        }
    }

    public int[] getSelectedRange() {
        // When nothing is selected, null is passed; otherwise the pair is the delivery day
        // followed by the current return day.
        return DateUtil.toTimeLongOr(mSchedule == null ? null : new int[]{mSchedule.getDeliveryDateFMT(), mSchedule.currentReturnDate});
    }

    /**
     * Requires bound data and a day that isDeliveryDay resolves to a schedule, which the
     * delivery-cell and pause-cell click paths check before calling here.
     */
    public void doSelected(CalendarDay calendarDay) {
        this.calendarDay = calendarDay;
        int temInt = calendarDay.toInteger();
        ContentUtil.makeLog("lzz", "Day:" + temInt);
        REntity.RSchedule temp = mData.isDeliveryDay(temInt);
        // Looks for an acceptable return day starting from the schedule's default; -1 means none,
        // and the selection is dropped.
        int resultDay = temp.isAvailableReturnDate2(temp.getDefaultReturnFMT());
        Log.i("lzz", resultDay + "");
        if (resultDay != -1) {
            // The found day becomes the initial return date, and switching to MODE_SELECTED makes
            // every page redraw with the schedule's cells.
            temp.currentReturnDate = resultDay;
            mSchedule = temp;
            mMode = MODE_SELECTED;
            for (ItemViewHolder h :
                    mHolders) {
                h.adapter.notifyDataSetChanged();
            }
        } else {
            // On failure, a pause message for that day is shown if its flag asks for one, so the
            // tap gets some feedback.
            REntity.RPauseDate pauseDate = mData.isPauseDay(temInt);
            if (pauseDate != null && pauseDate.click_show_message) {
                ContentUtil.makeToast(mContext, pauseDate.click_message);
            }
        }
    }


    /**
     * Only reachable from TYPE_RETURN cells, which exist only in MODE_SELECTED, so mSchedule is
     * set here.
     */
    public void changeReturnDay(CalendarDay calendarDay) {
        int intDay = calendarDay.toInteger();
        // Tapping the day that is already the return day does nothing.
        if (intDay != mSchedule.currentReturnDate) {
            int resultDay = mSchedule.isAvailableReturnDate(mData, intDay, mData.mUserDots);
            // The move is accepted only when the checker returns the same day that was tapped; any
            // other result leaves the return date and display unchanged.
            if (resultDay == intDay) {
                mSchedule.currentReturnDate = resultDay;
                for (ItemViewHolder h :
                        mHolders) {
                    h.adapter.notifyDataSetChanged();
                }
            }
        }
    }


}
