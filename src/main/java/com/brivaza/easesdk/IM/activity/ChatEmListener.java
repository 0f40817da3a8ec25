/*
 * Reacts to chat SDK message events for the open chat screen. Delivery and read acknowledgements
 * only redraw the message list. Each incoming batch is judged by its last message. A text marker
 * stores the sender's nick in ChatConstants and is removed from the conversation. A message from
 * the current peer refreshes the list, scrolls it and goes to ChatManager, while messages from
 * other peers go to ChatManager only. For the current peer, the avatar, nick and role attributes
 * are then saved through UserDao.
 */
package com.brivaza.easesdk.IM.activity;

import android.content.ContentValues;

import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.constant.UiHelper;
import com.brivaza.easesdk.sdk.db.UserDao;
import com.brivaza.easesdk.sdk.manager.ChatManager;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

class ChatEmListener implements EMMessageListener {
    final ChatActivity activity;

    ChatEmListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> list) {
        activity.refreshMessages();
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> list) {
        activity.refreshMessages();
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Only the last message of the batch is inspected; earlier ones in the same batch get no
        // handling here.
        EMMessage message = list.get(list.size() - 1);
        // The marker text is consumed silently and never shown. If reading the nick attribute
        // throws, the removal is skipped and the message falls through to normal handling.
        if (message.getType() == EMMessage.Type.TXT && ((EMTextMessageBody) message.getBody()).getMessage().equals("[视频语音]")) {
            try {
                ChatConstants.nick = message.getStringAttribute("nick");
                activity.conversation.removeMessage(message.getMsgId());
                return;
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        String from = message.getFrom();
        UiHelper.isOnMainThread();
        // Messages from any other sender return early, so only the current peer's profile is
        // written below.
        if (from.equals(activity.userId)) {
            activity.refreshMessages();
            activity.scrollToLatest();
            ChatManager.getInstance().onCurrentChatMessage(message);
        } else {
            ChatManager.getInstance().onOtherChatMessage(message);
            return;
        }
        UserDao userDao = new UserDao(activity.context);
        String isSeller = "";
        try {
            activity.avatarUrl = message.getStringAttribute("avatar");
            activity.nickName = message.getStringAttribute("nick");
            // If any attribute read throws, the later reads are skipped and isSeller stays empty,
            // so neither branch below writes a row.
            isSeller = message.getStringAttribute("isSeller");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        ContentValues values = new ContentValues();
        // Rows are keyed by peer id plus role, e.g. peer "42" sending as seller is stored under
        // "42seller"; an existing row is updated, otherwise a new one is inserted.
        if (isSeller.equals("seller")) {
            values.put("name", activity.userId + "seller");
            values.put("avatar", activity.avatarUrl);
            values.put("nick", activity.nickName);
            if (userDao.queryByName(activity.userId + "seller") == null) {
                userDao.insert(values);
            } else {
                userDao.update(activity.userId + "seller", activity.avatarUrl, activity.nickName);
            }
        } else if (isSeller.equals("buyer")) {
            values.put("name", activity.userId + "buyer");
            values.put("avatar", activity.avatarUrl);
            values.put("nick", activity.nickName);
            if (userDao.queryByName(activity.userId + "buyer") == null) {
                userDao.insert(values);
            } else {
                userDao.update(activity.userId + "buyer", activity.avatarUrl, activity.nickName);
            }
        }
    }
}
