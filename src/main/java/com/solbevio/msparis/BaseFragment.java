/*
 * Base class for the fragments of the new pages. It creates a waiting dialog on attach, runs
 * lazyLoad once the view exists and the page is visible, and wraps runtime permission requests
 * with callbacks. Two flags drive loading: onActivityCreated marks the view ready and a load
 * pending, and onResume performs that pending load if the page is already visible.
 * setUserVisibleHint then reloads every time the page becomes visible while resumed.
 * requestPermission stores a granted/denied pair under its request code, and
 * onRequestPermissionsResult takes the pair back out and runs one of the two.
 */
package com.solbevio.msparis;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.solbevio.msparis.app.commom.util.SweetAlertDialog;

/**
 * 新版页面（app.*）的 Fragment 父类：懒加载、请求网络时的等待框 dialog 和运行时权限申请。
 * lazyLoad() 在页面对用户可见且视图已建好时调用：建好后第一次 onResume 时（可见的话），
 * 以及之后每次在 ViewPager 里被切到时（setUserVisibleHint(true)）。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 请求网络时的等待框（页面自己 show / dismiss），依附于所在的 Activity
     */
    public SweetAlertDialog dialog;

    /**
     * 视图已建好（onActivityCreated 之后、onDestroyView 之前）
     */
    private boolean isPrepared;
    /**
     * 视图建好后还没因为可见而加载过
     */
    private boolean loadPending;
    /**
     * Pending permission callbacks keyed by request code, with index 0 run on grant and index 1 on
     * denial. A second request with the same code, made before the first is answered, replaces the
     * first pair.
     */
    private final SparseArray<Runnable[]> permissionCallbacks = new SparseArray<>();

    /**
     * 页面可见时加载数据
     */
    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built from the attach context, so it exists before any view or load code of the fragment
        // runs.
        dialog = new SweetAlertDialog(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        loadPending = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 子类的 onActivityCreated 已经走完，视图都已找好
        if (loadPending && getUserVisibleHint()) {
            // Cleared before lazyLoad so that returning from another activity, which triggers a
            // later onResume, does not load again. Example: a ViewPager neighbour created off
            // screen has hint false here, so loadPending stays true and it loads later through
            // setUserVisibleHint.
            loadPending = false;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed is required so a hint that arrives before onResume, or after the view is gone,
        // does not load; in the first case onResume does the first load. Unlike onResume, this
        // branch reloads on every switch back to the page.
        if (isVisibleToUser && isPrepared && isResumed()) {
            loadPending = false;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a recreated view goes through onActivityCreated and loads again.
        isPrepared = false;
        loadPending = false;
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so a waiting dialog left showing does not stay on
        // screen after the page is gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 按筛选条件重新加载（filter 为筛选串，days 为租期天数或类型）；有列表的子类覆盖它
     */
    public void setScreeningConditions(String filter, int days) {
    }

    /**
     * 申请运行时权限：已有权限时直接执行 granted；否则弹出系统申请框，用户允许后执行 granted，
     * 拒绝后执行 denied。granted、denied 可为 null。
     */
    public void requestPermission(int requestCode, String permission, Runnable granted, Runnable denied) {
        // When the permission is already granted, granted runs at once and synchronously, and
        // nothing is stored or shown.
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            if (granted != null) {
                granted.run();
            }
            return;
        }
        permissionCallbacks.put(requestCode, new Runnable[]{granted, denied});
        requestPermissions(new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable[] callbacks = permissionCallbacks.get(requestCode);
        if (callbacks == null) {
            return;
        }
        // The entry is removed before the callback runs, so a callback that requests again with
        // the same code keeps its new entry. Results with no stored pair are ignored after super.
        permissionCallbacks.remove(requestCode);
        Runnable next = BaseActivity.allGranted(grantResults) ? callbacks[0] : callbacks[1];
        if (next != null) {
            next.run();
        }
    }
}
