/*
 * On each broadcast, if the owning service allows auto-reconnect, creates and starts its socket
 * manager when absent, then requests server info and friend status for the current user.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class ReconnectReceiver extends BroadcastReceiver {

	ReconnectReceiver(BaseSocketService owner) {
		this.owner = owner;
	}

	final BaseSocketService owner;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (owner.autoReconnect) {
			if (owner.socketManager == null) {
				// Stored on the owner, so later broadcasts reuse this manager instead of opening
				// another connection.
				owner.socketManager = owner.createSocketManager();
				owner.socketManager.startConnect();
			}
			String uid = owner.socketManager.getUserId();
			// Both requests are skipped when the user id is null or empty.
			if (!TextUtils.isEmpty(uid)) {
				owner.socketManager.requestServerInfo(uid);
				owner.socketManager.requestFriendStatus(uid);
			}
		}
	}

}
