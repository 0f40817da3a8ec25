/*
 * Downloads an APK from the URL in the start intent's "url" extra into the root of external
 * storage, then installs it. onStartCommand stores the URL and a derived file path in fields.
 * download hands both to ApkDownloadTask with a DownloadCallback bound to this service, and
 * installApk later reads the same path. showDownloadNotification posts the ongoing download
 * notification. onBind returns null, so the service works only when started, not bound.
 */
package com.brivaza.seller.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.ApkDownloadTask;

import java.io.File;

/**
 * 下载服务--下载更新版本用的
 */
public class UpgradeService extends Service {

    /**
     * Set to the service itself in onCreate; installApk starts the installer activity through it.
     */
    Context context = null;

    NotificationManager notificationManager = null;


    Notification notification;



    private String downloadUrl = null;

    private String downloadPath = null;


    Handler handler = new DownloadProgressHandler(this);


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startDownload() {
        download();
    }

    /**
     * 显示通知
     */
    final void showDownloadNotification() {
        long when = System.currentTimeMillis();
        notification = new Notification(R.drawable.bg_message_system, "开始下载", when);
        // The ongoing flag keeps the user from clearing the notification while the download runs.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_download_layout);
        contentView.setTextViewText(R.id.name, "正在下载中,请稍候...");
        notification.contentView = contentView;

        Intent notificationIntent = new Intent();
        // The wrapped intent names no component, so the notification carries no specific target
        // activity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        // Using the fixed id 0 means a later notify with id 0 replaces this notification instead
        // of adding another.
        notificationManager.notify(0, notification);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        downloadUrl = intent.getStringExtra("url");
        // The path stays null when external storage is not mounted, and download then reports
        // failure. For example, a URL ending in /files/app.apk gives the external storage
        // directory plus "/app.apk".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            downloadPath = Environment.getExternalStorageDirectory() + "/" + Uri.parse(downloadUrl).getLastPathSegment();

        startDownload();
        // Restarted after the system kills it, the service gets its intent (and URL) back.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void download() {
        // No storage to download to: the download fails as any failed one does.
        if (downloadPath == null) {
            new DownloadCallback(this).onFailure();
            return;
        }
        File path = new File(downloadPath);
        if (downloadUrl != null) {
            ApkDownloadTask task = new ApkDownloadTask(downloadUrl, path, new DownloadCallback(this));
            task.execute();
        }
    }

    /**
     * 安装程序
     */
    final void installApk() {
        // Relies on downloadPath having been set by onStartCommand; if the file is absent, nothing
        // is launched.
        File apkFile = new File(downloadPath);
        if (apkFile.exists()) {
            Intent intent = ApkIntents.getInstallIntent(apkFile);
            context.startActivity(intent);
        }
    }

}
