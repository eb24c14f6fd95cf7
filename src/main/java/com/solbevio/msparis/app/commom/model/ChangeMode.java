/*
 * Switches the user's mode and tells a ChangeListener whether the caller may go on. For logged-in
 * users, change_mode sends the new mode to the server while a loading dialog is shown. It calls
 * sendIntent on success, when the user picks the continue button in the error dialog, and at once
 * for logged-out users. sendIntent either opens ModeDateActivity so a start date can be chosen or
 * reports true. Toasts and the activity start use the application context taken in the
 * constructor, while dialogs use the Context passed in.
 */
package com.solbevio.msparis.app.commom.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.ModeDateActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ErrorBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeMode {
    private Context context;
    private SweetAlertDialog dialog;
    /**
     * Static, so each change_mode call on any instance replaces it; sendIntent reads this field,
     * while the callbacks below use the listener parameter directly.
     */
    public static ChangeListener listener;

    public ChangeMode() {
        context = MyApplication.getApp().getApplicationContext();
        dialog = new SweetAlertDialog(context);
    }

    /**
     * Mode 2 skips the server and reports true at once. Logged-out users go straight to
     * sendIntent. The Context argument is used only for the loading dialog and the AlertDialog;
     * toasts and navigation use the application context.
     */
    public void change_mode(Context Context, int mode, ChangeListener listener) {
        this.listener = listener;
        if (null != dialog || null != context) {
            if (2 == mode) {
                listener.change(true);
            } else if (MyApplication.isLogin) {
                // Rebuilt on the caller's Context for each request; both server callbacks dismiss
                // this same dialog.
                dialog = new SweetAlertDialog(Context);
                Eutil.show_base(dialog);
                HttpServiceClient.getInstance().change_mode(MyApplication.token, mode).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                sendIntent();//跳转日租预约期
                            } else {//失败
                                ErrorBean errorBean = response.body().getError();
                                // Codes 18013 to 18015 let the user choose: the negative button
                                // reports false, and the positive one continues as on success. Any
                                // other code only toasts the server's message and never calls the
                                // listener.
                                switch (errorBean.getCode()) {
                                    case "18013":
                                    case "18014":
                                    case "18015":
                                        new AlertDialog(Context).builder()
                                                .setTitle("")
                                                .setMsg(errorBean.message)
                                                .setNegativeButton("我知道了", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        listener.change(false);
                                                    }
                                                })
                                                .setPositiveButton("继续使用预约租期", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        sendIntent();//跳转到日租预约期
                                                    }
                                                }).show();
                                        break;
                                    default:
                                        ContentUtil.makeToast(context, response.body().getError().getMessage());
                                        break;
                                }
                            }
                        } else {
                            // A non-2xx HTTP response reports false and shows a generic toast.
                            listener.change(false);
                            ContentUtil.makeToast(context, "数据异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // Failures always report false; only a throwable whose text contains
                        // "timeout" also gets a toast.
                        listener.change(false);
                        if (null != t) {
                            if (t.toString().contains("timeout")) {
                                ContentUtil.makeToast(context, "系统太忙啦，等等再试哦");
                            }
                        }
                        Eutil.dismiss_base(dialog);
                    }
                });
            } else {
                // Logged-out users skip the server call entirely.
                sendIntent();//跳转到日租预约期
            }
        } else {
            listener.change(false);
        }
    }

    /**
     * 跳转日租预约租期
     */
    private void sendIntent() {
        // An empty start date opens ModeDateActivity and leaves the listener uncalled; any other
        // value completes the switch with true.
        if ("".equals(MyApplication.STAR_TIME_DATE)) {//没有开始日期
            Intent intent = new Intent(context, ModeDateActivity.class);
            // Required because this is the application context, not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            listener.change(true);
        }
    }
}
