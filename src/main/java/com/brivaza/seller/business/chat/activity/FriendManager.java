/*
 * Connects the conversation list to the socket service through IMBinder, to request the user's
 * friends and to reload the list. A GET_FRIENDS_REQ is sent on each resume and again once the
 * service connects. Any incoming message, not only the friends reply, makes ChatMessageActivity
 * re-read its list from the database.
 */
package com.brivaza.seller.business.chat.activity;

import android.content.ComponentName;
import android.os.IBinder;
import android.util.Log;

import com.brivaza.seller.business.chat.util.IMBinder;
import com.brivaza.sellerbuyer.chatmodel.GetFriendsReq;
import com.brivaza.sellerbuyer.chatmodel.GetFriendsResp;
import com.brivaza.sellerbuyer.ui.activity.base.BrivazaBaseActivity;
import com.google.gson.Gson;

/**
 * 会话管理器<br/>
 * 负责请求联系人数据并刷新消息列表。
 */
public class FriendManager extends IMBinder {

	final ChatMessageActivity chatActivity;
	/**
	 * 构造函数
	 * @param activity
	 */
	public FriendManager(ChatMessageActivity activity, BrivazaBaseActivity baseActivity) {
		super(baseActivity);
		this.chatActivity = activity;
	}
	
	/**
	 * 请求联系人
	 */
	public void requestFriends() {
		// socketService is null until binding completes; onServiceConnected repeats the request at
		// that point.
		if(socketService != null) {
			GetFriendsReq content = new GetFriendsReq(chatActivity.userManager.getUser().getUid());
			socketService.onPacket("GET_FRIENDS_REQ", content);
		}
	}

	/**
	 * 接收长链接数据返回
	 */
	@Override
	protected void onMessage(String msgType, Object msg) {
		if (msgType.equals("GET_FRIENDS_RESP")) {
			GetFriendsResp friendsData = (GetFriendsResp) msg;
			// The friends reply is only logged as JSON; the list itself always comes from the
			// database.
			Log.e("aaaaaaa", new Gson().toJson(friendsData));
		}
		chatActivity.loadMessages();
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		super.onServiceConnected(className, service);
		requestFriends();
	}	
}
