/*
 * Shows the fragment's unread-message dot whenever a broadcast this receiver is registered for
 * arrives; it never hides the dot.
 */
package com.brivaza.seller.business.worktable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息数量有更新(推送到达)时刷新工作台右上角的未读红点
 */
class MessageCountReceiver extends BroadcastReceiver {

    final WorkTableFragment2 fragment;

    MessageCountReceiver(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // While messagePointView is null the broadcast is dropped, and the dot is not shown later
        // for it.
        if (fragment.messagePointView != null) {
            fragment.messagePointView.setVisibility(android.view.View.VISIBLE);
        }
    }
}
