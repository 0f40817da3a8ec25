/*
 * A timer task that calls startConnect only while both autoReconnect and sessionActive are set on
 * the owning service; startConnect itself does nothing when already connected.
 */
package com.brivaza.sellerbuyer.common;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {

	HeartbeatTask(BaseSocketService owner) {
		this.owner = owner;
	}

	final BaseSocketService owner;

	@Override
	public void run() {
		if (owner.autoReconnect) {
			if (owner.sessionActive) {
				owner.socketManager.startConnect();
			}
		}
	}

}
