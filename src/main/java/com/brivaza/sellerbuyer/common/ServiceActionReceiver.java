/*
 * When a broadcast matches the service's action name and a socket manager exists, disconnects the
 * service and clears sessionActive, which stops HeartbeatTask from reconnecting.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceActionReceiver extends BroadcastReceiver {

	ServiceActionReceiver(BaseSocketService owner) {
		this.owner = owner;
	}

	final BaseSocketService owner;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(owner.getActionName())) {
			if (owner.socketManager != null) {
				owner.disconnect();
				owner.sessionActive = false;
			}
		}
	}

}
