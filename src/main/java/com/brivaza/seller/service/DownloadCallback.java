/*
 * Bridges ApkDownloadTask events to UpgradeService. Start shows the ongoing notification, and
 * progress is forwarded to the service's DownloadProgressHandler as a message. Success, failure
 * and cancel each remove notification id 0, and success goes on to install the APK.
 */
package com.brivaza.seller.service;

import android.os.Message;
import android.widget.Toast;

import com.brivaza.sellerbuyer.net.DownloadListener;

class DownloadCallback implements DownloadListener {

    final UpgradeService service;

    DownloadCallback(UpgradeService service) {
        this.service = service;
    }

    @Override
    public void onStart() {
        service.showDownloadNotification();
    }

    @Override
    public void onProgress(int progress) {
        // 更新下载进度
        Message msg = service.handler.obtainMessage();
        // what 1 is the only code DownloadProgressHandler acts on, and arg1 carries the
        // percentage.
        msg.what = 1;
        msg.arg1 = progress;
        service.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess() {
        // Id 0 is the same id that showDownloadNotification posted under.
        service.notificationManager.cancel(0);
        service.installApk();
    }

    @Override
    public void onFailure() {
        // The service stops before the toast is shown, but its stored context is still used to
        // build the toast.
        service.stopSelf();
        service.notificationManager.cancel(0);
        Toast.makeText(service.context, "下载失败!!", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel() {
        service.notificationManager.cancel(0);
    }
}
