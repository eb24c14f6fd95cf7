/*
 * Hands a URL to the system DownloadManager, which downloads in the background, and then shows a
 * small cancelable dialog saying the download has started. The dialog keeps no link to the
 * download after enqueueing it.
 */
package com.solbevio.msparis.app.commom.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.widget.TextView;

import com.solbevio.msparis.R;

/**
 * 网页里的下载链接（如新版安装包）：交给系统下载管理器在后台下载，通知栏显示进度。
 */
public class DownLoadDialog extends Dialog {
    /**
     * The activity supplies both the DownloadManager system service and the context for the error
     * toast.
     */
    private final Activity activity;

    public DownLoadDialog(Activity activity) {
        super(activity, R.style.registDialog);
        this.activity = activity;
        TextView textView = new TextView(activity);
        textView.setText("已开始下载，可在通知栏查看进度");
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(0xFFFFFFFF);
        // This padding is in raw pixels, not dp.
        textView.setPadding(60, 60, 60, 60);
        setContentView(textView);
        setCancelable(true);
    }

    public void download(String url) {
        // A null or empty URL does nothing and shows no dialog.
        if (url == null || url.length() == 0) {
            return;
        }
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            // Without a DownloadManager service, a toast is the only feedback and nothing is
            // enqueued.
            ContentUtil.makeToast(activity, "无法下载");
            return;
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is named after the URL's last path segment, or "download" when the URL has
        // none.
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "download";
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        manager.enqueue(request);
        // The dialog appears only after enqueue returns, so a request that throws shows no dialog.
        show();
    }
}
