/*
 * Base class for the app's fragments. It ties each fragment to a BaseActivity host, pauses and
 * resumes the shared ImageLoader along with the fragment, and turns EventBus events into calls on
 * subclass hooks. onEventMainThread sends a 200 HttpResponseEvent to the abstract requestDataOk
 * with its first object. A 401 leads to a session reset that clears stored profile values, other
 * failures with a message go to requestDataError, and any other event goes to processOtherEvent.
 * List fragments call listRequestFailed from their error hook to stop the pull-to-refresh
 * animation and roll back a failed page.
 */
package com.solbevio.msparis.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solbevio.msparis.R;
import com.solbevio.msparis.activity.BaseActivity;
import com.solbevio.msparis.activity.LoginActivity;
import com.solbevio.msparis.activity.MainTabsActivity;
import com.solbevio.msparis.customer.AlertDialog;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.utils.ToastUtil;
import com.mireno.app.fragment.TXAbsFragment;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * 基础Fragment继承类
 */
public abstract class BaseFragment extends TXAbsFragment {
    public static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Set in onAttach, so it is null until the fragment is attached; subclasses use it as the
     * Context for dialogs, adapters and requests.
     */
    public BaseActivity mCurrentActivity;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mCurrentActivity = (BaseActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ImageLoader is a process-wide singleton, so resume here and pause below act on image
        // loading for the whole app, not just this fragment.
        ImageLoader.getInstance().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageLoader.getInstance().pause();
    }

    @Override
    @SuppressLint("NewApi")
    public void onEventMainThread(Object event) {
        if (event instanceof HttpResponseEvent) {
            HttpResponseEvent httpEvent = (HttpResponseEvent) event;
            // 请求成功
            if (httpEvent.statusCode == 200) {
                // A 200 response without at least one object ends in EventBusException, so past
                // this check object[0] exists and the next test always passes.
                if (httpEvent.object != null && httpEvent.object.length > 0) {
                } else {
                    throw new EventBusException("\u4e8b\u4ef6\u5bf9\u8c61\u4e0d\u80fd\u4e3a\u7a7a");
                }

                if (httpEvent.object != null && httpEvent.object.length > 0) {
                    requestDataOk(httpEvent, httpEvent.object[0]);
                }
            } else {
                // A 401 shows a toast, opens MainTabsActivity, blanks the stored account and
                // profile strings and resets homeTabPosition to 0. It then posts the Integer 30 to
                // every subscriber and throws, so requestDataError is not reached.
                if (httpEvent.statusCode == 401) {
                    ToastUtil.showMessage("\u8bf7\u91cd\u65b0\u767b\u5f55");
                    Intent intent = new Intent(mContext, MainTabsActivity.class);
                    startActivity(intent);
                    TXShareFileUtil.getInstance().putString("access_rtoken", "");
                    TXShareFileUtil.getInstance().putString("shopping_name", "");
                    TXShareFileUtil.getInstance().putString("shipping_address", "");
                    TXShareFileUtil.getInstance().putString("email", "");
                    TXShareFileUtil.getInstance().putString("shipping_region_code", "");
                    TXShareFileUtil.getInstance().putString("nike_name", "");
                    TXShareFileUtil.getInstance().putString("sex", "");
                    TXShareFileUtil.getInstance().putString("dob", "");
                    TXShareFileUtil.getInstance().putString("user_height", "");
                    TXShareFileUtil.getInstance().putString("user_weight", "");
                    TXShareFileUtil.getInstance().putInt("homeTabPosition", 0);
                    EventBus.getDefault().post(30);
                    throw new EventBusException("\u8bf7\u91cd\u65b0\u767b\u5f55");
                } else if (httpEvent.message != null && !httpEvent.message.isEmpty()) {
                    requestDataError(httpEvent, httpEvent.message);
                }
            }
        } else {
            processOtherEvent(event);
        }
    }


    /**
     * 请求数据成功
     *
     * @param httpResponseEvent
     * @param object
     */
    public abstract void requestDataOk(HttpResponseEvent httpResponseEvent, Object object);

    /**
     * 数据操作异常
     *
     * @param httpResponseEvent
     */
    public void requestDataError(HttpResponseEvent httpResponseEvent, String errMsg) {
        // Default error handling; list fragments call super and then end their list's refresh.
        hideLoading();
        ToastUtil.showMessage(errMsg);
    }

    /**
     * A list's request failed: its pull-down or load-more ends, and a load-more of this list
     * (ownRequest) gives its page back. Returns the page to ask for next.
     */
    public int listRequestFailed(PullToRefreshBase<?> list, boolean ownRequest, int page) {
        list.onRefreshComplete();
        // Example: a failed load-more of page 3 returns 2, so the next pull-up asks for page 3
        // again; page 1, or a request that is not the list's own, comes back unchanged.
        return ownRequest && page > 1 ? page - 1 : page;
    }

    /**
     * No-op by default; it receives every event that is not an HttpResponseEvent.
     */
    public void processOtherEvent(Object event) {
    }

    public void showLoginDialog(Context mContexts) {
        AlertDialog dialog = new AlertDialog(mContexts, R.style.alert_dialog);
        dialog.setMode(0);
        dialog.show();
        dialog.setMessage("\u60a8\u5c1a\u672a\u767b\u5f55\uff0c\u8bf7\u5148\u767b\u5f55\uff01");
        dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        // The OK button starts LoginActivity with the fragment's own mContext; the cancel callback
        // is empty.
        dialog.setAlertDialogListener("\u4e0b\u6b21\u518d\u8bf4", "\u7acb\u5373\u767b\u5f55", new AlertDialog.DialogInterface() {

            @Override
            public void OnOkClickListener() {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

            @Override
            public void OnCancelClickListener() {

            }
        });
    }
}
