package com.brivaza.sellerbuyer.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationHelper {

    public static int FIRST_ID = 1;
    public static int LIMIT_ID = 100;

    private NotificationManager notificationManager;
    private static NotificationHelper instance;

    /**
     * Only the first context passed is used; later getInstance calls ignore theirs.
     */
    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }

        return instance;
    }

    public void cancelNotification(int noticeId) {
        notificationManager.cancel(noticeId);
    }

    /**
     * Posting again with an id already shown replaces that notification. cancelNotification takes
     * the same id.
     */
    public void showNotification(int noticeId, Notification note) {
        notificationManager.notify(noticeId, note);
    }
}
