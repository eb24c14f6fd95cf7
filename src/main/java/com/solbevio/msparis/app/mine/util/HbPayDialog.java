/*
 * Shows a bottom-anchored, full-width dialog that lists installment options. setData stores the
 * list and calls updateData, which builds a fresh HbPayAdapter, attaches it to the list view and
 * shows the dialog. Each item click is forwarded to DataListener, and the dialog closes when the
 * adapter reports select as true. A DataListener must be set before any item is clicked, because
 * the adapter callback calls it without a check.
 */
package com.solbevio.msparis.app.mine.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.adapter.HbPayAdapter;
import com.solbevio.msparis.app.mine.bean.GetPayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 花呗分期弹窗
 */
public class HbPayDialog extends Dialog {
    /**
     * Starts empty and is replaced by reference, not copied, in setData.
     */
    List<GetPayBean.DataBean.InstallmentsBean> data = new ArrayList<>();
    @BindView(R.id.hb_pay_title)
    TextView hbPayTitle;
    @BindView(R.id.hb_pay_list)
    AllListView hbPayList;
    @BindView(R.id.close)
    ImageView close;
    private DataListener dataListener;
    HbPayAdapter hbPayAdapter;
    private Context context;

    /**
     * ButterKnife.bind comes after setContentView so the bound views exist; width is set to the
     * display width and x/y to 0, so with bottom gravity the dialog sits flush with the bottom
     * edge.
     */
    public HbPayDialog(final Context context) {
        super(context, R.style.AddressDialogStyle);
        setContentView(R.layout.huabei_pay_card);
        ButterKnife.bind(this);
        this.context = context;
        Window dialogWindow = getWindow();
        // Outside touches never close it; besides a selection, only the close icon or the back key
        // does.
        setCanceledOnTouchOutside(false);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();

        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        lp.y = 0;
        lp.x = 0;

        dialogWindow.setAttributes(lp);
    }

    public void setData(List<GetPayBean.DataBean.InstallmentsBean> data) {
        this.data = data;
        updateData();
    }

    @OnClick({R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public interface DataListener {
        void selectType(int position, String title, List<GetPayBean.DataBean.InstallmentsBean> data);
    }

    /**
     * Each call makes a new adapter and calls show(), so setData alone opens the dialog with fresh
     * adapter state.
     */
    public void updateData() {
        hbPayAdapter = new HbPayAdapter(context);
        hbPayList.setAdapter(hbPayAdapter);
        hbPayList.setDividerHeight(0);
        hbPayAdapter.setData(data);
        hbPayAdapter.setDataListener(new HbPayAdapter.DataListener() {
            @Override
            public void setOnclick(int position, String title, List<GetPayBean.DataBean.InstallmentsBean> data, boolean select) {
                dataListener.selectType(position, title, data);
                // When select is false, the click is still reported but the dialog stays open.
                if (select) dismiss();
            }
        });
        show();
    }
}
