/*
 * Receives the trimmed input text when the send button is clicked.
 */
package com.brivaza.easesdk.IM.chat;

public interface MessageSendListener {

    void onSend(String content);
}
