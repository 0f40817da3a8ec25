/*
 * Click listener for the group message screen's send button. Each click calls checkAndSend on that
 * screen, which validates and sends.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

/**
 * 群发消息按钮监听.
 * @class GroupMessageClickListener
 */
class GroupMessageClickListener implements View.OnClickListener {

    /**
     * 群发消息.
     */
    final GroupMessageActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 群发消息
     */
    GroupMessageClickListener(final GroupMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.checkAndSend();
    }
}
