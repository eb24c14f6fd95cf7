/*
 * Bottom-anchored, full-width dialog with one non-looping wheel for choosing a status string. It
 * shows itself from the constructor, so callers then give it the choices with setData and the
 * receiver with setListener. Submit passes the selected string to the listener and closes the
 * dialog; cancel only closes it. The wheel's selection listener keeps one in step with the chosen
 * index.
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
import com.solbevio.msparis.app.mine.util.loopview.LoopView;
import com.solbevio.msparis.app.mine.util.loopview.OnItemSelectedListener;

import java.util.List;

public class SelectStatusDialog extends Dialog {
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_submit)
    TextView dialogSubmit;
    @BindView(R.id.dialog_wheel1)
    LoopView dialogWheel1;

    //年列表
    public List<String> data;

    //年选中
    public int niancount = 0;
    /**
     * Index of the wheel item last selected, starting at 0; submit reads data at this index.
     */
    public int one = 0;
    private Context context;

    public SelectStatusDialog(Context context) {
        super(context, R.style.AddressDialogStyle);
        //设置对话框显示的内容
        setContentView(R.layout.laundry_status_dialog);
        ButterKnife.bind(this);

        this.context = context;
         /*以下代码可以动态调整对话框的属性*/
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        // The window sits at the bottom centre, spans the display's width and keeps zero offsets.
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);

        // The dialog is shown before any data exists, so the wheel stays empty until setData runs.
        show();
    }

    SelectStatusDialog.OnClickListener listener;

    public SelectStatusDialog.OnClickListener getListener() {
        return listener;
    }

    public void setListener(SelectStatusDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each call rebuilds the wheel from the given list and puts it back at niancount.
     */
    public void setData(List<String> data) {
        this.data = data;
        setYearView();
    }

    public void setYearView() {

        dialogWheel1.setNotLoop();
        dialogWheel1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                one = index;
            }
        });
        dialogWheel1.setItems(data, false);
        // niancount is only read here, so the wheel opens at position 0 unless a caller changes it
        // first.
        dialogWheel1.setCurrentPosition(niancount);

    }



    @OnClick({R.id.dialog_cancel, R.id.dialog_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                cancel();
                break;
            case R.id.dialog_submit:
                // Submit needs a listener and a non-empty data list; the chosen string is passed
                // on before the dialog is cancelled.
                listener.setDialogOnClickListener(data.get(one));
                cancel();
                break;
        }
    }

    public interface OnClickListener {
        void setDialogOnClickListener(String status);
    }
}
