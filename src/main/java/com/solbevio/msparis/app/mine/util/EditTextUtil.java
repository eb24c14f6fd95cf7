/*
 * Static helpers for login-style screens: toggling an EditText between plain and masked text with
 * a matching eye icon, two horizontal shake effects built on TranslateAnimation, and a
 * phone-number request. common_mobile shows a progress dialog and enqueues a Retrofit call. Its
 * callback dismisses that dialog, then either passes the body to the caller's listener or toasts
 * an error. The static dialog and returnDataListener fields are overwritten by each call, while
 * each callback works only from the copies captured when its own request started.
 */
package com.solbevio.msparis.app.mine.util;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.CommonMobileBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 特殊工具类
 */
public class EditTextUtil {
    /**
     * Shared by every caller: each common_mobile call replaces it, and each callback dismisses the
     * dialog of its own call.
     */
    public static SweetAlertDialog dialog;
    /**
     * Holds the listener set by the latest common_mobile call; each callback delivers to the
     * listener of its own call.
     */
    public static  ReturnDataListener returnDataListener;

    /**
     * Receives the parsed body only when the HTTP response succeeded and its status equals "ok".
     */
    public interface ReturnDataListener{
        void data(CommonMobileBean commonMobileBean);
    }

    // 密码显示与隐藏的工具类
    public static void setEditTextInputType(boolean ischeck, View view,
                                            EditText psw) {
        // true shows the text in clear with the show icon, and false masks it with the hidden
        // icon.
        if (ischeck) {
            psw.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            view.setBackgroundResource(R.mipmap.password_show);
        } else {
            psw.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            view.setBackgroundResource(R.mipmap.password_heid);

        }
        // 保持输入光标在文字末位
        psw.setSelection(psw.getText().length());
    }

    // 控件抖动的动画
    public static void setShakeAnimation(View view) {
        // Clearing first stops an earlier shake or the infinite translate, so the two effects
        // never stack on one view.
        view.clearAnimation();
        // CycleInterpolator(4) maps the 0→10 px offset through four sine cycles in the 1000 ms, so
        // the view swings between -10 and +10 px about four times, roughly 250 ms per swing.
        int counts = 4;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0,
                0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        // setAnimation only attaches the animation, which runs from the next time the view is
        // drawn; addTranslateAnimation uses startAnimation, which starts at once.
        view.setAnimation(translateAnimation);
    }

    // 左右来回移动的动画
    public static void addTranslateAnimation(View view) {
        view.clearAnimation();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0,
                0);
        translateAnimation.setDuration(500);
        // INFINITE with REVERSE makes each 500 ms leg go 0→10 px, then back, until the animation
        // is cleared.
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }

    // 通用请求
    public static void common_mobile(String phone_number, final Activity activity, ReturnDataListener dataListener) {
        // The dialog and listener are held in final locals, so a later call that replaces the
        // static fields does not change which dialog or listener this request's callback uses.
        final SweetAlertDialog requestDialog = new SweetAlertDialog(activity);
        dialog = requestDialog;
        final ReturnDataListener requestListener = dataListener;
        // The one-element array lets the anonymous callback store the body in an effectively final
        // local.
        final CommonMobileBean[] commonMobileBean = new CommonMobileBean[1];
        returnDataListener = dataListener;
        requestDialog.show();
        HttpServiceClient.getInstance().common_mobile(phone_number).enqueue(new Callback<CommonMobileBean>() {
            @Override
            public void onResponse(Call<CommonMobileBean> call, Response<CommonMobileBean> response) {
                // Dismissing first means every response path, success or error, closes the
                // progress dialog.
                Eutil.dismiss_base(requestDialog);
                if (response.isSuccessful()) {
                    commonMobileBean[0] = response.body();
                    // Any status other than "ok" counts as an error: its message is toasted and
                    // the listener is not called.
                    if ("ok".equals(commonMobileBean[0].getStatus())) {
                        requestListener.data(commonMobileBean[0]);
                    } else  {
                        ToastUtil.showMessage(commonMobileBean[0].getError().getMessage());
                    }
                } else {
                    // A non-2xx HTTP status gets the same generic network-error toast as a
                    // transport failure.
                    ToastUtil.showMessage("网络异常");
                }
            }

            @Override
            public void onFailure(Call<CommonMobileBean> call, Throwable t) {
                // On failure the dialog is dismissed and a network error message is shown; the
                // listener is not called.
                Eutil.dismiss_base(requestDialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }


}
