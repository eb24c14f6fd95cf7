/*
 * Shows a full-width dialog at the bottom of the screen with a title, three header texts and a
 * list filled by RenewGiftBagAdapter. The constructor binds the views, builds the adapter and
 * shows the dialog at once. Callers then fill it through setTitleText and setData.
 */
package com.solbevio.msparis.app.member.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.member.adapter.RenewGiftBagAdapter;
import com.solbevio.msparis.app.mine.util.AllListView;

import java.util.List;

/**
 * 描述：会员卡续费
 */
public class GiftBagDialog extends Dialog {

    @BindView(R.id.dialog_close)
    LinearLayout dialogClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    AllListView list;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    private Context context;
    RenewGiftBagAdapter adapter;
    public List<List<List<String>>> data;

    public GiftBagDialog(Context context) {
        super(context, R.style.AddressDialogStyle);
        setContentView(R.layout.gift_bag_dialog);
        ButterKnife.bind(this);
        this.context = context;
        initView();
        Window dialogWindow = this.getWindow();
        this.setCanceledOnTouchOutside(true);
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

    /**
     * Expects the first outer entry to hold the header. Its entries 1, 2 and 3 each give their
     * first string to text1, text2 and text3, and entry 0 is not read. For example,
     * [[[a],[b],[c],[d]], rowA, rowB] sets b, c and d, then gives the adapter [rowA, rowB].
     */
    public void setData(List<List<List<String>>> date){
        this.data = date;
        text1.setText(data.get(0).get(1).get(0));
        text2.setText(data.get(0).get(2).get(0));
        text3.setText(data.get(0).get(3).get(0));
        // The removal changes the list the caller passed in, since data refers to that same list.
        data.remove(data.get(0));
        adapter.setData(data);
    }

    public void setTitleText(String text){
        title.setText(text);
    }

    @OnClick(R.id.dialog_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close:
                cancel();
                break;
        }

    }

    public void initView() {
        adapter = new RenewGiftBagAdapter(context);
        list.setDividerHeight(0);
        list.setAdapter(adapter);

    }

}
