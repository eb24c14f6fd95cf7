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
 * 描述：选择出生日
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
    public int niancount = 0;
    public int selectIndex2 = 0;
    public int selectIndex3 = 0;
    public int year = 1;
    public int month = 1;
    public int day = 1;
    public List<String> yearList = new ArrayList<>();
    public List<String> monthList = new ArrayList<>();
    public List<String> dayList = new ArrayList<>();
    //设置可选择的年限和默认日期
    public int startYear = 1970;
    public int endYear = 2018;
    private Context context;

    public InformationBirthdayDialog(Context context) {
        super(context, R.style.AddressDialogStyle);
        setContentView(R.layout.login_birthday_dialog);
        ButterKnife.bind(this);
        this.context = context;
        Window dialogWindow = this.getWindow();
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

    public void setData(QuestionnaireBean.DataBean.QuestionBean.ContentBean data) {
        this.data = data;
        setYearView();
    }

    public void setYearView() {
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
        dialogWheel2.setCurrentPosition(month - 1);

        dayList.clear();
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

    }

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
                cancel();
                break;
            case R.id.dialog_submit:
                long time = DateUtil.getCurForInt(year + "-" + month + "-" + day);
                data.getAnswers().get(0).setValue(String.valueOf(time));
                listener.setDialogOnClickListener(data.getAnswers());
                cancel();
                break;
        }
    }

    public interface OnClickListener {
        public void setDialogOnClickListener(List<QuestionnaireBean.DataBean.QuestionBean.ContentBean.AnswersBean> answers);
    }

}
