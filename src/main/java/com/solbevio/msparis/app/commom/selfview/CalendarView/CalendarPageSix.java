/*
 * Shows a pager of month grids for picking one day. Each created page gets a seven-column
 * RecyclerView whose adapter reads the page's day list and month bounds from mDateRange. The
 * selected day is one integer, mSelectedDate, that every page shares. Tapping an allowed day
 * stores that integer and refreshes every page in mHolders, so the old highlight goes away
 * wherever it is. Binding the selected cell also turns on the confirm view in CalendarLayoutSix;
 * cleanSelected clears the choice and getSelectedDate hands it back through DateUtil.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;
import com.solbevio.msparis.app.commom.util.CalendarUtil.DateRange;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class CalendarPageSix extends CalendarPageAdapter.AbsCalendarPage {

    private Context mContext;
    /**
     * Supplies the page count, the day cells of each page and each page's inclusive month bounds.
     */
    private DateRange mDateRange;

    //已选择的日期
    private int mSelectedDate;
    //今天
    private int mToday;
    //3天后
    private int mtomorrowday;

    /**
     * Holders of the pages now created: createView adds them and destoryView removes them, so a
     * new selection can refresh every live page and no page that is gone.
     */
    private ArrayDeque<ItemViewHolder> mHolders;

    public CalendarPageSix(Context context, DateRange range) {
        mContext = context;
        mDateRange = range;
        mToday = CalendarDay.today().toInteger();
        mHolders = new ArrayDeque<>();
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so for example the 30th of a 31-day month
        // gives the 2nd of the next month. Cells whose integer is below this value are masked and
        // cannot be tapped.
        calendar.add(Calendar.DAY_OF_MONTH, 3);
        mtomorrowday = CalendarDay.from(calendar).toInteger();
    }

    @Override
    public int getCount() {
        return mDateRange.getCount();
    }

    @Override
    public DateRange getDateRange() {
        return mDateRange;
    }

    @Override
    public String getPageTitle(int position) {
        // One is added to getMonth, so a year Y with month 4 gives the title "Y年5月".
        CalendarDay firstDayOfMonth = mDateRange.getFirstDayOfMonthByPosition(position);
        return firstDayOfMonth.getYear() + "年" + (firstDayOfMonth.getMonth() + 1) + "月";
    }

    @Override
    public int getMonth(int position) {
        return 0;
    }

    @Override
    public View createView(ViewGroup container, int position) {
        // Inflated without a parent; the pager adapter that calls this attaches the returned view
        // to the container.
        View pagerView = View.inflate(mContext, R.layout.item_calendar_pager, null);
        ItemViewHolder itemViewHolder = new ItemViewHolder(position, pagerView);
        mHolders.add(itemViewHolder);
        return itemViewHolder.itemView;
    }

    @Override
    public void destoryView(int position) {
        // Removes only the first holder with this position; the break stops the search there.
        Iterator<ItemViewHolder> iterator = mHolders.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().position == position) {
                iterator.remove();
                break;
            }
        }
    }


    class ItemViewHolder {
        public View itemView;
        public RecyclerView rcv;
        private CalendarPagerItemAdapter adapter;
        public int position;

        public ItemViewHolder(int position, View itemView) {
            this.itemView = itemView;
            this.position = position;
            rcv = (RecyclerView) itemView.findViewById(R.id.rcv);
            // Seven columns, so the page's day list fills one week per row in list order.
            rcv.setLayoutManager(new GridLayoutManager(mContext, 7));
            // getItem gives the cells of this page and getMonthRange gives the bounds in positions
            // 0 and 1. The bound test below uses these to hide cells that belong to the next or
            // previous month.
            adapter = new CalendarPagerItemAdapter(mDateRange.getItem(position), mDateRange.getMonthRange(position));
            rcv.setAdapter(adapter);
        }
    }


    class CalendarPagerItemAdapter extends RecyclerView.Adapter {
        final static int TYPE_COMMON = 0x00;
        final static int TYPE_SELECTED =0x01;
        private List<CalendarDay> mDays;
        private int[] mMonthRange;

        public CalendarPagerItemAdapter(List<CalendarDay> days, int[] monthRange) {
            mDays = days;
            mMonthRange = monthRange;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_COMMON:
                    holder = new CalendarHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar, parent, false));
                    break;
                case TYPE_SELECTED:
                    holder = new CalendarSelectedHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_selected, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Asks for the view type again so each cast matches the kind of holder
            // onCreateViewHolder made for this position.
            switch (getItemViewType(position)) {
                case TYPE_COMMON:
                    CalendarHolder firstHolder = (CalendarHolder) holder;
                    firstHolder.insertData(position);
                    break;
                case TYPE_SELECTED:
                    CalendarSelectedHolder secondHolder = (CalendarSelectedHolder) holder;
                    secondHolder.insertData(position);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            CalendarDay day = mDays.get(position);
            int integerDay = day.toInteger();
            ContentUtil.makeLog("calendar_dev", "" + (mSelectedDate == integerDay));
            // A cell becomes TYPE_SELECTED only when its integer equals mSelectedDate. Because a
            // selection changes view types, the click code refreshes whole adapters instead of
            // single items.
            return mSelectedDate == integerDay ? TYPE_SELECTED : TYPE_COMMON;
        }


        @Override
        public int getItemCount() {
            // A null day list gives an empty page instead of throwing.
            return mDays == null ? 0 : mDays.size();
        }

        class CalendarHolder extends RecyclerView.ViewHolder {
            private TextView tvDate;
            private View mask;
            private TextView tvDot;
            ImageView ivStroke;

            public CalendarHolder(View itemView) {
                super(itemView);
                tvDate = (TextView) itemView.findViewById(R.id.tv_day);
                mask = itemView.findViewById(R.id.mask);
                tvDot = (TextView) itemView.findViewById(R.id.tv_dot);
                ivStroke = (ImageView) itemView.findViewById(R.id.strokeIv);
            }

            public void insertData(int position) {
                CalendarDay day = mDays.get(position);
                int integerDay = day.toInteger();

                // The "今日" label is shown only on today's cell and is cleared otherwise, because
                // recycled holders keep the old text.
                if (mToday == integerDay) {
                    tvDot.setText("今日");
                } else {
                    tvDot.setText("");
                }

                // Both ends are inclusive, so the first and last days of the month are shown.
                if (integerDay >= mMonthRange[0] && integerDay <= mMonthRange[1]) {
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(String.valueOf(day.getDay()));
                    if (integerDay < mtomorrowday){
                        mask.setVisibility(View.VISIBLE);
                        // The listener is cleared as well as masking the cell, since a recycled
                        // holder may still have one from an earlier bind.
                        itemView.setOnClickListener(null);
                    }else{
                        mask.setVisibility(View.GONE);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the position when the tap happens, not when the cell was
                                // bound, so the day matches where the cell is now.
                                int pos = getLayoutPosition();
                                CalendarDay day = mDays.get(pos);
                                mSelectedDate = day.toInteger();
                                // The earlier selection may be on another page, so every live
                                // adapter is refreshed and each cell's view type is worked out
                                // again.
                                for (ItemViewHolder holder:mHolders){
                                    holder.adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                } else {
                    // Out-of-month padding cells are hidden, unmasked and can't be tapped.
                    tvDate.setVisibility(View.GONE);
                    mask.setVisibility(View.GONE);
                    itemView.setOnClickListener(null);
                }


            }
        }

        class CalendarSelectedHolder extends RecyclerView.ViewHolder{
            TextView tvDate,tvDesc;
            ImageView ivStroke;
            View mask;
            public CalendarSelectedHolder(View itemView) {
                super(itemView);
                tvDate = (TextView) itemView.findViewById(R.id.tv_day);
                tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
                ivStroke = (ImageView) itemView.findViewById(R.id.iv_stroke);
                mask = itemView.findViewById(R.id.mask);
            }

            public void insertData(int position) {
                ContentUtil.makeLog("calendar_dev", "position:" + position);
                CalendarDay day = mDays.get(position);
                int integerDay = day.toInteger();
                // The same inclusive month bounds as CalendarHolder. A day at the edge of two
                // months can appear on two pages, and only the in-month copy gets the highlight.
                if (integerDay >= mMonthRange[0] && integerDay <= mMonthRange[1]) {
                    tvDate.setVisibility(View.VISIBLE);
                    ivStroke.setVisibility(View.VISIBLE);
                    tvDate.setText(String.valueOf(day.getDay()));
                    tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    ivStroke.setImageResource(R.drawable.red_shap_roundall);
                    tvDesc.setVisibility(View.GONE);

                    // The confirm view is turned on here, while the selected cell is bound, not in
                    // the click handler; it only happens if this cell is laid out.
                    CalendarLayoutSix.mConfirmV.setTextColor(Color.WHITE);
                    CalendarLayoutSix.mConfirmV.setBackgroundColor(Color.BLACK);
                    CalendarLayoutSix.mConfirmV.setEnabled(true);
                }else{
                    // A selected day that is out of range here is shown as an empty padding cell.
                    tvDate.setVisibility(View.GONE);
                    mask.setVisibility(View.GONE);
                    ivStroke.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the selection to 0 and refreshes every live page, so the highlighted cell goes back to
     * the common layout. The confirm view is left as it is.
     */
    public void cleanSelected(){
        mSelectedDate = 0;
        for (ItemViewHolder holder:mHolders){
            holder.adapter.notifyDataSetChanged();
        }
    }

    public int getSelectedDate(){
        // The stored day integer is handed to DateUtil.toTimeLong for the value returned to the
        // caller.
        return DateUtil.toTimeLong(mSelectedDate);
    }
}
