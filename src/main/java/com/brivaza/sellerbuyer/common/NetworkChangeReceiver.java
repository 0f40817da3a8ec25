/*
 * On connectivity broadcasts, starts a connection and queues a login only on the change from no
 * network to network; owner.connected is updated after every broadcast to track that change.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkChangeReceiver extends BroadcastReceiver {

	NetworkChangeReceiver(BaseSocketService owner) {
		this.owner = owner;
	}

	final BaseSocketService owner;

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean available = owner.isNetworkAvailable(context);
		if (available && !owner.connected) {
			if (owner.socketManager != null) {
				owner.socketManager.startConnect();
				owner.socketManager.sendLogin(owner.socketManager.getUserId());
			}
		}
		owner.connected = available;
	}

}
