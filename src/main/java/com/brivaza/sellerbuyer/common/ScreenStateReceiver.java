/*
 * Screen off clears autoReconnect, which pauses HeartbeatTask and ReconnectReceiver. Screen on
 * sets it again and, if the owner reports network connectivity, starts a connection and queues a
 * login at once.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {

	ScreenStateReceiver(BaseSocketService owner) {
		this.owner = owner;
	}

	final BaseSocketService owner;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			owner.autoReconnect = false;
		} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
			owner.autoReconnect = true;
			if (owner.socketManager != null && owner.connected) {
				owner.socketManager.startConnect();
				owner.socketManager.sendLogin(owner.socketManager.getUserId());
			}
		}
	}

}
