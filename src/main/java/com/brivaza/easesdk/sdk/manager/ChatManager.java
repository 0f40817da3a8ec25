/*
 * Turns incoming chat messages into one system notification. onMessage and onOtherChatMessage post
 * it through notifyMessage, onCurrentChatMessage posts nothing, and onChatResume and release
 * cancel it. Posting and cancelling all go through NotificationHelper with the one id
 * NOTIFICATION_ID. The instance is made once by init, and getInstance returns null before that.
 * The notification title comes from SdkNotifier only when that class has been initialised.
 */
package com.brivaza.easesdk.sdk.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.hyphenate.chat.EMMessage;
import com.brivaza.easesdk.sdk.core.SdkNotifier;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Tells the user of chat messages that arrive while they are not on screen: a message for a chat
 * that is not open, or any message while the app is in the background, posts one notification
 * that opens the app. Opening a chat clears it.
 */
public class ChatManager {

    /** Id of the new-message notification. */
    static final int NOTIFICATION_ID = 200;

    private static ChatManager instance;

    private final Context context;

    private ChatManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ChatManager(context);
        }
    }

    public static synchronized ChatManager getInstance() {
        return instance;
    }

    /**
     * A message received while the app is in the background.
     */
    public void onMessage(EMMessage message) {
        notifyMessage(message);
    }

    /**
     * A message for the chat on screen: the user sees it there, so nothing is posted.
     */
    public void onCurrentChatMessage(EMMessage message) {
    }

    /**
     * A message for another chat than the one on screen.
     */
    public void onOtherChatMessage(EMMessage message) {
        notifyMessage(message);
    }

    /**
     * A chat came to the screen: its messages are seen, so the notification goes.
     */
    public void onChatResume() {
        // This is the same id notifyMessage posts under, so this call cancels exactly the chat
        // notification.
        NotificationHelper.getInstance(context).cancelNotification(NOTIFICATION_ID);
    }

    /**
     * The user signed out: nothing of the old account stays on screen.
     */
    public void release() {
        NotificationHelper.getInstance(context).cancelNotification(NOTIFICATION_ID);
    }

    private void notifyMessage(EMMessage message) {
        String nick;
        try {
            // The sender's display name is read from the "nick" message attribute. When reading it
            // throws, the sender's id from getFrom is shown instead.
            nick = message.getStringAttribute("nick");
        } catch (HyphenateException e) {
            nick = message.getFrom();
        }
        // This is null when the package has no launcher activity. The notification is then posted
        // without a tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = launch == null ? null
                : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(SdkNotifier.getInstance() != null ? SdkNotifier.getInstance().getAppName() : nick)
                .setContentText(nick + "发来一条新消息")
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        NotificationHelper.getInstance(context).showNotification(NOTIFICATION_ID, notification);
    }
}
