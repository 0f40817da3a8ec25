package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.chatmodel.MessageContent;

/**
 * Chat UI hooks; onContentChanged follows every upload success or failure in SendCallback.
 */
public interface MessageListener {

    void onMessageAdded(MessageContent message);

    void onRequestSent(String resultStr, int msgLength);

    void onContentChanged();

    void onListRefreshed();
}
