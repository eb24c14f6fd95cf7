/*
 * Draws a pager of month grids where a member picks a delivery day and then a return day, using
 * the membership, pause, plan and delivery data held in a REntity. Each pager position is an
 * ItemViewHolder whose RecyclerView uses a seven-column grid and a CalendarPagerItemAdapter. The
 * adapter sorts each day into a TYPE_ constant, and one of three holder classes draws that type.
 * All pages share mData, mSchedule, mMode and mToday, and every change re-notifies each live
 * page's adapter listed in mHolders. bindData has to run before any day is tapped. Tapping a
 * delivery cell runs doSelected, which may switch to MODE_SELECTED; there, return cells call
 * changeReturnDay, and cleanSelected goes back to plain selection.
 */
package com.solbevio.msparis.app.commom.selfview.CalendarView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.solbevio.msparis.app.wardrobe.selfview.DotsDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gives one page per month of the date range. The pager creates and drops pages through createView
 * and destoryView, which keep mHolders matching the views that still exist, so later refreshes
 * reach only those.
 */
public class CalendarPageOne extends CalendarPageAdapter.AbsCalendarPage {

     /**
      * Used for inflating layouts, reading resources, building dialogs and starting activities.
      * Activities are started on it without FLAG_ACTIVITY_NEW_TASK, which the platform accepts
      * only from an Activity context.
      */
     private Context mContext;
     /**
      * Live month pages in creation order. Refreshes after bindData, cleanSelected, doSelected and
      * changeReturnDay reach the grids only through this deque.
      */
     private ArrayDeque<ItemViewHolder> mHolders;
     /**
      * Span from minDay to maxDay. It supplies the page count, the titles, the day list for each
      * page and the first and last day of each page's month.
      */
     private DateRange mDateRange;

     public CalendarPageOne(Context context, CalendarDay minDay, CalendarDay maxDay) {
          mContext = context;
          mDateRange = new DateRange(minDay, maxDay);
          mHolders = new ArrayDeque<>();

          // Today in the same integer form that toInteger gives each grid day, so each holder
          // marks the today cell by plain equality. It is captured once here, so it stays the same
          // for the whole life of this page object.
          mToday = CalendarDay.today().toInteger();
     }

     @Override
     public int getCount() {
          // One pager page per month that DateRange counts between minDay and maxDay.
          return mDateRange.getCount();
     }

     @Override
     public DateRange getDateRange() {
          return mDateRange;
     }

     @Override
     public String getPageTitle(int position) {
          CalendarDay d = mDateRange.getFirstDayOfMonthByPosition(position);
          // Adds one to the month value to get the printed month number, so a month value of 0
          // prints 1 before the month character.
          return d.getYear() + "年" + (d.getMonth() + 1) + "月";
     }

     @Override
     public int getMonth(int position) {
          return 0;
     }

     @Override
     public View createView(ViewGroup container, int position) {

          // The holder is added to mHolders before its view is returned, so bindData and the
          // selection methods refresh this page from the moment it exists.
          ItemViewHolder holder = new ItemViewHolder(position, View.inflate(mContext, R.layout.item_calendar_pager, null));
          mHolders.add(holder);
          return holder.itemView;
     }

     @Override
     public void destoryView(int position) {
          // Removes only the first holder with a matching position. The break right after the
          // remove ends the loop, because advancing an ArrayDeque iterator after a structural
          // change throws ConcurrentModificationException.
          for (ItemViewHolder h : mHolders) {
               if (h.position == position) {
                    mHolders.remove(h);
                    break;
               }
          }
     }

     /**
      * Binds one month page. Its position is fixed at creation, and destoryView matches on it when
      * the pager drops the page.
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

               // Seven columns make each grid row one week; the day list from getItem is laid out
               // left to right, row by row.
               rcv.setLayoutManager(new GridLayoutManager(mContext, 7));
               // The month range is an int pair: index 0 is the first in-month day and index 1 the
               // last, both in toInteger form. Listed days outside that pair are drawn blank by
               // PlaceHolder.
               adapter = new CalendarPagerItemAdapter(mDateRange.getItem(position), mDateRange.getMonthRange(position));
               rcv.setAdapter(adapter);

               // If bindData has not run yet, mData is null and every cell binds as TYPE_DISABLE
               // until a later notify redraws the page.
               adapter.notifyDataSetChanged();
          }

     }

     /**
      * Works out a view type for each day in getItemViewType from the outer mData, mSchedule and
      * mMode at bind time. The view type picks the layout. RecyclerView pools holders by view
      * type, so inside insertData the holder's own getItemViewType() matches what this adapter
      * returned for that position.
      */
     class CalendarPagerItemAdapter extends RecyclerView.Adapter {

          private List<CalendarDay> mDays;
          private int[] mMonthRange;

          public CalendarPagerItemAdapter(List<CalendarDay> days, int[] monthRange) {
               mDays = days;
               mMonthRange = monthRange;
          }

          @Override
          public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
               // Groups the types into three layouts: plain placeholder, a day with a subtitle
               // line, and a day with a corner icon. getItemViewType must return only listed
               // constants, because any other value leaves vh null.
               RecyclerView.ViewHolder vh = null;
               switch (viewType) {
                    case TYPE_DISABLE:
                         vh = new PlaceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar, parent, false));
                         break;

