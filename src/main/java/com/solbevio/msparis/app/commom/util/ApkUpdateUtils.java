/*
 * Hands an APK download to the system DownloadManager and returns its id, which the caller can use
 * to query the download or match its completion.
 */
package com.solbevio.msparis.app.commom.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 交给系统下载服务下载新版安装包（通知栏显示进度，下载完成后可点开安装）。
 */
public class ApkUpdateUtils {

    /** 下载 url 指向的安装包，title 为通知栏上显示的标题。返回下载任务的 id。 */
    public static long download(Context context, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        // Tags the file as an Android package so the system treats the finished download as
        // installable.
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // A fixed file name in the app-specific external Downloads folder, so every update
        // downloads to the same name.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "msparis_update.apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
