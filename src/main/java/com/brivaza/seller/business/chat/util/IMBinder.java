package com.brivaza.seller.business.chat.util;

import android.content.Intent;

import com.brivaza.seller.service.SocketService;
import com.brivaza.sellerbuyer.common.BaseIMBinder;
import com.brivaza.sellerbuyer.ui.activity.base.BrivazaBaseActivity;

/**
 * 聊天绑定
 * 
 */
public class IMBinder extends BaseIMBinder {

	public IMBinder(BrivazaBaseActivity activity) {
		super(activity);
	}

	/**
	 * Passes the JSON unchanged to the socket service held by the base binder.
	 */
	public void sendMessage(String contentJson) {
		socketService.send(contentJson);
	}

	/**
	 * Incoming messages are ignored by this binder.
	 */
	@Override
	protected void onMessage(String action, Object message) {
	}

	@Override
	protected Intent getBindIntent() {
		return new Intent(activity, SocketService.class);
	}

	@Override
	protected String getActionName() {
		// Same action string as MessageManager.getActionName; keep the two identical.
		return "com.brivaza.seller.revice.data";
	}
}
