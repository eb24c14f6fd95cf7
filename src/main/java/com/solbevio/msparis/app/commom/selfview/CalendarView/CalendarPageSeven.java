/*
 * Drives a month-paged rental calendar in which each page is a seven-column RecyclerView grid.
 * getItemViewType sorts each cell from the shared REntity data, and one of three holder kinds
 * draws it. Pages join mHolders when created and leave it when destroyed, so bindData,
 * cleanSelected and the two selection handlers can refresh every live grid after changing shared
 * state. A tap goes first through doSelected, which checks the membership window taken from
 * date_dots and the code from isAvailableReturnDate, then shows a message or stores the schedule
 * and switches to MODE_SELECTED. changeReturnDay then moves only the return date of that schedule.
 * A date past the window can start a renewal request whose reply opens the renewal screen with a
 * day gap.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.REntity;
import com.solbevio.msparis.app.commom.selfview.MiddleDialog;
import com.solbevio.msparis.app.commom.util.CalendarUtil.CalendarDay;
import com.solbevio.msparis.app.commom.util.CalendarUtil.DateRange;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.mine.activity.NewBuyCardActivity;
import com.solbevio.msparis.app.mine.activity.RenewCardActivity;
import com.solbevio.msparis.app.mine.bean.RenewCardBean;
import com.solbevio.msparis.app.wardrobe.activity.ProductDetailsActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page source whose modes and selection are shared by all of its pages. bindData must run before
 * taps reach doSelected or changeReturnDay, since both read mData fields without a null check.
 */
public class CalendarPageSeven extends CalendarPageAdapter.AbsCalendarPage {
    /**
     * Default mode, in which cells are sorted from the availability data in mData. mMode starts
     * here because an int field defaults to 0.
     */
    public static final int MODE_SELECTION = 0;
    /**
     * Set only by doSelected after an accepted pick. Cells are then sorted from mSchedule, so
     * mSchedule must be non-null while this mode holds.
     */
    public static final int MODE_SELECTED = 1;
    /**
     * Kept from the last bindData call and sent as the Type_id extra when the buy-card screen is
     * opened from the no-membership dialog.
     */
    private int mode_id;
    private Context mContext;
    /**
     * Holds the min and max days given to the constructor; page count, page titles and each page's
     * day list all come from it.
     */
    private DateRange mDateRange;
    /**
     * Holders of pages that are created and not yet destroyed. Each refresh loop walks this deque
     * and calls notifyDataSetChanged on every live grid, so a page missing from it would keep
     * stale cells.
     */
    private ArrayDeque<ItemViewHolder> mHolders;

    /**
     * Current mode, either MODE_SELECTION or MODE_SELECTED. It is changed by doSelected and
     * cleanSelected only, and read by every adapter when it sorts cells.
     */
    private int mMode;
    /**
     * Availability data from bindData. While it is null, getItemViewType returns TYPE_DISABLE for
     * every cell.
     */
    private REntity mData;
    /**
     * Schedule picked by doSelected. It is set together with MODE_SELECTED and cleared together
     * with the return to MODE_SELECTION, and it carries the chosen return date in
     * currentReturnDate.
     */
    private REntity.RSchedule mSchedule;

    /**
     * Today's date as an int, taken once in the constructor and never refreshed. Any cell whose
     * date equals it gets the grey round background and the 今日 label.
     */
    private int mToday;

    public CalendarPageSeven(Context context, CalendarDay min, CalendarDay max) {
        this.mContext = context;
        this.mDateRange = new DateRange(min, max);
        this.mHolders = new ArrayDeque<>();
        mToday = CalendarDay.today().toInteger();
    }

    @Override
    public int getCount() {
        // One page per month position in the date range.
        return this.mDateRange.getCount();
    }

    @Override
    public DateRange getDateRange() {
        return this.mDateRange;
    }

    @Override
    public String getPageTitle(int position) {
        // The first day of the month at this position supplies both parts of the title.
        CalendarDay day = this.mDateRange.getFirstDayOfMonthByPosition(position);
        // getMonth() is zero-based here, hence the + 1: a first day in January 2018 gives 2018年1月.
        return day.getYear() + "年" + (day.getMonth() + 1) + "月";
    }

    @Override
    public int getMonth(int position) {
        // Returns 0 for every position.
        return 0;
    }

    @Override
    public View createView(ViewGroup container, int position) {
        // Each page inflates its own pager layout; the holder builds a separate grid adapter for
        // the month at this position.
        ItemViewHolder holder = new ItemViewHolder(position, View.inflate(this.mContext, R.layout.item_calendar_pager, null));
        // This registration lets later refreshes reach the page; destoryView undoes it.
        this.mHolders.add(holder);
        return holder.itemView;
    }

