/*
 * Lets the user answer one questionnaire question from a bottom dialog, either by picking a date
 * on three wheels or by picking one of several answers on a single wheel. setData picks the mode
 * from the number of answers and fills the wheels. The wheel listeners keep year, month, day or
 * selectIndex current, and changing the year or month rebuilds the day wheel through setDayView.
 * Submit writes the choice back into the answers held by data and passes that list to the listener
 * before closing.
 */
package com.solbevio.msparis.app.member.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.member.bean.QuestionnaireBean;
import com.solbevio.msparis.app.mine.util.loopview.LoopView;
import com.solbevio.msparis.app.mine.util.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择出生日（出生年月日 弹窗）
 * 生日题只有一个答案：三个滚轮选年/月/日，确定时把日期写进 answers[0].value。
 * 题目给出多个答案时（单选题），只用第一个滚轮在答案里选一个，确定时标记 is_selected。
 */
public class InformationBirthdayDialog extends Dialog {
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_submit)
    TextView dialogSubmit;
    @BindView(R.id.dialog_wheel1)
    LoopView dialogWheel1;
    @BindView(R.id.dialog_wheel2)
    LoopView dialogWheel2;
    @BindView(R.id.dialog_wheel3)
    LoopView dialogWheel3;
    InformationBirthdayDialog.OnClickListener listener;
    public QuestionnaireBean.DataBean.QuestionBean.ContentBean data;
    /**
     * Row of year in yearList, used as the starting position of the year wheel.
     */
    public int niancount = 0;
    public int selectIndex2 = 0;
    public int selectIndex3 = 0;
    /**
     * Default date parts. Month and day stay at 1 when the stored answer is empty.
     */
    public int year = 1;
    public int month = 1;
    public int day = 1;
    public List<String> yearList = new ArrayList<>();
    public List<String> monthList = new ArrayList<>();
    public List<String> dayList = new ArrayList<>();
    //设置可选择的年限和默认日期
    public int startYear = 1970;
    /**
     * With startYear these bounds give the year wheel 49 rows: 1970 at row 0 and 2018 at row 48.
     */
    public int endYear = 2018;
    //单选时选中的答案
    public int selectIndex = 0;
    private Context context;

    /**
     * The constructor inflates, binds and shows the dialog at once. Call setListener and setData
     * afterwards, and before Submit can be pressed.
     */
    public InformationBirthdayDialog(Context context) {
        super(context, R.style.AddressDialogStyle);
        setContentView(R.layout.login_birthday_dialog);//布局ID
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        this.context = context;
        Window dialogWindow = this.getWindow();
        // Only Cancel, Submit or the back key close the dialog.
        this.setCanceledOnTouchOutside(false);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕解析度
        lp.width = d.getWidth(); // 宽度
        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);
        this.show();
    }

    public InformationBirthdayDialog.OnClickListener getListener() {
        return listener;
    }

    public void setListener(InformationBirthdayDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The answers list must not be empty: the date goes into answers[0], a choice marks the entry
     * at selectIndex.
     */
    public void setData(QuestionnaireBean.DataBean.QuestionBean.ContentBean data) {
        this.data = data;
        if (isChoice()) {
            setView();
        } else {
            setYearView();
        }
    }

    /** 多个答案：单选题 */
    private boolean isChoice() {
        // Exactly one answer means date mode.
        return data.getAnswers().size() > 1;
    }

    public void setView() {
        List<String> stringList = new ArrayList();
        // The last flagged answer wins. For example, flags [false, true, true] give selectIndex 2.
        // If no answer is flagged, selectIndex keeps its earlier value.
        for (int i = 0; i < data.getAnswers().size(); i++) {
            stringList.add(data.getAnswers().get(i).getName());
            if (data.getAnswers().get(i).isIs_selected()) {
                selectIndex = i;
            }
        }
        // Choice mode uses only the first wheel.
        dialogWheel2.setVisibility(View.GONE);
        dialogWheel3.setVisibility(View.GONE);

        //禁用显示开启循环拉动
        dialogWheel1.setNotLoop();
        //设置监听
        dialogWheel1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Follows the wheel so that Submit commits whichever row is showing.
                selectIndex = index;
            }
        });
        //添加数据
        dialogWheel1.setItems(stringList, false);
        // This is set after setItems, since selectIndex indexes into stringList.
        dialogWheel1.setCurrentPosition(selectIndex);
    }

    public void setYearView() {
        // A stored value is a number in text form. It is parsed with Long.parseLong and split into
        // year, month and day by DateUtil, and a non-numeric value throws NumberFormatException.
        // An empty value starts the year wheel at startYear.
        if (data.getAnswers().get(0).getValue().length() > 0) {
            year = Integer.parseInt(DateUtil.getCurForStringDateYear(Long.parseLong(data.getAnswers().get(0).getValue())));
        } else {
            year = startYear;
        }
        if (data.getAnswers().get(0).getValue().length() > 0) {
            month = Integer.parseInt(DateUtil.getCurForStringDateMonth(Long.parseLong(data.getAnswers().get(0).getValue())));
        }
        if (data.getAnswers().get(0).getValue().length() > 0) {
            day = Integer.parseInt(DateUtil.getCurForStringDateday(Long.parseLong(data.getAnswers().get(0).getValue())));
        }

        yearList.clear();
        int index = 0;
        // Finds the row of year while filling the list. For year 1990 the loop has added 21
        // entries when i reaches 1990, so niancount is 20. A year outside the range leaves
        // niancount at its earlier value, which is 0 on the first call.
        for (int i = startYear; i <= endYear; i++) {
            yearList.add(String.valueOf(i));
            index++;
            if (year == i) {
                niancount = index - 1;
            }
        }
        dialogWheel1.setNotLoop();
        dialogWheel1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                year = Integer.parseInt(yearList.get(index));
                // The number of days in February depends on the year, so the day wheel is rebuilt.
                setDayView();
            }
        });
        dialogWheel1.setItems(yearList, false);
        dialogWheel1.setCurrentPosition(niancount);

        monthList.clear();
        for (int i = 1; i <= 12; i++) {
            monthList.add(String.valueOf(i));
        }
        dialogWheel2.setNotLoop();
        dialogWheel2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                month = Integer.parseInt(monthList.get(index));
                setDayView();
            }
        });
        dialogWheel2.setItems(monthList, false);
        // Months are listed from 1, so month m is at row m - 1.
        dialogWheel2.setCurrentPosition(month - 1);

        dayList.clear();
        // All 31 days are listed first, and setDayView at the end cuts the list to the length of
        // the chosen month.
        for (int i = 1; i <= 31; i++) {
            dayList.add(String.valueOf(i));
        }
        dialogWheel3.setNotLoop();
        dialogWheel3.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                day = Integer.parseInt(dayList.get(index));
            }
        });
        dialogWheel3.setItems(dayList, false);
        dialogWheel3.setCurrentPosition(day - 1);
        setDayView();

    }

    /**
     * Rebuilds the day wheel for the current month and year, then puts the wheel back on day,
     * lowered to the last day of the month if needed. For example, day 31 with month 2 and year
     * 1990 gives 28 rows, so day becomes 28 and the wheel shows row 27.
     */
    public void setDayView() {
        int count = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                count = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                count = 30;
                break;
            case 2:
                // February gets 29 days whenever year is divisible by 4, so 1972 gives 29 and 1971
                // gives 28.
                if (year % 4 == 0) {
                    count = 29;
                } else {
                    count = 28;
                }
                break;
        }
        dayList.clear();
        for (int i = 1; i <= count; i++) {
            dayList.add(String.valueOf(i));
        }
        dialogWheel3.setItems(dayList, false);
        if (day > dayList.size()) {
            day = Integer.parseInt(dayList.get(dayList.size() - 1));
        }
        dialogWheel3.setCurrentPosition(day - 1);
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                // Cancel closes without touching the answers or calling the listener.
                cancel();
                break;
            case R.id.dialog_submit:
                if (isChoice()) {
                    // Every flag is cleared first so exactly one answer ends up selected. For
                    // example, [T, F, T] with selectIndex 1 becomes [F, T, F].
                    for (int i = 0; i < data.getAnswers().size(); i++) {
                        data.getAnswers().get(i).setIs_selected(false);
                    }
                    // selectIndex is the last row the wheel reported, or the one setView chose if
                    // the wheel was never moved.
                    data.getAnswers().get(selectIndex).setIs_selected(true);
                    // The listener gets the same answer list held in data, changed in place.
                    listener.setDialogOnClickListener(data.getAnswers());
                    cancel();
                    break;
                }
                // Builds an unpadded date text such as "1990-2-28". The number DateUtil returns
                // for it is stored as text in the first answer, the same form setYearView reads
                // back.
                long time = DateUtil.getCurForInt(year + "-" + month + "-" + day);
                data.getAnswers().get(0).setValue(String.valueOf(time));
                listener.setDialogOnClickListener(data.getAnswers());
                cancel();
                break;
        }
    }

    /**
     * Receives the question's answer list after Submit, with either the selected flags or the
     * first answer's value already updated.
     */
    public interface OnClickListener {
        public void setDialogOnClickListener(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> answers);
    }

}
