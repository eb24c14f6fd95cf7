/*
 * Bottom-anchored, full-width dialog for choosing a pickup time from two linked wheels. The first
 * wheel lists a formatted date for each entry in data, and the second lists the usable slots of
 * the selected date. Choosing a date stores its index in one and rebuilds the slot wheel; choosing
 * a slot stores its position in two. On submit, slotIndex maps that wheel position back to the
 * slot in data, and the listener receives the label together with the slot's start and end. Slots
 * whose start or end time is zero are never shown or chosen.
 */
package com.solbevio.msparis.app.laundry.util;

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
import com.solbevio.msparis.app.laundry.bean.ConfirmationOfOrderBean;
import com.solbevio.msparis.app.mine.util.loopview.LoopView;
import com.solbevio.msparis.app.mine.util.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeDialog extends Dialog {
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

    /**
     * Pickup days, each with a date and a list of slots; yearList and monthList mirror this list
     * for the two wheels.
     */
    public List<ConfirmationOfOrderBean.DataBean.PickupTimeDataBean> data;
    //年列表
    public List<String> yearList = new ArrayList<>();

    //年选中
    public int niancount = 0;
    /**
     * Index into data of the selected day; it also indexes yearList, which has one entry per day.
     */
    public int one = 0;
    //时间选中
    public int two = 0;
    //月列表
    public List<String> monthList = new ArrayList<>();
    private Context context;

    public SelectTimeDialog(Context context) {
        super(context, R.style.AddressDialogStyle);
        //设置对话框显示的内容
        setContentView(R.layout.laundry_time_dialog);
        ButterKnife.bind(this);

        this.context = context;
         /*以下代码可以动态调整对话框的属性*/
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);

        show();
    }

    OnClickListener listener;

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ConfirmationOfOrderBean.DataBean.PickupTimeDataBean> data) {
        this.data = data;
        setYearView();
    }

    /**
     * Refills the date wheel with one formatted string per day, positions it at niancount, and
     * then builds the slot wheel for the current day.
     */
    public void setYearView() {
        yearList.clear();
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                yearList.add("" + DateUtil.getCurForStringBy(data.get(i).getDate()));
            }
        }
        dialogWheel1.setNotLoop();
        dialogWheel1.setTextSize(14);
        dialogWheel1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A new day changes which slots exist, so the slot wheel is rebuilt at once.
                one = index;
                setMonthView();
            }
        });
        dialogWheel1.setItems(yearList, false);
        dialogWheel1.setCurrentPosition(niancount);

        setMonthView();

    }

    /**
     * monthList keeps only slots whose start and end times are both non-zero, so it can have fewer
     * positions than the day has slots; slotIndex turns a position back into a slot index.
     */
    public void setMonthView() {
        monthList.clear();
        // Null or empty data leaves the slot wheel empty.
        if (data != null && data.size() > 0 && data.get(one).getTime() != null) {

            for (int i = 0; i < data.get(one).getTime().size(); i++) {
                if (data.get(one).getTime().get(i).getStart_time() != 0 && data.get(one).getTime().get(i).getEnd_time() != 0) {
                    monthList.add(data.get(one).getTime().get(i).getContent());
                }
            }
        }

        dialogWheel2.setNotLoop();
        dialogWheel2.setTextSize(14);
        dialogWheel2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // two is a position in monthList, not an index into the day's slot list.
                two = index;
            }
        });
        dialogWheel2.setItems(monthList, false);
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                cancel();
                break;
            case R.id.dialog_submit:
                // The label is the formatted date, two spaces, then the slot content. start and
                // end come from the slot shown at wheel position two. A listener must be set before submitting.
                // An empty slot wheel submits nothing.
                int slot = slotIndex(two);
                if (slot >= 0) {
                    listener.setDialogOnClickListener(DateUtil.getCurForStringBy(data.get(one).getDate()) + "  " + data.get(one).getTime().get(slot).getContent(), data.get(one).getTime().get(slot).getStart_time(), data.get(one).getTime().get(slot).getEnd_time());
                }
                cancel();
                break;
        }
    }

    /**
     * Returns the index, in the day's slot list, of the slot shown at the given wheel position, or
     * -1 if no such slot exists. For slots with start and end (0,0), (9,12), (13,18) and position
     * 1: slot 0 is skipped without counting, slot 1 counts position down to 0, and slot 2 matches,
     * so 2 is returned.
     */
    private int slotIndex(int position) {
        for (int i = 0; i < data.get(one).getTime().size(); i++) {
            // The decrement comes last in the condition, so only slots that pass both time checks
            // are counted.
            if (data.get(one).getTime().get(i).getStart_time() != 0 && data.get(one).getTime().get(i).getEnd_time() != 0 && position-- == 0) {
                return i;
            }
        }
        return -1;
    }

    public interface OnClickListener {
        void setDialogOnClickListener(String time, int start, int end);
    }
}