    @Override
    public void destoryView(int position) {
        // Stops at the first holder with this position, so one call unregisters at most one page.
        Iterator<ItemViewHolder> iterator = this.mHolders.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().position == position) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Replaces the shared data and redraws every live page. Mode and selection are left as they
     * were, so a selected schedule is still drawn against the new data.
     */
    public void bindData(REntity data, int mode_id) {
        this.mData = data;
        this.mode_id = mode_id;
        // Logs the mode id passed in, as text.
        Log.i("bindData", mode_id + "");
        for (ItemViewHolder holder : this.mHolders) {
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns every page to selection mode and redraws it.
     */
    public void cleanSelected() {
        this.mMode = MODE_SELECTION;
        // The schedule's currentReturnDate is zeroed before the reference is dropped, so that
        // object no longer carries a chosen return date.
        if (this.mSchedule != null)
            this.mSchedule.currentReturnDate = 0;
        this.mSchedule = null;
        for (ItemViewHolder holder : this.mHolders) {
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * With nothing selected, null goes to DateUtil.toTimeLongOr. Otherwise the array holds the
     * delivery date and then the current return date, in that order.
     */
    public int[] getSelectedRange() {
        int[] selected = this.mSchedule == null ? null
                : new int[]{this.mSchedule.getDeliveryDateFMT(), this.mSchedule.currentReturnDate};
        return DateUtil.toTimeLongOr(selected);
    }

    /**
     * Handles a tap in selection mode by checking the default return date of the tapped day's
     * schedule. -1 shows the dots message, -2 the plan dialog, -3 the renewal dialog and -4 the
     * order-error dialog. Any other value is taken as the accepted return date and starts
     * MODE_SELECTED.
     */
    public void doSelected(CalendarDay from) {
        // The tapped day as an int, compared directly with the date ints from date_dots below.
        int fromDate = from.toInteger();

        // rs is used without a null check, so isDeliveryDay must find a schedule for every date
        // that can reach this method.
        REntity.RSchedule rs = this.mData.isDeliveryDay(fromDate);
        // The result is either one of the negative codes or the return date to store; mUserDots is
        // passed along for the dots check.
        int returnDate = rs.isAvailableReturnDate(this.mData, rs.getDefaultReturnFMT(), this.mData.mUserDots);
        Log.i("doselected", returnDate + "");

        // A null date_dots means no membership window at all. That case skips every date check and
        // shows the buy-card dialog at the bottom.
        if (mData.date_dots != null) {
            // The first and last entries of date_dots bound the membership window. The list is
            // read as ordered and must hold at least one entry here.
            int mStart = mData.date_dots.get(0).getDateFMT();
            int mEnd = mData.date_dots.get(mData.date_dots.size() - 1).getDateFMT();

            // Dates past the window and code -3 share the renewal dialog. Because -3 is caught
            // here, only -1, -2 and -4 can reach the switch further down.
            if (fromDate > mEnd || returnDate == -3) {
                // The dialog appears unless the server message equals the empty string. The text
                // it shows is fixed, not taken from that message.
                if (!"".equals(mData.over_user_card_expiry_message)) {
                    new AlertDialog(mContext)
                            .builder()
                            .setMsg("所选日期不在您的会员期内，请选择其他日期或续费")
                            .setNegativeButton("取消", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPositiveButton("去续费", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The schedule's default return date, not the tapped delivery
                                    // date, is sent as the day from which the renewal gap is
                                    // counted.
                                    renewal_package_v2(rs.getDefaultReturnFMT(), mEnd);
                                }
                            }).show();
                }
            } else if (fromDate < mStart) {
                if (!"".equals(mData.less_user_card_begin_message)) {
                    ContentUtil.makeToast(mContext, mData.less_user_card_begin_message);
                }
            } else if (returnDate == -1 || returnDate == -2 || returnDate == -3 || returnDate == -4) {
                // A pause day takes priority over the code. Its own message is shown when
                // click_show_message is set, and the switch is skipped.
                REntity.RPauseDate rd = mData.isPauseDay(fromDate);
                if (rd != null) {
                    if (rd.click_show_message) {
                        ContentUtil.makeToast(mContext, rd.click_message);
                    }
                } else {
                    switch (returnDate) {
                        case -1://判断点数不足
                            // The toast appears only when the data asks for it through
                            // show_dots_not_enough_message.
                            if (mData != null && mData.show_dots_not_enough_message) {
                                ContentUtil.makeToast(mContext, mData.dots_not_enough_message);
                            }
                            break;
                        case -2://判断计划包
                            // Looks up the plan covering the schedule's span from delivery to
                            // default return. rp is used without a null check, so a -2 code must
                            // come with a matching plan.
                            REntity.RPlan rp = mData.isPlanDay(rs.getDeliveryDateFMT(), rs.getDefaultReturnFMT());
                            if (rp.click_show_message) {
                                // A final copy so the dialog's listeners can capture the plan.
                                final REntity.RPlan finalRp = rp;
                                new AlertDialog(mContext)
                                        .builder()
                                        .setMsg(finalRp.click_message)
                                        .setNegativeButton("取消", new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .setPositiveButton("加入", new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Joining is handed off as a broadcast with action
                                                // file_plane; this page takes no further step and
                                                // keeps its mode.
                                                Intent intent = new Intent();
                                                intent.setAction("file_plane");
                                                mContext.sendBroadcast(intent);

                                            }
                                        }).show();
                            }
                            break;
                        case -4:
                            // Code -4 only explains itself with the calendarOrderError string and
                            // a single dismiss button.
                            new AlertDialog(mContext)
                                    .builder()
                                    .setMsg(mContext.getString(R.string.calendarOrderError))
                                    .setNegativeButton("我知道了", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Accepted. The return date is stored on the schedule object itself, which then
                // becomes mSchedule; getItemViewType and the TYPE_RETURN drawing both read it from
                // there.
                rs.currentReturnDate = returnDate;

                this.mSchedule = rs;
                // The mode is switched only after mSchedule is set, since sorting cells in
                // MODE_SELECTED reads mSchedule for every cell.
                this.mMode = MODE_SELECTED;
                for (ItemViewHolder holder : this.mHolders) {
                    holder.adapter.notifyDataSetChanged();
                }
            }
        } else {
            //弹框
            new MiddleDialog(mContext, new MiddleDialog.OnClickListener() {
                @Override
                public void onClick() {
                    // Confirming opens the buy-card screen with the last mode_id. It also
                    // dismisses the product page's calendar view when one is open.
                    Intent intent = new Intent(mContext, NewBuyCardActivity.class);
                    intent.putExtra("Type_id", mode_id);
                    mContext.startActivity(intent);
                    if (ProductDetailsActivity.calendarView != null) {
                        ProductDetailsActivity.calendarView.dismiss();
                    }
                }

                @Override
                public void onUnClick() {
                    // The other button opens a web page at GlobalConsts.BUY_WEB. changeReturnDay's
                    // copy of this dialog uses GlobalConsts.QUESTION instead.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("data", GlobalConsts.BUY_WEB);
                    mContext.startActivity(intent);
                    if (ProductDetailsActivity.calendarView != null) {
                        ProductDetailsActivity.calendarView.dismiss();
                    }
                }
            }).show();
        }


    }

    /**
     * Moves the return date of the current selection. mSchedule must be set, which MODE_SELECTED
     * ensures, because it is read right away.
     */
    public void changeReturnDay(CalendarDay day) {
        int returnDate = day.toInteger();
        // Tapping the current return date again returns with no check and no redraw.
        if (returnDate == this.mSchedule.currentReturnDate) return;

        // Success is signalled by getting the same date back: for a tap on 20180520 the call must
        // return 20180520 for the change to be kept. Negative codes mean refusal.
        int scan = this.mSchedule.isAvailableReturnDate(this.mData, returnDate, this.mData.mUserDots);

        // Same window bounds as in doSelected, taken from the first and last date_dots entries; a
        // null list leads to the buy-card dialog.
        if (mData.date_dots != null) {
            int mStart = mData.date_dots.get(0).getDateFMT();
            int mEnd = mData.date_dots.get(mData.date_dots.size() - 1).getDateFMT();

            if (returnDate > mEnd || scan == -3) {
                if (!"".equals(mData.over_user_card_expiry_message)) {
                    // Unlike doSelected, the tapped return date itself is sent to the renewal
                    // request as the day the gap is counted from.
                    final int finalReturnDate = returnDate;
                    new AlertDialog(mContext)
                            .builder()
                            .setMsg("所选日期不在您的会员期内,请选择其他日期或续费")
                            .setNegativeButton("取消", new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("去续费", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    renewal_package_v2(finalReturnDate, mEnd);
                                }
                            }).show();
                }
            } else if (returnDate < mStart) {
                // Return dates before the window get only the server's toast, shown unless that
                // message equals the empty string.
                if (!"".equals(mData.less_user_card_begin_message)) {
                    ContentUtil.makeToast(mContext, mData.less_user_card_begin_message);
                }
            } else {
                // Only the stored return date changes; the delivery date and the mode stay as they
                // are.
                if (scan == returnDate) {
                    this.mSchedule.currentReturnDate = returnDate;

                    for (ItemViewHolder holder : this.mHolders) {
                        holder.adapter.notifyDataSetChanged();
                    }
                } else {
                    // As in doSelected, a pause day's own message takes priority over the refusal
                    // code.
                    REntity.RPauseDate rd = mData.isPauseDay(returnDate);
                    if (rd != null) {
                        if (rd.click_show_message) {
                            ContentUtil.makeToast(mContext, rd.click_message);
                        }
                    } else {
                        // There is no -4 case here, so that code and any other unmatched value
                        // show nothing.
                        switch (scan) {
                            case -1://判断点数不足
                                if (mData != null && mData.show_dots_not_enough_message) {
                                    ContentUtil.makeToast(mContext, mData.dots_not_enough_message);
                                }
                                break;
                            case -2://判断计划包
                                // The plan is looked up through checkPlanDy with the tapped date
                                // as both ends, unlike the full span passed to isPlanDay in
                                // doSelected. rp is again used without a null check.
                                REntity.RPlan rp = mData.checkPlanDy(returnDate, returnDate);
                                if (rp.click_show_message) {

                                    new AlertDialog(mContext)
                                            .builder()
                                            .setMsg(rp.click_message)
                                            .setNegativeButton("取消", new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            })
                                            .setPositiveButton("加入", new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Same file_plane broadcast as in doSelected; the
                                                    // selection is left unchanged.
                                                    Intent intent = new Intent();
                                                    intent.setAction("file_plane");
                                                    mContext.sendBroadcast(intent);
                                                }
                                            }).show();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } else {
            //弹框
            new MiddleDialog(mContext, new MiddleDialog.OnClickListener() {
                @Override
                public void onClick() {
                    // Same buy-card path as in doSelected, with the last mode_id as Type_id.
                    Intent intent = new Intent(mContext, NewBuyCardActivity.class);
                    intent.putExtra("Type_id", mode_id);
                    mContext.startActivity(intent);
                    if (ProductDetailsActivity.calendarView != null) {
                        ProductDetailsActivity.calendarView.dismiss();
                    }
                }

                @Override
                public void onUnClick() {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // Here the second button opens the page at GlobalConsts.QUESTION.
                    intent.putExtra("data", GlobalConsts.QUESTION);
                    mContext.startActivity(intent);
                    if (ProductDetailsActivity.calendarView != null) {
                        ProductDetailsActivity.calendarView.dismiss();
                    }
                }
            }).show();
        }

    }

    /**
     * Binds one page view to its month. The position is kept so that destoryView can find this
     * holder again.
     */
    class ItemViewHolder {
        public int position;
        public View itemView;
        public RecyclerView rcv;
        private CalendarPagerItemAdapter adapter;

        public ItemViewHolder(int position, View itemView) {
            this.position = position;
            this.itemView = itemView;
            this.rcv = (RecyclerView) itemView.findViewById(R.id.rcv);
            // Seven columns make each row of the grid one week.
            this.rcv.setLayoutManager(new GridLayoutManager(mContext, 7));
            // The day list and the month range both come from the page position. Cells whose date
            // falls outside that range are drawn blank by PlaceHolder.
            this.adapter = new CalendarPagerItemAdapter(mDateRange.getItem(position), mDateRange.getMonthRange(position));
            this.rcv.setAdapter(this.adapter);
            // Forces a first bind right after the adapter is attached.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns one page's day list into grid cells. The view type carries the whole classification:
     * onCreateViewHolder picks the layout from it, and each holder's insertData picks its styling
     * from getItemViewType().
     */
    class CalendarPagerItemAdapter extends RecyclerView.Adapter {
        /**
         * Equal to 0, the value RecyclerView.Adapter returns by default, which the default branch
         * of getItemViewType relies on.
         */
        static final int TYPE_DISABLE = 0;

        /**
         * Values 10 to 21 are only labels for cell kinds; their numeric order plays no part in the
         * logic.
         */
        static final int TYPE_FROM = 11;
        static final int TYPE_PAUSE = 10;
        static final int TYPE_PLAN = 12;
        static final int TYPE_CAR = 14;
        static final int TYPE_MIN = 15;
        static final int TYPE_RETURN = 16;
        static final int TYPE_SELECTED = 17;
        static final int TYPE_ORIGINAL = 18;
        static final int TYPE_LOGISTICS = 19;
        static final int TYPE_DOTS_GARY = 21;
        static final int TYPE_NONE = 20;
        static final int TYPE_OUT = 13;

        private List<CalendarDay> mDays;
        /**
         * The inclusive first and last date ints of this page's month.
         */
        private int[] mMonthRange;//判断日历开启间隔

        public CalendarPagerItemAdapter(List<CalendarDay> days, int[] monthRange) {
            this.mDays = days;
            this.mMonthRange = monthRange;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Every type getItemViewType can produce has a case here. A type added there without a
            // case here would leave holder null.
            switch (viewType) {
                case TYPE_DISABLE://显示底部日期不可选描述
                    // Disabled and padding cells use the plain layout.
                    holder = new PlaceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar, parent, false));
                    break;
                case TYPE_PAUSE://日期不可选描述
                case TYPE_PLAN:
                case TYPE_CAR:
                case TYPE_ORIGINAL:
                case TYPE_LOGISTICS:
                case TYPE_DOTS_GARY:
                    // Icon cells share one layout, in which the icon view shows what kind of day
                    // this is.
                    holder = new IconHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_icon, parent, false));
                    break;
                case TYPE_OUT:
                case TYPE_FROM://日期可选
                case TYPE_MIN:
                case TYPE_RETURN:
                case TYPE_SELECTED:
                case TYPE_NONE:
                    // Cells that show a date with a small label under it share the selected-cell
                    // layout.
                    holder = new MainHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_selected, parent, false));
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((BaseHolder) holder).insertData(position);
        }

        @Override
        public int getItemViewType(int position) {
            // This stays TYPE_DISABLE unless a rule below sets it.
            int viewType = TYPE_DISABLE;

            CalendarDay day = this.mDays.get(position);//获取查看展示某天
            // Compared as a plain int against the month range and against the date ints in mData
            // and mSchedule.
            int date = day.toInteger();


            // Nothing is sorted until data is bound, and padding days outside the month stay
            // TYPE_DISABLE.
            if (mData != null && date >= this.mMonthRange[0] && date <= this.mMonthRange[1]) {
                boolean isSend = false;//是否是运送日
                boolean isNone = false;//false是正式日
                boolean isBag = false;//是否是套餐日期
                boolean isDeliveryBag = false;//是否是开始发送日

                // The two modes use disjoint sets of types. Selection mode gives availability
                // kinds; selected mode gives the delivery, minimum and return markers of
                // mSchedule.
                switch (mMode) {
                    case MODE_SELECTION://初始模式
                        // In this mode, only dates for which isOutDays finds an entry get any type
                        // other than TYPE_DISABLE.
                        if (mData.isOutDays(date) != null) {
                            if (mData.isLogisicsDay(date) != null) {//true运输日
                                isSend = true;
                            }

                            // isNone is true when no original-day entry exists, and such a date
                            // skips the pause check below.
                            if (mData.isOriginaDay(date) == null) {
                                isNone = true;
                            }

                            // -1 is passed as the start, so the lookup is by this date alone.
                            if (mData.isPlanDay(-1, date) != null) {
                                isBag = true;//是套餐日期
                            }

                            // The pause check applies only to dates with an original-day entry.
                            // For example, a date with both an original entry and a pause entry
                            // becomes TYPE_PAUSE.
                            if (isNone || mData.isPauseDay(date) == null) {
                                String deliveryStatus = mData.deliveryDayStatus(date);
                                // Worked case: a delivery date outside any plan becomes TYPE_FROM
                                // at once. The break leaves the mode switch, so the later rules
                                // never see it.
                                if (deliveryStatus.equals("delivery")) {//是否是开始发送日
                                    if (!isBag) { //不是计划包
                                        viewType = TYPE_FROM;//日期可选
                                        break;
                                    } else {
                                        // A delivery date inside a plan is not tappable. It is
                                        // remembered so the rules below draw it as a plan day.
                                        isDeliveryBag = true;
                                    }
                                }
                                // A dots status wins over every later rule.
                                if (deliveryStatus.equals("dots")) {
                                    viewType = TYPE_DOTS_GARY;

                                } else if (isSend && !isDeliveryBag) {
                                    viewType = TYPE_LOGISTICS;

                                } else {
                                    // isDeliveryBag is set only when isBag is also set. So a plan
                                    // delivery date with an original entry becomes TYPE_PLAN, and
                                    // every other date reaching here becomes TYPE_ORIGINAL.
                                    if (isNone || !isDeliveryBag) {
                                        viewType = TYPE_ORIGINAL;
                                    } else if (isBag) {
                                        viewType = TYPE_PLAN;
                                    } else {
                                        viewType = TYPE_ORIGINAL;
                                    }
                                }
                            } else {
                                viewType = TYPE_PAUSE;//不可选
                            }
                        }
                        break;
                    case MODE_SELECTED:
                        // Order matters here: a date that is both a send date and the delivery
                        // date is drawn as TYPE_CAR. Dates matching none of the four checks stay
                        // TYPE_DISABLE.
                        if (mSchedule.isSendDate(date)) {//是否是运送日期
                            viewType = TYPE_CAR;
                        }else if(mSchedule.getDeliveryDateFMT()==date){
                            viewType = TYPE_SELECTED;
                        } else if (mSchedule.isMinUseDate(date)) {
                            viewType = TYPE_MIN;
                        } else if (mSchedule.isCanReturnDate(date)) {
                            viewType = TYPE_RETURN;
                        }
                        break;
                    default:
                        // Reached only for a mode other than the two constants. super returns 0,
                        // which is TYPE_DISABLE.
                        viewType = super.getItemViewType(position);
                        break;
                }
            }


            return viewType;
        }

        @Override
        public int getItemCount() {
            // A null day list gives an empty grid.
            return this.mDays == null ? 0 : this.mDays.size();
        }

        /**
         * Draws TYPE_DISABLE cells: padding days blank, and in-month days as grey digits with
         * today highlighted.
         */
        class PlaceHolder extends BaseHolder {
            private TextView tv;
            private TextView tvDot;
            private ImageView ivIcon;

            public PlaceHolder(View itemView) {
                super(itemView);
                this.tv = (TextView) itemView.findViewById(R.id.tv_day);
                // Grey is set once here; the today branch below turns the digits white and the
                // other branch turns them back to grey.
                this.tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                this.tvDot = (TextView) itemView.findViewById(R.id.tv_dot);

                this.ivIcon = (ImageView) itemView.findViewById(R.id.strokeIv);
            }

            @Override
            void insertData(int position) {
                CalendarDay day = mDays.get(position);
                int date = day.toInteger();

                // The dot text is set and then replaced by an empty string, so these cells end
                // with no dot count shown.
                if (mData != null && mData.isDotsDay(date) != null) {
                    tvDot.setText(mData.isDotsDay(date).dots_text);
                    tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                    tvDot.setText("");
                }

                // Padding days outside the month show no text and no icon.
                if (date < mMonthRange[0] || date > mMonthRange[1]) {
                    ivIcon.setVisibility(View.GONE);
                    this.tv.setText("");
                    this.tvDot.setText("");

                } else {
                    this.tv.setText(String.valueOf(mDays.get(position).getDay()));
                    // Today gets white digits on the grey round background with the 今日 label.
                    if (date == mToday) {//日历显示当前事件
                        ContentUtil.makeLog("lzz", "========" + mDays.get(position).getDay());
                        this.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                        this.tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        this.tv.setText(String.valueOf(mDays.get(position).getDay()));
                        tvDot.setText("今日");
                        this.tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        ivIcon.setVisibility(View.VISIBLE);
                        ivIcon.setImageResource(R.drawable.gray_shap_roundall);
                    } else {
                        // Other days reset every view, because a recycled holder keeps whatever
                        // its last bind set, including today's styling.
                        this.tv.setText(String.valueOf(mDays.get(position).getDay()));
                        ivIcon.setVisibility(View.GONE);
                        this.tvDot.setText("");
                        this.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                        this.tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                    }
                }
            }
        }

        //显示时间集合
        class MainHolder extends BaseHolder {
            /**
             * Views of the selected-cell layout: tvDate shows the day or a word such as 收货, and
             * tvDot shows the small text below it.
             */
            TextView tvDate, tvDot;
            ImageView ivIcon;

            public MainHolder(View itemView) {
                super(itemView);

                this.tvDate = (TextView) itemView.findViewById(R.id.tv_day);
                this.tvDot = (TextView) itemView.findViewById(R.id.tv_desc);
                this.ivIcon = (ImageView) itemView.findViewById(R.id.iv_stroke);
            }

            @Override
            void insertData(int position) {
                // Two passes follow. The first switch resets size, colour and icon for each type,
                // and the second fills in the texts. A recycled holder keeps what its last bind
                // set, so each type has to set every view it relies on.
                CalendarDay day = mDays.get(position);
                int date = day.toInteger();

                // This is the holder's own view type, fixed when it was created, so it matches the
                // type getItemViewType gave for this position.
                switch (getItemViewType()) {
                    case TYPE_FROM:
                        this.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                        this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                        this.tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        this.ivIcon.setVisibility(View.GONE);
                        // Today gets the highlighted style here only when it has no dots entry;
                        // the second pass repeats the same styling for that case.
                        if (date == mToday) {
                            if (mData.isDotsDay(date) == null) {
                                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                                this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                this.tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                                tvDot.setText("今日");
                                tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                ivIcon.setImageResource(R.drawable.gray_shap_roundall);
                            }
                        }
                        break;
                    case TYPE_OUT:
                        this.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                        this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        this.tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                        this.tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        this.tvDot.setText("抢完");
                        if (date == mToday) {
                            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            this.tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                            tvDot.setText("今日");
                            tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                            ivIcon.setImageResource(R.drawable.gray_shap_roundall);
                        }
                        break;
                    // The minimum-use day shows white digits on a red filled circle.
                    case TYPE_MIN:
                        this.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                        this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        this.tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        this.ivIcon.setImageResource(R.drawable.red_shap_roundall);
                        break;
                    case TYPE_RETURN:
                        this.tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        break;
                    // The delivery day shows 收货 in smaller text on a red filled circle instead of
                    // its number.
                    case TYPE_SELECTED://开始发送日
                        this.tvDate.setText("收货");
                        this.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date_small));
                        this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        this.tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        this.ivIcon.setImageResource(R.drawable.red_shap_roundall);
                        break;
                    case TYPE_NONE:
                        ContentUtil.makeLog("lzz", "111111");
                        this.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                        this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                        this.tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                        this.ivIcon.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                switch (getItemViewType()) {
                    // TYPE_FROM texts: the day number always, and an empty dot text once the dots
                    // text has been overwritten.
                    case TYPE_FROM://开始发送日底部显示
                        //判断点数
                        if (mData.isDotsDay(date) != null) {
                            tvDot.setText(mData.isDotsDay(date).dots_text);
                            tvDot.setText("");
                            tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                        } else {
                            tvDot.setText("");
                            tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                            tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                            if (date == mToday) {
                                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                                this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                this.tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                                tvDot.setText("今日");
                                tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                // The first pass hid the icon for TYPE_FROM, so it is shown again
                                // for today's grey circle.
                                ivIcon.setVisibility(View.VISIBLE);
                                ivIcon.setImageResource(R.drawable.gray_shap_roundall);
                            }
                        }

                        break;
                    case TYPE_SELECTED:
                        if (mData.isDotsDay(date) != null) {
                            tvDot.setText(mData.isDotsDay(date).dots_text);//显示点数数字
                            tvDot.setText("");
                        } else {
                            tvDot.setText("");
                        }
                        break;
                    case TYPE_MIN:
                        // TYPE_MIN sets its number here, since the first pass only styled it.
                        this.tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                        if (mData.isDotsDay(date) != null) {
                            tvDot.setText(mData.isDotsDay(date).dots_text);
                            tvDot.setText("");
                        } else {
                            tvDot.setText("");
                        }
                        break;
                    case TYPE_RETURN:
                        if (mData.isDotsDay(date) != null) {
                            tvDot.setText(mData.isDotsDay(date).dots_text);//显示点数数字
                            tvDot.setText("");
                        } else {
                            tvDot.setText("");
                        }
                        // Worked case with delivery on 20180510 and currentReturnDate 20180515:
                        // 20180513 gets red digits in a red outline, 20180515 shows 归还 on a red
                        // filled circle, and 20180517 gets black digits on the white shape.
                        if (date == mSchedule.currentReturnDate) {
                            this.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date_small));
                            this.tvDate.setText("归还");
                            this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            this.ivIcon.setImageResource(R.drawable.red_shap_roundall);
                        } else if (date < mSchedule.currentReturnDate) {
                            this.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            this.tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                            this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                            this.ivIcon.setImageResource(R.drawable.red_shap_round);
                        } else {
                            this.tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            this.tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                            this.tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                            this.ivIcon.setImageResource(R.drawable.white_shap);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        //图标显示
        class IconHolder extends BaseHolder {
            /**
             * iv carries today's grey background and logicisIv the icon for the type. Each type
             * shows its own icon, and today swaps it for the grey background.
             */
            private ImageView iv, logicisIv;
            private TextView tv;
            private TextView tvDay;

            public IconHolder(View itemView) {
                super(itemView);
                this.iv = (ImageView) itemView.findViewById(R.id.iv_icon);
                this.tv = (TextView) itemView.findViewById(R.id.tv_dot);
                this.tvDay = (TextView) itemView.findViewById(R.id.tv_day);
                this.logicisIv = (ImageView) itemView.findViewById(R.id.iv_logicis_icon);
            }

            @Override
            void insertData(int position) {
                CalendarDay day = mDays.get(position);
                int date = day.toInteger();

                // Each case resets the day text and colours before the today check, for the same
                // recycling reason as in MainHolder.
                switch (getItemViewType()) {
                    case TYPE_PAUSE:
                        iv.setVisibility(View.GONE);
                        this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                        this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        this.tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        // 休 marks a pause day.
                        tv.setText("休");

                        if (date == mToday) {
                            iv.setVisibility(View.VISIBLE);
                            this.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                            iv.setImageResource(R.drawable.gray_shap_roundall);
                            tv.setText("今日");
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                            iv.setImageResource(R.drawable.gray_shap_roundall);
                        }
                        break;
                    case TYPE_CAR:
                        iv.setVisibility(View.GONE);
                        logicisIv.setVisibility(View.VISIBLE);
                        this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                        this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        // TYPE_CAR in selected mode and TYPE_LOGISTICS in selection mode share the
                        // logicis icon.
                        logicisIv.setImageResource(R.mipmap.logicis);
                        tv.setText("");
                        if (date == mToday) {
                            iv.setVisibility(View.VISIBLE);
                            logicisIv.setVisibility(View.GONE);
                            this.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                            iv.setImageResource(R.drawable.gray_shap_roundall);

                            tv.setText("今日");
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                            iv.setImageResource(R.drawable.gray_shap_roundall);
                        }
                        break;
                    case TYPE_PLAN:
                        iv.setVisibility(View.GONE);
                        logicisIv.setVisibility(View.VISIBLE);
                        this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                        this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                        // Plan days show the bag02 icon with black digits.
                        logicisIv.setImageResource(R.mipmap.bag02);
                        tv.setText("");
                        if (date == mToday) {
                            iv.setVisibility(View.VISIBLE);
                            logicisIv.setVisibility(View.GONE);
                            this.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                            iv.setImageResource(R.drawable.gray_shap_roundall);
                            tv.setText("今日");
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                            iv.setImageResource(R.drawable.gray_shap_roundall);
                        }
                        break;
                    case TYPE_DOTS_GARY:
                        iv.setVisibility(View.GONE);
                        logicisIv.setVisibility(View.VISIBLE);
                        this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                        this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                        // Days with a dots status show the grey bag icon.
                        logicisIv.setImageResource(R.mipmap.bag_grey);
                        tv.setText("");

                        if (date == mToday) {
                            iv.setVisibility(View.VISIBLE);
                            logicisIv.setVisibility(View.GONE);
                            this.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                            iv.setImageResource(R.drawable.gray_shap_roundall);

                            tv.setText("今日");
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                            iv.setImageResource(R.drawable.gray_shap_roundall);
                        }
                        break;
                    case TYPE_LOGISTICS:
                        iv.setVisibility(View.GONE);
                        logicisIv.setVisibility(View.VISIBLE);
                        this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                        this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        logicisIv.setImageResource(R.mipmap.logicis);
                        tv.setText("");
                        if (date == mToday) {
                            logicisIv.setVisibility(View.GONE);
                            iv.setVisibility(View.VISIBLE);
                            this.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                            tv.setText("今日");
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                            iv.setImageResource(R.drawable.gray_shap_roundall);
                        }
                        break;
                    case TYPE_ORIGINAL:
                        iv.setVisibility(View.GONE);
                        this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                        this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        this.tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                        // Original days show 抢完 in grey under grey digits.
                        tv.setText("抢完");
                        if (date == mToday) {
                            iv.setVisibility(View.VISIBLE);
                            this.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_calendar_date));
                            this.tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            this.tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                            iv.setImageResource(R.drawable.gray_shap_roundall);
                            tv.setText("今日");
                            tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                            iv.setImageResource(R.drawable.gray_shap_roundall);
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        /**
         * Common base so onBindViewHolder can call insertData on any holder. Each subclass chooses
         * its styling from its own view type.
         */
        abstract class BaseHolder extends RecyclerView.ViewHolder {

            public BaseHolder(View itemView) {
                super(itemView);
            }

            abstract void insertData(int position);
        }
    }

    /**
     * Requests renewal info. On an ok status it opens the renewal screen with min_renewal_day set
     * to the whole days from mEnd to returnDay, and dismisses the product page's calendar view.
     */
    private void renewal_package_v2(final int returnDay, final int mEnd) {
        // Sends the stored token with an empty string and 0L; the reply is handled asynchronously
        // in the callbacks below.
        HttpServiceClient.getInstance().renewal_package_v2(MyApplication.token, "", 0L).enqueue(new Callback<RenewCardBean>() {
            @Override
            public void onResponse(Call<RenewCardBean> call, Response<RenewCardBean> response) {
                if (response.isSuccessful()) {
                    RenewCardBean renewCardBean = response.body();
                    if ("ok".equals(renewCardBean.getStatus())) {
                        // Both ints are read as yyyyMMdd dates in the default time zone.
                        DateFormat df = new SimpleDateFormat("yyyyMMdd");
                        Date d1 = null;
                        Date d2 = null;
                        try {
                            d1 = df.parse(String.valueOf(returnDay));
                            d2 = df.parse(String.valueOf(mEnd));
                            ContentUtil.makeLog("lzz", "day:" + ((d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000)));
                            // Worked case: returnDay 20180615 and mEnd 20180610 give 5 × 86 400
                            // 000 ms divided by 86 400 000, which is 5. Integer division drops any
                            // partial day.
                            long s = (d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000);
                            Intent intent = new Intent(mContext, RenewCardActivity.class);
                            // Sent as a long extra, so the receiving screen must read it as a
                            // long.
                            intent.putExtra("min_renewal_day", s);

                            mContext.startActivity(intent);
                            if (ProductDetailsActivity.calendarView != null) {
                                ProductDetailsActivity.calendarView.dismiss();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A status other than ok shows the server's error message in a dialog that
                        // cannot be cancelled, with a single confirm button.
                        new AlertDialog(mContext).builder()
                                .setHasTitleMsg(renewCardBean.getError().getMessage())
                                .setCancelable(false)
                                .setNegativeButton("确定", new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                })
                                .show();
                    }
                } else {
                    // An unsuccessful HTTP response shows a generic network toast.
                    ToastUtil.showAnimToast("网络异常");
                }
            }

            @Override
            public void onFailure(Call<RenewCardBean> call, Throwable t) {
                // Only failures whose text contains timeout show a toast; any other failure passes
                // silently.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }
}
