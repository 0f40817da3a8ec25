/*
 * Broadcast receiver for GroupMessageActivity that reads a NetReceiverPacket from the
 * broad_message extra and logs its event; it does not change the screen.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.sellerbuyer.chatmodel.NetReceiverPacket;

/**
 * 接收群发消息时socket服务广播回来的数据(发送结果等)，记录到日志
 */
class MessageReceiver extends BroadcastReceiver {

    final GroupMessageActivity activity;

    MessageReceiver(GroupMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null and is skipped; an extra of another Serializable type makes
        // this cast throw.
        NetReceiverPacket packet = (NetReceiverPacket) intent.getSerializableExtra("broad_message");
        if (packet != null) {
            LogUtil.log("GroupMessageActivity", "event:" + packet.getEvent());
        }
    }
}
