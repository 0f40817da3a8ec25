/*
 * Chat socket manager for SocketService. It answers the base manager's questions with this app's
 * user id, broadcast action, database helper, notification icon and chat screen. Friend info
 * lookups go through the service's MessageApi, and the results come back through
 * FriendInfoCallback to notifyFriendInfoUpdate on this object.
 */
package com.brivaza.seller.service;

import android.content.Context;

import com.brivaza.seller.R;
import com.brivaza.seller.business.chat.activity.ChatOneToOneActivity;
import com.brivaza.seller.init.AppManager;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.common.ChatSocketManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public class SocketServiceNotifier extends ChatSocketManager {

    final SocketService socketService;

    public SocketServiceNotifier(SocketService socketService, Context context) {
        super(context);
        this.socketService = socketService;
    }

    @Override
    public String getUserId() {
        // Returns null when no user is logged in; otherwise it returns the uid of the session
        // user.
        return socketService.session.isLoggedIn() ? socketService.session.getUser().getUid() : null;
    }

    @Override
    public void requestFriendInfo(final FriendMessageItem item) {
        // The response is handled by FriendInfoCallback, which saves any changes and notifies back
        // through this notifier.
        socketService.messageManager.getFidUserInfo(item.getFid(), new FriendInfoCallback(this, item));
    }

    @Override
    public String getBroadcastAction() {
        // Broadcast action that the base manager uses for received data.
        return "com.brivaza.seller.revice.data";
    }

    @Override
    public OrmLiteSqliteOpenHelper getDatabaseHelper() {
        // The same helper that FriendInfoCallback uses to save updated friend items.
        return AppManager.getDatabaseHelper();
    }

    @Override
    public int getNotificationIcon() {
        return R.drawable.icon_notifition;
    }

    @Override
    public Class<?> getChatActivityClass() {
        return ChatOneToOneActivity.class;
    }

}
