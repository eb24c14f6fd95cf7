/*
 * Bottom-anchored dialog that lists coupon entries in a RecyclerView. The constructor stores the
 * list, inflates the layout and stretches the window edge to edge at the bottom. setViews then
 * sizes the list container to 70% of the screen height and attaches DialogDiscountAdapter, and
 * setListeners makes the close view dismiss the dialog. The caller still has to call show().
 */
package com.solbevio.msparis.app.commom.selfview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.adapter.DialogDiscountAdapter;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.wardrobe.bean.DiscountBean;

import java.util.List;

public class DiscountDetailDialog extends Dialog {
    private Context context;
    private View closeView;
    private RelativeLayout relativeLayout;
    private RecyclerView recyclerView;
    private List<DiscountBean.DataEntity.CouponsEntity> datas;

    public DiscountDetailDialog(Context context, List<DiscountBean.DataEntity.CouponsEntity> datas) {
        super(context, R.style.registDialog);
        // The list must be stored before setViews runs, because the adapter is built from this
        // field.
        this.datas = datas;
        View view = View.inflate(context, R.layout.dialog_detail_coupon, null);
        this.context = context;
        setContentView(view);

        setCancelable(true);
        Window window = getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT width together let the sheet span
        // the full screen width.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setViews(view);
        setListeners();
    }

    private void setViews(View myMenuView) {
        closeView = myMenuView.findViewById(R.id.dialog_close_Rl);
        relativeLayout = (RelativeLayout) myMenuView.findViewById(R.id.dialog_detail_line);
        recyclerView = (RecyclerView) myMenuView.findViewById(R.id.dialog_detail_RecyclerView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container gets a fixed height of 70% of the display, for example 1344 px on a 1920
        // px tall screen, whatever the number of coupons.
        layoutParams.height = (int) (DisplayUtil.getDisplayheightPixels(context) * 0.7);
        relativeLayout.setLayoutParams(layoutParams);
        RefreshUtil.setLinearLayout(recyclerView);
        // After a 100 ms delay the list scrolls to its first item, so the sheet opens at the top
        // of the coupons.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 100);
        DialogDiscountAdapter adapter = new DialogDiscountAdapter(R.layout.item_detail_discount_dialog, datas, context);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
