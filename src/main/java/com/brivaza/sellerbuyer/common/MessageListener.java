package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.chatmodel.MessageContent;

/**
 * Chat UI hooks; onMessageUpdated follows every upload success or failure in SendCallback.
 */
public interface MessageListener {

    void onMessageAdded(MessageContent message);

    void onSendStatusChanged(String msgId, int sendStatus);

    void onMessageUpdated();

    void onMessagesLoaded();
}
