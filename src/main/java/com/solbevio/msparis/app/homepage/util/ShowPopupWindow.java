/*
 * Shows a drop-down menu with three customer-service entries: an online service screen, a phone
 * call to the configured service number, and a common-questions web page. The constructor inflates
 * the layout and wires each entry to onClick. onClick starts the chosen action, closes the popup
 * and logs an event through Eutil. showPopupWindow toggles the popup under an anchor view, and
 * showMessage switches a red marker from a count. A call passes through the host activity's
 * permission request before callPhone places it.
 */
package com.solbevio.msparis.app.homepage.util;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.mine.activity.NewCustomerServiceActivity;

public class ShowPopupWindow extends PopupWindow implements View.OnClickListener {
    private View conentView;

    RelativeLayout homeDialogLaoyout1;
    LinearLayout homeDialogLaoyout2;
    LinearLayout homeDialogLaoyout3;
    private BaseActivity activity;

    private ImageView message_red;
    private final int PERMS_REQUEST_CODE = 200;
    private String[] perms = {Manifest.permission.CALL_PHONE};

    /**
     * The context must be a BaseActivity, because it is cast here and later used for permission
     * requests; any other Activity throws ClassCastException.
     */
    public ShowPopupWindow(final Activity context) {


        activity = (BaseActivity) context;
        //  用于加载布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //  加载弹窗布局
        conentView = inflater.inflate(R.layout.dialog_home_customer, null);
        // 获取屏幕的高宽
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        //设置PopupWindow的View
        this.setContentView(conentView);
        //设置PopupWindow弹出窗口的宽
        this.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗口的高
        this.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗口可获取焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //刷新状态
        this.update();
        // 实例化一个ColorDrawable，颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00);
        // 点back键和其他地方使其消失。设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        homeDialogLaoyout1 = (RelativeLayout) conentView.findViewById(R.id.home_dialog_laoyout1);
        homeDialogLaoyout2 = (LinearLayout) conentView.findViewById(R.id.home_dialog_laoyout2);
        homeDialogLaoyout3 = (LinearLayout) conentView.findViewById(R.id.home_dialog_laoyout3);

        message_red = (ImageView) conentView.findViewById(R.id.message_red);
        homeDialogLaoyout1.setOnClickListener(this);
        homeDialogLaoyout2.setOnClickListener(this);
        homeDialogLaoyout3.setOnClickListener(this);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a call while the popup is showing dismisses it instead of showing it
        // again, so an anchor's click handler can call this every time.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Any positive count shows the red marker. Zero or a negative count hides it with GONE, so it
     * takes no layout space.
     */
    public void showMessage(int num) {
        if (num > 0) {
            message_red.setVisibility(View.VISIBLE);
        } else {
            message_red.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_dialog_laoyout1://在线客服
                intent.setClass(activity, NewCustomerServiceActivity.class);
                activity.startActivity(intent);
                dismiss();
                Eutil.onEvent(activity, "BTN_HOME_GO_ONLINE_SERVICE");
                break;
            case R.id.home_dialog_laoyout2://电话客服
                // The service number comes from the configuration held by MyApplication and is
                // read when the entry is tapped. It is shown as the dialog's text and is read
                // again by callPhone.
                final ConfigsBean.DataEntity.ConfigEntity bean = MyApplication.getConfigEntity();
                new AlertDialog(activity).builder().setHasTitleMsg(bean.getConfigs().getService_tel()).setCancelable(false).
                        setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //权限
                        activity.requestPermission(2, Manifest.permission.CALL_PHONE, new Runnable() {
                            @Override
                            public void run() {
                                callPhone();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showAnimToast("您已拒绝云裳阁获取权限");
                            }
                        });


                    }
                }).show();
                // The popup is dismissed as soon as the dialog has been shown, before the user
                // picks either button.
                dismiss();
                Eutil.onEvent(activity, "BTN_HOME_GO_TEL_SERVICE");
                break;
            case R.id.home_dialog_laoyout3://常见问题
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("data", GlobalConsts.QUESTION);
                intent.putExtra("title", "常见问题");
                activity.startActivity(intent);
                dismiss();
                Eutil.onEvent(activity, "BTN_HOME_GO_FAQ");
                break;
        }
    }

    private void callPhone() {
        ConfigsBean.DataEntity.ConfigEntity configEntity = MyApplication.getConfigEntity();
        // Permission is checked again before ACTION_CALL, because that intent requires CALL_PHONE
        // to be granted and starting it without the grant throws a SecurityException. If the
        // permission is missing, nothing happens.
        int checkCallPhonePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
            Intent intentPhone = new Intent(Intent.ACTION_CALL);
            intentPhone.setData(Uri.parse("tel:" + configEntity.getConfigs().getService_tel()));
            activity.startActivity(intentPhone);
        }
    }
}
