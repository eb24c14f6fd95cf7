/*
 * Base for the newer activities. onCreate makes a SweetAlertDialog for the page to use and calls
 * the initImmersionBar hook, and onDestroy closes that dialog and releases the status-bar helper.
 * requestPermission stores success and failure callbacks under each request code.
 * onRequestPermissionsResult then runs one of them and forgets the pair.
 */
package com.solbevio.msparis;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.gyf.barlibrary.ImmersionBar;
import com.solbevio.msparis.app.commom.util.SweetAlertDialog;
import com.solbevio.msparis.app.homepage.util.RootUtil;

/**
 * 新版页面（app.*）的 Activity 父类：请求网络时的等待框 dialog 和运行时权限申请。
 * 页面要进 AppManager 的栈时自己在 onCreate 里 addActivity（主页不进栈，
 * 因为 AppManager.finishAllActivity() 会关掉栈里所有页面）。
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * 请求网络时的等待框（页面自己 show / dismiss）
     */
    public SweetAlertDialog dialog;

    /**
     * 列表翻页后往下带一点
     */
    public RootUtil rootRutil = new RootUtil();
    /**
     * 页面自己用的标记（关闭自己前置为 false），父类不读
     */
    public boolean is_canfinish = true;

    /**
     * 状态栏（页面在 initImmersionBar 里设置颜色等）
     */
    protected ImmersionBar mImmersionBar;

    /**
     * 等待结果的权限申请：requestCode -> {允许后, 拒绝后}
     */
    private final SparseArray<Runnable[]> permissionCallbacks = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is only built here, not shown.
        dialog = new SweetAlertDialog(this);
        // This runs inside super.onCreate, so a subclass override runs before the rest of that
        // subclass's own onCreate.
        initImmersionBar();
    }

    /**
     * 状态栏：默认不改；页面覆盖时先调 super，再用 mImmersionBar 设置
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog window does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    /**
     * 申请运行时权限：已有权限时直接执行 granted；否则弹出系统申请框，用户允许后执行 granted，
     * 拒绝后执行 denied。granted、denied 可为 null。
     */
    public void requestPermission(int requestCode, String permission, Runnable granted, Runnable denied) {
        // When the permission is already granted, the callback runs at once, before this method
        // returns.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            run(granted);
            return;
        }
        // A second request with the same code replaces the earlier pair, whose callbacks then
        // never run.
        permissionCallbacks.put(requestCode, new Runnable[]{granted, denied});
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Calling super keeps FragmentActivity's own result handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable[] callbacks = permissionCallbacks.get(requestCode);
        // Results for codes that did not go through requestPermission are ignored here.
        if (callbacks == null) {
            return;
        }
        // The pair is removed before running, so a callback that asks again with the same code
        // keeps its new pair.
        permissionCallbacks.remove(requestCode);
        run(allGranted(grantResults) ? callbacks[0] : callbacks[1]);
    }

    /**
     * 申请被取消时 grantResults 为空，算作拒绝
     */
    static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // Every result must be granted; a single denial selects the denied callback.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
