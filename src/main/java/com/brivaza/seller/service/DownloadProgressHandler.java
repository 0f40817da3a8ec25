/*
 * Updates the UpgradeService download notification from progress messages sent by
 * DownloadCallback. It runs on the Looper of the thread that created the service.
 */
package com.brivaza.seller.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.brivaza.seller.R;

class DownloadProgressHandler extends Handler {
	final UpgradeService service;

	DownloadProgressHandler(UpgradeService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		int progress = msg.arg1;
		switch (msg.what) {
		case 1:
			// Below 100 only the custom view changes; for example, progress 42 shows "42%" and a
			// bar at 42 of 100.
			if (progress < 100) {
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(R.id.tv_progress, progress + "%");// 设置下载进度
				contentView.setProgressBar(R.id.progressbar, 100, progress, false);
			} else {
				// At 100 the custom view is dropped and replaced with standard completed text. The
				// notification becomes auto-cancel, and the service stops itself.
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.contentView = null;
				Intent intent = new Intent();
				PendingIntent contentItent = PendingIntent.getActivity(service.context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification.setLatestEventInfo(service.context, "下载完成", "文件已下载完毕", contentItent);
				service.stopSelf();
			}
			// Re-posting under id 0 replaces the existing notification in both branches. This
			// relies on showDownloadNotification having set service.notification before the first
			// progress message.
			service.notificationManager.notify(0, service.notification);
			break;

		default:
			break;
		}
	}

}
