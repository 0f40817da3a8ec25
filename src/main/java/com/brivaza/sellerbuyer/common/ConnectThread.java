/*
 * Runs once per startConnect and queues a "connect_message" five times per server URL, three
 * seconds apart, stopping as soon as connectState becomes 1.
 */
package com.brivaza.sellerbuyer.common;

class ConnectThread extends Thread {

	ConnectThread(ChatSocketManager owner) {
		this.owner = owner;
	}

	final ChatSocketManager owner;

	@Override
	public void run() {
		// 每个地址尝试5次
		owner.connectAttempts = 5 * owner.mUrls.size();
		for (int i = 0; i < owner.connectAttempts; i++) {
			if (owner.connectState == 1) {
				return;
			}
			// i / 5 maps attempts 0 to 4 onto the first URL and 5 to 9 onto the second; with two
			// URLs that is ten attempts over about thirty seconds.
			String url = owner.mUrls.get(i / 5);
			owner.queuePacket("connect_message", url);
			try {
				Thread.sleep(3 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
