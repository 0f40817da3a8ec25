package com.brivaza.seller.business.chat.util;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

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
	 * User to sign in to the chat socket once the service is bound.
	 */
	private String pendingUserId;

	/**
	 * Signs the user in to the chat socket service; before the service is bound this happens as
	 * soon as it is.
	 */
	public void bindUser(String userId) {
		if (socketService != null) {
			socketService.connect(userId);
		} else {
			pendingUserId = userId;
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		if (pendingUserId != null) {
			socketService.connect(pendingUserId);
			pendingUserId = null;
		}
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
