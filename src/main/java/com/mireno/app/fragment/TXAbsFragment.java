/*
 * Base for the older fragments. The host activity is kept from onAttach, and the fragment joins
 * EventBus in onCreate and leaves it in onDestroy. Each onCreateView builds the root view and then
 * runs initView, initData and updateView on it. One non-cancelable ProgressDialog per fragment is
 * shown and hidden on request.
 */
package com.mireno.app.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

/**
 * TX 框架的 Fragment 父类（旧版页面）。onCreateView 用 loadContentView() 的布局作 baseMainView，
 * 再依次调用 initView()、initData()、updateView()；onEventMainThread 接收 EventBus 事件。
 */
public abstract class TXAbsFragment extends Fragment implements View.OnClickListener {

    /**
     * 所在的 Activity
     */
    protected Activity mContext;
    /**
     * 本页的根视图
     */
    protected View baseMainView;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hooks run on every view creation, so they run again whenever the fragment's view is
        // rebuilt. EventBus registration, by contrast, happens once per fragment instance.
        baseMainView = loadContentView(inflater);
        initView();
        initData();
        updateView();
        return baseMainView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The dialog is closed here so it does not outlive the fragment.
        hideLoading();
        super.onDestroy();
    }

    protected abstract View loadContentView(LayoutInflater inflater);

    protected abstract void initView();

    public abstract void initData();

    public abstract void updateView();

    /**
     * EventBus 事件
     */
    public abstract void onEventMainThread(Object event);

    /**
     * 加载中，直到 hideLoading()
     */
    public void showLoadingAndStay() {
        // Before onAttach, mContext is null, so no dialog is shown; the same holds for a finishing
        // activity.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
