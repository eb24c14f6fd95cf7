/*
 * Pop-up menu with two tappable rows, shown as a drop-down under an anchor view, that reports the
 * tapped row as 1 or 2 through a LayoutonClick callback. The constructor inflates the layout and
 * makes the window wrap its content. It also makes the window focusable and closable by an outside
 * touch, then wires both rows to onClick. setGone shows or hides the first row, and setType
 * switches a label and an icon between two variants. The callback must be set before any row is
 * tapped.
 */
package com.solbevio.msparis.app.member.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solbevio.msparis.R;

public class MemberCardWindow extends PopupWindow implements View.OnClickListener {
    private View conentView;

    LinearLayout homeDialogLaoyout1;

    LinearLayout homeDialogLaoyout2;

    ImageView member_dialog_image;

    TextView member_dialog_text;


    public MemberCardWindow(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_member_point, null);
        context.getWindowManager().getDefaultDisplay().getHeight();

        context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focusable also set, a touch outside the window closes it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimTools);

        homeDialogLaoyout1 = (LinearLayout) conentView.findViewById(R.id.home_dialog_laoyout1);
        homeDialogLaoyout2 = (LinearLayout) conentView.findViewById(R.id.home_dialog_laoyout2);
        member_dialog_image = (ImageView) conentView.findViewById(R.id.member_dialog_image);
        member_dialog_text = (TextView) conentView.findViewById(R.id.member_dialog_text);
        homeDialogLaoyout1.setOnClickListener(this);
        homeDialogLaoyout2.setOnClickListener(this);
    }

    private MemberCardWindow.LayoutonClick layoutonClick;

    public void setLayoutonClick(MemberCardWindow.LayoutonClick layoutonClick) {
        this.layoutonClick = layoutonClick;
    }

    public interface LayoutonClick {
        void setLayoutonClick(int i);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: calling it again while the window is showing closes it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * true shows the first row; false sets it to GONE, so it takes no space in the layout.
     */
    public void setGone(boolean type) {
        homeDialogLaoyout1.setVisibility(type ? View.VISIBLE : View.GONE);
    }

    public void setType(int type) {
        // 0 selects the first label and icon pair, and any other value selects the second.
        if (type == 0) {
            member_dialog_text.setText("暂停");
            member_dialog_image.setImageResource(R.mipmap.member_layout_two);
        } else {
            member_dialog_text.setText("重启");
            member_dialog_image.setImageResource(R.mipmap.member_layout_two_2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_dialog_laoyout1:
                // The window is closed before the callback runs; row one reports 1 and row two
                // reports 2.
                dismiss();
                layoutonClick.setLayoutonClick(1);

                break;
            case R.id.home_dialog_laoyout2:
                dismiss();
                layoutonClick.setLayoutonClick(2);

                break;

        }
    }
}
