/*
 * Serves as the parent of the app's activities and sends EventBus events received on the main
 * thread to subclass callbacks. An HttpResponseEvent with status 200 goes to requestDataOk with
 * the first payload object. Status 401 clears the stored session and profile values, opens
 * MainTabsActivity, posts 30 and throws. Any other status with a non-empty message goes to
 * requestDataError. All other events go to processOtherEvent. The lifecycle methods forward to
 * Bugtags, MobclickAgent and ImageLoader, and each onResume shows a dialog when no network is
 * connected.
 */
package com.solbevio.msparis.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solbevio.msparis.R;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.app.TXActivityStackManager;
import com.mireno.app.activity.TXAbsActivity;
import com.mireno.frame.util.TXNetworkUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * App全局Activity父类
 *
 */
public abstract class BaseActivity extends TXAbsActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();
    private AlertDialog builder;

    /**
     * 单独用来做http请求响应处理
     */
    @Override
    @SuppressLint("NewApi")
    public void onEventMainThread(Object object) {
        Intent intent;
        if (object instanceof HttpResponseEvent) {
            // The loading view is hidden for every HTTP response, whatever its status, so
            // subclasses receive results with it already dismissed.
            hideLoading();
            HttpResponseEvent httpResponseEvent = (HttpResponseEvent) object;
            if (httpResponseEvent.statusCode == 200) {
                // Only the first element of the payload array is passed on; a null or empty array
                // raises an EventBusException.
                if (httpResponseEvent.object != null && httpResponseEvent.object.length > 0) {
                    requestDataOk(httpResponseEvent, httpResponseEvent.object[0]);
                } else {
                    throw new EventBusException("事件对象不能为空");
                }
                // 401处理
            } else if (httpResponseEvent.statusCode == 401) {
                ToastUtil.showMessage("请重新登录");
                intent = new Intent(BaseActivity.this, MainTabsActivity.class);
                startActivity(intent);
                // Resets the token and stored profile fields to empty strings, and the home tab
                // position to 0.
                TXShareFileUtil.getInstance().putString("access_rtoken", "");
                TXShareFileUtil.getInstance().putString("shopping_name", "");//购物车所需收货人姓名
                TXShareFileUtil.getInstance().putString("shipping_address", "");//购物车所需地区
                TXShareFileUtil.getInstance().putString("email", "");//邮箱
                TXShareFileUtil.getInstance().putString("shipping_region_code", "");//地区编码
                TXShareFileUtil.getInstance().putString("nike_name", "");//昵称
                TXShareFileUtil.getInstance().putString("sex", "");//性别
                TXShareFileUtil.getInstance().putString("dob", "");//生日
                TXShareFileUtil.getInstance().putString("user_height", "");//身高
                TXShareFileUtil.getInstance().putString("user_weight", "");//体重
                TXShareFileUtil.getInstance().putInt("homeTabPosition", 0);
                // The Integer 30 is not an HttpResponseEvent, so any subscribed BaseActivity
                // receives it through processOtherEvent.
                EventBus.getDefault().post(30);
                throw new EventBusException("请重新登录");
                //其他后台接口返回的错误码
            } else {
                // A null or empty message means no callback and no toast for that error status.
                if (httpResponseEvent.message != null && !httpResponseEvent.message.isEmpty()) {
                    requestDataError(httpResponseEvent, httpResponseEvent.message);
                }
            }
        } else {
            processOtherEvent(object);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 旧版页面用 UniversalImageLoader 加载图片，第一次打开旧版页面时初始化
        if (!ImageLoader.getInstance().isInited()) {
            // Initialises ImageLoader with its default configuration once per process, before
            // super.onCreate runs.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        super.onCreate(savedInstanceState);
        MobclickAgent.setDebugMode(true);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 请求成功（200）时的回调，由子类实现
     */
    public abstract void requestDataOk(HttpResponseEvent httpResponseEvent, Object object);

    @Override
    public void onResume() {
        super.onResume();

        //Bugtags上报
        Bugtags.onResume(this);
        //友盟统计
        MobclickAgent.onResume(BaseActivity.this);

        //网络判断
        if (!TXNetworkUtil.isNetworkConnected(mContext)) {
            // Checked on every resume, so the dialog comes back each time the activity returns to
            // the foreground while offline.
            showNetworkDialog(this);
        }
        //图片加载器
        ImageLoader.getInstance().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Bugtags.onPause(this);

        MobclickAgent.onPause(BaseActivity.this);

        ImageLoader.getInstance().pause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 当请求响应错误（非200）
     */
    public void requestDataError(HttpResponseEvent httpResponseEvent, String errmsg) {
        ToastUtil.showMessage(errmsg);
    }

    /**
     * 当事件不是HttpResponseEvent时调用，子类可重写该方法
     */
    public void processOtherEvent(Object object) {
    }

    @Override
    public void exitApp() {
        TXActivityStackManager.getInstance().clearActivity();
    }


    /**
     * 网络连接不可用 alertDialog
     */
    public void showNetworkDialog(Context context) {
        // One dialog instance is kept per activity and reused. It is created with the context from
        // the first call.
        if (builder == null) {
            builder = new AlertDialog(context, R.style.alert_dialog);
        }
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setMode(0);
        builder.show();
        builder.setMessage("当前网络不可用，请检查您的网络！");
        builder.setTitle("温馨提示");
        builder.setAlertDialogListener("取消", "设置网络", new AlertDialog.DialogInterface() {
            @Override
            public void OnOkClickListener() {
                //进入无线网络配置界面
                Intent wifiSettingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
                // Opens the system wireless settings screen; this path does not dismiss the
                // dialog.
                startActivity(wifiSettingsIntent);
            }

            @Override
            public void OnCancelClickListener() {
                // Cancel is the only listener path that dismisses the dialog, which cannot be
                // cancelled by back or outside touch.
                builder.dismiss();
            }
        });

    }
}