                    case TYPE_SELECTED:
                    case TYPE_RETURN:
                    case TYPE_MIN:
                    case TYPE_FROM:
                    case TYPE_OUT:
                    case TYPE_NONE:
                         vh = new MainHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_selected, parent, false));
                         break;

                    case TYPE_PAUSE:
                    case TYPE_PLAN:
                    case TYPE_CAR:
                    case TYPE_ORIGINAL:
                    case TYPE_LOGISTICS:
                    case TYPE_DOTS_GARY:
                         vh = new IconHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_icon, parent, false));
                         break;
               }
               return vh;
          }

          @Override
          public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
               ((BaseHolder) holder).insertData(position);
          }

          @Override
          public int getItemViewType(int position) {
               // TYPE_DISABLE is the fallback. It covers no data yet, days outside the month,
               // selection-mode days that isOutDays returns null for, and selected-mode days that
               // match none of the schedule checks. All of these bind to PlaceHolder.
               int type = TYPE_DISABLE;
               CalendarDay d = mDays.get(position);
               int day = d.toInteger();

               // Both ends of the month range are inclusive, so the first and the last day of the
               // month are classified too.
               if (mData != null && day >= mMonthRange[0] && day <= mMonthRange[1]) {
                    boolean isSendDay = false;
                    boolean isNoneDay = false;
                    boolean isPlanBag = false;
                    boolean isInBag = false;

                    // Only two modes are ever set in the shown code: MODE_SELECTION until a pick
                    // succeeds, and MODE_SELECTED while mSchedule holds that pick.
                    switch (mMode) {
                         case MODE_SELECTION:

                              // Only days for which isOutDays returns an entry are classified
                              // further; every other day stays TYPE_DISABLE.
                              if (mData.isOutDays(day) != null) {

                                   // 1， 判断是否为物流日，物流日，其他绘图都不变，就需要在右上角显示一个物流图标
                                   if (mData.isLogisicsDay(day) != null) {
                                        isSendDay = true;
                                   }

                                   // 2，判断是否为无礼盒日  判断是否在特殊套餐不可选的时间内
                                   if (mData.isOriginaDay(day) == null) {
                                        isNoneDay = true;
                                   }

                                   // 3，判断是否为计划换装日
                                   if (mData.isPlanDay(-1, day) != null) {
                                        isPlanBag = true;
                                   }
                                   // A pause day becomes TYPE_PAUSE only when it also has an
                                   // original box. A paused day with no box goes on to the
                                   // delivery-status checks.
                                   if (!isNoneDay && mData.isPauseDay(day) != null) {
                                        type = TYPE_PAUSE;
                                   } else {
                                        // equals is called on sTag directly, so deliveryDayStatus
                                        // must return a non-null string. Only the values
                                        // "delivery" and "dots" are tested below.
                                        String sTag = mData.deliveryDayStatus(day);
                                        // A delivery day with no plan becomes TYPE_FROM, a
                                        // tappable cell, and skips the remaining tests. A delivery
                                        // day that is also a plan day sets isInBag instead and
                                        // keeps going.
                                        if (sTag.equals("delivery")) {
                                             if (isPlanBag) {
                                                  isInBag = true;
                                             } else {
                                                  type = TYPE_FROM;
                                             }
                                        }
                                        if (type != TYPE_FROM) {
                                             if (sTag.equals("dots")) {
                                                  type = TYPE_DOTS_GARY;
                                             } else {
                                                  // Priority after that is logistics day not in a bag,
                                                  // then an in-bag day that has a box, then
                                                  // TYPE_ORIGINAL. Example: a delivery day with a plan
                                                  // and a box has isInBag true, so the logistics test
                                                  // fails and the second test gives TYPE_PLAN. A
                                                  // logistics day whose status is neither value gives
                                                  // TYPE_LOGISTICS.
                                                  if (isSendDay && !isInBag) {
                                                       type = TYPE_LOGISTICS;
                                                  } else if (!isNoneDay && isInBag) {
                                                       if (isPlanBag) {
                                                            type = TYPE_PLAN;
                                                       } else {
                                                            type = TYPE_ORIGINAL;
                                                       }
                                                  } else {
                                                       // 以上判断都不是确定为原有礼盒日
                                                       type = TYPE_ORIGINAL;
                                                  }
                                             }
                                        }
                                   }
                              }

                              break;
                         case MODE_SELECTED:
                              // The order of tests matters: a send date wins even if it is also
                              // the delivery date. After that come delivery date (SELECTED),
                              // minimum-use day (MIN) and returnable day (RETURN). mSchedule is
                              // non-null here because every path that sets MODE_SELECTED assigns
                              // it in the same step.
                              if (mSchedule.isSendDate(day)) {
                                   type = TYPE_CAR;
                              } else {
                                   if (mSchedule.getDeliveryDateFMT() == day) {
                                        type = TYPE_SELECTED;
                                   } else if (mSchedule.isMinUseDate(day)) {
                                        type = TYPE_MIN;
                                   } else if (mSchedule.isCanReturnDate(day)) {
                                        type = TYPE_RETURN;
                                   }
                              }
                              break;
                         default:
                              // RecyclerView.Adapter's base type is 0, which equals TYPE_DISABLE.
                              type = super.getItemViewType(position);
                              break;
                    }
               }

               return type;
          }

          @Override
          public int getItemCount() {
               // A null day list gives an empty grid instead of throwing.
               return mDays == null ? 0 : mDays.size();
          }

          /**
           * Gives onBindViewHolder one entry point, so each layout's drawing stays in its own
           * subclass.
           */
          abstract class BaseHolder extends RecyclerView.ViewHolder {

               public BaseHolder(View itemView) {
                    super(itemView);
               }

               abstract void insertData(int position);
          }

          // 占位符
          class PlaceHolder extends BaseHolder {

               private TextView tv;
               private TextView tvDot;
               private ImageView ivIcon;

               public PlaceHolder(View itemView) {
                    super(itemView);

                    tv = (TextView) itemView.findViewById(R.id.tv_day);
                    // Grey is set once at creation. insertData sets the colour again on both
                    // in-month paths, because the today path turns the text white.
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                    tvDot = (TextView) itemView.findViewById(R.id.tv_dot);
                    ivIcon = (ImageView) itemView.findViewById(R.id.strokeIv);
               }

               @Override
               void insertData(int position) {
                    // Turns the day into the same integer form as mToday and the month range, so
                    // the comparisons below are plain int checks.
                    int day = mDays.get(position).toInteger();
                    if (mData != null) {
                         if (mData.isDotsDay(day) != null) {
                              tvDot.setText(mData.isDotsDay(day).dots_text);
                              tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                              tvDot.setText("");
                         }
                    }

                    // In-month disabled days show their number in grey with no icon; today shows
                    // white on the grey round background with the "今日" label. Days outside the
                    // month clear every view, because a recycled placeholder may still show a
                    // previous cell's number or icon.
                    if (day >= mMonthRange[0] && day <= mMonthRange[1]) {
                         tv.setText(String.valueOf(mDays.get(position).getDay()));
                         if (day == mToday) {
                              tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen
                                      .text_size_calendar_date));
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
                              tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen
                                      .text_size_calendar_date));
                              tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                         }
                    } else {
                         ivIcon.setVisibility(View.GONE);
                         tv.setText("");
                         tvDot.setText("");
                    }
               }
          }

          // 不带副标题
          class IconHolder extends BaseHolder {
               /**
                * iv is the round background behind the day number, logicisIv the corner icon, and
                * tv the small label under the number.
                */
               private TextView tv;
               private ImageView iv, logicisIv;
               private TextView tvDay;

               public IconHolder(View itemView) {
                    super(itemView);

                    iv = (ImageView) itemView.findViewById(R.id.iv_icon);
                    tv = (TextView) itemView.findViewById(R.id.tv_dot);
                    tvDay = (TextView) itemView.findViewById(R.id.tv_day);
                    logicisIv = (ImageView) itemView.findViewById(R.id.iv_logicis_icon);
               }

               @Override
               void insertData(final int position) {

                    // final so the click listeners created below can read the day after insertData
                    // returns.
                    final int day = mDays.get(position).toInteger();

                    // Every branch follows one pattern: set the normal look first, then override
                    // it for today with white text, a visible grey round background, the "今日"
                    // label and, where present, a hidden corner icon.
                    switch (getItemViewType()) {
                         // Grey number with the "抢完" label. No click listener is set, so tapping
                         // does nothing for this type.
                         case TYPE_ORIGINAL:
                              iv.setVisibility(View.GONE);
                              tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                              tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                              tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                              tv.setText("抢完");
                              if (day == mToday) {
                                   iv.setVisibility(View.VISIBLE);
                                   tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R
                                                   .dimen.text_size_calendar_date));
                                   tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                   tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                                   tv.setText("今日");
                                   tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                              }
                              break;

                         // Grey number with the "休" label. Unlike the other icon types, a tap here
                         // can still lead to a selection.
                         case TYPE_PAUSE://暂停日
                              iv.setVisibility(View.GONE);
                              tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                              tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                              tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                              tv.setText("休");
                              if (day == mToday) {
                                   iv.setVisibility(View.VISIBLE);
                                   tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R
                                                   .dimen.text_size_calendar_date));
                                   tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                   tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                                   tv.setText("今日");
                                   tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                              }
                              // In selection mode, a pause day that still resolves to a delivery
                              // schedule is handed to doSelected. Otherwise the pause message
                              // shows, and isPauseDay must return an entry for this day, since
                              // pauseDate is used without a null check.
                              itemView.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                        if (mMode == MODE_SELECTION && mData.isDeliveryDay(day) != null) {
                                             doSelected(mDays.get(position));
                                        } else {
                                             REntity.RPauseDate pauseDate = mData.isPauseDay(day);
                                             if (pauseDate.click_show_message) {
                                                  ContentUtil.makeToast(mContext, pauseDate.click_message);
                                             }
                                        }
                                   }
                              });
                              break;

                         // Produced only in MODE_SELECTED for send dates. It shows the logistics
                         // corner icon and gets no click listener.
                         case TYPE_CAR:// 物流日
                              iv.setVisibility(View.GONE);
                              logicisIv.setVisibility(View.VISIBLE);
                              tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                              tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                              logicisIv.setImageResource(R.mipmap.logicis);
                              tv.setText("");
                              if (day == mToday) {
                                   iv.setVisibility(View.VISIBLE);
                                   logicisIv.setVisibility(View.GONE);
                                   tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R
                                                   .dimen.text_size_calendar_date));
                                   tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                   tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                                   tv.setText("今日");
                                   tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                              }
                              break;
                         // Black number with the plan bag icon. The tap handler looks up the plan
                         // with the same -1 first argument that getItemViewType used.
                         case TYPE_PLAN://计划日期
                              // 显示计划礼盒
                              iv.setVisibility(View.GONE);
                              logicisIv.setVisibility(View.VISIBLE);
                              tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                              tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                              logicisIv.setImageResource(R.mipmap.bag02);
                              tv.setText("");
                              if (day == mToday) {
                                   iv.setVisibility(View.VISIBLE);
                                   logicisIv.setVisibility(View.GONE);
                                   tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R
                                                   .dimen.text_size_calendar_date));
                                   tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                   tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                                   tv.setText("今日");
                                   tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                              }

                              // Shows the plan's message only when click_show_message is set. "加入"
                              // sends a broadcast with action file_plane for whatever receiver is
                              // registered, and "取消" only closes the dialog.
                              itemView.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                        REntity.RPlan plan = mData.isPlanDay(-1, day);
                                        if (plan.click_show_message) {
                                             new AlertDialog(mContext).builder().setMsg(plan.click_message).setNegativeButton("取消", new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                  }
                                             }).setPositiveButton("加入", new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                       Intent intent = new Intent();
                                                       intent.setAction("file_plane");
                                                       mContext.sendBroadcast(intent);
                                                  }
                                             }).show();
                                        }
                                   }
                              });

                              break;

                         // Grey number with the logistics icon, for days that are in transit and
                         // not in a bag.
                         case TYPE_LOGISTICS://物流，并且没有礼盒数据
                              iv.setVisibility(View.GONE);
                              logicisIv.setVisibility(View.VISIBLE);
                              tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                              tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                              logicisIv.setImageResource(R.mipmap.logicis);
                              tv.setText("");
                              if (day == mToday) {
                                   logicisIv.setVisibility(View.GONE);
                                   iv.setVisibility(View.VISIBLE);
                                   tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R
                                                   .dimen.text_size_calendar_date));
                                   tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                   tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                                   tv.setText("今日");
                                   tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                              }
                              itemView.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                        // The literal comes first, so a null message does not
                                        // throw here; only an empty string suppresses the toast.
                                        if (!"".equals(mData.send_dates_message)) {
                                             ContentUtil.makeToast(mContext, mData.send_dates_message);
                                        }
                                   }
                              });
                              break;
                         // Grey bag icon on a day whose delivery status is "dots". Tapping shows
                         // the same calendarOrderError dialog that doSelected shows for code -4,
                         // with one button that only closes it.
                         case TYPE_DOTS_GARY:
                              iv.setVisibility(View.GONE);
                              logicisIv.setVisibility(View.VISIBLE);
                              tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                              tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                              logicisIv.setImageResource(R.mipmap.bag_grey);
                              tv.setText("");
                              if (day == mToday) {
                                   iv.setVisibility(View.VISIBLE);
                                   logicisIv.setVisibility(View.GONE);
                                   tvDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R
                                                   .dimen.text_size_calendar_date));
                                   tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                   tvDay.setText(String.valueOf(mDays.get(position).getDay()));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                                   tv.setText("今日");
                                   tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                   iv.setImageResource(R.drawable.gray_shap_roundall);
                              }
                              itemView.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                        new AlertDialog(mContext).builder().setMsg(mContext.getString(R.string.calendarOrderError)).setNegativeButton("我知道了", new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                             }
                                        }).show();
                                   }
                              });
                              break;
                    }

               }
          }

          // 带副标题
          class MainHolder extends BaseHolder {
               /**
                * tvDot here is the tv_desc subtitle under the number, and ivIcon is the stroke or
                * fill drawable behind the number.
                */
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
               void insertData(int position) {
                    final int day = mDays.get(position).toInteger();
                    final CalendarDay cd = mDays.get(position);
                    // Two passes run over the same type. This first pass sets sizes, colours,
                    // icons and listeners. The second pass below then writes texts that depend on
                    // dots data and on currentReturnDate, so where both touch a view, the second
                    // pass wins.
                    switch (getItemViewType()) {
                         // A plain selectable delivery day: black number and hidden icon. Its
                         // today styling runs here only when the day has no dots entry, and the
                         // second pass applies it again and makes the icon visible.
                         case TYPE_FROM://工作日
                              tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                      (R
                                              .dimen.text_size_calendar_date));
                              tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                              tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                              ivIcon.setVisibility(View.GONE);
                              if (day == mToday && mData.isDotsDay(day) == null) {
                                   tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R
                                                   .dimen.text_size_calendar_date));
                                   tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                   tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                                   tvDot.setText("今日");
                                   tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                   ivIcon.setImageResource(R.drawable.gray_shap_roundall);
                              }
                              // 点击处理
                              itemView.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                        doSelected(cd);
                                   }
                              });
                              break;

                         // The chosen delivery day shows "收货" in the small size, white on the red
                         // filled drawable. No listener is set, so tapping it does nothing.
                         case TYPE_SELECTED:
                              tvDate.setText("收货");
                              tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                      (R.dimen.text_size_calendar_date_small));
                              tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                              tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                              ivIcon.setImageResource(R.drawable.red_shap_roundall);
                              break;
                         // The minimum-use day is white on the red filled drawable; the second
                         // pass writes its number.
                         case TYPE_MIN:
                              tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                      (R.dimen.text_size_calendar_date));
                              tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                              tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                              ivIcon.setImageResource(R.drawable.red_shap_roundall);
                              break;
                         // Tapping tries to move the return date to this day. How the cell looks
                         // is left to the second pass, which compares the day with
                         // currentReturnDate.
                         case TYPE_RETURN:
                              tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                              itemView.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                        changeReturnDay(cd);
                                   }
                              });
                              break;
                         // A sold-out day in grey with the "抢完" label, and the usual today
                         // override.
                         case TYPE_OUT:
                              tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                      (R
                                              .dimen.text_size_calendar_date));
                              tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                              tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                              tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                              tvDot.setText("抢完");
                              if (day == mToday) {
                                   tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R.dimen.text_size_calendar_date));
                                   tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                   tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                                   tvDot.setText("今日");
                                   tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                   ivIcon.setImageResource(R.drawable.gray_shap_roundall);
                              }
                              break;
                         // Looks like TYPE_FROM, without the today override, and also calls
                         // doSelected when tapped.
                         case TYPE_NONE://占位
                              tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                      (R
                                              .dimen.text_size_calendar_date));
                              tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                              tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                              ivIcon.setVisibility(View.GONE);
                              // 点击处理
                              itemView.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                        doSelected(cd);
                                   }
                              });
                              break;
                    }

                    switch (getItemViewType()) {
                         case TYPE_FROM:
                              // Either way the day number is written. Only the no-dots path
                              // applies the today look and makes the icon visible.
                              if (mData.isDotsDay(day) != null) {
                                   tvDot.setText(mData.isDotsDay(day).dots_text);
                                   tvDate.setText(String.valueOf(cd.getDay()));
                                   tvDot.setText("");
                              } else {
                                   tvDot.setText("");
                                   tvDate.setText(String.valueOf(cd.getDay()));
                                   tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                                   if (day == mToday) {
                                        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                                .getDimension(R.dimen.text_size_calendar_date));
                                        tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                        tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                                        tvDot.setText("今日");
                                        tvDot.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
                                        ivIcon.setVisibility(View.VISIBLE);
                                        ivIcon.setImageResource(R.drawable.gray_shap_roundall);

                                   }
                              }
                              break;

                         case TYPE_SELECTED:
                              if (mData.isDotsDay(day) != null) {
                                   tvDot.setText(mData.isDotsDay(day).dots_text);
                                   tvDot.setText("");
                              } else {
                                   tvDot.setText("");
                              }
                              break;
                         case TYPE_MIN:
                              tvDate.setText(String.valueOf(cd.getDay()));
                              if (mData.isDotsDay(day) != null) {
                                   tvDot.setText(mData.isDotsDay(day).dots_text);
                                   tvDot.setText("");
                              } else {
                                   tvDot.setText("");
                              }
                              break;
                         case TYPE_RETURN:
                              if (mData.isDotsDay(day) != null) {
                                   tvDot.setText(mData.isDotsDay(day).dots_text);
                                   tvDot.setText("");
                              } else {
                                   tvDot.setText("");
                              }
                              // Day integers order like dates, so plain comparison works. The
                              // chosen return day shows "归还" white on red fill, earlier returnable
                              // days show a red number on red_shap_round, and later ones a black
                              // number on white_shap.
                              if (day == mSchedule.currentReturnDate) {
                                   tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R.dimen.text_size_calendar_date_small));
                                   tvDate.setText("归还");
                                   tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                   ivIcon.setImageResource(R.drawable.red_shap_roundall);
                              } else if (day < mSchedule.currentReturnDate) {
                                   tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R.dimen.text_size_calendar_date));
                                   tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                                   tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed));
                                   ivIcon.setImageResource(R.drawable.red_shap_round);
                              } else {
                                   tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension
                                           (R.dimen.text_size_calendar_date));
                                   tvDate.setText(String.valueOf(mDays.get(position).getDay()));
                                   tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                                   ivIcon.setImageResource(R.drawable.white_shap);
                              }
                              break;

                    }

               }

          }

          // 0
          static final int TYPE_DISABLE = 0;
          // 10
          static final int TYPE_PAUSE = 10;
          // 11
          static final int TYPE_FROM = 11;
          // 12
          static final int TYPE_PLAN = 12;
          // 13
          static final int TYPE_OUT = 13;
          // 14
          static final int TYPE_CAR = 14;
          // 15
          static final int TYPE_MIN = 15;
          // 16
          static final int TYPE_RETURN = 16;
          // 17
          static final int TYPE_SELECTED = 17;
          // 18
          static final int TYPE_ORIGINAL = 18;
          // 19
          static final int TYPE_LOGISTICS = 19;
          // 20
          static final int TYPE_NONE = 20;
          // 21
          static final int TYPE_DOTS_GARY = 21;
     }

     /**
      * Shared by every page and holder; the constructor sets it.
      */
     private int mToday;
     /**
      * Null until bindData. getItemViewType checks it for null, but the click handlers, doSelected
      * and changeReturnDay use it directly.
      */
     private REntity mData;
     /**
      * Non-null only in MODE_SELECTED. doSelected assigns it together with mMode, and
      * cleanSelected clears it.
      */
     private REntity.RSchedule mSchedule;

     public static final int MODE_SELECTION = 0;
     public static final int MODE_SELECTED = 1;

     /**
      * Starts at 0, which is MODE_SELECTION.
      */
     private int mMode;

     /**
      * Replaces the data, keeps the id that doSelected and changeReturnDay later pass as "Type_id"
      * to NewBuyCardActivity, and redraws every live page. mMode and mSchedule stay as they were;
      * cleanSelected resets them.
      */
     public void bindData(REntity data, int id) {
          mData = data;
          this.mode_id = id;
          Log.i("bindData", "" + id);
          for (ItemViewHolder h : mHolders) {
               h.adapter.notifyDataSetChanged();
          }
     }

     /**
      * Returns to delivery-day picking and redraws every page, so the grid goes back to the
      * MODE_SELECTION classification.
      */
     public void cleanSelected() {
          mMode = MODE_SELECTION;

          // Zeroes the return date on the schedule object itself before the field drops it, so any
          // other holder of that same object also sees 0.
          if (mSchedule != null) {
               mSchedule.currentReturnDate = 0;
          }
          mSchedule = null;

          for (ItemViewHolder h : mHolders) {
               h.adapter.notifyDataSetChanged();
          }
     }

     /**
      * Passes null when nothing is selected, otherwise the delivery date and current return date
      * as day integers. DateUtil.toTimeLongOr does the conversion to longs.
      */
     public int[] getSelectedRange() {
          return DateUtil.toTimeLongOr(mSchedule == null ? null : new int[]{
                  mSchedule.getDeliveryDateFMT(),
                  mSchedule.currentReturnDate
          });
     }

     /**
      * Validates a tapped delivery day in this order: a null date_dots list leads to the
      * membership-purchase dialog, then the membership window, then the return-date check code. A
      * pick that passes stores the schedule and switches every page to MODE_SELECTED.
      */
     public void doSelected(CalendarDay cd) {
          final int startDay;
          final int endDay;

          final int selectedDay = cd.toInteger();
          // schedule is used at once, so selectedDay must be a day for which isDeliveryDay returns
          // a schedule.
          final REntity.RSchedule schedule = mData.isDeliveryDay(selectedDay);

          // The result is either a return date or a negative code. In this method -1 leads to the
          // quota dialog, -2 to the plan dialog and -4 to the order-error dialog; a -3 result is
          // sent to the renewal branch by the check below.
          int resultDay = schedule.isAvailableReturnDate(mData, schedule.getDefaultReturnFMT(), mData.mUserDots);

          Log.i("doselected", "" + resultDay);
          if (null != mData.date_dots) {
               // Takes the membership window from the first and last date_dots entries, so the
               // list must be non-empty and in date order.
               startDay = mData.date_dots.get(0).getDateFMT();
               endDay = mData.date_dots.get(mData.date_dots.size() - 1).getDateFMT();
               // A day past the window, or code -3, goes to the renewal prompt. A day before the
               // window only shows the begin message.
               if (selectedDay <= endDay && resultDay != -3) {
                    if (selectedDay < startDay) {
                         if (!"".equals(mData.less_user_card_begin_message)) {
                              ContentUtil.makeToast(mContext, mData.less_user_card_begin_message);
                         }
                    } else {
                         if (resultDay == -1 || resultDay == -2 || resultDay == -3 || resultDay == -4) {
                              // A pause day takes precedence over the code: its message shows, or
                              // nothing happens if click_show_message is false.
                              REntity.RPauseDate pauseDate = mData.isPauseDay(selectedDay);
                              if (pauseDate != null) {
                                   if (pauseDate.click_show_message) {
                                        ContentUtil.makeToast(mContext, pauseDate.click_message);
                                   }
                              } else {
                                   switch (resultDay) {
                                        case -1:// 额度不足
                                             // On confirm, the pick is checked again for a plan
                                             // clash; without one, the pick is accepted despite
                                             // the quota shortfall.
                                             DotsDialog dotsDialog = new DotsDialog(mContext, "您的额度不足，结算时需补足差额", "是否继续？", 0, 0, 0, 0, new DotsDialog.OnClickListener() {
                                                  @Override
                                                  public void onClick() {
                                                       if (-2 == schedule.isPlane(mData, schedule.getDefaultReturnFMT())) {
                                                            REntity.RPlan plan = mData.isPlanDay(schedule.getDeliveryDateFMT(), schedule.getDefaultReturnFMT());
                                                            if (plan.click_show_message) {
                                                                 new AlertDialog(mContext).builder().setMsg(plan.click_message).setNegativeButton("取消", new View.OnClickListener() {
                                                                      @Override
                                                                      public void onClick(View view) {
                                                                      }
                                                                 }).setPositiveButton("加入", new View.OnClickListener() {
                                                                      @Override
                                                                      public void onClick(View view) {
                                                                           Intent intent = new Intent();
                                                                           intent.setAction("file_plane");
                                                                           mContext.sendBroadcast(intent);
                                                                      }
                                                                 }).show();
                                                            }
                                                       } else {
                                                            // resultDay is -1 here, so the return date is taken
                                                            // from getReturnDateFMT for the selected day.
                                                            int canReturnDate = mData.getReturnDateFMT(selectedDay);
                                                            ContentUtil.makeLog("calendar", "canReturnDate:" + canReturnDate);
                                                            schedule.currentReturnDate = canReturnDate;
                                                            // The schedule and mode are set before the notify
                                                            // loop, because RETURN and SELECTED cells read
                                                            // mSchedule while they bind.
                                                            mSchedule = schedule;
                                                            mMode = MODE_SELECTED;

                                                            for (ItemViewHolder h : mHolders) {
                                                                 h.adapter.notifyDataSetChanged();
                                                            }
                                                       }
                                                  }
                                             });
                                             dotsDialog.show();
                                             break;
                                        case -2: // plane
                                             // Looks up the plan covering the span from the
                                             // delivery date to the default return date and offers
                                             // the same file_plane broadcast as a plan cell.
                                             REntity.RPlan plan = mData.isPlanDay(schedule.getDeliveryDateFMT(), schedule.getDefaultReturnFMT());
                                             if (plan.click_show_message) {
                                                  new AlertDialog(mContext).builder().setMsg(plan.click_message).setNegativeButton("取消", new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                       }
                                                  }).setPositiveButton("加入", new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                            Intent intent = new Intent();
                                                            intent.setAction("file_plane");
                                                            mContext.sendBroadcast(intent);
                                                       }
                                                  }).show();
                                             }
                                             break;
                                        case -4:
                                             new AlertDialog(mContext).builder().setMsg(mContext.getString(R.string
                                                     .calendarOrderError)).setNegativeButton("我知道了", new View
                                                     .OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                  }
                                             }).show();

                                             break;
                                   }
                              }
                         } else {
                              // A non-negative result is the return date itself. It is stored, and
                              // every page redraws in MODE_SELECTED with the span from delivery to
                              // return shown.
                              schedule.currentReturnDate = resultDay;
                              mSchedule = schedule;
                              mMode = MODE_SELECTED;
                              for (ItemViewHolder h : mHolders) {
                                   h.adapter.notifyDataSetChanged();
                              }
                         }
                    }
               } else {
                    // The expiry field only decides whether the dialog appears; the dialog text
                    // itself is fixed.
                    if (!"".equals(mData.over_user_card_expiry_message)) {
                         new AlertDialog(mContext).builder().setMsg("所选日期不在您的会员期内，请选择其他日期或续费").setNegativeButton("取消", new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                              }
                         }).setPositiveButton("去续费", new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                   // Asks the renewal service with the stored token. The dialog's
                                   // positive button only starts the request; the next screen
                                   // opens from the response.
                                   HttpServiceClient.getInstance().renewal_package_v2(MyApplication.token, "", 0L).enqueue(new Callback<RenewCardBean>() {
                                             @Override
                                             public void onResponse(Call<RenewCardBean> call, Response<RenewCardBean> response) {
                                                  if (response.isSuccessful()) {
                                                       RenewCardBean renewCardBean = response.body();
                                                       if ("ok".equals(renewCardBean.getStatus())) {
                                                            // The day count is the gap from the default return
                                                            // date to the last membership day, with both parsed
                                                            // as yyyyMMdd. Example: a return 10 days after
                                                            // endDay gives 864,000,000 ms, and dividing by
                                                            // 86,400,000 gives 10 as min_renewal_day.
                                                            int returnDay = schedule.getDefaultReturnFMT();
                                                            @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyyMMdd");
                                                            try {
                                                                 Date d1 = df.parse(String.valueOf(returnDay));
                                                                 Date d2 = df.parse(String.valueOf(endDay));
                                                                 ContentUtil.makeLog("calendar", "day:" + (d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000));
                                                                 long day = (d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000);
                                                                 Intent intent = new Intent(mContext, RenewCardActivity.class);
                                                                 intent.putExtra("min_renewal_day", day);
                                                                 mContext.startActivity(intent);
                                                                 // The static calendarView field is checked for null
                                                                 // first, so the dismiss runs only when that dialog
                                                                 // field is set.
                                                                 if (ProductDetailsActivity.calendarView != null) {
                                                                      ProductDetailsActivity.calendarView.dismiss();
                                                                 }
                                                            } catch (ParseException e) {
                                                                 e.printStackTrace();
                                                            }
                                                       } else {
                                                            // The error dialog cannot be cancelled by touching
                                                            // outside; only its button closes it.
                                                            new AlertDialog(mContext).builder().setHasTitleMsg(renewCardBean.getError().getMessage())
                                                                    .setCancelable(false)
                                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(View view) {
                                                                         }
                                                                    }).show();
                                                       }
                                                  } else {
                                                       // A non-2xx response only shows a generic network
                                                       // toast; the error body is not read.
                                                       ToastUtil.showAnimToast("网络异常");
                                                  }
                                             }

                                             @Override
                                             public void onFailure(Call<RenewCardBean> call, Throwable t) {
                                                  // Only failures whose text contains "timeout" show a
                                                  // toast; any other failure passes silently.
                                                  if (t != null) {
                                                       if (t.toString().contains("timeout")) {
                                                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                                                       }
                                                  }
                                             }
                                        }
                                   );
                              }
                         }).show();
                    }
               }
          } else {
               // A null date_dots list leads to this two-button dialog: buy a card, passing
               // mode_id as "Type_id", or open the BUY_WEB page. Either choice closes the calendar
               // dialog if it is shown.
               MiddleDialog middleDialog = new MiddleDialog(mContext, new MiddleDialog.OnClickListener() {
                    @Override
                    public void onClick() {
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
                         intent.putExtra("data", GlobalConsts.BUY_WEB);
                         mContext.startActivity(intent);
                         if (ProductDetailsActivity.calendarView != null) {
                              ProductDetailsActivity.calendarView.dismiss();
                         }
                    }
               });
               middleDialog.show();
          }

     }

     /**
      * Moves the return date of the current pick. Only TYPE_RETURN cells call it, and those exist
      * only in MODE_SELECTED, so mSchedule is non-null.
      */
     public void changeReturnDay(CalendarDay cd) {
          final int endDay;
          final int startDay;
          final int day = cd.toInteger();
          // Tapping the day already chosen as the return date does nothing.
          if (day == mSchedule.currentReturnDate) return;

          // Checks the tapped day itself as the return date, unlike doSelected, which checks the
          // schedule's default return date.
          int resultDay = mSchedule.isAvailableReturnDate(mData, day, mData.mUserDots);
          if (mData.date_dots != null) {
               startDay = mData.date_dots.get(0).getDateFMT();
               endDay = mData.date_dots.get(mData.date_dots.size() - 1).getDateFMT();
               // Uses the same window rules as doSelected: past the end or code -3 leads to
               // renewal, and before the start shows the begin message.
               if (day <= endDay && resultDay != -3) {
                    if (day < startDay) {
                         if (!"".equals(mData.less_user_card_begin_message)) {
                              ContentUtil.makeToast(mContext, mData.less_user_card_begin_message);
                         }
                    } else {
                         // The move is accepted only when the check gives back the tapped day. A
                         // different valid date counts as a rejection here.
                         if (resultDay == day) {
                              mSchedule.currentReturnDate = resultDay;
                              for (ItemViewHolder h : mHolders) {
                                   h.adapter.notifyDataSetChanged();
                              }
                         } else {
                              REntity.RPauseDate pauseDate = mData.isPauseDay(day);
                              if (pauseDate != null) {
                                   if (pauseDate.click_show_message) {
                                        ContentUtil.makeToast(mContext, pauseDate.click_message);
                                   }
                              } else {
                                   // Only -1 and -2 give feedback here; any other code, or a
                                   // different day, leaves the return date as it was.
                                   switch (resultDay) {
                                        case -1:
                                             // The quota message shows only when
                                             // show_dots_not_enough_message is set.
                                             if (mData != null && mData.show_dots_not_enough_message == true) {
                                                  ContentUtil.makeToast(mContext, mData.dots_not_enough_message);
                                             }
                                             break;
                                        case -2:
                                             // The plan is looked up with the tapped day as both
                                             // ends of the range.
                                             REntity.RPlan plan = mData.checkPlanDy(day, day);
                                             if (plan.click_show_message) {
                                                  new AlertDialog(mContext).builder().setMsg(plan.click_message).setNegativeButton("取消", new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                       }
                                                  }).setPositiveButton("加入", new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                            Intent intent = new Intent();
                                                            intent.setAction("file_plane");
                                                            mContext.sendBroadcast(intent);
                                                       }
                                                  }).show();
                                             }
                                             break;
                                   }
                              }
                         }
                    }
               } else {
                    if (!"".equals(mData.over_user_card_expiry_message)) {
                         new AlertDialog(mContext).builder().setMsg("所选日期不在您的会员期内,请选择其他日期或续费").setNegativeButton("取消", new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                              }
                         }).setPositiveButton("去续费", new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {
                                   HttpServiceClient.getInstance().renewal_package_v2(MyApplication.token, "", 0L).enqueue(new Callback<RenewCardBean>() {
                                             @Override
                                             public void onResponse(Call<RenewCardBean> call, Response<RenewCardBean> response) {
                                                  if (response.isSuccessful()) {
                                                       RenewCardBean renewCardBean = response.body();
                                                       if ("ok".equals(renewCardBean.getStatus())) {
                                                            @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyyMMdd");
                                                            try {
                                                                 // Uses the tapped day, not the default return date,
                                                                 // so the renewal length covers the gap from the end
                                                                 // of membership to the chosen return.
                                                                 Date d1 = df.parse(String.valueOf(day));
                                                                 Date d2 = df.parse(String.valueOf(endDay));
                                                                 // From here on day is the day count; the parse above
                                                                 // still read the captured tapped day because this
                                                                 // local starts at its own declaration.
                                                                 long day = (d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000);
                                                                 ContentUtil.makeLog("calendar", "day:" + day);
                                                                 Intent intent = new Intent(mContext, RenewCardActivity.class);
                                                                 // The count is cast to int before it is put into the
                                                                 // intent.
                                                                 intent.putExtra("min_renewal_day", (int) day);
                                                                 mContext.startActivity(intent);
                                                                 if (ProductDetailsActivity.calendarView != null) {
                                                                      ProductDetailsActivity.calendarView.dismiss();
                                                                 }
                                                            } catch (ParseException e) {
                                                                 e.printStackTrace();
                                                            }
                                                       } else {
                                                            new AlertDialog(mContext).builder().setHasTitleMsg(renewCardBean.getError().getMessage())
                                                                    .setCancelable(false)
                                                                    .setNegativeButton("确定", new View.OnClickListener() {
                                                                         @Override
                                                                         public void onClick(View view) {
                                                                         }
                                                                    }).show();
                                                       }
                                                  } else {
                                                       ToastUtil.showAnimToast("网络异常");
                                                  }
                                             }

                                             @Override
                                             public void onFailure(Call<RenewCardBean> call, Throwable t) {
                                                  if (t != null) {
                                                       if (t.toString().contains("timeout")) {
                                                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                                                       }
                                                  }
                                             }
                                        }
                                   );
                              }
                         }).show();
                    }
               }
          } else {
               // Same purchase dialog as in doSelected, except that the second choice opens the
               // QUESTION page.
               MiddleDialog middleDialog = new MiddleDialog(mContext, new MiddleDialog.OnClickListener() {
                    @Override
                    public void onClick() {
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
                         intent.putExtra("data", GlobalConsts.QUESTION);
                         mContext.startActivity(intent);
                         if (ProductDetailsActivity.calendarView != null) {
                              ProductDetailsActivity.calendarView.dismiss();
                         }
                    }
               });
               middleDialog.show();
          }
     }

     /**
      * Set only by bindData and read only as the "Type_id" extra for NewBuyCardActivity.
      */
     private int mode_id;
}
