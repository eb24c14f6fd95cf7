/*
 * Shows a filter panel in which each attribute group is drawn as wrapped rows of checkable values,
 * with a delivery date picked from a calendar. setFiltsData stores the groups and the caller's
 * PostFiltBean and draws them; because refreshView writes to views bound in initView, it must be
 * called only after onCreate has run (after show or create). Each checkbox toggle adds or removes
 * the value's alias in one of postFiltBean's selection lists and then rebuilds every row. On OK
 * the listener gets that same mutated PostFiltBean plus the last date string the calendar
 * returned, and the dialog is dismissed.
 */
package com.solbevio.msparis.customer;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.BaseActivity;
import com.solbevio.msparis.activity.MonthCardListActivity;
import com.solbevio.msparis.bean.FiltBean;
import com.solbevio.msparis.bean.PostFiltBean;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.mireno.calendar.library.CalendarDialog;
import com.mireno.calendar.library.DateBean;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.mireno.frame.util.TXSysInfoUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FiltDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the result when OK is tapped; only the three-argument constructor sets it.
     */
    private PriorityListener listener;
    /**
     * Used for inflation, dp conversion, resources and analytics events; like listener, it stays
     * null when the one-argument constructor is used.
     */
    private BaseActivity context;
    /**
     * Width in pixels, read in setFiltsData; both the row-wrap limit and the width of
     * length_params are derived from it.
     */
    private int screenWidth;
    private LinearLayout lyFilt;
    private CalendarDialog calendarDialog;
    private Button btnOk;
    private TextView tvData;
    /**
     * The caller's object, held by reference: toggles change it in place, and the same instance
     * goes back through the listener and getPostFile.
     */
    private PostFiltBean postFiltBean;
    /**
     * Running width of the row being filled, including margins; it is reset for each group and
     * whenever a row wraps.
     */
    private int oneLineTotalLength = 0;

    private Date downDate = new Date();
    /**
     * Filled once by setCalendarDateBeanList and handed to every CalendarDialog opened from
     * tvData.
     */
    private ArrayList<DateBean> dateBeanList = new ArrayList<DateBean>();
    /**
     * Today's date, captured when the dialog is constructed; month_c is 1-based, unlike
     * Calendar.MONTH.
     */
    private int day_c = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private int month_c = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int year_c = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Static, so the stored count is read once per process when the class loads; with the default
     * 0 the calendar gets no dates.
     */
    private static final int showCalendarNumbe = TXShareFileUtil.getInstance().getInt("calendar_number", 0);
    public PostFiltBean seletedPostFiltBean;
    /**
     * Stays null until the calendar callback runs, and it holds the raw callback string even when
     * tvData shows a substitute date.
     */
    private String deliveryDate;

    /**
     * Leaves context and listener null, so drawing filters and the OK button depend on the other
     * constructor.
     */
    public FiltDialog(Context context) {
        super(context);
    }

    public FiltDialog(BaseActivity context, int theme, PriorityListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    private ArrayList<FiltBean> filtBeans;
    private MonthCardListActivity monthCardListActivity;

    /**
     * The views must already be bound before this runs, because refreshView writes to tvData and
     * lyFilt straight away.
     */
    public void setFiltsData(ArrayList<FiltBean> filtBeans, PostFiltBean postFiltBean) {
        this.filtBeans = filtBeans;
        this.postFiltBean = postFiltBean;
        screenWidth = TXSysInfoUtils.getDisplayMetrics(context).widthPixels;
        refreshView();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The layout has to be set before initView, otherwise findViewById finds none of the ids.
        setContentView(R.layout.dialog_filt);
        initView();
        // Builds the date list only once per dialog instance, from the date captured at
        // construction.
        setCalendarDateBeanList();
    }

    private void initView() {
        View viewEmpty = this.findViewById(R.id.viewEmpty);
        lyFilt = (LinearLayout) findViewById(R.id.lyFilt);
        tvData = (TextView) findViewById(R.id.tvData);
        btnOk = (Button) findViewById(R.id.btnOk);
        tvData.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        tvData.setHint("请选择");
        // Tapping this view cancels the dialog without calling the listener.
        viewEmpty.setOnClickListener(this);
    }

    /**
     * Rebuilds the whole filter area from filtBeans and the current selections; every checkbox
     * toggle calls it again.
     */
    private void refreshView() {
        tvData.setText(postFiltBean.delivery_date);
        oneLineTotalLength = 0;
        // Clearing first keeps repeated rebuilds from stacking duplicate groups.
        lyFilt.removeAllViews();
        if (filtBeans != null && filtBeans.size() > 0) {
            int pading = AndroidUtil.dip2px(context, 5);
            LinearLayout.LayoutParams size_params = new LinearLayout.LayoutParams(AndroidUtil.dip2px(context, 36), AndroidUtil.dip2px(context, 36));/*尺码*/
            size_params.leftMargin = AndroidUtil.dip2px(context, 5);/*左外边距 */
            size_params.rightMargin = AndroidUtil.dip2px(context, 5);/*右外边距 */
            size_params.topMargin = AndroidUtil.dip2px(context, 5);/*上外边距 */
            size_params.bottomMargin = AndroidUtil.dip2px(context, 5);/*下外边距*/
            LinearLayout.LayoutParams other_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);/*颜色*/
            other_params.leftMargin = AndroidUtil.dip2px(context, 5);/*左外边距 */
            other_params.rightMargin = AndroidUtil.dip2px(context, 5);/*右外边距 */
            other_params.topMargin = AndroidUtil.dip2px(context, 5);/*上外边距 */
            other_params.bottomMargin = AndroidUtil.dip2px(context, 5);/*下外边距*/
            // Width is (screenWidth − 60dp) / 5 − 20dp; e.g. 1080px at density 3 gives (1080 −
            // 180) / 5 − 60 = 120px per value.
            LinearLayout.LayoutParams length_params = new LinearLayout.LayoutParams((screenWidth - AndroidUtil.dip2px(context, 60)) / 5 - AndroidUtil.dip2px(context, 5) * 4, LinearLayout.LayoutParams.WRAP_CONTENT);/*其他属性*/
            length_params.leftMargin = AndroidUtil.dip2px(context, 5);/*左外边距 */
            length_params.rightMargin = AndroidUtil.dip2px(context, 5);/*右外边距 */
            length_params.topMargin = AndroidUtil.dip2px(context, 5);/*上外边距 */
            length_params.bottomMargin = AndroidUtil.dip2px(context, 5);/*下外边距*/
            for (int i = 0; i < filtBeans.size(); i++) {
                oneLineTotalLength = 0;
                // A fresh FiltBean holding the group's attribute and values is set as the tag of
                // each of the group's checkboxes, and the change listener reads it back to choose
                // the selection list.
                FiltBean filtBean = new FiltBean();
                filtBean.prodattr = filtBeans.get(i).prodattr;
                for (FiltBean.ProdAttrValue values : filtBeans.get(i).values) {
                    filtBean.values.add(values);
                }
                View filtView = LayoutInflater.from(context).inflate(R.layout.item_filt, null);
                TextView tvPrdAtrr = (TextView) filtView.findViewById(R.id.tvPrdAtrr);
                LinearLayout lyFiltValue = (LinearLayout) filtView.findViewById(R.id.lyFiltValue);
                tvPrdAtrr.setText(filtBean.prodattr.name);
                LinearLayout linearLayout = new LinearLayout(context);/*构建一个布局，用于在每一行加入标签的项目*/
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);/*设置此布局为横向排列*/
                for (int j = 0; j < filtBean.values.size(); j++) {
                    final FiltBean.ProdAttrValue attrValue = filtBean.values.get(j);
                    CheckBox tvFiltValues = new CheckBox(context);
                    // A value counts as checked if its alias appears in any of the four selection
                    // lists, whichever group it belongs to.
                    if (postFiltBean.selections.color.contains(attrValue.alias)
                            || postFiltBean.selections.dress_length.contains(attrValue.alias)
                            || postFiltBean.selections.occasion.contains(attrValue.alias)
                            || postFiltBean.selections.size.contains(attrValue.alias)) {
                        tvFiltValues.setChecked(true);
                    } else {
                        tvFiltValues.setChecked(false);
                    }
                    // The listener is attached after setChecked, so setting the initial state does
                    // not fire it and does not start a nested rebuild.
                    tvFiltValues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            FiltBean filtBeanTag = (FiltBean) buttonView.getTag();
                            // The group alias picks the list, and only "size", "occasion", "color"
                            // and "dress_length" change anything; any other group still triggers
                            // the rebuild below.
                            if (filtBeanTag.prodattr.alias.equals("size")) {
                                if (isChecked) {
                                    postFiltBean.selections.size.add(attrValue.alias);
                                } else {
                                    postFiltBean.selections.size.remove(attrValue.alias);
                                }
                                // Size, color and length toggles each log an analytics event,
                                // while occasion toggles do not.
                                MobclickAgent.onEvent(context, "sizeClick");
                            } else if (filtBeanTag.prodattr.alias.equals("occasion")) {
                                if (isChecked) {
                                    postFiltBean.selections.occasion.add(attrValue.alias);
                                } else {
                                    postFiltBean.selections.occasion.remove(attrValue.alias);
                                }
                            } else if (filtBeanTag.prodattr.alias.equals("color")) {
                                if (isChecked) {
                                    postFiltBean.selections.color.add(attrValue.alias);
                                } else {
                                    postFiltBean.selections.color.remove(attrValue.alias);
                                }
                                MobclickAgent.onEvent(context, "colorClick");
                            } else if (filtBeanTag.prodattr.alias.equals("dress_length")) {
                                if (isChecked) {
                                    postFiltBean.selections.dress_length.add(attrValue.alias);
                                } else {
                                    postFiltBean.selections.dress_length.remove(attrValue.alias);
                                }
                                MobclickAgent.onEvent(context, "lengthClick");
                            }
                            // Replaces every view, including the checkbox that fired this
                            // callback, so the new checked states come from the updated selection
                            // lists.
                            refreshView();
                        }
                    });
                    tvFiltValues.setPadding(pading, pading, pading, pading);
                    tvFiltValues.setGravity(Gravity.CENTER);
                    tvFiltValues.setTag(filtBean);
                    // The value alias picks a left drawable; an alias not listed here gets no
                    // drawable.
                    if (attrValue.alias.equals("black")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.black_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("blue")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("brown")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.brown_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("champagne")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.champagne_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("gray")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gray_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("green")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("magenta")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.magenta_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("metal")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.metal_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("naked")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.naked_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("navy")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.navy_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("orange")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("pink")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pink_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("print")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.print_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("purple")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.purple_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("red")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("white")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("yellow")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yellow_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("mini")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mini_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("short")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.short_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("knee")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.knee_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("long")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.long_selector, 0, 0, 0);
                    } else if (attrValue.alias.equals("mermaid")) {
                        tvFiltValues.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mermaid_selector, 0, 0, 0);
                    }
                    ColorStateList csl = context.getResources().getColorStateList(R.color.tv_light_black_check);
                    tvFiltValues.setTextColor(csl);
                    // A transparent button drawable hides the default check mark, so the
                    // background, the drawable and the text color show the checked state.
                    tvFiltValues.setButtonDrawable(R.color.transparent);
                    // Only size values show their name as text; values in other groups show only
                    // their drawable and background.
                    if (filtBean.prodattr.alias.equals("size")) {
                        tvFiltValues.setBackgroundResource(R.drawable.bg_filt_size);
                        tvFiltValues.setText(attrValue.name);
                        tvFiltValues.setTextSize(12f);
                    } else {
                        tvFiltValues.setBackgroundResource(R.drawable.bg_prd);
                    }
                    // UNSPECIFIED specs measure the checkbox at its natural width before it is
                    // attached, which is the width the wrap check counts, not the width of the
                    // params it is later added with.
                    final int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    final int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);/*设置属性*/
                    tvFiltValues.setLayoutParams(layoutParams);
                    tvFiltValues.measure(w, h);/*计算这个View的宽高*/
                    int tempWidth = tvFiltValues.getMeasuredWidth();
                    // Each value adds its measured width plus 10dp of margins; e.g. 150px at
                    // density 3 adds 150 + 30 = 180px.
                    oneLineTotalLength = oneLineTotalLength + tempWidth + AndroidUtil.dip2px(context, 5) * 2;
                    // The limit is screenWidth − 80dp; at 1080px and density 3 that is 840px, so
                    // 180px values fit four to a row (720) and the fifth (900) starts a new row.
                    if (oneLineTotalLength < screenWidth - AndroidUtil.dip2px(context, 10) * 2 - AndroidUtil.dip2px(context, 60)) {
                        if (filtBean.prodattr.alias.equals("size")) {
                            linearLayout.addView(tvFiltValues, size_params);
                        } else if (filtBean.prodattr.alias.equals("color")) {
                            linearLayout.addView(tvFiltValues, other_params);
                        } else {
                            linearLayout.addView(tvFiltValues, length_params);
                        }
                    } else {
                        // Wrapping flushes the current row into the group and starts the new row
                        // with this value's width already counted.
                        oneLineTotalLength = 0;
                        lyFiltValue.addView(linearLayout);
                        linearLayout = new LinearLayout(context);/*创建下一行的标签容器*/
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        oneLineTotalLength = oneLineTotalLength + tempWidth + AndroidUtil.dip2px(context, 5) * 2;
                        if (filtBean.prodattr.alias.equals("size")) {
                            linearLayout.addView(tvFiltValues, size_params);
                        } else if (filtBean.prodattr.alias.equals("color")) {
                            linearLayout.addView(tvFiltValues, other_params);
                        } else {
                            linearLayout.addView(tvFiltValues, length_params);
                        }
                    }
                    // The last row is added only after the group's final value, so a group with no
                    // values shows just its title.
                    if (j == filtBean.values.size() - 1) {
                        lyFiltValue.addView(linearLayout);
                    }
                }
                lyFilt.addView(filtView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvData:
                // A new CalendarDialog is built on each tap, all of them sharing dateBeanList.
                calendarDialog = new CalendarDialog(context, R.style.CalendarDialogTheme, dateBeanList, new CalendarDialog.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(String string) {
                        if (TextUtils.isEmpty(string)) {
                            // An empty result shows today's date, formatted by DateUtil from epoch
                            // seconds, while deliveryDate below keeps the empty string.
                            tvData.setText(DateUtil.getDate(System.currentTimeMillis() / 1000));
                        } else {
                            tvData.setText(string);
                        }
                        deliveryDate = string;
                    }
                }, false);
                calendarDialog.setDateBeanList(dateBeanList);
                calendarDialog.show();
                break;
            case R.id.btnOk:
                // Passes the mutated shared PostFiltBean and deliveryDate, which is null if no
                // date was ever picked.
                listener.refreshPriorityUI(postFiltBean, deliveryDate);
                dismiss();
                break;
            case R.id.viewEmpty:
                // cancel() runs any cancel listener before dismissing, whereas the OK path only
                // dismisses.
                this.cancel();
                break;
        }
    }

    /**
     * Returns the same instance the dialog mutates, not a snapshot of it.
     */
    public PostFiltBean getPostFile() {
        return postFiltBean;
    }

    /**
     * Walks showCalendarNumbe days starting at today and keeps only dates strictly after today.
     * Because the first step is today itself, at most showCalendarNumbe − 1 dates are added; e.g.
     * with a count of 3 from day 30 of month 1, day 30 is skipped while 31/1 and 1/2 are kept.
     */
    public void setCalendarDateBeanList() {
        Calendar calendar = Calendar.getInstance();
        // Converts month_c back to the 0-based month that Calendar expects.
        calendar.set(year_c, month_c - 1, day_c);
        for (int i = 0; i < showCalendarNumbe; i++) {
            DateBean dateBean = new DateBean();
            dateBean.day = calendar.get(Calendar.DAY_OF_MONTH) + "";
            dateBean.month = (calendar.get(Calendar.MONTH) + 1) + "";
            dateBean.year = calendar.get(Calendar.YEAR) + "";
            // The calendar is advanced before the filter, so the checks below use the saved
            // strings of the day just recorded.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // A later year, the same month with a later day, or the same year with a later month
            // counts as after today.
            if (Integer.valueOf(dateBean.year) > year_c) {
                dateBeanList.add(dateBean);
            } else if (Integer.valueOf(dateBean.year) == year_c && Integer.valueOf(dateBean.month) == month_c && Integer.valueOf(dateBean.day) > day_c) {
                dateBeanList.add(dateBean);
            } else if (Integer.valueOf(dateBean.year) == year_c && Integer.valueOf(dateBean.month) > month_c) {
                dateBeanList.add(dateBean);
            }
        }
    }


    // 点击确定时回传筛选条件和日期
    public interface PriorityListener {
        public void refreshPriorityUI(PostFiltBean postFiltBean, String date);
    }
}
