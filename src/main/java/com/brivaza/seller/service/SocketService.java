/*
 * Chat socket service built on BaseSocketService. It supplies a SocketServiceNotifier as its
 * socket manager and holds the UserSession and a MessageApi, which the notifier reads for the user
 * id and for friend lookups. It is started and stopped through an implicit action that is limited
 * to this app's package.
 */
package com.brivaza.seller.service;

import android.content.Context;
import android.content.Intent;

import com.brivaza.seller.business.message.fetch.MessageApi;
import com.brivaza.seller.init.UserSession;
import com.brivaza.sellerbuyer.common.BaseSocketService;
import com.brivaza.sellerbuyer.common.ChatSocketManager;

public class SocketService extends BaseSocketService {

    UserSession session = null;

    MessageApi messageManager = null;

    @Override
    public String getActionName() {
        // Close action name handed to the base service.
        return "com.brivaza.selly.close";
    }

    public static void startSocketService(Context context) {
        Intent socketIntent = new Intent();
        socketIntent.setAction("com.brivaza.seller.service.socketservice");
        // setPackage limits the action match to this app's own service.
        socketIntent.setPackage(context.getPackageName());
        context.startService(socketIntent);
    }

    /**
     * 关闭SocketService
     * @param context
     */
    public static void stopSocketService(Context context) {
        // Stopping must use the same action and package as startSocketService so that it resolves
        // to the same service.
        Intent socketIntent = new Intent();
        socketIntent.setAction("com.brivaza.seller.service.socketservice");
        socketIntent.setPackage(context.getPackageName());
        context.stopService(socketIntent);
    }

    @Override
    public ChatSocketManager createSocketManager() {
        // The service is passed both as the owner whose fields the notifier reads and as its
        // Context.
        return new SocketServiceNotifier(this, this);
    }

    @Override
    public void onCreate() {
        // The socket manager made in super.onCreate() reads the session as soon as it connects.
        session = UserSession.getInstance();
        super.onCreate();
        // messageManager is set after super.onCreate(), and the notifier reaches it for friend
        // lookups once creation is done.
        messageManager = new MessageApi(this);
    }

    @Override
    public void onDestroy() {
        // Outstanding MessageApi requests are cancelled before the base class tears down the
        // socket.
        messageManager.cancelAll();
        super.onDestroy();
    }

}
