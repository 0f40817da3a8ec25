/*
 * Wraps the system NotificationManager in a lazily created singleton that posts and cancels
 * notifications by id. On Android 8 (API 26) and later, a notification with no channel is rebuilt
 * onto a default channel before it is posted. That channel is created when needed.
 */
package com.brivaza.sellerbuyer.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationHelper {

    public static int FIRST_ID = 1;
    public static int LIMIT_ID = 100;

    /** Channel of notifications built without one (Android 8 and later drop those). */
    private static final String CHANNEL_ID = "chat_message";

    private NotificationManager notificationManager;
    private Context context;
    private static NotificationHelper instance;

    /**
     * The stored context is the application context, so the long-lived singleton does not hold an
     * Activity.
     */
    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls ignore their argument.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }

        return instance;
    }

    public void cancelNotification(int noticeId) {
        notificationManager.cancel(noticeId);
    }

    public void showNotification(int noticeId, Notification note) {
        // Creating a channel that already exists with the same id does nothing, so calling this on
        // every post is harmless. recoverBuilder keeps the notification's content and changes only
        // its channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && note.getChannelId() == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "新消息", NotificationManager.IMPORTANCE_DEFAULT));
            note = Notification.Builder.recoverBuilder(context, note).setChannelId(CHANNEL_ID).build();
        }
        notificationManager.notify(noticeId, note);
    }
}
