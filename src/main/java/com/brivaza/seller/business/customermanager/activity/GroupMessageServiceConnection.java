/*
 * Connects the group message screen to its sending service. On connect, the binder is cast to
 * ServiceBinder and its service is stored in messageSender.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brivaza.sellerbuyer.common.ServiceBinder;

/**
 * 服务绑定.
 * @class GroupMessageServiceConnection
 */
class GroupMessageServiceConnection implements ServiceConnection {

    /**
     * 群发消息.
     */
    final GroupMessageActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 群发消息
     */
    GroupMessageServiceConnection(final GroupMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // The cast fails unless the bound service returns a ServiceBinder. This class does not set
        // messageSender before the connection arrives.
        activity.messageSender = ((ServiceBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
    }
}
