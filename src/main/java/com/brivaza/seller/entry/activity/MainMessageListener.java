/*
 * Handles incoming chat messages for MainActivity, looking only at the last message of each batch.
 * A text "[视频语音]" notice has its nick saved and is deleted from the conversation. Any other
 * message has its peer's avatar and nick upserted through UserDao, reaches ChatManager only when
 * the activity is in the background, and triggers two bus refresh events.
 */
package com.brivaza.seller.entry.activity;

import android.content.ContentValues;

import com.brivaza.easesdk.sdk.manager.ChatManager;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.db.UserDao;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import app.event.bus.BusManager;

class MainMessageListener implements EMMessageListener {

	final MainActivity activity;
	
	MainMessageListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		// 最后一条是视频语音提示时，记下昵称并从会话中移除
		EMMessage message = messages.get(messages.size() - 1);
		if(message.getType() == EMMessage.Type.TXT) {
			EMTextMessageBody textMessageBody = (EMTextMessageBody)message.getBody();
			if(textMessageBody.getMessage().equals("[视频语音]")) {
				try {
					ChatConstants.currentNick = message.getStringAttribute("nick");
					// The true argument lets the SDK create the conversation with the sender if
					// none exists yet.
					EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true);
					conversation.removeMessage(message.getMsgId());
					// Returning here skips the user upsert and notifications; if reading "nick"
					// throws, the notice falls through and is handled like an ordinary message.
					return;
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
			}
		}
		UserDao mUserDao = new UserDao(activity.getApplicationContext());
		// 对方的ID：当前用户是发送方时取接收方，反之取发送方
		String id = "";
		try {
			// If the current user matches neither from_id nor to_id, id stays "" and the row
			// written below is named "0". A missing attribute throws before avatar and nick are
			// read, leaving the activity's previous values in place.
			if(ChatConstants.currentUserId.equals(message.getStringAttribute("from_id"))){
				message.getStringAttribute("from_id");
				id = message.getStringAttribute("to_id");
			}else if(ChatConstants.currentUserId.equals(message.getStringAttribute("to_id"))){
				message.getStringAttribute("to_id");
				id = message.getStringAttribute("from_id");
			}
			activity.fragmentTag = message.getStringAttribute("avatar");
			activity.pendingTag = message.getStringAttribute("nick");
		} catch (HyphenateException e) {
			e.printStackTrace();
		}

		ContentValues userValues = new ContentValues();
		// Rows are keyed by the peer id with "0" appended, e.g. peer "123" gives name "1230"; an
		// existing row is updated, otherwise a new one is inserted.
		userValues.put("name", id + "0");
		userValues.put("avatar", activity.fragmentTag);
		userValues.put("nick", activity.pendingTag);
		if(mUserDao.queryByName(id + "0") == null){
			mUserDao.insert(userValues);
		}else {
			mUserDao.update(id + "0", activity.fragmentTag, activity.pendingTag);
		}

		// ChatManager receives the message only when activity.inForeground is false; both bus
		// posts happen either way.
		if (!activity.inForeground) {
			ChatManager.getInstance().onMessage(message);
		}
		BusManager.getInstance().post("刷新");
		BusManager.getInstance().post("消息列表环信刷新");
	}

	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {}

	@Override
	public void onMessageDeliveryAckReceived(List<EMMessage> messages) {}

	@Override
	public void onMessageReadAckReceived(List<EMMessage> messages) {}

	@Override
	public void onMessageChanged(EMMessage message, Object change) {}
}
