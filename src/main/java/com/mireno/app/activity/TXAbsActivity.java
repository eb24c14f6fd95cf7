/*
 * Base for the older activities. onCreate registers the instance with TXActivityStackManager and
 * creates a main-thread Handler that routes to handleMessage. It also starts a HandlerThread for
 * this instance, whose messages go to handleAsynMsg, and registers with EventBus before calling
 * the four template hooks in a fixed order. onDestroy undoes these steps: it unregisters, drops
 * main-thread messages, stops the worker, closes the loading dialog and leaves the stack. The back
 * key goes through backPage, which either finishes the page or, in exit mode, needs a second press
 * within two seconds. One ProgressDialog per activity serves both loading modes.
 */
package com.mireno.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.mireno.app.TXActivityStackManager;

import de.greenrobot.event.EventBus;

/**
 * TX 框架的 Activity 父类（旧版页面）。onCreate 依次调用 setContentView()、initView()、initData()、
 * updateView()；handleMessage 处理 mMainHandler（主线程）的消息，handleAsynMsg 处理 mWorkHandler
 * （后台线程）的消息；onEventMainThread 接收 EventBus 事件（接口结果等）。
 */
public abstract class TXAbsActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener {

    /**
     * 返回键直接关闭页面
     */
    public static final int BACK_TYPE_FINISH = 1;
    /**
     * 两秒内连按两次返回键退出程序
     */
    public static final int BACK_TYPE_EXIT = 2;

    protected Context mContext;
    protected Handler mMainHandler;
    /**
     * Messages posted here run on a thread of their own, named after the subclass and made once
     * per activity instance; that thread stops in onDestroy.
     */
    protected Handler mWorkHandler;
    private HandlerThread workThread;
    private ProgressDialog loadingDialog;
    private int backType = BACK_TYPE_FINISH;
    /**
     * Holds the time of the last press that showed the hint in exit mode. It starts at 0, so the
     * first press always shows the hint.
     */
    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TXActivityStackManager.getInstance().addActivity(this);
        mMainHandler = new Handler(this);
        workThread = new HandlerThread(getClass().getSimpleName());
        workThread.start();
        mWorkHandler = new Handler(workThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return handleAsynMsg(msg);
            }
        });
        // Registration comes before the hooks run, so events posted while the page sets itself up
        // can already arrive. The abstract onEventMainThread gives every subclass a method for
        // EventBus to find.
        EventBus.getDefault().register(this);
        setContentView();
        initView();
        initData();
        updateView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Pending main-thread messages are dropped so none reach the subclass after it is
        // destroyed; quitting the looper also discards queued worker messages.
        mMainHandler.removeCallbacksAndMessages(null);
        workThread.quit();
        // Dismissing here keeps the dialog window from staying attached to a finished activity.
        hideLoading();
        TXActivityStackManager.getInstance().removeActvity(this);
        super.onDestroy();
    }

    /**
     * 设置布局
     */
    public abstract void setContentView();

    /**
     * initView, initData and updateView are each called once from onCreate, in that order, right
     * after setContentView.
     */
    public abstract void initView();

    public abstract void initData();

    public abstract void updateView();

    /**
     * 主线程消息
     */
    @Override
    public abstract boolean handleMessage(Message msg);

    /**
     * 后台线程消息
     */
    public abstract boolean handleAsynMsg(Message msg);

    /**
     * EventBus 事件
     */
    public abstract void onEventMainThread(Object event);

    /**
     * 退出程序：关掉所有页面
     */
    public void exitApp() {
        TXActivityStackManager.getInstance().clearActivity();
    }

    /**
     * 返回键的行为：BACK_TYPE_FINISH 或 BACK_TYPE_EXIT
     */
    public void setBackType(int backType) {
        this.backType = backType;
    }

    /**
     * 返回上一页；BACK_TYPE_EXIT 时第二次按才退出程序
     */
    public void backPage() {
        if (backType == BACK_TYPE_EXIT) {
            long now = System.currentTimeMillis();
            // Example: a first press at 10000 ms shows the hint and stores 10000. A press at 11500
            // (gap 1500) then exits, while a press at 12500 instead (gap 2500) shows the hint
            // again.
            if (now - lastBackTime > 2000) {
                lastBackTime = now;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            } else {
                exitApp();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down counts, so holding the key does not repeat the action. Returning
        // true keeps the default handling from also finishing the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载中，可按返回键取消
     */
    public void showLoading() {
        showLoadingDialog(true);
    }

    /**
     * 加载中，直到 hideLoading()
     */
    public void showLoadingAndStay() {
        showLoadingDialog(false);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog(boolean cancelable) {
        // No dialog is shown for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // This is set on every call because the same dialog serves both the cancelable and the
        // staying mode.
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
