/*
 * Shows a bottom sheet with a non-looping wheel of logistics company names, set to the given index
 * and shown by the constructor itself. Scrolling updates companyId; confirm closes the dialog and
 * reports that index and its name to DataListener, while the exit button only closes it. A null or
 * empty list shows a toast instead of filling the wheel, and confirm then reports nothing. Because
 * show() runs in the constructor, setDataListener is called while the dialog is already visible
 * and must be called before confirm is pressed.
 */
package com.solbevio.msparis.app.mine.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.mine.util.loopview.LoopView;
import com.solbevio.msparis.app.mine.util.loopview.OnItemSelectedListener;

import java.util.ArrayList;

/**
 * 物流公司弹窗
 */

public class LogisticsCompanyDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DataListener dataListener;
    /**
     * Index into companyList: it starts as the constructor argument and then follows the wheel.
     * With [A, B, C] and a start of 1, scrolling to row 2 makes confirm report (2, "C").
     */
    private int companyId = 0;
    private ArrayList<String> companyList = new ArrayList<>();
    private TextView addressDialogExit;
    private TextView addressDialogTitle;
    private TextView addressDialogSubmit;
    private LoopView companyName;

    public LogisticsCompanyDialog(Context context, ArrayList<String> companyList, int companyId) {
        super(context, R.style.AddressDialogStyle);
        setContentView(R.layout.dialog_laogistics_company);
        this.context = context;
        this.companyList = companyList;
        this.companyId = companyId;
        // initView runs after setContentView, so findViewById can find the layout's views.
        initView();
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        lp.y = 0;
        lp.x = 0;

        dialogWindow.setAttributes(lp);
        show();
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void initView() {
        addressDialogExit = (TextView) findViewById(R.id.address_dialog_exit);
        addressDialogTitle = (TextView) findViewById(R.id.address_dialog_title);
        addressDialogSubmit = (TextView) findViewById(R.id.address_dialog_submit);
        companyName = (LoopView) findViewById(R.id.address_dialog_wheel_1);
        // 点击取消按钮
        addressDialogExit.setOnClickListener(this);
        // 点击确定按钮
        addressDialogSubmit.setOnClickListener(this);
        // 物流公司列表滚动控件
        if (companyList != null && companyList.size() > 0) {
            companyName.setItems(companyList);
            // The caller's companyId picks the row shown first.
            companyName.setCurrentPosition(companyId);
        } else {
            ToastUtil.showAnimToast("网络连接错误");
        }

        companyName.setNotLoop();
        // 滚动监听

        companyName.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                companyId = index;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 取消
            case R.id.address_dialog_exit:
                // cancel, used by both buttons, also notifies any cancel listener set on the
                // dialog.
                this.cancel();
                break;
            // 确认
            case R.id.address_dialog_submit:
                // The dialog is cancelled before the listener runs, and the same size check as
                // initView guards the list read.
                this.cancel();
                if (companyList != null && companyList.size() > 0) {
                    dataListener.AddressCode(companyId, companyList.get(companyId) + "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the confirmed index and the name at that index.
     */
    public interface DataListener {
        public void AddressCode(int companyId, String name);
    }
}
