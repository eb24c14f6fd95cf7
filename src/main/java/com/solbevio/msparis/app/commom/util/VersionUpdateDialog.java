/*
 * Shows a full-width update prompt that outside taps cannot close, reports the user's button
 * choice through Listener, then either downloads the new APK itself into the app's files directory
 * or hands the URL to ApkUpdateUtils.download. The constructor shows the dialog at once, and
 * setData must follow before any click or Back press, because initView, onKeyDown and both
 * download paths read bean. After updateVersion(true), the inner AsyncTask writes FILE_NAME and
 * drives the progress bar. On completion it reveals apkButton and calls installApp, which installs
 * only when the archive has this app's package name and the same signing certificates.
 * isOnclickBack is the shared flag that decides whether Back may close the dialog at each stage.
 */
package com.solbevio.msparis.app.commom.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.VersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class VersionUpdateDialog extends Dialog {

    private static final int INSTALL_TOKEN = 1;
    /**
     * Resolved once when the class loads, so MyApplication.getApp() must already return the
     * application the first time this class is touched.
     */
    private static final String FILE_PATH = MyApplication.getApp().getFilesDir().getAbsolutePath() + "/AutoUpdate/";
    /**
     * A single fixed path, so each download overwrites the previous APK and installApp always
     * checks this same file.
     */
    private static final String FILE_NAME = FILE_PATH + "msparis_update.apk";
    public String TAG = "kevin";
    @BindView(R.id.version_layout)
    LinearLayout versionLayout;
    @BindView(R.id.version_left)
    TextView versionLeft;
    @BindView(R.id.version_right)
    TextView versionRight;
    @BindView(R.id.version_downLoad_text)
    TextView versionDownLoadText;
    @BindView(R.id.version_downLoad_layout)
    LinearLayout versionDownLoadLayout;
    @BindView(R.id.version_tips_layout)
    LinearLayout versionTipsLayout;
    @BindView(R.id.version_downLoad_bar)
    RoundedRectProgressBar versionDownLoadBar;
    @BindView(R.id.version_item_textview)
    TextView versionItemTextview;
    @BindView(R.id.apk_button)
    TextView apkButton;
    /**
     * Cleared for forced updates and while a download runs, and set again in onPostExecute;
     * onKeyDown lets Back close the dialog only while this is true.
     */
    public boolean isOnclickBack = true;
    public boolean isDownload = false;
    /**
     * Last percentage computed in doInBackground, written on the worker thread.
     */
    public int curProgress = 0;
    public Listener listener;
    public VersionBean.DataEntity bean;
    public ArrayAdapter arrayAdapter = null;
    private Context context;

    /**
     * Inflates the layout, binds the views, stretches the window to the display width at offset
     * 0,0 and shows it; bean is still null here, so callers must call setData next.
     */
    public VersionUpdateDialog(Context context) {
        super(context, R.style.VersionUpdateDialogStyle);
        setContentView(R.layout.version_update_dialog);
        ButterKnife.bind(this);
        this.context = context;

        //获取对话框当前的参数值
        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        lp.width = display.getWidth(); //设置宽度
        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);
        show();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stores the version data and applies it to the views; this must happen before updateVersion
     * or a Back press, since both dereference bean.
     */
    public void setData(VersionBean.DataEntity bean) {
        this.bean = bean;
        initView();
    }

    public void initView() {

        // A forced_update of 1 hides the left button, gives the right button the single-button
        // background and blocks Back; any other value keeps both buttons.
        if (1 == bean.getForced_update()) {
            versionLeft.setVisibility(View.GONE);
            versionRight.setBackgroundResource(R.drawable.loading_buttom);
            isOnclickBack = false;
        } else {
            versionLeft.setVisibility(View.VISIBLE);
            versionRight.setBackgroundResource(R.drawable.loading_buttomright);
        }
        versionLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        String str = bean.getNote();
        versionItemTextview.setText(str);
        // Lets a release note longer than the view scroll inside it.
        versionItemTextview.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(MyApplication.getApp(), "com.solbevio.msparis.fileProvider",
                    file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set in both
        // branches.
        MyApplication.getApp().startActivity(intent);
    }

    //安装程序
    private void installApp() {
        File file = new File(FILE_NAME);
        // A missing file or a failed check simply does nothing; no message is shown.
        if (file.exists() && isSignedAsThisApp(file)) {
            installApk(file);
        }
    }

    /**
     * Reads the archive's package name and signatures and compares them with the installed app's.
     * It returns false on null or empty data, on a different package name, or on any exception.
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = MyApplication.getApp().getPackageManager();
            String ownName = MyApplication.getApp().getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !ownName.equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(ownName, PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order does not matter: own {A,B} against archive {B,A} matches,
            // but {A} against {A,B} does not.
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The left button closes the dialog and reports true; the right button only reports false and
     * leaves the next step to the listener; apk_button retries installation of the
     * already-downloaded file.
     */
    @OnClick({R.id.version_left, R.id.version_right, R.id.version_downLoad_text, R.id.apk_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.version_left:
                cancel();
                listener.listener(true);
                break;
            case R.id.version_right:
                listener.listener(false);
                break;
            case R.id.apk_button:
                installApp();
                break;
        }
    }

    /**
     * true starts the in-app download and swaps the tips layout for the progress layout. false
     * hands the URL to ApkUpdateUtils and closes the dialog, or, if the system download provider
     * is disabled, shows a toast and opens that provider's settings page.
     */
    public void updateVersion(boolean isGetVersion) {
        if (isGetVersion) {
            // execute returns at once; the layout switch below happens before any progress
            // arrives.
            new downloadAsyncTask().execute();
            versionTipsLayout.setVisibility(View.GONE);
            versionDownLoadLayout.setVisibility(View.VISIBLE);
            // Back stays blocked until onPostExecute sets this to true again.
            isOnclickBack = false;
        } else {
            if (canDownloadState()) {
                ApkUpdateUtils.download(context, bean.getUpdate_url(), context.getResources().getString(R.string.app_name));
                dismiss();
            } else {
                String message = "下载服务不可用,请您启用";
                ContentUtil.makeToast(context, message);
                showDownloadSetting();
            }
        }
    }

    /**
     * Any of the three disabled states counts as unusable, while the default or enabled states
     * pass; an exception, such as the package being absent, also yields false.
     */
    private boolean canDownloadState() {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager
                    .COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || state == PackageManager
                    .COMPONENT_ENABLED_STATE_DISABLED_USER) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showDownloadSetting() {
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        // Skips the launch when no activity can handle the settings action, where startActivity
        // would throw ActivityNotFoundException.
        if (intentAvailable(intent)) {
            context.startActivity(intent);
        }
    }

    private boolean intentAvailable(Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isTrue = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOnclickBack && 1 != bean.getForced_update()) {
                listener.listener(true);
                isTrue = super.onKeyDown(keyCode, event);
            }
        } else {
            isTrue = super.onKeyDown(keyCode, event);
        }
        return isTrue;
    }

    /**
     * Receives true when the dialog is dismissed (left button, Back, or a failure closing a
     * download stream) and false when the right button is pressed.
     */
    public interface Listener {
        public void listener(boolean isCancel);
    }

    /**
     * 异步任务 ，访问网络
     */
    private class downloadAsyncTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            Log.e(TAG, "执行至--onPreExecute");
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Log.e(TAG, "执行至--doInBackground");
            InputStream is = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(bean.getUpdate_url());
                conn = (HttpURLConnection) url.openConnection();
                is = conn.getInputStream();
                // getContentLength gives -1 when the response has no length; progress then stays 0
                // and the loop runs until end of stream.
                long fileSize = conn.getContentLength();//根据响应获取文件大小
                long readLength = 0;
                File fileEtc = new File(FILE_PATH);
                if (!fileEtc.exists()) {
                    // Only the last directory level is created; its parent, the files directory,
                    // already exists once getFilesDir has returned it.
                    fileEtc.mkdir();
                }
                fos = new FileOutputStream(new File(FILE_NAME));
                byte[] buffer = new byte[1024 * 1024];
                int len;
                Log.e(TAG, "执行至--readLength = 0");
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    readLength += len;
                    // Example: 512000 of 2048000 bytes gives 0.25 * 100 = 25; the float cast
                    // avoids integer division, which would stay 0 until the last byte.
                    curProgress = fileSize > 0 ? (int) (((float) readLength / fileSize) * 100) : 0;
                    Log.e(TAG, "当前下载进度：" + curProgress);
                    publishProgress(curProgress);
                    // Stops once the advertised length is reached instead of waiting for end of
                    // stream.
                    if (fileSize > 0 && readLength >= fileSize) {
                        Log.e(TAG, "执行至--readLength >= fileLength");
                        break;
                    }
                }
                fos.flush();
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
            } finally {
                // Each resource is closed in its own try, so a failure closing one still lets the
                // others close; such a failure also calls the listener with true from this worker
                // thread.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        listener.listener(true);
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        listener.listener(true);
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread, so the bar can be updated directly.
            versionDownLoadBar.setProgress(values[0]);
            Log.e(TAG, "--------：" + values[0]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            isDownload = true;
            isOnclickBack = true;
            apkButton.setVisibility(View.VISIBLE);
            versionDownLoadText.setVisibility(View.GONE);
            installApp();
        }
    }
}
